package ui;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Forwards clicks to the given button.
 */
public final class FabClickListener implements View.OnClickListener {
    public final int action;
    public final FloatingActionButton button;

    /**
     * @param button button whose onClick function should be called
     */
    public FabClickListener(FloatingActionButton button, int action) {
        // Only 0 and other values are told apart, and both run the same call.
        this.action = action;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        // Both actions forward the click in the same way.
        switch (action) {
            case 0:
                // callOnClick runs the target's click listener even when this view is not the one
                // touched.
                button.callOnClick();
                return;
            default:
                button.callOnClick();
                return;
        }
    }
}
