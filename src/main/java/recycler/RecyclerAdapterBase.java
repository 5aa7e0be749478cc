package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The adapters of the app: they create their holders from the parent alone, bind either holder
 * base, and refresh() redraws every row.
 */
public abstract class RecyclerAdapterBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * viewType is dropped, so each adapter creates a single holder kind.
     */
    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    public void onBindViewHolder(ViewHolderBase holder, int position) {
    }

    public void onBindViewHolder(RecyclerViewHolderBase holder, int position) {
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any holder not a RecyclerViewHolderBase is cast to ViewHolderBase; one of neither type
        // throws ClassCastException.
        if (holder instanceof RecyclerViewHolderBase) {
            onBindViewHolder((RecyclerViewHolderBase) holder, position);
        } else {
            onBindViewHolder((ViewHolderBase) holder, position);
        }
    }

    /**
     * Rebinds every row; no per-item change is reported.
     */
    public final void refresh() {
        notifyDataSetChanged();
    }
}
