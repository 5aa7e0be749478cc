/*
 * Holds direct references to the views of an inflated screen layout, so callers use fields instead
 * of repeated lookups. Three constructors fill the same eight final fields, each with a different
 * set of views, and a screen's extra non-final fields are set only by the constructor for that
 * screen. Any field a constructor leaves untouched stays null. inflate builds the add-evaluation
 * layout, finds each child by id and passes them to the private constructor. getRoot returns
 * whichever layout the constructor stored as rootLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrador.gradecalculator.R;

public final class DialogBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    /**
     * Typed as a plain View because the constructors store different widgets here: an EditText, a
     * CardView, or the evaluation name EditText.
     */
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

    /**
     * Holds an EditText, a RecyclerView or the category row, depending on which constructor ran.
     */
    @NonNull
    public final View dividerView;

    /** The notes field of the add-evaluation screen. */
    public EditText notesText;

    /** The subject screen's views, set by the constructor that screen uses. */
    public TextView averageText;
    public TextView averageLabel;
    public TextView remainingWeightText;
    public ConstraintLayout headerLayout;
    public View toolbar;
    public View addCard;
    public View gradeTypeRecyclerView;

    /**
     * The first layout argument is not stored, and rootLayout takes the second one, so getRoot
     * returns constraintLayout2. The notes and subject-screen fields stay null.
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
     * Every subject-screen field aliases one of the shared fields. averageText is valueText,
     * averageLabel is labelText, remainingWeightText is titleText, headerLayout is footerLayout,
     * toolbar is toolbarView, addCard is cardView and gradeTypeRecyclerView is dividerView. Here
     * too the first layout argument is not kept.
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
        this.averageText = textView2;
        this.averageLabel = textView3;
        this.remainingWeightText = textView;
        this.headerLayout = constraintLayout3;
        this.toolbar = toolbar;
        this.addCard = cardView;
        this.gradeTypeRecyclerView = recyclerView;
    }

    /**
     * The add-evaluation screen: the subject and category rows are the ones tapped to choose, and
     * the category row is held in dividerView.
     */
    private DialogBinding(ConstraintLayout root, Toolbar toolbar, ConstraintLayout subjectRow, TextView subject,
                          ConstraintLayout categoryRow, TextView category, EditText name, EditText grade,
                          EditText notes) {
        this.rootLayout = root;
        this.toolbarView = toolbar;
        this.footerLayout = subjectRow;
        this.valueText = subject;
        this.dividerView = categoryRow;
        this.titleText = category;
        this.cardView = name;
        this.labelText = grade;
        this.notesText = notes;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the root is not added to any
     * container. Each findViewById result is cast straight away: a missing id leaves that field
     * null, and a view of the wrong class throws ClassCastException here.
     */
    public static DialogBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_add_evaluation, null, false);
        return new DialogBinding((ConstraintLayout) root, (Toolbar) root.findViewById(R.id.toolbar),
                (ConstraintLayout) root.findViewById(R.id.evaluationSubjectRow),
                (TextView) root.findViewById(R.id.evaluationSubject),
                (ConstraintLayout) root.findViewById(R.id.evaluationCategoryRow),
                (TextView) root.findViewById(R.id.evaluationCategory), (EditText) root.findViewById(R.id.evaluationName),
                (EditText) root.findViewById(R.id.evaluationGrade), (EditText) root.findViewById(R.id.evaluationNotes));
    }

    /**
     * For a binding made by inflate this is the inflated root. For the public constructors it is
     * their second layout argument.
     */
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
