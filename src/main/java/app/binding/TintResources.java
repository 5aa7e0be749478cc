/*
 * Maps drawable resource ids to widget tint color lists and provides drawable helpers. getTintList
 * tests the requested id against single ids first and then against the id groups held in the
 * fields, returning the first match or null. Static helpers build a pressed, focused and disabled
 * color list from theme colors, tint a drawable through a color filter, and assemble a three-layer
 * progress drawable from two source drawables.
 */
package app.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import graphics.ColorBlender;

import resources.ResourceCompat;

import tint.DrawableManager;
import tint.DrawableUtils;
import tint.ResourceManager;
import tint.ThemeColors;

public final class TintResources {
    /**
     * Declared as Object. The no-argument constructor fills these with int arrays, which
     * getTintList casts back to int[] before searching them.
     */
    public final Object primaryTintIds;
    public final Object checkboxTintIds;
    public final Object switchTintIds;
    public final Object radioTintIds;
    public final Object seekBarTintIds;
    public final Object ratingTintIds;

    public TintResources() {
        primaryTintIds = new int[]{2131165267, 2131165265, 2131165191};
        checkboxTintIds = new int[]{2131165215, 2131165250, 2131165222, 2131165217, 2131165218, 2131165221, 2131165220};
        switchTintIds = new int[]{2131165264, 2131165266, 2131165208, 2131165260, 2131165261, 2131165262, 2131165263};
        radioTintIds = new int[]{2131165240, 2131165206, 2131165239};
        seekBarTintIds = new int[]{2131165258, 2131165268};
        ratingTintIds = new int[]{2131165194, 2131165200, 2131165195, 2131165201};
    }

