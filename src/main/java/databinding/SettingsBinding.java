/*
 * Keeps the settings screen's root, the add-evaluation check box and its four tappable rows in
 * final fields. The constructor sets each field once, as given, without lookup or null check.
 */
package databinding;

import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The rows of the settings screen.
 */
public final class SettingsBinding {
    public final ConstraintLayout root;
    public final CheckBox addEvaluationCheckBox;
    public final ConstraintLayout addEvaluationLayout;
    public final ConstraintLayout themeLayout;
    public final ConstraintLayout languageLayout;
    public final ConstraintLayout numberFormatLayout;

    /**
     * Five of the six parameters are ConstraintLayout, so their order must match the field order;
     * a swap compiles and silently binds the wrong row.
     */
    public SettingsBinding(ConstraintLayout root, CheckBox addEvaluationCheckBox, ConstraintLayout addEvaluationLayout,
                           ConstraintLayout themeLayout, ConstraintLayout languageLayout,
                           ConstraintLayout numberFormatLayout) {
        this.root = root;
        this.addEvaluationCheckBox = addEvaluationCheckBox;
        this.addEvaluationLayout = addEvaluationLayout;
        this.themeLayout = themeLayout;
        this.languageLayout = languageLayout;
        this.numberFormatLayout = numberFormatLayout;
    }
}
