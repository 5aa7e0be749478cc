/*
 * Holds the import/export screen's root and its three action rows in final fields, which the
 * constructor sets once, as given, without lookup.
 */
package layoutbinding;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The three action rows of the import/export screen: export, import and reset.
 */
public final class ImportExportBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout firstActionLayout;
    public final ConstraintLayout secondActionLayout;
    public final ConstraintLayout thirdActionLayout;

    /**
     * All four parameters are ConstraintLayout, so only their order ties each row to its field; a
     * swap still compiles.
     */
    public ImportExportBinding(ConstraintLayout root, ConstraintLayout firstActionLayout,
                               ConstraintLayout secondActionLayout, ConstraintLayout thirdActionLayout) {
        this.root = root;
        this.firstActionLayout = firstActionLayout;
        this.secondActionLayout = secondActionLayout;
        this.thirdActionLayout = thirdActionLayout;
    }
}
