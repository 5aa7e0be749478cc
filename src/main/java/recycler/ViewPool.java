package recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One pool of item views shared by nested lists.
 */
public class ViewPool extends RecyclerView.RecycledViewPool {
}
