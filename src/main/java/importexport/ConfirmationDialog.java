/*
 * A general two-button confirmation dialog whose texts come from the constructor. Its positive and
 * negative buttons get DialogButtonListener kinds 0 and 1, which act through the listener captured
 * in onAttach. Only the title is compared later, so callers pass a title that names the action
 * being confirmed.
 */
package importexport;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmationDialog extends DialogFragment {
    /**
     * Null until onAttach runs; a button click before that throws an uninitialized-property
     * exception.
     */
    public ImportExportContract listener;
    public final String message;
    public final String negativeLabel;
    public final String positiveLabel;
    public final String title;

    public ConfirmationDialog(String str, String str2, String str3, String str4) {
        this.title = str;
        this.message = str2;
        this.positiveLabel = str3;
        this.negativeLabel = str4;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        AlertDialog alertDialog;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            AlertDialog.Builder title2 = builder.setMessage(this.message).setTitle(this.title);
            String str = this.positiveLabel;
            // Kind 0 is the confirming button, kind 1 the cancel button.
            title2.setPositiveButton(str, new DialogButtonListener(this, 0));
            String str2 = this.negativeLabel;
            title2.setNegativeButton(str2, new DialogButtonListener(this, 1));
            alertDialog = builder.create();
        } else {
            alertDialog = null;
        }
        if (alertDialog != null) {
            return alertDialog;
        }
        // Reached only when the fragment has no activity, since AlertDialog.Builder.create does
        // not return null.
        throw new IllegalStateException("Activity cannot be null");
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        try {
            // The host context must implement ImportExportContract, or attaching fails immediately
            // rather than when a button is clicked.
            this.listener = (ImportExportContract) context;
        } catch (ClassCastException unused) {
            throw new ClassCastException(context + "must implement ImportExportContract");
        }
    }
}
