/*
 * Handles an AppDialogFragment button press by passing it to the host's ConfirmCancelListener:
 * mode 0 calls onConfirm, and any other mode calls onCancel. The fragment's listener field must
 * hold a ConfirmCancelListener by the time a button is pressed; otherwise the cast fails or an
 * UninitializedPropertyAccessException is thrown.
 */
package app.dialog;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    /**
     * 0 treats the press as a confirm; any other value, such as 1, treats it as a cancel.
     */
    public final int mode;
    public final AppDialogFragment owner;

    public ConfirmClickListener(AppDialogFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                ConfirmCancelListener confirmCancelListener = (ConfirmCancelListener) this.owner.listener;
                if (confirmCancelListener != null) {
                    confirmCancelListener.onConfirm();
                    return;
                } else {
                    // A listener never set is reported as an uninitialized property, and the throw only
                    // satisfies the compiler.
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
            // The cancel path checks the listener in the same way as the confirm path, but calls
            // onCancel.
            default:
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                ConfirmCancelListener cancelListener = (ConfirmCancelListener) this.owner.listener;
                if (cancelListener != null) {
                    cancelListener.onCancel();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
        }
    }
}
