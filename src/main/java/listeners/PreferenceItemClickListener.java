/*
 * Three unrelated clicks share one listener. Each constructor stores a kind, the screen as owner
 * and one extra value as data; onClick switches on kind and casts owner and data back. Kind and
 * constructor must agree, because the casts assume the pairing: 0 goes with the BooleanRef
 * constructor, 1 with the SharedPreferences one, and any other value with the String one.
 */
package listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.ralrador.gradecalculator.R;
import com.ralrador.gradecalculator.ui.addEvaluation.AddEvaluationActivity;
import com.ralrador.gradecalculator.ui.preferences.SettingsActivity;
import com.ralrador.gradecalculator.ui.subjectView.SubjectViewActivity;

import java.util.ArrayList;
import java.util.Locale;

import app.dialog.ChoiceDialogFragment;
import app.util.AnyListTypeToken;
import kotlin.jvm.internal.Ref;

/**
 * Kind 0 is the add-evaluation screen's subject row, which offers the subjects unless the subject
 * came preset; kind 1 is the settings row that turns the add-evaluation button on and off; kind 2
 * is the undo of a deleted evaluation on the subject screen.
 */
public final class PreferenceItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object data;

    public PreferenceItemClickListener(AddEvaluationActivity activity, Ref.BooleanRef subjectPreset, int kind) {
        this.kind = kind;
        this.owner = activity;
        this.data = subjectPreset;
    }

    public PreferenceItemClickListener(SharedPreferences settings, SettingsActivity activity, int kind) {
        this.kind = kind;
        this.owner = activity;
        this.data = settings;
    }

    public PreferenceItemClickListener(SubjectViewActivity activity, String gradeTypeName, int kind) {
        this.kind = kind;
        this.owner = activity;
        this.data = gradeTypeName;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // A true flag means the subject came preset with the screen, so the tap does
                // nothing and no choice dialog opens.
                if (((Ref.BooleanRef) data).element) {
                    return;
                }
                AddEvaluationActivity activity = (AddEvaluationActivity) owner;
                // Every stored subject is offered, copied into an array from the service's list at
                // click time.
                String[] subjects = activity.preferencesService.getSubjects().toArray(new String[0]);
                String title = activity.getString(R.string.object_subject).toLowerCase(Locale.ROOT);
                new ChoiceDialogFragment(subjects, title, 0, activity.language)
                        .show(activity.getSupportFragmentManager(), "subjectChoiceDialog");
                return;
            }
            case 1: {
                SettingsActivity activity = (SettingsActivity) owner;
                CheckBox checkBox = activity.binding.addEvaluationCheckBox;
                // The box is flipped first, and its new state is then written as the text "true"
                // or "false", so the stored value matches what the box shows. apply finishes the
                // write in the background.
                checkBox.setChecked(!checkBox.isChecked());
                ((SharedPreferences) data).edit()
                        .putString("addEvaluationButton", String.valueOf(checkBox.isChecked())).apply();
                return;
            }
            default: {
                SubjectViewActivity activity = (SubjectViewActivity) owner;
                String gradeTypeName = (String) data;
                // The deleted evaluation and its old index come from the preferences the service
                // holds. A missing index falls back to 0, and missing JSON falls back to an empty
                // list.
                SharedPreferences grades = (SharedPreferences) activity.preferencesService.target;
                int position = grades.getInt("deletedEvaluationPosition", 0);
                ArrayList evaluation = new Gson().fromJson(grades.getString("deletedEvaluation", "[]"),
                        new AnyListTypeToken().getType());
                ArrayList evaluations = activity.preferencesService.getEvaluations(activity.subjectName, gradeTypeName);
                // Inserting at the saved index puts the evaluation back where it was; for example,
                // index 1 in [A, C] gives [A, B, C]. An index past the list's size throws
                // IndexOutOfBoundsException.
                evaluations.add(position, evaluation);
                activity.preferencesService.saveEvaluations(activity.subjectName, gradeTypeName, evaluations);
                // After saving, the averages are recomputed from the grade type outward: first
                // that type's average, then the subject total, then the final average.
                activity.calculationService.updateGradeAverage(activity.subjectName, gradeTypeName);
                activity.calculationService.updateSubjectTotal(activity.subjectName);
                activity.calculationService.saveFinalAverage();
                // The screen's list is emptied and reloaded, then the adapter redraws and the
                // summary is updated, so the restored evaluation shows without leaving the screen.
                activity.gradeTypeList.clear();
                activity.reloadGradeTypes();
                activity.gradeTypeRecyclerAdapter.refresh();
                activity.updateGradeSummary();
            }
        }
    }
}
