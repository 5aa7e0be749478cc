/*
 * Shows a single-choice dialog that lets the user pick one of the given items and reports the pick
 * to the hosting activity. onAttach stores the activity as the ItemChosenListener. onCreateDialog
 * builds an AlertDialog whose row taps update a shared Ref.IntRef; its confirm button passes that
 * index and the title to the listener, and its cancel button closes the dialog.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.ralrador.gradecalculator.R;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ChoiceDialogFragment extends DialogFragment {

    public final String[] items;
    public final String title;
    public final int checkedItem;
    public final String lang;
    /**
     * This field is set in onAttach and read by CheckedConfirmClickListener when the user
     * confirms.
     */
    public ItemChosenListener listener;

    public ChoiceDialogFragment(String[] items, String title, int checkedItem, String lang) {
        Intrinsics.checkNotNullParameter(lang, "lang");
        this.items = items;
        this.title = title;
        this.checkedItem = checkedItem;
        this.lang = lang;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog alertDialog;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // For the "pt" language, a title equal to one of these two object names gets one title
            // prefix and every other title gets the other; the subject name is compared in lower
            // case.
            String[] objectNames = {getString(R.string.object_language), getString(R.string.object_subject).toLowerCase(Locale.ROOT)};

            // The selection starts at checkedItem, so confirming without tapping a row reports the
            // preselected row.
            Ref.IntRef selectedItem = new Ref.IntRef();
            int checked = this.checkedItem;
            selectedItem.element = checked;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            String title = this.title;
            builder.setTitle((Intrinsics.areEqual(this.lang, "pt") && kotlin.collections.ArraysKt.contains(objectNames, title)) ? getString(R.string.choose_auto_correction) + title : getString(R.string.choose_auto_correction_gn) + title).setSingleChoiceItems((CharSequence[]) this.items, checked, new ChoiceClickListener(1, selectedItem)).setPositiveButton(getString(R.string.confirm), new CheckedConfirmClickListener(this, selectedItem, 0)).setNegativeButton(getString(R.string.cancel), new ChoiceClickListener(2, this));
            alertDialog = builder.create();
        } else {
            alertDialog = null;
        }
        if (alertDialog != null) {
            return alertDialog;
        }
        // When there is no attached activity no dialog can be built, so this throws
        // IllegalStateException.
        throw new IllegalStateException("Activity cannot be null");
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        try {
            // A host that does not implement ItemChosenListener fails here with a
            // ClassCastException whose message starts with the context.
            this.listener = (ItemChosenListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + "must implement [ExampleDialogListener]");
        }
    }
}
