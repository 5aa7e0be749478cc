package base;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * The base of every screen: each one lays out its own Toolbar as the action bar and hands its back
 * action to the dispatcher.
 */
public class BaseActivity extends AppCompatActivity {
    public final OnBackPressedDispatcher callbackDispatcher = getOnBackPressedDispatcher();
    /**
     * Both fields hold the one dispatcher, so a callback added through either goes to the same
     * queue.
     */
    public final OnBackPressedDispatcher backPressedDispatcher = callbackDispatcher;

    public final void setActionBarToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
