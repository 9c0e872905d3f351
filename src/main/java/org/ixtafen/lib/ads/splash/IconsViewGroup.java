/*
 * A RadioGroup that is built only through the XML-inflation constructor and carries a fixed list
 * of five hex color strings.
 */
package org.ixtafen.lib.ads.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class IconsViewGroup extends RadioGroup {
    private String[] colors = new String[] {
            "#eebe15",
            "#f749e4",
            "#77324a",
            "#fb7302",
            "#7fc369"
    };

    public IconsViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
