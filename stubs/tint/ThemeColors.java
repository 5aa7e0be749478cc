// Stand-in for AppCompat's theme colour helper (library internal): the state sets and theme
// attribute colours the tint tables use, read through the public theme API.
package tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import androidx.core.graphics.ColorUtils;

public final class ThemeColors {
    public static final int[] DISABLED_STATE_SET = {-android.R.attr.state_enabled};
    public static final int[] FOCUSED_STATE_SET = {android.R.attr.state_focused};
    public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    public static final int[] EMPTY_STATE_SET = new int[0];

    private ThemeColors() {
    }

    public static int getThemeAttrColor(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        try {
            return array.getColor(0, 0);
        } finally {
            array.recycle();
        }
    }

    public static ColorStateList getThemeAttrColorStateList(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        try {
            return array.getColorStateList(0);
        } finally {
            array.recycle();
        }
    }

    /** The attribute's colour at the theme's disabled alpha. */
    public static int getDisabledThemeAttrColor(Context context, int attr) {
        // Always scales the plain attribute colour by the theme's disabledAlpha, unlike AppCompat,
        // which first uses the disabled-state colour when the attribute holds a stateful colour
        // list.
        TypedArray array = context.obtainStyledAttributes(new int[]{android.R.attr.disabledAlpha});
        float alpha;
        try {
            alpha = array.getFloat(0, 0.5f);
        } finally {
            array.recycle();
        }
        int color = getThemeAttrColor(context, attr);
        return ColorUtils.setAlphaComponent(color, Math.round(android.graphics.Color.alpha(color) * alpha));
    }
}
