package app.dialog;

/**
 * Single callback for dialogs that only report a confirmation; ChoiceClickListener calls it in
 * mode 0.
 */
public interface ConfirmListener {
    void onConfirm();
}
