package app.addsubject;

import callback.ColorCallback;

/**
 * Told the colour picked in the colour dialog, as its int and its hex text.
 */
public interface ColorListener extends ColorCallback {
    /**
     * colorHex must be text Color.parseColor accepts; ColorSelectListener parses it.
     */
    void onColorSelected(Integer color, String colorHex);
}
