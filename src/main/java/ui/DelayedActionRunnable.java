/*
 * Runs one of two delayed steps, chosen by action. 0 marks the main screen's hint as no longer
 * shown. Any other value leaves the splash screen for the main screen with a fade.
 */
package ui;

import android.content.Intent;

import base.BaseActivity;
import com.ralrador.gradecalculator.ui.main.MainActivity;
import com.ralrador.gradecalculator.ui.splash.SplashScreenActivity;

public final class DelayedActionRunnable implements Runnable {
    public final int action;
    public final BaseActivity target;

    public DelayedActionRunnable(BaseActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        // The target must be the activity type for its action, or the cast throws
        // ClassCastException.
        switch (action) {
            case 0: {
                MainActivity main = (MainActivity) target;
                System.out.println("timeout");
                main.showHint = false;
                break;
            }
            default: {
                SplashScreenActivity ssa = (SplashScreenActivity) target;
                ssa.startActivity(new Intent(ssa, MainActivity.class));
                ssa.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                // finish removes the splash screen, so Back does not return to it.
                ssa.finish();
                break;
            }
        }
    }
}
