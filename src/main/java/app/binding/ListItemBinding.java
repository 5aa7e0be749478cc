/*
 * Holds references to the views of a list screen, so callers use fields rather than lookups. Both
 * constructors take the same kinds of views in a different order. Only the first also fills the
 * main-screen aliases; the second leaves them null. Neither keeps its ConstraintLayout argument.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListItemBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final RecyclerView itemList;

    /** The main screen's views, set by the constructor that screen uses. */
    public TextView finalAverageText;
    public ImageView emptyListImage;
    public TextView emptyListText;
    public RecyclerView subjectRecyclerView;

    /**
     * Each main-screen field points at the same view as a shared field. finalAverageText is
     * titleText, emptyListImage is iconImage, emptyListText is subtitleText and
     * subjectRecyclerView is itemList.
     */
    public ListItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull TextView textView1, @NonNull RecyclerView recyclerView) {
        this.titleText = textView;
        this.iconImage = imageView;
        this.subtitleText = textView1;
        this.itemList = recyclerView;
        this.finalAverageText = textView;
        this.emptyListImage = imageView;
        this.emptyListText = textView1;
        this.subjectRecyclerView = recyclerView;
    }

    /**
     * The list comes first here. The two TextViews go to titleText and then subtitleText, in
     * argument order.
     */
    public ListItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerView, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView1) {
        this.itemList = recyclerView;
        this.iconImage = imageView;
        this.titleText = textView;
        this.subtitleText = textView1;
    }
}
