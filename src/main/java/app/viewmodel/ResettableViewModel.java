package app.viewmodel;

import androidx.lifecycle.ViewModel;

import collection.SparseObjectArray;

import support.EntryCleaner;

public final class ResettableViewModel extends ViewModel {
    public final SparseObjectArray entries = new SparseObjectArray();

    @Override
    protected final void onCleared() {
        // Every entry is cleaned up first, then the slots are emptied and the size reset.
        SparseObjectArray holder = this.entries;
        for (int i = 0; i < holder.size; i++) {
            EntryCleaner.clear(holder.values[i]);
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
