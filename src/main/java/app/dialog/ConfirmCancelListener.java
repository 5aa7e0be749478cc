package app.dialog;

/**
 * Lets a host hear which button of a confirm-or-cancel dialog was pressed.
 */
public interface ConfirmCancelListener {

    void onCancel();

    void onConfirm();
}
