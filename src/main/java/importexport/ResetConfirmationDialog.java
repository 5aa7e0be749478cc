/*
 * Asks the user to confirm a reset in a dialog built from an inflated layout that includes a
 * checkbox. The positive button's handler gets both this fragment and that checkbox; the negative
 * button gets a ChoiceClickListener. The host activity must implement ImportExportListener, which
 * is captured in onAttach.
 */
package importexport;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.dialog.CheckedConfirmClickListener;
import app.dialog.ChoiceClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class ResetConfirmationDialog extends DialogFragment {
    /**
     * Null until onAttach runs.
     */
    public ImportExportListener listener;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog alertDialog;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            LayoutInflater layoutInflater = requireActivity().getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(layoutInflater, "requireActivity().layoutInflater");
            // A null root suits a dialog view, which has no parent until the builder adds it.
            View inflate = layoutInflater.inflate(2131427448, (ViewGroup) null);
            CheckBox checkBox = (CheckBox) inflate.findViewById(2131230865);
            builder.setView(inflate).setTitle(getString(2131689525)).setPositiveButton(getString(2131689540), new CheckedConfirmClickListener(this, checkBox, 1)).setNegativeButton(getString(2131689534), new ChoiceClickListener(3, this));
            alertDialog = builder.create();
        } else {
            alertDialog = null;
        }
        if (alertDialog != null) {
            return alertDialog;
        }
        // Reached only without an activity, since AlertDialog.Builder.create does not return null.
        throw new IllegalStateException("Activity cannot be null");
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        try {
            // Failing here, at attach time, reveals a host that lacks the interface before any
            // button is clicked.
            this.listener = (ImportExportListener) context;
        } catch (ClassCastException unused) {
            throw new ClassCastException(context + "must implement ResetConfirmationDialogListener");
        }
    }
}
