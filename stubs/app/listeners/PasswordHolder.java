// Stand-in for the material text field's password toggle (library internal, not public): the
// password shows while the field has no password transformation.
package app.listeners;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class PasswordHolder {
    public final TextInputLayout layout;

    public PasswordHolder(TextInputLayout layout) {
        this.layout = layout;
    }

    public static boolean isVisible(PasswordHolder holder) {
        EditText field = holder.layout.getEditText();
        return field != null && !(field.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
