/*
 * One listener class serves two buttons of the add-evaluation screen, told apart by the kind fixed
 * at construction. onClick reads the screen's state at click time and caches nothing.
 */
package listeners;

import android.view.View;
import android.widget.Toast;

import com.ralrador.gradecalculator.R;
import com.ralrador.gradecalculator.ui.addEvaluation.AddEvaluationActivity;

import java.util.Locale;

import app.dialog.ChoiceDialogFragment;

/**
 * The add-evaluation screen's clicks: kind 0 is the category row, which offers the grade types of
 * the subject shown; any other kind saves the evaluation.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final AddEvaluationActivity activity;
    public final int kind;

    public ActionClickListener(AddEvaluationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // The grade types offered follow whatever subject text valueText shows at the
                // moment of the click.
                String subject = activity.binding.valueText.getText().toString();
                String[] gradeTypes = activity.preferencesService.getGradeTypes(subject).toArray(new String[0]);
                // With no grade types for that subject, a short toast is shown and no dialog
                // opens.
                if (gradeTypes.length == 0) {
                    Toast.makeText(activity, activity.getString(2131689657), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Locale.ROOT keeps the lowercasing independent of the case rules of the device
                // language.
                String title = activity.getString(R.string.object_category).toLowerCase(Locale.ROOT);
                new ChoiceDialogFragment(gradeTypes, title, 0, activity.language)
                        .show(activity.getSupportFragmentManager(), "categoryChoiceDialog");
                return;
            default:
                activity.saveEvaluation();
        }
    }
}
