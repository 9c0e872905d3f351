/*
 * Draws a 3-pixel strip, with no background of its own, that holds a blue line tracking the
 * current page of a paged view. advance adds a page and resets the line width to the screen width
 * over the page count. updateMargin moves the line through its left margin, using the scroll
 * position, the offset and the index set by setIndex.
 */
package org.ixtafen.lib.ads.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class IndicatorLineWall extends FrameLayout {
    private Context context;
    private View lineView;
    private int pageCount;
    private int totalWidth;
    private int index = 0;

    public IndicatorLineWall(Context context) {
        super(context);
        this.context = context;
        setup();
    }

    public IndicatorLineWall(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setup();
    }

    private void setup() {
        totalWidth = context.getResources().getDisplayMetrics().widthPixels;

        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 3));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        lineView = new View(context);
        lineView.setBackgroundColor(Color.parseColor("#5d90d4"));
        addView(lineView, lp);
    }

    public final void advance() {
        pageCount++;
        // The width comes from the screen width read once in setup: 1080 px over 4 pages gives a
        // 270 px line.
        int lineWidth = totalWidth / pageCount;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) lineView.getLayoutParams();
        lp.width = lineWidth;
        lineView.setLayoutParams(lp);
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void updateMargin(int positionOffsetPixels, int position) {
        if(position > index) {
            return;
        }

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) lineView.getLayoutParams();
        int margin = 0;
        // When no pages have been counted, the margin stays 0.
        if (pageCount != 0) {
            if (position == index) {
                if(index + 1 > pageCount) {
                    margin = 0;
                } else {
                    margin = (index * totalWidth / pageCount) + (positionOffsetPixels / pageCount);
                }
            } else if(position < index) {
                if(index - 1 < 0) {
                    margin = 0;
                } else {
                    // For the page before the index: with index 2, 3 pages over 1080 px and an
                    // offset of 540, the margin is 360 + 180 = 540.
                    margin = ((index - 1) * totalWidth / pageCount) + (positionOffsetPixels / pageCount);
                }
            }
        }
        lp.leftMargin = margin;
        lineView.setLayoutParams(lp);
    }
}
