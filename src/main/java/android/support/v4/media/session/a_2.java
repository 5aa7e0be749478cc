package android.support.v4.media.session;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewbinding.ViewBindings;

/**
 * The view-lookup and drawable helpers under the short name the screens call.
 */
public final class a_2 {
    private a_2() {
    }

    /**
     * Gives null, not an exception, when no child of rootView has the id.
     */
    public static View s(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static Drawable m0(Drawable drawable) {
        return DrawableCompat.wrap(drawable);
    }
}