    /**
     * Linear scan that stops at the first equal entry. An empty array returns false.
     */
    public static boolean containsId(int[] ids, int id) {
        for (int cur : ids) {
            if (cur == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * ColorStateList returns the color of the first state set that matches, in this order.
     * Disabled gets the disabled variant of one theme attribute. Pressed and focused both get
     * another theme color combined with baseColor by ColorBlender.compositeColors. Everything else
     * falls through to EMPTY_STATE_SET and gets baseColor unchanged, which is why that set comes
     * last.
     */
    public static ColorStateList createColorStateList(Context context, int baseColor) {
        int colorSurface = ThemeColors.getThemeAttrColor(context, 2130903251);
        int colorControlHighlight = ThemeColors.getDisabledThemeAttrColor(context, 2130903249);
        return new ColorStateList(
            new int[][]{ThemeColors.DISABLED_STATE_SET, ThemeColors.PRESSED_STATE_SET, ThemeColors.FOCUSED_STATE_SET, ThemeColors.EMPTY_STATE_SET},
            new int[]{
                colorControlHighlight,
                ColorBlender.compositeColors(colorSurface, baseColor),
                ColorBlender.compositeColors(colorSurface, baseColor),
                baseColor
            });
    }

    // Builds a three-layer drawable: track, secondary progress and a horizontally tiled progress layer
    public static LayerDrawable createProgressDrawable(ResourceManager drawableManager, Context context, int dimenResId) {
        int size = context.getResources().getDimensionPixelSize(dimenResId);
        Drawable trackBgDrawable = drawableManager.getDrawable(context, 2131165254);
        Drawable trackFgDrawable = drawableManager.getDrawable(context, 2131165255);

        android.graphics.drawable.BitmapDrawable bgDrawable;
        BitmapDrawable progressDrawable;

        // A source drawable is reused only if it is already a BitmapDrawable of exactly size by
        // size. The progress layer still gets its own BitmapDrawable over the same bitmap, so its
        // tile mode can be set without changing bgDrawable.
        if (trackBgDrawable instanceof BitmapDrawable && trackBgDrawable.getIntrinsicWidth() == size && trackBgDrawable.getIntrinsicHeight() == size) {
            bgDrawable = (BitmapDrawable) trackBgDrawable;
            progressDrawable = new BitmapDrawable(bgDrawable.getBitmap());
        } else {
            // Otherwise the drawable is rendered into a new square ARGB_8888 bitmap. For a 16 px
            // dimension it is bounded to 0,0,16,16, drawn onto a 16 by 16 bitmap, and bgDrawable
            // and progressDrawable each wrap that single bitmap.
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            trackBgDrawable.setBounds(0, 0, size, size);
            trackBgDrawable.draw(canvas);
            bgDrawable = new BitmapDrawable(bitmap);
            progressDrawable = new BitmapDrawable(bitmap);
        }

        // Only the top layer repeats along x, so its bitmap is tiled across the width. The other
        // two layers keep the default tile mode.
        progressDrawable.setTileModeX(Shader.TileMode.REPEAT);

        BitmapDrawable secondaryProgressDrawable;
        if (trackFgDrawable instanceof BitmapDrawable && trackFgDrawable.getIntrinsicWidth() == size && trackFgDrawable.getIntrinsicHeight() == size) {
            secondaryProgressDrawable = (BitmapDrawable) trackFgDrawable;
        } else {
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            trackFgDrawable.setBounds(0, 0, size, size);
            trackFgDrawable.draw(canvas);
            secondaryProgressDrawable = new BitmapDrawable(bitmap);
        }

        // LayerDrawable draws in array order, so the background is at the bottom, the secondary
        // layer is in the middle and the tiled layer is on top.
        LayerDrawable drawable = new LayerDrawable(
            new android.graphics.drawable.Drawable[]{bgDrawable, secondaryProgressDrawable, progressDrawable});
        // Ids are attached by layer index, so code that looks layers up by id finds them no matter
        // where they sit in the array.
        drawable.setId(0, 16908288);
        drawable.setId(1, 16908303);
        drawable.setId(2, 16908301);

        return drawable;
    }

    /**
     * Mutates first when DrawableUtils allows it, so the filter lands on this drawable's own state
     * instead of state shared with other drawables loaded from the same resource. Otherwise the
     * filter goes on the drawable as passed. The blend mode is always
     * DrawableManager.DEFAULT_MODE.
     */
    public static void tintDrawable(Drawable drawable, int color) {
        PorterDuff.Mode porterDuffDefault = DrawableManager.DEFAULT_MODE;
        if (DrawableUtils.canSafelyMutate(drawable)) {
            drawable = drawable.mutate();
        }
        drawable.setColorFilter(DrawableManager.getPorterDuffColorFilter(color, porterDuffDefault));
    }

    /**
     * Each branch returns as soon as it matches, so the first matching test decides the result. An
     * id matched by no test yields null.
     */
    public ColorStateList getTintList(Context context, int resId) {
        if (resId == 2131165211) {
            return ResourceCompat.getColorStateList(context, 2131034133);
        }

        if (resId == 2131165257) {
            return ResourceCompat.getColorStateList(context, 2131034136);
        }

        // Builds three states: disabled, checked, then default. If the theme attribute resolves to
        // a stateful list, the disabled and default colors are read from that list. Otherwise they
        // come from the disabled and plain colors of the same attribute. The checked color comes
        // from a separate attribute in both cases.
        if (resId == 2131165256) {
            int[][] states = new int[3][];
            int[] colors = new int[3];
            int baseThumbColor = 2130903270;

            ColorStateList thumbColorList = ThemeColors.getThemeAttrColorStateList(context, baseThumbColor);
            if (thumbColorList != null && thumbColorList.isStateful()) {
                states[0] = ThemeColors.DISABLED_STATE_SET;
                // Falls back to 0, which is fully transparent, if the list has no color for the
                // disabled state.
                colors[0] = thumbColorList.getColorForState(states[0], 0);
                states[1] = ThemeColors.CHECKED_STATE_SET;
                colors[1] = ThemeColors.getThemeAttrColor(context, 2130903250);
                states[2] = ThemeColors.EMPTY_STATE_SET;
                colors[2] = thumbColorList.getDefaultColor();
            } else {
                states[0] = ThemeColors.DISABLED_STATE_SET;
                colors[0] = ThemeColors.getDisabledThemeAttrColor(context, baseThumbColor);
                states[1] = ThemeColors.CHECKED_STATE_SET;
                colors[1] = ThemeColors.getThemeAttrColor(context, 2130903250);
                states[2] = ThemeColors.EMPTY_STATE_SET;
                colors[2] = ThemeColors.getThemeAttrColor(context, baseThumbColor);
            }

            return new ColorStateList(states, colors);
        }

        if (resId == 2131165199) {
            return createColorStateList(context, ThemeColors.getThemeAttrColor(context, 2130903249));
        }

        if (resId == 2131165193) {
            // With a base color of 0, the default state is transparent.
            return createColorStateList(context, 0);
        }

        if (resId == 2131165198) {
            return createColorStateList(context, ThemeColors.getThemeAttrColor(context, 2130903247));
        }

        // These two ids share one color list.
        if (resId == 2131165252 || resId == 2131165253) {
            return ResourceCompat.getColorStateList(context, 2131034135);
        }

        // The group searches come after every single-id test, so an id listed both singly and in a
        // group gets the single-id result.
        if (containsId((int[]) checkboxTintIds, resId)) {
            return ThemeColors.getThemeAttrColorStateList(context, 2130903252);
        }

        if (containsId((int[]) seekBarTintIds, resId)) {
            return ResourceCompat.getColorStateList(context, 2131034132);
        }

        if (containsId((int[]) ratingTintIds, resId)) {
            return ResourceCompat.getColorStateList(context, 2131034131);
        }

        if (resId == 2131165249) {
            return ResourceCompat.getColorStateList(context, 2131034134);
        }

        return null;
    }

    public TintResources(ConstraintLayout constraintLayout, EditText editText, EditText editText2, TextView textView, EditText editText3, TextView textView2, View view) {
        super();
        this.primaryTintIds = editText;
        this.checkboxTintIds = editText2;
        this.radioTintIds = textView;
        this.switchTintIds = editText3;
        this.seekBarTintIds = textView2;
        this.ratingTintIds = view;
    }
}
