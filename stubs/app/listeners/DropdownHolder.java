// Stand-in for the material text field's dropdown end icon (library internal, not public): a tap
// opens the field's list, or closes it when it shows.
package app.listeners;

import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

public final class DropdownHolder {
    public final TextInputLayout layout;

    public DropdownHolder(TextInputLayout layout) {
        this.layout = layout;
    }

    public static void setup(DropdownHolder holder, AutoCompleteTextView field) {
        if (field == null) {
            return;
        }
        if (field.isPopupShowing()) {
            field.dismissDropDown();
        } else {
            field.showDropDown();
        }
    }
}
