package app.dialog;

/**
 * Receives the dialog title and the chosen row index when a ChoiceDialogFragment is confirmed.
 */
public interface ItemChosenListener {
    void onItemChosen(String title, int selectedItem);
}
