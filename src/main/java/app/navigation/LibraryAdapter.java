/*
 * One RecyclerView adapter class serving three lists, with the constructor choosing which:
 * libraries (type 0), subjects (type 1) or evaluations (type 2). The type decides the row layout
 * inflated, the holder class built, and how each item is cast and bound, so the list, listener and
 * type passed together must agree. Each holder gets the adapter itself; LibraryViewHolder reads
 * items and listener back from it on a click. The list is stored as passed, so it is shared with
 * the caller.
 */
package app.navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.grades.EvaluationHolder;
import app.grades.EvaluationRecyclerViewItem;
import app.grades.GradeTypeAdapter;

import databinding.ItemSubjectBinding;

import app.util.NullCheckHelpers;

import java.util.ArrayList;
import java.util.List;

import recycler.RecyclerAdapterBase;
import recycler.ViewHolderBase;

import ui.SubjectHolder;
import ui.SubjectListener;
import ui.SubjectRecyclerViewItem;

public final class LibraryAdapter extends RecyclerAdapterBase {
    /**
     * Typed as Object because it holds a LibraryClickListener, a SubjectListener or a
     * GradeTypeAdapter depending on the constructor. Readers cast it back.
     */
    public final Object listener;
    public final List items;
    /**
     * Each switch below branches on this: 0, 1, and every other value, which is 2 when the
     * evaluation constructor was used.
     */
    public final int type;

    @Override
    public final int getItemCount() {
        // Every branch returns the list size, so an empty list shows no rows.
        switch (this.type) {
            case 0: {
                return this.items.size();
            }
            case 1: {
                return this.items.size();
            }
            default: {
                return this.items.size();
            }
        }
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent) {
        switch (this.type) {
            case 0: {
                NullCheckHelpers.checkParameterNotNull(parent, "parent");
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                int layoutResId = 2131427386;
                View view = inflater.inflate(layoutResId, parent, false);
                NullCheckHelpers.checkExpressionNotNull(view, "itemView");
                return new LibraryViewHolder(this, view);
            }
            case 1: {
                NullCheckHelpers.checkParameterNotNull(parent, "parent");
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                int layoutResId = 2131427389;
                View view = inflater.inflate(layoutResId, parent, false);
                NullCheckHelpers.checkExpressionNotNull(view, "itemView");
                return new SubjectHolder(this, view);
            }
            default: {
                NullCheckHelpers.checkParameterNotNull(parent, "parent");
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                int layoutResId = 2131427387;
                View view = inflater.inflate(layoutResId, parent, false);
                NullCheckHelpers.checkExpressionNotNull(view, "itemView");
                return new EvaluationHolder(this, view);
            }
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int position) {
        switch (this.type) {
            case 0: {
                // position indexes items directly, so it must be below getItemCount. The license
                // text is the fixed literal, not a value from the item.
                LibraryViewHolder holder2 = (LibraryViewHolder) holder;
                AboutLibraryItem libraryObject = (AboutLibraryItem) this.items.get(position);
                String libraryName = libraryObject.libraryName;
                TextView nameView = holder2.libraryNameText;
                nameView.setText(libraryName);
                holder2.copyrightNameText.setText(libraryObject.copyrightName);
                holder2.licenseNameText.setText("Apache 2.0 License");
                return;
            }
            case 1: {
                SubjectHolder holder2 = (SubjectHolder) holder;
                // Copies the subject's name, grade text and color onto the row's title, detail and
                // color views.
                SubjectRecyclerViewItem subjectObject = (SubjectRecyclerViewItem) this.items.get(position);
                ItemSubjectBinding viewBinding = holder2.binding;
                TextView subjectTitle = viewBinding.titleView;
                String subjectName = subjectObject.subjectName;
                subjectTitle.setText(subjectName);
                String gradeValue = subjectObject.gradeValue;
                viewBinding.detailView.setText(gradeValue);
                int subjectColor = subjectObject.subjectColor;
                viewBinding.colorView.setBackgroundColor(subjectColor);
                return;
            }
            default: {
                EvaluationHolder holder2 = (EvaluationHolder) holder;
                EvaluationRecyclerViewItem evaluationObject = (EvaluationRecyclerViewItem) this.items.get(position);

                String evaluationTitle = evaluationObject.evaluationTitle;
                TextView labelView = holder2.labelView;
                labelView.setText(evaluationTitle);
                holder2.valueView.setText(evaluationObject.evaluationValue);

                // The grade type position is stored in the row but hidden in the UI
                holder2.positionView.setText(evaluationObject.evaluationGradeTypePosition);
                // 8 is View.GONE, so the view takes no space in the row while its text can still
                // be read from the holder.
                holder2.positionView.setVisibility(8);
            }
        }
    }

    /**
     * Only listener is null-checked. The list is kept as given, and the same holds for the two
     * constructors below.
     */
    public LibraryAdapter(ArrayList libraries, LibraryClickListener listener) {
        super();
        this.type = 0;
        NullCheckHelpers.checkParameterNotNull(listener, "listener");
        this.items = libraries;
        this.listener = listener;
    }

    public LibraryAdapter(ArrayList subjects, SubjectListener listener) {
        super();
        this.type = 1;
        NullCheckHelpers.checkParameterNotNull(listener, "listener");
        this.items = subjects;
        this.listener = listener;
    }

    public LibraryAdapter(ArrayList evaluations, GradeTypeAdapter listener) {
        super();
        this.type = 2;
        NullCheckHelpers.checkParameterNotNull(listener, "listener");
        this.items = evaluations;
        this.listener = listener;
    }
}
