/*
 * Holds the add-subject screen's views in final fields that the constructor sets once and never
 * reassigns. The constructor only stores what it is given, with no lookup and no null check, so
 * the caller must already have found each view.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The views of the add-subject screen.
 */
public final class AddSubjectBinding {
    public final ConstraintLayout root;
    public final FloatingActionButton fab;
    public final ConstraintLayout subjectColorLayout;
    public final View colorView;
    public final CheckBox layoutCheckBox;
    public final ConstraintLayout subjectAverageLayout;
    public final EditText subjectNameTextField;
    public final EditText subjectAverageTextField;

    /**
     * Parameters map one to one onto the fields in declaration order. Several share a type, so
     * swapping two ConstraintLayout or EditText arguments still compiles but binds the wrong rows.
     */
    public AddSubjectBinding(ConstraintLayout root, FloatingActionButton fab, ConstraintLayout subjectColorLayout,
                             View colorView, CheckBox layoutCheckBox, ConstraintLayout subjectAverageLayout,
                             EditText subjectNameTextField, EditText subjectAverageTextField) {
        this.root = root;
        this.fab = fab;
        this.subjectColorLayout = subjectColorLayout;
        this.colorView = colorView;
        this.layoutCheckBox = layoutCheckBox;
        this.subjectAverageLayout = subjectAverageLayout;
        this.subjectNameTextField = subjectNameTextField;
        this.subjectAverageTextField = subjectAverageTextField;
    }
}
