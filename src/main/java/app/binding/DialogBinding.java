package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Groups the views of one dialog layout; fields are typed as View or TextView so either
 * constructor can fill them.
 */
public final class DialogBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View cardView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final View toolbarView;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final View dividerView;

    /**
     * The first ConstraintLayout is dropped and the second becomes rootLayout; EditText views fill
     * cardView, labelText and dividerView.
     */
    public DialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView, @NonNull EditText editText, @NonNull EditText editText2, @NonNull View view, @NonNull ConstraintLayout constraintLayout3, @NonNull TextView textView2, @NonNull EditText editText3) {
        this.rootLayout = constraintLayout2;
        this.titleText = textView;
        this.cardView = editText;
        this.labelText = editText2;
        this.toolbarView = view;
        this.footerLayout = constraintLayout3;
        this.valueText = textView2;
        this.dividerView = editText3;
    }

    /**
     * Here cardView holds the real CardView, dividerView holds the RecyclerView and toolbarView
     * holds the Toolbar, so field names do not fix the view type.
     */
    public DialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CardView cardView, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull ConstraintLayout constraintLayout3, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
        this.cardView = cardView;
        this.rootLayout = constraintLayout2;
        this.titleText = textView;
        this.valueText = textView2;
        this.labelText = textView3;
        this.footerLayout = constraintLayout3;
        this.dividerView = recyclerView;
        this.toolbarView = toolbar;
    }
}
