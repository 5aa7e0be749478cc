/*
 * Back-press callback shared by many screens, where the number in kind picks both the activity
 * that target must be and what back does there. handleOnBackPressed forwards to dispatch, which
 * casts target to that kind's activity type, so kind and target have to be set as a pair, as the
 * BaseActivity constructor does. Some kinds start the main screen, some hand the press to a screen
 * method, the main screen needs a second press, and the splash screen ends the process.
 */
package app.navigation;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import base.BaseActivity;

import com.ralrador.gradecalculator.ui.about.AboutActivity;
import com.ralrador.gradecalculator.ui.addEvaluation.AddEvaluationActivity;
import com.ralrador.gradecalculator.ui.addGradeType.AddGradeTypeActivity;
import com.ralrador.gradecalculator.ui.addSubject.AddSubjectActivity;
import com.ralrador.gradecalculator.ui.importExport.ImportExportActivity;
import com.ralrador.gradecalculator.ui.main.MainActivity;
import com.ralrador.gradecalculator.ui.preferences.SettingsActivity;
import com.ralrador.gradecalculator.ui.splash.SplashScreenActivity;
import com.ralrador.gradecalculator.ui.subjectView.SubjectViewActivity;

import java.util.concurrent.CopyOnWriteArrayList;

import ui.DelayedActionRunnable;

public final class ActionDispatcher extends OnBackPressedCallback {
    /**
     * 0 about, 1 add evaluation, 2 add grade type, 3 add subject, 4 import/export, 5 main, 6
     * settings, 7 splash. Any other value is handled as the subject view.
     */
    public int kind;
    /**
     * Must be an instance of the activity that kind selects, or the cast in dispatch throws
     * ClassCastException.
     */
    public Object target;
    public final CopyOnWriteArrayList listeners;
    public boolean enabled;

    @Override
    public final void handleOnBackPressed() {
        dispatch();
    }

    // Runs the back action of the screen selected by kind
    public final void dispatch() {
        switch (this.kind) {
            case 0: {
                AboutActivity activity = (AboutActivity) this.target;
                // getClass() acts only as a null check: a null target throws NullPointerException
                // before the intent is built.
                activity.getClass();
                activity.startActivity(new Intent(activity, MainActivity.class));
                return;
            }
            case 1: {
                AddEvaluationActivity activity = (AddEvaluationActivity) this.target;
                activity.confirmExit();
                return;
            }
            case 2: {
                AddGradeTypeActivity activity = (AddGradeTypeActivity) this.target;
                activity.handleBackPressed();
                return;
            }
            case 3: {
                AddSubjectActivity activity = (AddSubjectActivity) this.target;
                activity.confirmChangesOrExit();
                return;
            }
            case 4: {
                ImportExportActivity activity = (ImportExportActivity) this.target;
                activity.getClass();
                activity.startActivity(new Intent(activity, MainActivity.class));
                return;
            }
            case 5: {
                // A second back press within five seconds closes the app
                MainActivity handler = (MainActivity) this.target;
                // The first press sets showHint, shows a short toast (0 is Toast.LENGTH_SHORT) and
                // posts a DelayedActionRunnable for the activity on the main looper after 5000 ms.
                // While showHint is still true, a press goes to finishAffinity instead.
                if (!handler.showHint) {
                    handler.showHint = true;
                    Toast hint = Toast.makeText(handler, handler.getString(2131689668), 0);
                    hint.show();
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunnable(handler, 0), 5000);
                } else {
                    handler.finishAffinity();
                }
                return;
            }
            case 6: {
                SettingsActivity activity = (SettingsActivity) this.target;
                activity.getClass();
                activity.startActivity(new Intent(activity, MainActivity.class));
                return;
            }
            case 7: {
                SplashScreenActivity activity = (SplashScreenActivity) this.target;
                // finishAffinity closes the task's activities before System.exit stops the
                // process. The throw marks the path as never returning, so the case needs no
                // return.
                activity.finishAffinity();
                System.exit(0);
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            }
            default: {
                SubjectViewActivity activity = (SubjectViewActivity) this.target;
                activity.getClass();
                activity.startActivity(new Intent(activity, MainActivity.class));
            }
        }
    }

    /**
     * The dispatchers for activities start enabled.
     */
    public ActionDispatcher(BaseActivity substitute, int kind) {
        // Chains to the boolean constructor with true, so the callback is enabled and the listener
        // list exists before kind and target are set.
        this(true);
        this.kind = kind;
        this.target = substitute;
    }

    /**
     * Passes enabled to OnBackPressedCallback and also keeps it in the enabled field. kind stays 0
     * and target stays null until the caller sets them.
     */
    public ActionDispatcher(boolean enabled) {
        super(enabled);
        this.listeners = new CopyOnWriteArrayList();
        this.enabled = enabled;
    }
}
