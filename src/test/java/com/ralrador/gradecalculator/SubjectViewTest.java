/*
 * Drives the subject detail screen end to end. Grade types and evaluations are added through their
 * own screens and followed back. Then the header, type cards, menus and long-press actions are
 * checked against what is stored in the GRADES preferences. The shared math() fixture builds Math
 * with Tests at 40% holding 10 and 20, and Homework at 30% with nothing. That gives the 6.0 grade
 * and 60% remaining used throughout. Each hop goes through Ui.follow, so every step also asserts
 * which activity was started next.
 */
package com.ralrador.gradecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.ralrador.gradecalculator.ui.addEvaluation.AddEvaluationActivity;
import com.ralrador.gradecalculator.ui.addGradeType.AddGradeTypeActivity;
import com.ralrador.gradecalculator.ui.main.MainActivity;
import com.ralrador.gradecalculator.ui.subjectView.SubjectViewActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class SubjectViewTest {
    @Before
    public void launchedBefore() {
        Ui.notFirstRun();
    }

    static SubjectViewActivity open(String subject) {
        // The subject to show is passed only through the subjectName extra.
        return Ui.open(SubjectViewActivity.class, Ui.intent(SubjectViewActivity.class).putExtra("subjectName", subject));
    }

    /** Adds a grade type through the add card and its screen. */
    static SubjectViewActivity addType(SubjectViewActivity screen, String name, String weight) {
        // The add card must start AddGradeTypeActivity, and saving there must start
        // SubjectViewActivity again. That rebuilt screen is returned, so later steps see the new
        // type.
        Ui.click(screen, R.id.addGradeTypeCard);
        AddGradeTypeActivity add = Ui.follow(screen, AddGradeTypeActivity.class);
        Ui.type(add, R.id.gradeTypeName, name);
        Ui.type(add, R.id.gradeTypeWeight, weight);
        Ui.click(add, R.id.fabSave);
        return Ui.follow(add, SubjectViewActivity.class);
    }

    static RecyclerView evaluations(SubjectViewActivity screen, int type) {
        // Finds the nested evaluation list inside the card at this type index.
        return Ui.row(screen.findViewById(R.id.gradeTypeRecyclerView), type).itemView.findViewById(R.id.gradeTypeList);
    }

    /** Adds an evaluation through the evaluation screen, opened as the type's add row opens it. */
    static SubjectViewActivity addEvaluation(SubjectViewActivity screen, int type, String name, String grade) {
        // Types are looked up by index in stored order, which is also the card order.
        screen.openAddEvaluation(Ui.gradebook().getGradeTypes(screen.subjectName).get(type));
        AddEvaluationActivity add = Ui.follow(screen, AddEvaluationActivity.class);
        Ui.type(add, R.id.evaluationName, name);
        Ui.type(add, R.id.evaluationGrade, grade);
        Ui.click(add, R.id.fab);
        return Ui.follow(add, SubjectViewActivity.class);
    }

    static List<String> card(SubjectViewActivity screen, int type) {
        return Ui.texts(Ui.row(screen.findViewById(R.id.gradeTypeRecyclerView), type).itemView);
    }

    static List<String> header(SubjectViewActivity screen) {
        return Ui.texts(screen.findViewById(R.id.headerLayout));
    }

    /** Math with Tests (40 %, 10 and 20) and Homework (30 %, no evaluation). */
    static SubjectViewActivity math() {
        // #1A237E is the colour the header test expects on the toolbar, header and status bar.
        Ui.subject("Math", "#1A237E", true, null);
        SubjectViewActivity screen = addType(open("Math"), "Tests", "40");
        screen = addType(screen, "Homework", "30");
        screen = addEvaluation(screen, 0, "Test 1", "10");
        return addEvaluation(screen, 0, "Test 2", "20");
    }

    @Test
    public void headerShowsGradeRemainingWeightAndSubjectColour() {
        SubjectViewActivity screen = math();
        assertEquals("Math", screen.getSupportActionBar().getTitle());
        // 6.0 is the Tests average, (10 + 20) / 2 = 15.0, times its 40% weight. Homework has no
        // evaluations and does not count, so 100 − 40 = 60% remains.
        assertEquals(Arrays.asList("Average", "6.0", "(60% remaining)"), header(screen));
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        assertEquals(Color.parseColor("#1A237E"), ((ColorDrawable) toolbar.getBackground()).getColor());
        assertEquals(Color.parseColor("#1A237E"), ((ColorDrawable) screen.findViewById(R.id.headerLayout).getBackground()).getColor());
        assertEquals(Color.parseColor("#1A237E"), screen.getWindow().getStatusBarColor());
        // The average text is white on the subject colour.
        assertEquals(Color.WHITE, ((TextView) screen.findViewById(R.id.currentAverage)).getCurrentTextColor());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.addGradeTypeCard).getVisibility());

        // Oral at 30% brings the weights to 40 + 30 + 30 = 100%, and the add card is hidden.
        screen = addType(screen, "Oral", "30");
        assertEquals(View.GONE, screen.findViewById(R.id.addGradeTypeCard).getVisibility());

        // The numberFormat setting is a number pattern. A screen opened after it is written shows
        // the grade as 6.00.
        Ui.prefs("SETTINGS").edit().putString("numberFormat", "###0.00").commit();
        assertEquals("6.00", header(open("Math")).get(1));

        // Without a subjectName extra the screen toasts and finishes itself.
        screen = Ui.open(SubjectViewActivity.class);
        assertEquals("No subject was given", Ui.toast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cardsShowTypesWithTheirEvaluationsAndAddRows() {
        SubjectViewActivity screen = math();
        // A card reads: name, weight, its Average, and its Grade, which is 15.0 × 40% = 6.0. Then
        // each evaluation row gives name, grade and a "0".
        assertEquals(Arrays.asList("Tests", "40%", "Average", "15.0", "Grade", "6.0",
                "Test 1", "10.0", "0", "Test 2", "20.0", "0"), card(screen, 0));
        // An empty type shows "--" for both values and only its add row, whose texts are the
        // label, "" and "1".
        assertEquals(Arrays.asList("Homework", "30%", "Average", "--", "Grade", "--", "+  Add evaluation", "", "1"),
                card(screen, 1));

        Ui.prefs("SETTINGS").edit().putString("addEvaluationButton", "true").commit();
        screen = open("Math");
        // With addEvaluationButton set to "true", the add row also follows existing evaluations.
        // It is at index 12, right after Test 2's three texts.
        assertEquals("+  Add evaluation", card(screen, 0).get(12));
    }

    @Test
    public void addCardMenuAndRowsOpenTheirScreens() {
        Ui.subject("Art", "#E57373", true, null);
        SubjectViewActivity screen = open("Art");
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.addEvaluation));
        // With no types yet, the add-evaluation menu item only toasts; add-grade-type starts its
        // screen with the subject name.
        assertEquals("Add a grade type first", Ui.toast());
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.addGradeType));
        Intent type = Ui.lastStarted(screen);
        assertEquals(AddGradeTypeActivity.class.getName(), type.getComponent().getClassName());
        assertEquals("Art", type.getStringExtra("subjectName"));

        screen = math();
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.addEvaluation));
        Intent evaluation = Ui.lastStarted(screen);
        assertEquals("Math", evaluation.getStringExtra("subjectName"));
        // The menu route sets no lastGradeType.
        assertNull(evaluation.getStringExtra("lastGradeType"));

        // Tapping evaluation row 1 opens it for editing with actionEdit, the type name and
        // position 1.
        Ui.row(evaluations(screen, 0), 1).itemView.performClick();
        Intent edit = Ui.lastStarted(screen);
        assertTrue(edit.getBooleanExtra("actionEdit", false));
        assertEquals("Tests", edit.getStringExtra("gradeTypeName"));
        assertEquals(1, edit.getIntExtra("evaluationPosition", -1));

        // Row 0 of the empty Homework list is its add row, which passes Homework as lastGradeType.
        Ui.row(evaluations(screen, 1), 0).itemView.performClick();
        assertEquals("Homework", Ui.lastStarted(screen).getStringExtra("lastGradeType"));
    }

    @Test
    public void gradeTypeActionsWorkOnFirstMiddleAndLastType() {
        SubjectViewActivity screen = addType(math(), "Oral", "10");
        RecyclerView types = screen.findViewById(R.id.gradeTypeRecyclerView);
        // The long-press menu leaves out Move up on the first type and Move down on the last; a
        // middle type gets both.
        Ui.row(types, 0).itemView.performLongClick();
        assertEquals(Arrays.asList("Edit", "Move down", "Delete"), Ui.items());
        Ui.pickItem("Move down");
        assertEquals(Arrays.asList("Homework", "Tests", "Oral"), Ui.gradebook().getGradeTypes("Math"));
        // The card list is redrawn at once: Tests now heads card 1.
        assertEquals("Tests", card(screen, 1).get(0));

        Ui.row(types, 2).itemView.performLongClick();
        assertEquals(Arrays.asList("Edit", "Move up", "Delete"), Ui.items());
        Ui.pickItem("Move up");
        assertEquals(Arrays.asList("Homework", "Oral", "Tests"), Ui.gradebook().getGradeTypes("Math"));

        Ui.row(types, 1).itemView.performLongClick();
        assertEquals(Arrays.asList("Edit", "Move up", "Move down", "Delete"), Ui.items());
        Ui.pickItem("Edit");
        Intent edit = Ui.lastStarted(screen);
        assertEquals(AddGradeTypeActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1, edit.getIntExtra("position", -1));

        // Deleting the last type, Tests, asks for confirmation and drops its evaluations key. Only
        // types without evaluations are left, so the grade reads "--" and the remaining-weight
        // label turns INVISIBLE.
        Ui.row(types, 2).itemView.performLongClick();
        Ui.pickItem("Delete");
        Ui.button(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("Homework", "Oral"), Ui.gradebook().getGradeTypes("Math"));
        assertFalse(Ui.prefs("GRADES").contains("evaluations(Math;Tests)"));
        assertEquals("--", header(screen).get(1));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.remainingWeight).getVisibility());
        assertEquals(40.0, Ui.gradebook().getSubjectInfo("Math").get(4));
    }

    /**
     * Depth-first search with children in index order; it returns the first SnackbarLayout found,
     * or null if there is none.
     */
    private static Snackbar.SnackbarLayout snackbar(View view) {
        if (view instanceof Snackbar.SnackbarLayout) {
            return (Snackbar.SnackbarLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Snackbar.SnackbarLayout found = snackbar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void evaluationActionsWorkAndDeleteCanBeUndone() {
        // Tests now holds Test 1, Test 2 and Test 3, with grades 10, 20 and 30.
        SubjectViewActivity screen = addEvaluation(math(), 0, "Test 3", "30");
        Ui.row(evaluations(screen, 0), 0).itemView.performLongClick();
        assertEquals(Arrays.asList("Edit", "Move down", "Delete"), Ui.items());
        Ui.pickItem("Move down");
        // Evaluations are stored as a JSON array of [name, grade, null] entries. Move down on the
        // first swaps the first two.
        assertEquals("[[\"Test 2\",20.0,null],[\"Test 1\",10.0,null],[\"Test 3\",30.0,null]]",
                Ui.prefs("GRADES").getString("evaluations(Math;Tests)", ""));

        Ui.row(evaluations(screen, 0), 2).itemView.performLongClick();
        assertEquals(Arrays.asList("Edit", "Move up", "Delete"), Ui.items());
        Ui.pickItem("Move up");
        assertEquals("[[\"Test 2\",20.0,null],[\"Test 3\",30.0,null],[\"Test 1\",10.0,null]]",
                Ui.prefs("GRADES").getString("evaluations(Math;Tests)", ""));

        Ui.row(evaluations(screen, 0), 1).itemView.performLongClick();
        assertEquals(Arrays.asList("Edit", "Move up", "Move down", "Delete"), Ui.items());
        // Deleting the middle entry, Test 3, leaves 20 and 10. Their average is 15, and 15 × 40% =
        // 6.0.
        Ui.pickItem("Delete");
        assertEquals("[[\"Test 2\",20.0,null],[\"Test 1\",10.0,null]]",
                Ui.prefs("GRADES").getString("evaluations(Math;Tests)", ""));
        assertEquals("6.0", header(screen).get(1));
        Snackbar.SnackbarLayout bar = snackbar(screen.getWindow().getDecorView());
        TextView message = bar.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Evaluation removed", message.getText().toString());
        assertEquals(Color.WHITE, message.getCurrentTextColor());
        // Undo puts Test 3 back at its old index, 1. The average becomes (20 + 30 + 10) / 3 = 20,
        // and 20 × 40% = 8.0.
        bar.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Ui.idle();
        assertEquals("[[\"Test 2\",20.0,null],[\"Test 3\",30.0,null],[\"Test 1\",10.0,null]]",
                Ui.prefs("GRADES").getString("evaluations(Math;Tests)", ""));
        assertEquals("8.0", header(screen).get(1));

        Ui.row(evaluations(screen, 0), 2).itemView.performLongClick();
        Ui.pickItem("Edit");
        Intent edit = Ui.lastStarted(screen);
        assertEquals(AddEvaluationActivity.class.getName(), edit.getComponent().getClassName());
        // Edit from the menu passes the row's index as evaluationPosition.
        assertEquals(2, edit.getIntExtra("evaluationPosition", -1));
    }

    @Test
    public void backAndUpReturnToTheMainScreen() {
        Ui.subject("Art", "#E57373", true, null);
        SubjectViewActivity screen = open("Art");
        // Back starts MainActivity instead of only finishing.
        Ui.back(screen);
        assertEquals(MainActivity.class.getName(), Ui.lastStarted(screen).getComponent().getClassName());
        assertTrue((screen.getSupportActionBar().getDisplayOptions() & androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // Up is shown in the action bar. NavUtils reads MainActivity as the parent from the
        // manifest entry for this activity.
        assertEquals(MainActivity.class.getName(), androidx.core.app.NavUtils.getParentActivityName(screen));
    }
}
