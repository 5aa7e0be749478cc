/*
 * A Runnable posted to the main thread after an operation finishes: it shows a short toast and
 * opens MainActivity, and kind chooses the message. ImportResultCallback posts kind 0 after a
 * successful export, with a 500 ms delay.
 */
package importexport;

import android.content.Intent;
import android.widget.Toast;

import com.ralrador.gradecalculator.ui.importExport.ImportExportActivity;
import com.ralrador.gradecalculator.ui.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedMainLauncher implements Runnable {
    public final int kind;
    public final ImportExportActivity activity;

    public DelayedMainLauncher(ImportExportActivity importExportActivity, int i) {
        this.kind = i;
        this.activity = importExportActivity;
    }

    @Override
    public final void run() {
        ImportExportActivity importExportActivity = this.activity;
        switch (this.kind) {
            case 0:
                int i = ImportExportActivity.requestCode;
                Intrinsics.checkNotNullParameter(importExportActivity, "this$0");
                Toast.makeText(importExportActivity, importExportActivity.getString(2131689664), 0).show();
                // The new activity is started on top; this activity is not finished here.
                importExportActivity.startActivity(new Intent(importExportActivity, MainActivity.class));
                return;
            // Any kind other than 0 shows the other message; the navigation is the same in both
            // cases.
            default:
                int i2 = ImportExportActivity.requestCode;
                Intrinsics.checkNotNullParameter(importExportActivity, "this$0");
                Toast.makeText(importExportActivity, importExportActivity.getString(2131689667), 0).show();
                importExportActivity.startActivity(new Intent(importExportActivity, MainActivity.class));
                return;
        }
    }
}
