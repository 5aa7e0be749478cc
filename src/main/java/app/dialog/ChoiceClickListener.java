/*
 * Handles clicks in the app's dialogs, with the mode choosing one of six behaviours. Mode 0 passes
 * a confirm to the AppDialogFragment's ConfirmListener, mode 1 records the tapped row of a
 * single-choice list in a shared Ref.IntRef, and modes 2 and 3 cancel the ChoiceDialogFragment or
 * the ResetConfirmationDialog. Mode 4 runs the chosen action from the subject list's menu against
 * MainActivity, and any other mode runs the chosen action on a category or a grade inside
 * SubjectViewActivity. In those last two cases the tapped label is matched by comparing it with
 * localized string resources, so the menu labels must come from those same resources.
 */
package app.dialog;

import app.grades.GradeTypeAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.snackbar.Snackbar;
import com.ralrador.gradecalculator.R;
import com.ralrador.gradecalculator.ui.addGradeType.AddGradeTypeActivity;
import com.ralrador.gradecalculator.ui.addSubject.AddSubjectActivity;
import com.ralrador.gradecalculator.ui.main.MainActivity;
import com.ralrador.gradecalculator.ui.subjectView.SubjectViewActivity;

import app.binding.DialogBinding;
import gradebook.PreferencesGradebook;
import app.grades.GradeTypeCallback;
import importexport.ResetConfirmationDialog;
import listeners.PreferenceItemClickListener;
import ui.SubjectRecyclerActionDialogFragment;
import ui.SubjectRecyclerActionDialogListener;
import ui.SubjectRecyclerViewItem;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {

    /**
     * Chooses the branch in onClick; the runtime type of data must match the mode, or the cast at
     * the top of that branch throws ClassCastException.
     */
    public final int mode;
    /**
     * Holds an AppDialogFragment for mode 0 and for any mode above 4, a Ref.IntRef for mode 1, a
     * ChoiceDialogFragment for mode 2, a ResetConfirmationDialog for mode 3, or a
     * SubjectRecyclerActionDialogFragment for mode 4.
     */
    public final Object data;

    public ChoiceClickListener(int mode, Object data) {
        this.mode = mode;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0: {
                AppDialogFragment fragment = (AppDialogFragment) this.data;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The fragment's untyped listener field is cast to ConfirmListener here, so the
                // host it was attached to must implement that interface.
                ConfirmListener confirmListener = (ConfirmListener) fragment.listener;
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
            }
            case 1: {
                Ref.IntRef selectedItem = (Ref.IntRef) this.data;
                Intrinsics.checkNotNullParameter(selectedItem, "$selectedItem");
                // which is the index of the tapped row, so tapping the third item stores 2. The
                // value is only recorded here; CheckedConfirmClickListener reads it when the
                // confirm button is pressed.
                selectedItem.element = which;
                return;
            }
            case 2: {
                DialogFragment fragment = (ChoiceDialogFragment) this.data;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // If getDialog returns null, nothing is cancelled and the click is ignored.
                Dialog dialog = fragment.getDialog();
                if (dialog != null) {
                    dialog.cancel();
                    return;
                }
                return;
            }
            case 3: {
                DialogFragment fragment = (ResetConfirmationDialog) this.data;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Dialog dialog = fragment.getDialog();
                if (dialog != null) {
                    dialog.cancel();
                    return;
                }
                return;
            }
            case 4: {
                SubjectRecyclerActionDialogFragment fragment = (SubjectRecyclerActionDialogFragment) this.data;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // which indexes the fragment's items array, so the menu rows must appear in the
                // same order as that array.
                String action = fragment.items[which];
                SubjectRecyclerActionDialogListener listener = fragment.listener;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
                // The listener is assumed to be MainActivity, whose lastSubjectHold gives the
                // index of the subject the menu acts on.
                MainActivity mainActivity = (MainActivity) listener;
                Intrinsics.checkNotNullParameter(action, "action");
                // Labels are compared as plain strings, so a label that matches none of these
                // resources does nothing.
                if (action.equals(mainActivity.getString(R.string.edit))) {
                    Intent intent = new Intent(mainActivity, AddSubjectActivity.class);
                    // AddSubjectActivity receives the subject's index and an edit flag, not its
                    // name.
                    intent.putExtra("position", mainActivity.lastSubjectHold);
                    intent.putExtra("subjectEditAction", true);
                    mainActivity.startActivity(intent);
                } else if (action.equals(mainActivity.getString(R.string.view_down))) {
                    // Passing true moves the held subject down, and false moves it up.
                    mainActivity.moveSubject(true);
                } else if (action.equals(mainActivity.getString(R.string.view_up))) {
                    mainActivity.moveSubject(false);
                } else if (action.equals(mainActivity.getString(R.string.duplicate))) {
                    int position = mainActivity.lastSubjectHold;
                    // The copy's name is the original name plus " - " and the R.string.copy text,
                    // so "Maths" becomes "Maths - " followed by that word.
                    String copyName = ((String) mainActivity.subjectNames.get(position)) + " - " + mainActivity.getString(R.string.copy);
                    PreferencesGradebook preferencesGradebook = mainActivity.preferencesService;
                    if (preferencesGradebook == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("preferencesService");
                        throw null;
                    }
                    // The copy is written to storage first, then the cached name list is reloaded
                    // so that it includes the new name.
                    preferencesGradebook.copySubject(copyName, position);
                    PreferencesGradebook preferencesGradebook2 = mainActivity.preferencesService;
                    if (preferencesGradebook2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("preferencesService");
                        throw null;
                    }
                    mainActivity.subjectNames = preferencesGradebook2.getSubjects();
                    PreferencesGradebook preferencesGradebook3 = mainActivity.preferencesService;
                    if (preferencesGradebook3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("preferencesService");
                        throw null;
                    }
                    // In the returned info list, index 0 is parsed as a colour string and index 3
                    // holds the average, which is null when there is none.
                    ArrayList<String> subjectInfo = preferencesGradebook3.getSubjectInfo(copyName);
                    if (subjectInfo.get(3) == null) {
                        subjectInfo.set(3, mainActivity.getString(R.string.n_a));
                    } else {
                        // The average is formatted with the user's chosen pattern (default
                        // "###0.0") and half-up rounding, so 17.25 becomes 17.3 and 17.24 becomes
                        // 17.2.
                        String numberFormat = mainActivity.getSettingsSharedPreferences().getString("numberFormat", "###0.0");
                        DecimalFormat decimalFormat = new DecimalFormat(numberFormat);
                        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
                        // The stored average goes through String.valueOf and then parseDouble, so
                        // a value that is not a number throws NumberFormatException.
                        subjectInfo.set(3, decimalFormat.format(Double.parseDouble(String.valueOf(subjectInfo.get(3)))).toString());
                    }
                    String average = String.valueOf(subjectInfo.get(3));
                    int parseColor = Color.parseColor(String.valueOf(subjectInfo.get(0)));
                    // The new row goes directly after the original, so for a subject held at index
                    // 2 the copy appears at index 3.
                    mainActivity.subjectRecyclerList.add(position + 1, new SubjectRecyclerViewItem(parseColor, copyName, average));
                    mainActivity.subjectAdapter.refresh();
                    PreferencesGradebook preferencesGradebook4 = mainActivity.preferencesService;
                    if (preferencesGradebook4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("preferencesService");
                        throw null;
                    }
                    // The overall final average is recalculated and saved before the label is
                    // updated, so the label counts the copied subject.
                    new PreferencesGradebook(preferencesGradebook4).saveFinalAverage();
                    mainActivity.updateAverageLabel();
                } else if (action.equals(mainActivity.getString(R.string.delete))) {
                    String objectName = mainActivity.getString(R.string.object_subject);
                    Intrinsics.checkNotNullExpressionValue(objectName, "getString(R.string.object_subject)");
                    String languageCode = mainActivity.languageCode;
                    // Choosing delete only opens a kind-1 AppDialogFragment, tagged
                    // "deleteConfirmationDialog", with the subject object name and the activity's
                    // language code.
                    new AppDialogFragment(1, objectName, languageCode).show(mainActivity.getSupportFragmentManager(), "deleteConfirmationDialog");
                }
                return;
            }
            default: {
                AppDialogFragment fragment = (AppDialogFragment) this.data;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // In this mode the fragment's payload is the array of action labels, indexed by
                // which.
                String action = ((String[]) fragment.payload)[which];
                GradeTypeCallback gradeTypeCallback = (GradeTypeCallback) fragment.listener;
                if (gradeTypeCallback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
                // The fragment's subject field says what kind of item was held, and it is compared
                // with localized strings to tell a category from a grade.
                String type = fragment.subject;
                SubjectViewActivity subjectViewActivity = (SubjectViewActivity) gradeTypeCallback;
                Intrinsics.checkNotNullParameter(action, "action");
                Intrinsics.checkNotNullParameter(type, "type");
                if (type.equals(subjectViewActivity.getString(R.string.object_category))) {
                    if (action.equals(subjectViewActivity.getString(R.string.edit))) {
                        Intent intent = new Intent(subjectViewActivity, AddGradeTypeActivity.class);
                        String subjectName = subjectViewActivity.subjectName;
                        Intrinsics.checkNotNull(subjectName);
                        intent.putExtra("subjectName", subjectName);
                        intent.putExtra("actionEdit", true);
                        // The editor receives the held category's index together with the subject
                        // name and an edit flag.
                        intent.putExtra("position", subjectViewActivity.lastGradeTypeHold);
                        subjectViewActivity.startActivity(intent);
                    } else if (action.equals(subjectViewActivity.getString(R.string.view_down))) {
                        subjectViewActivity.moveGradeType(true);
                    } else if (action.equals(subjectViewActivity.getString(R.string.view_up))) {
                        subjectViewActivity.moveGradeType(false);
                    } else if (action.equals(subjectViewActivity.getString(R.string.delete))) {
                        String objectName = subjectViewActivity.getString(R.string.object_category);
                        Intrinsics.checkNotNullExpressionValue(objectName, "getString(R.string.object_category)");
                        String language = subjectViewActivity.language;
                        new AppDialogFragment(1, objectName, language).show(subjectViewActivity.getSupportFragmentManager(), "deleteConfirmationDialog");
                    }
                } else if (type.equals(subjectViewActivity.getString(R.string.grade_name))) {
                    if (action.equals(subjectViewActivity.getString(R.string.edit))) {
                        subjectViewActivity.openEditEvaluation();
                    } else if (action.equals(subjectViewActivity.getString(R.string.view_down))) {
                        subjectViewActivity.moveEvaluation(true);
                    } else if (action.equals(subjectViewActivity.getString(R.string.view_up))) {
                        subjectViewActivity.moveEvaluation(false);
                    } else if (action.equals(subjectViewActivity.getString(R.string.delete))) {
                        // Deleting a grade removes the evaluation at lastEvaluationHold from the
                        // category at lastGradeTypeHold, then recalculates the stored averages.
                        PreferencesGradebook preferencesGradebook = subjectViewActivity.preferencesService;
                        if (preferencesGradebook == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("preferencesService");
                            throw null;
                        }
                        String subjectName = subjectViewActivity.subjectName;
                        Intrinsics.checkNotNull(subjectName);
                        // The category name is looked up by index first, because deleteEvaluation
                        // and the recalculations take a name rather than an index.
                        Object gradeType = preferencesGradebook.getGradeTypes(subjectName).get(subjectViewActivity.lastGradeTypeHold);
                        Intrinsics.checkNotNullExpressionValue(gradeType, "preferencesService.loadG\u2026ect!!)[lastGradeTypeHold]");
                        String gradeTypeName = (String) gradeType;
                        PreferencesGradebook preferencesGradebook2 = subjectViewActivity.preferencesService;
                        if (preferencesGradebook2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("preferencesService");
                            throw null;
                        }
                        String subjectName2 = subjectViewActivity.subjectName;
                        Intrinsics.checkNotNull(subjectName2);
                        preferencesGradebook2.deleteEvaluation(subjectViewActivity.lastEvaluationHold, subjectName2, gradeTypeName);
                        PreferencesGradebook calculationService = subjectViewActivity.calculationService;
                        if (calculationService == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calculationService");
                            throw null;
                        }
                        String subjectName3 = subjectViewActivity.subjectName;
                        Intrinsics.checkNotNull(subjectName3);
                        // Recalculation runs from narrowest to widest: this category's average,
                        // then the subject's total, then the final average across subjects.
                        calculationService.updateGradeAverage(subjectName3, gradeTypeName);
                        PreferencesGradebook calculationService2 = subjectViewActivity.calculationService;
                        if (calculationService2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calculationService");
                            throw null;
                        }
                        String subjectName4 = subjectViewActivity.subjectName;
                        Intrinsics.checkNotNull(subjectName4);
                        calculationService2.updateSubjectTotal(subjectName4);
                        PreferencesGradebook calculationService3 = subjectViewActivity.calculationService;
                        if (calculationService3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("calculationService");
                            throw null;
                        }
                        calculationService3.saveFinalAverage();
                        // The cached category list is cleared and reloaded from storage before the
                        // adapter refresh, so the rows show the recalculated values.
                        subjectViewActivity.gradeTypeList.clear();
                        subjectViewActivity.reloadGradeTypes();
                        GradeTypeAdapter gradeTypeRecyclerAdapter = subjectViewActivity.gradeTypeRecyclerAdapter;
                        if (gradeTypeRecyclerAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("gradeTypeRecyclerAdapter");
                            throw null;
                        }
                        gradeTypeRecyclerAdapter.refresh();
                        subjectViewActivity.updateGradeSummary();
                        DialogBinding dialogBinding = subjectViewActivity.binding;
                        if (dialogBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View view = dialogBinding.rootLayout;
                        String message = subjectViewActivity.getString(R.string.removed);
                        String actionText = subjectViewActivity.getString(2131689542);
                        // The undo action gets the deleted evaluation's grade type name so it can
                        // put the evaluation back.
                        PreferenceItemClickListener undoListener = new PreferenceItemClickListener(subjectViewActivity, gradeTypeName, 2);
                        // Shows the removal message for 10000 ms, in white, with the undo action.
                        Snackbar snackbar = Snackbar.make(view, message, 10000).setAction(actionText, undoListener);
                        ((TextView) snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text)).setTextColor(-1);
                        snackbar.show();
                    }
                }
                return;
            }
        }
    }
}
