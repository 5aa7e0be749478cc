package android.support.v4.media.session;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The view lookup the About screen binds its layout with.
 */
public final class ActionBarSupport {
    private ActionBarSupport() {
    }

    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
