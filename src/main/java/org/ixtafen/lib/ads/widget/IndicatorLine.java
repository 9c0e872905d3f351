/*
 * Draws a 3-pixel white strip holding a blue line that marks the current page of a paged view.
 * Each advance call counts one more page and narrows the line to the screen width divided by the
 * page count. updateMargin then slides the line along as the pages scroll, using the index stored
 * by setIndex.
 */
package org.ixtafen.lib.ads.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class IndicatorLine extends FrameLayout {
    private Context context;
    private View lineView;
    private int pageCount;
    private int totalWidth;
    private int index = 0;

    public IndicatorLine(Context context) {
        super(context);
        this.context = context;
        setup();
    }

    public IndicatorLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setup();
    }

    private void setup() {
        totalWidth = context.getResources().getDisplayMetrics().widthPixels;

        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 3));
        setBackgroundColor(Color.WHITE);
        // FrameLayout turns these into its own LayoutParams when the view is added, and the casts
        // below rely on that. Width 0 keeps the line hidden until advance first runs.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        lineView = new View(context);
        lineView.setBackgroundColor(Color.parseColor("#5d90d4"));
        addView(lineView, lp);
    }

    public final void advance() {
        pageCount++;
        int lineWidth = totalWidth / pageCount;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) lineView.getLayoutParams();
        lp.width = lineWidth;
        lineView.setLayoutParams(lp);
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void updateMargin(int positionOffsetPixels, int position) {
        // Scroll positions after the stored index leave the margin unchanged.
        if(position > index) {
            return;
        }

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) lineView.getLayoutParams();
        int margin = 0;
        if (pageCount != 0) {
            if (position == index) {
                if(index + 1 > pageCount) {
                    margin = 0;
                } else {
                    // With 1080 px and 3 pages, index 1 and an offset of 540 give 360 + 180 = 540.
                    margin = (index * totalWidth / pageCount) + (positionOffsetPixels / pageCount);
                }
            } else if(position < index) {
                if(index - 1 < 0) {
                    margin = 0;
                } else {
                    margin = ((index - 1) * totalWidth / pageCount) + (positionOffsetPixels / pageCount);
                }
            }
        }
        lp.leftMargin = margin;
        lineView.setLayoutParams(lp);
    }
}
