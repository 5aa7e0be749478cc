package ui;

/**
 * A host of the subject actions dialog; the dialog's item listener calls back into the host.
 */
public interface SubjectRecyclerActionDialogListener {
}
