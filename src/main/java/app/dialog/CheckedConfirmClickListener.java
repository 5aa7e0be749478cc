/*
 * Handles the confirm button for two dialogs, with the mode choosing which one. Mode 0 belongs to
 * ChoiceDialogFragment: it reads the index that ChoiceClickListener mode 1 has been writing into a
 * shared Ref.IntRef and passes it, with the dialog title, to the fragment's ItemChosenListener.
 * Any other mode belongs to ResetConfirmationDialog: if the given CheckBox is ticked, it locks the
 * three action rows of ImportExportActivity, deletes the stored subjects and posts a
 * DelayedMainLauncher on the main thread after 900 ms. The owner and data fields must match the
 * mode, or the casts fail.
 */
package app.dialog;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;

import layoutbinding.ImportExportBinding;
import gradebook.PreferencesGradebook;
import importexport.DelayedMainLauncher;
import importexport.ImportExportListener;
import importexport.ResetConfirmationDialog;
import com.ralrador.gradecalculator.ui.importExport.ImportExportActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class CheckedConfirmClickListener implements DialogInterface.OnClickListener {

    /**
     * Picks the branch in onClick: 0 for the choice dialog, any other value for the reset dialog.
     */
    public final int mode;
    public final DialogFragment owner;
    /**
     * Holds the Ref.IntRef with the current selection in mode 0, or the confirmation CheckBox in
     * other modes, so one class can serve both dialogs.
     */
    public final Object data;

    public CheckedConfirmClickListener(DialogFragment owner, Object data, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                ChoiceDialogFragment choiceDialogFragment = (ChoiceDialogFragment) this.owner;
                Intrinsics.checkNotNullParameter(choiceDialogFragment, "this$0");
                // This is the same IntRef that ChoiceClickListener mode 1 updates on each row tap,
                // so it holds the last row tapped, or the initial checkedItem if no row was
                // tapped.
                Ref.IntRef selectedItem = (Ref.IntRef) this.data;
                Intrinsics.checkNotNullParameter(selectedItem, "$selectedItem");
                ItemChosenListener itemChosenListener = choiceDialogFragment.listener;
                // The listener is null only if onAttach never ran, and then an
                // UninitializedPropertyAccessException is thrown instead of reporting the choice.
                if (itemChosenListener != null) {
                    itemChosenListener.onItemChosen(choiceDialogFragment.title, selectedItem.element);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
            default:
                ResetConfirmationDialog resetConfirmationDialog = (ResetConfirmationDialog) this.owner;
                Intrinsics.checkNotNullParameter(resetConfirmationDialog, "this$0");
                ImportExportListener importExportListener = resetConfirmationDialog.listener;
                if (importExportListener != null) {
                    // If the box is unticked, this handler does nothing.
                    if (((CheckBox) this.data).isChecked()) {
                        // The listener is assumed to be ImportExportActivity itself, so any other
                        // implementation fails this cast.
                        ImportExportActivity importExportActivity = (ImportExportActivity) importExportListener;
                        ImportExportBinding importExportBinding = importExportActivity.binding;
                        if (importExportBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // All three action rows are made unclickable before the subjects are
                        // cleared and the delayed launch is queued.
                        importExportBinding.firstActionLayout.setClickable(false);
                        ImportExportBinding importExportBinding2 = importExportActivity.binding;
                        if (importExportBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        importExportBinding2.secondActionLayout.setClickable(false);
                        ImportExportBinding importExportBinding3 = importExportActivity.binding;
                        if (importExportBinding3 != null) {
                            importExportBinding3.thirdActionLayout.setClickable(false);
                            SharedPreferences sharedPreferences = importExportActivity.gradesSharedPreferences;
                            if (sharedPreferences != null) {
                                PreferencesGradebook preferencesGradebook = new PreferencesGradebook(sharedPreferences);
                                // Removes the first subject once per stored subject, clearing them all
                                for (String subject : preferencesGradebook.getSubjects()) {
                                    preferencesGradebook.deleteSubject(0);
                                }
                                // The launcher, built with mode 1, runs on the main looper 900 ms
                                // after the subjects have been deleted.
                                new Handler(Looper.getMainLooper()).postDelayed(new DelayedMainLauncher(importExportActivity, 1), 900L);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("gradesSharedPreferences");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("listener");
                throw null;
        }
    }
}
