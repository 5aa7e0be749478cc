// Stand-in for the material text field's clear-text end icon (library internal, not public): the
// field whose text the icon clears.
package app.listeners;

import com.google.android.material.textfield.TextInputLayout;

public final class ClearTextHolder {
    public final TextInputLayout layout;

    public ClearTextHolder(TextInputLayout layout) {
        this.layout = layout;
    }
}
