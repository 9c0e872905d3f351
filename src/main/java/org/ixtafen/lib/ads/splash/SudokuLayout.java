/*
 * Builds a vertical grid of ad tiles from a list of app items, three tiles per row, and records a
 * show event for every item as soon as the grid is built. Each tile loads its image from the image
 * cache and draws it inset on a dark background. A tap on a tile records a click event and passes
 * the item to the click handler. Rows and tiles use zero sizes with weight 1, so the space is
 * split evenly.
 */
package org.ixtafen.lib.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.List;

import org.ixtafen.lib.ads.dialog.AdSize;

import sdk.core.AppItem;
import sdk.core.AdTracker;
import sdk.core.ImageCache;
import sdk.core.AdClickHandler;

public class SudokuLayout extends LinearLayout {
    private List<AppItem> cells;
    /**
     * One grid tile. A null item leaves only the colored background, with no image and no click
     * handling.
     */
    final class PuzzleCell extends RelativeLayout {

        public PuzzleCell(final Context context, final AppItem item, String color) {
            super(context);
            if (item != null) {
                ImageView img = new ImageView(context);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                final String imgUrl = item.imageUrl;

                img.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 统计点击事件
                        AdTracker tracker = AdTracker.getInstance();
                        tracker.track(item.id,
                                "pause",
                                AdTracker.category,
                                System.currentTimeMillis(),
                                AdTracker.eventClick,
                                false);
                        AdClickHandler.handleClick(context, item, tracker, false);
                    }
                });

                // The image is fetched from the cache and decoded while the tile is being
                // constructed, on the calling thread.
                img.setImageBitmap(ImageCache.decode(ImageCache.load(imgUrl)));
                RelativeLayout.LayoutParams layoutParams =
                        new RelativeLayout.LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                LayoutParams.MATCH_PARENT);
                // A 7 dp margin on each side lets the background show as a frame.
                // AdSize.getDensity returns 0 until AdSize.init runs, and then the margin is 0.
                int size = (int) (7 * AdSize.getDensity());
                layoutParams.setMargins(size, size, size, size);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                addView(img, layoutParams);
            }

            setBackgroundColor(Color.parseColor(color));
        }

    }

    /**
     * The XML constructor leaves cells null and builds no grid.
     */
    public SudokuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SudokuLayout(Context context, List<AppItem> cells) {
        super(context);
        this.cells = cells;
        // The rows stack top to bottom.
        setOrientation(VERTICAL);
        buildGrid(context);
    }

    private void buildGrid(Context context) {
        int size = cells.size();
        for (AppItem item : cells) {
            // 统计展示事件
            AdTracker.getInstance().track(item.id,
                    "pause",
                    AdTracker.category,
                    System.currentTimeMillis(),
                    AdTracker.eventShow,
                    false);
        }


        // Rounded up, so every item shows. With 7 items, 3 rows are built and the last two cells
        // are empty.
        for (int row = 0; row < (size + 2) / 3; row++) {
            LinearLayout linearLayout = new LinearLayout(context);
            // Height 0 with weight 1 gives every row an equal share of this layout's height.
            LinearLayout.LayoutParams linearLayoutLayoutParams =
                    new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
            linearLayoutLayoutParams.weight = 1;

            for (int j = 0; j < 3; j++) {
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
                layoutParams.weight = 1;
                AppItem item = null;
                // Positions past the end of the list give a null item, which makes an empty tile.
                if (row * 3 + j < cells.size())
                    item = cells.get(row * 3 + j);

                String color = "#424242";
                PuzzleCell puzzleCell;
                // Row parity does not change the color. In every row, columns 0 and 2 get #424242
                // and column 1 gets #3f3f3f.
                if (row % 2 == 0) {
                    if (j % 2 == 0) {
                        puzzleCell = new PuzzleCell(context, item, color);
                    } else {
                        puzzleCell = new PuzzleCell(context, item, "#3f3f3f");
                    }
                } else {
                    if (j % 2 == 0) {
                        puzzleCell = new PuzzleCell(context, item, color);
                    } else {
                        puzzleCell = new PuzzleCell(context, item, "#3f3f3f");
                    }
                }

                linearLayout.addView(puzzleCell, layoutParams);
            }

            addView(linearLayout, linearLayoutLayoutParams);
        }


    }
}
