package databinding;

import android.view.View;
import android.widget.TextView;

/**
 * The views of one row of the subject list; the last argument tells the row kind and is not kept.
 */
public final class ItemSubjectBinding {
    public final View colorView;
    public final TextView titleView;
    public final TextView detailView;

    /**
     * kind is dropped, so the row kind cannot be read back from a binding.
     */
    public ItemSubjectBinding(View colorView, TextView titleView, TextView detailView, int kind) {
        this.colorView = colorView;
        this.titleView = titleView;
        this.detailView = detailView;
    }
}
