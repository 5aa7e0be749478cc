package androidx.fragment.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import base.BaseActivity;

/**
 * A DialogFragment under the short names the app's dialogs are written against: E() builds the
 * dialog, m() runs on attach, f() is the hosting screen, k() reads a string, d0 is the dialog
 * shown, G() shows the fragment.
 */
public abstract class l_2 extends DialogFragment {
    public Dialog d0;

    public abstract Dialog E();

    public void m(Context context) {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        d0 = E();
        return d0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        m(context);
    }

    public final BaseActivity f() {
        return (BaseActivity) getActivity();
    }

    public final String k(int resId) {
        return getString(resId);
    }

    public final void G(FragmentManager manager, String tag) {
        show(manager, tag);
    }
}
