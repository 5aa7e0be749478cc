/*
 * Marks holders that the adapter base binds through its RecyclerViewHolderBase overload.
 */
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolderBase extends RecyclerView.ViewHolder {
    public RecyclerViewHolderBase(View itemView) {
        super(itemView);
    }
}
