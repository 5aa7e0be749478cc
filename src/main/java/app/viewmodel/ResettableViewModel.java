package app.viewmodel;

import androidx.lifecycle.ViewModel;

import collection.SparseObjectArray;

import support.EntryCleaner;

public final class ResettableViewModel extends ViewModel {
    public final SparseObjectArray entries = new SparseObjectArray();

    @Override
    protected final void onCleared() {
        // With any entries present this throws after clearing the first one, so the loop below
        // only runs when size is 0.
        SparseObjectArray holder = this.entries;
        if (holder.size > 0) {
            EntryCleaner.clear(holder.values[0]);
            throw null;
        }
        Object[] values = holder.values;
        int count = holder.size;
        int index = 0;

        while (index < count) {
            values[index] = null;
            index += 1;
        }
        holder.size = 0;
    }
}
