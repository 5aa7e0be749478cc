/*
 * Button handler for ConfirmationDialog, with kind 0 for the positive button and any other value
 * for the negative one. Both read the dialog's listener, which ConfirmationDialog.onAttach sets,
 * and treat it as the ImportExportActivity. A confirmed dialog starts the import only when its
 * title equals the import-confirmation title, so other dialogs do nothing on confirm.
 */
package importexport;

import android.content.DialogInterface;

import com.ralrador.gradecalculator.ui.importExport.ImportExportActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ConfirmationDialog dialog;

    public DialogButtonListener(ConfirmationDialog confirmationDialog, int i) {
        this.kind = i;
        this.dialog = confirmationDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ConfirmationDialog confirmationDialog = this.dialog;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(confirmationDialog, "this$0");
                ImportExportContract infoDialogListener = confirmationDialog.listener;
                if (infoDialogListener != null) {
                    // The cast needs the host to be an ImportExportActivity, not just any
                    // ImportExportContract; another host would throw ClassCastException.
                    ImportExportActivity importExportActivity = (ImportExportActivity) infoDialogListener;
                    String str = confirmationDialog.title;
                    Intrinsics.checkNotNullParameter(str, "title");
                    if (str.equals(importExportActivity.getString(2131689522))) {
                        importExportActivity.startImport();
                        return;
                    }
                    return;
                }
                // Thrown when the dialog was never attached.
                Intrinsics.throwUninitializedPropertyAccessException("listener");
                throw null;
            default:
                Intrinsics.checkNotNullParameter(confirmationDialog, "this$0");
                ImportExportContract infoDialogListener2 = confirmationDialog.listener;
                if (infoDialogListener2 != null) {
                    ImportExportActivity importExportActivity2 = (ImportExportActivity) infoDialogListener2;
                    String str2 = confirmationDialog.title;
                    Intrinsics.checkNotNullParameter(str2, "title");
                    // Cancelling starts nothing; AlertDialog dismisses itself after any button
                    // click.
                    str2.equals(importExportActivity2.getString(2131689522));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("listener");
                throw null;
        }
    }
}
