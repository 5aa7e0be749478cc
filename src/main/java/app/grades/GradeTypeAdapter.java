/*
 * Supplies rows for a list of grade types, where each row shows a type's name, weight, average and
 * whether it adds to the final, and holds its own nested vertical list of that type's evaluations.
 * onCreateViewHolder inflates the row layout and wraps it in a GradeTypeHolder, and
 * onBindViewHolder fills that holder from the item at the given position. The nested lists all
 * draw their row views from one pool owned by this adapter. Every element of the list must be a
 * GradeTypeRecyclerViewItem, because binding casts each one.
 */
package app.grades;

import recycler.RecyclerAdapterBase;
import recycler.ViewHolderBase;
import recycler.ViewPool;

import app.navigation.LibraryAdapter;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 *  Controls data to display in the corresponding recycler view
 */
public final class GradeTypeAdapter extends RecyclerAdapterBase {

    /**
     * The caller's list itself is stored, not a copy, and getItemCount reads its size on every
     * call.
     */
    public final List gradeTypeRecyclerViewList;

    public final GradeListener listener;

    /**
     * Created once per adapter and handed to every nested evaluation list in onBindViewHolder, so
     * rows scrolled out of one grade type's list can be reused by another's.
     */
    public final ViewPool recycledViewPool;

    public GradeTypeAdapter(ArrayList gradeTypeRecyclerViewList,
                            GradeListener listener,
                            SharedPreferences sharedPreferences) {
        app.util.NullCheckHelpers.checkParameterIsNotNull(gradeTypeRecyclerViewList, "gradeTypeRecyclerViewList");
        app.util.NullCheckHelpers.checkParameterIsNotNull(listener, "listener");
        this.gradeTypeRecyclerViewList = gradeTypeRecyclerViewList;
        this.listener = listener;
        this.recycledViewPool = new ViewPool();
    }

    /**
     * Returns the size of the given array list
     */
    @Override
    public final int getItemCount() {
        return gradeTypeRecyclerViewList.size();
    }

    /**
     * Binds a grade type item and its evaluations to the holder
     */
    @Override
    public final void onBindViewHolder(ViewHolderBase viewHolder, int i) {
        // The holder must be a GradeTypeHolder, as onCreateViewHolder produces; any other type
        // throws ClassCastException here.
        GradeTypeHolder holder = (GradeTypeHolder) viewHolder;

        GradeTypeRecyclerViewItem gradeTypeRecyclerViewItem = (GradeTypeRecyclerViewItem) gradeTypeRecyclerViewList.get(i);

        String gradeTypeName = gradeTypeRecyclerViewItem.gradeTypeName;
        holder.getTitleView().setText(gradeTypeName);

        holder.getWeightView().setText(gradeTypeRecyclerViewItem.gradeTypeWeight);

        holder.getScoreView().setText(gradeTypeRecyclerViewItem.gradeTypeAverage);

        holder.getCategoryView().setText(gradeTypeRecyclerViewItem.gradeTypeAddsToFinal);

        // A new layout manager and evaluation adapter are built on every bind, so a recycled
        // holder never keeps the previous grade type's evaluations.
        RecyclerView recyclerView = holder.getObjectsList();
        LinearLayoutManager localLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        ArrayList gradeTypeEvaluations = gradeTypeRecyclerViewItem.gradeTypeEvaluations;
        // With, for example, 4 evaluations, the nested list is asked to prefetch 4 items when the
        // outer row is about to appear.
        localLayoutManager.setInitialPrefetchItemCount(gradeTypeEvaluations.size());
        LibraryAdapter evaluationAdapter = new LibraryAdapter(gradeTypeEvaluations, this);
        recyclerView.setLayoutManager(localLayoutManager);
        recyclerView.setAdapter(evaluationAdapter);
        recyclerView.setRecycledViewPool(this.recycledViewPool);
        // Fixed size tells the nested list that its adapter's contents do not change its own size,
        // and disabling nested scrolling leaves scrolling to the outer list.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Inflates a grade type item view and wraps it in a holder
     */
    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent) {
        app.util.NullCheckHelpers.checkParameterIsNotNull(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the layout parameters are resolved.
        View itemView = inflater.inflate(2131427388, parent, false);
        app.util.NullCheckHelpers.checkExpressionValueIsNotNull(itemView, "itemView");
        return new GradeTypeHolder(this, itemView);
    }
}
