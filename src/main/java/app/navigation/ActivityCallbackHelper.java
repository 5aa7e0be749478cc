package app.navigation;

import androidx.activity.ComponentActivity;

/**
 * Hands a screen's back action to its back dispatcher, tied to the screen's lifecycle.
 */
public final class ActivityCallbackHelper {
    private ActivityCallbackHelper() {
    }

    public static void register(ComponentActivity activity, ActionDispatcher dispatcher) {
        // With the activity as owner, the callback is removed when the screen is destroyed.
        activity.getOnBackPressedDispatcher().addCallback(activity, dispatcher);
    }
}
