/*
 * Shows the items array as a one-choice list and hands clicks to ChoiceClickListener, which is
 * given this fragment. onAttach runs before onCreateDialog in the fragment lifecycle, so listener
 * is set from the host before the list is built.
 */
package ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import app.dialog.ChoiceClickListener;

/**
 * Dialog that lets the user choose one of the given items.
 */

public final class SubjectRecyclerActionDialogFragment extends DialogFragment {
    public final String[] items;
    /**
     * Null until onAttach runs; holds the host context cast to the listener type.
     */
    public SubjectRecyclerActionDialogListener listener;

    public SubjectRecyclerActionDialogFragment(String[] items) {
        super();
        this.items = items;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Stays null when the fragment has no activity, which sends the method to the throw below.
        AlertDialog dialog = null;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // The cast is needed because setItems takes a CharSequence array.
            builder.setItems((CharSequence[]) items, new ChoiceClickListener(4, this));
            dialog = builder.create();
        }
        if (dialog == null) {
            throw new IllegalStateException("Activity cannot be null");
        }
        return dialog;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement the listener interface; otherwise the error is rethrown with
            // a message naming the context.
            listener = (SubjectRecyclerActionDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement SubjectRecyclerActionDialogListener");
        }
    }
}
