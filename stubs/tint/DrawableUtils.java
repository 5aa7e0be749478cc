// Stand-in for AppCompat's drawable check (library internal), through the public AppCompat call.
package tint;

import android.graphics.drawable.Drawable;

public final class DrawableUtils {
    private DrawableUtils() {
    }

    public static boolean canSafelyMutate(Drawable drawable) {
        return androidx.appcompat.widget.DrawableUtils.canSafelyMutateDrawable(drawable);
    }
}
