/*
 * Handles the three buttons of the import/export screen, and kind chooses the action: 0 exports, 1
 * imports, and any other value asks to reset. Export and import both need the activity's
 * preferencesService to be set, and export also needs filePickerResultLauncher. The export path
 * sets the activity's pendingAction to 1 before it launches the picker, so ImportResultCallback
 * knows to write. An import with existing subjects goes through a ConfirmationDialog, and its
 * title later tells DialogButtonListener to call startImport.
 */
package importexport;

import android.content.Intent;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.ralrador.gradecalculator.ui.importExport.ImportExportActivity;

import gradebook.PreferencesGradebook;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

/**
 * Holds the activity and a kind code; the activity's fields are read anew on each click, so they
 * must be set before the first click.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final ImportExportActivity activity;

    public ButtonClickListener(ImportExportActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ImportExportActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                int i = ImportExportActivity.requestCode;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                PreferencesGradebook preferencesGradebook = activity.preferencesService;
                if (preferencesGradebook != null) {
                    // With no subjects there is nothing to export, so a short toast is shown and
                    // the picker never opens.
                    if (preferencesGradebook.getSubjects().size() == 0) {
                        Toast.makeText(activity, activity.getString(2131689666), 0).show();
                        return;
                    }
                    // The file name carries the current time, so a save at 14:05 on 2024-03-09
                    // suggests "2024-03-09 14-05.grcalc"; HH is a 24-hour clock.
                    CharSequence format = DateFormat.format("yyyy-MM-dd HH-mm", new Date());
                    // CREATE_DOCUMENT lets the user pick where to save; OPENABLE limits targets to
                    // ones that can be opened as a stream, and the title only suggests a file
                    // name.
                    Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                    intent.setType("application/grcalc").addCategory("android.intent.category.OPENABLE").putExtra("android.intent.extra.TITLE", format + ".grcalc");
                    Intent createChooser = Intent.createChooser(intent, activity.getString(2131689660));
                    // Set before launching, because the shared result callback decides between
                    // writing and reading from this value.
                    activity.pendingAction = 1;
                    ActivityResultLauncher<Intent> activityResultLauncher = activity.filePickerResultLauncher;
                    if (activityResultLauncher != null) {
                        activityResultLauncher.launch(createChooser);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("filePickerResultLauncher");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("preferencesService");
                    throw null;
                }
            case 1:
                int i2 = ImportExportActivity.requestCode;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                PreferencesGradebook preferencesGradebook2 = activity.preferencesService;
                if (preferencesGradebook2 != null) {
                    // Importing clears all stored grades, so the user must confirm first when
                    // subjects exist; the dialog title also serves as its identity, because
                    // DialogButtonListener starts the import only for this title.
                    if (preferencesGradebook2.getSubjects().size() != 0) {
                        String string = activity.getString(2131689522);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.dialo…importconfirmation_title)");
                        String string2 = activity.getString(2131689521);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.dialo…portconfirmation_message)");
                        String string3 = activity.getString(2131689537);
                        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.dialogbtn_import)");
                        String string4 = activity.getString(2131689534);
                        Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.dialogbtn_cancel)");
                        new ConfirmationDialog(string, string2, string3, string4).show(activity.getSupportFragmentManager(), "importConfirmationDialog");
                        return;
                    }
                    activity.startImport();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("preferencesService");
                throw null;
            default:
                int i3 = ImportExportActivity.requestCode;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Every kind other than 0 and 1 lands here.
                new ResetConfirmationDialog().show(activity.getSupportFragmentManager(), "resetConfirmationDialog");
                return;
        }
    }
}
