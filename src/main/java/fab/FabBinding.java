/*
 * Finds the two labels of the main floating menu once, through bind, and keeps them. Because the
 * constructor is private, bind is the only way to build one.
 */
package fab;

import android.view.View;
import android.widget.TextView;

import com.ralrador.gradecalculator.R;

/**
 * The labels of the main screen's floating menu.
 */
public final class FabBinding {
    public final TextView fabOptionAddSubjectLabel;
    public final TextView fabOptionAddEvaluationLabel;

    private FabBinding(TextView addSubjectLabel, TextView addEvaluationLabel) {
        this.fabOptionAddSubjectLabel = addSubjectLabel;
        this.fabOptionAddEvaluationLabel = addEvaluationLabel;
    }

    public static FabBinding bind(View rootView) {
        return new FabBinding(requireView(rootView, R.id.fabSubLabel), requireView(rootView, R.id.fabSecondaryLabel));
    }

    /**
     * findViewById searches rootView and its descendants. A missing id throws at once with the
     * resource name in the message, so a layout lacking either label fails in bind rather than at
     * first use.
     */
    private static TextView requireView(View rootView, int id) {
        TextView view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
