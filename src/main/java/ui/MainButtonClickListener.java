/*
 * Handles the main screen's button clicks by action code. 0 opens the add subject screen. Any
 * other value opens the add evaluation screen, or shows a toast when there are no subjects.
 */
package ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ralrador.gradecalculator.R;
import com.ralrador.gradecalculator.ui.addEvaluation.AddEvaluationActivity;
import com.ralrador.gradecalculator.ui.addSubject.AddSubjectActivity;
import com.ralrador.gradecalculator.ui.main.MainActivity;

public final class MainButtonClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainButtonClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Intent intentAddSubject = new Intent(activity, AddSubjectActivity.class);
                activity.startActivity(intentAddSubject);
                return;
            default:
                // An evaluation needs at least one subject, so an empty subjectNames list only
                // shows a toast.
                if (activity.subjectNames.size() != 0) {
                    Intent intentAddEvaluation = new Intent(activity, AddEvaluationActivity.class);
                    // The extra records the launching screen under the key "lastActivity".
                    intentAddEvaluation.putExtra("lastActivity", "MainActivity");
                    activity.startActivity(intentAddEvaluation);
                } else {
                    Toast toast = Toast.makeText(activity, activity.getString(R.string.toast_no_subjects), Toast.LENGTH_SHORT);
                    toast.show();
                }
                return;
        }
    }
}
