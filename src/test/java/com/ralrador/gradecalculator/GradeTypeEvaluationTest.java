/*
 * Robolectric tests that walk the add-grade-type and add-evaluation screens end to end. They set
 * up subjects, save through the screens' own fields and buttons, then check toasts, dialog texts,
 * the next started screen and the stored gradebook values. The grade-type tests pin the weight
 * rule: a new type may take only what the subject's types leave of 100, and editing a type hands
 * its own weight back. The evaluation tests pin subject and category choice, in-place edits and
 * recomputed averages. Both screens ask before leaving only once something has been typed.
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

import androidx.appcompat.widget.Toolbar;

import com.ralrador.gradecalculator.ui.addEvaluation.AddEvaluationActivity;
import com.ralrador.gradecalculator.ui.addGradeType.AddGradeTypeActivity;
import com.ralrador.gradecalculator.ui.main.MainActivity;
import com.ralrador.gradecalculator.ui.subjectView.SubjectViewActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GradeTypeEvaluationTest {
    @Before
    public void launchedBefore() {
        Ui.notFirstRun();
    }

    /**
     * Opens the grade-type screen with only the subjectName extra, which is the add path.
     */
    private static AddGradeTypeActivity gradeType(String subject) {
        return Ui.open(AddGradeTypeActivity.class, Ui.intent(AddGradeTypeActivity.class).putExtra("subjectName", subject));
    }

    /**
     * Passes the name, weight and computation text with their field ids, then the fabSave id, so
     * the save button's checks run on every type these tests store.
     */
    private static void saveType(AddGradeTypeActivity screen, String name, String weight, String text) {
        Ui.type(screen, R.id.gradeTypeName, name);
        Ui.type(screen, R.id.gradeTypeWeight, weight);
        Ui.type(screen, R.id.gradeTypeComputation, text);
        Ui.click(screen, R.id.fabSave);
    }

    private static AddEvaluationActivity evaluation(Intent intent) {
        return Ui.open(AddEvaluationActivity.class, intent);
    }

    @Test
    public void gradeTypeIsCheckedThenStoredWithTheSubjectRecomputed() {
        Ui.subject("Math", "#E57373", true, null);
        AddGradeTypeActivity screen = gradeType("Math");
        // The screen shows the subject name and takes its background colour from the stored
        // subject colour.
        assertEquals("Math", Ui.text(screen, R.id.gradeTypeSubject));
        assertEquals(Color.parseColor("#E57373"),
                ((ColorDrawable) screen.findViewById(R.id.subjectName).getBackground()).getColor());
        // Checks run in order, name first and then weight, so an empty form reports only the
        // missing name.
        saveType(screen, "", "", "");
        assertEquals("Please enter a name for the grade type", Ui.toast());
        saveType(screen, "Tests", "", "");
        assertEquals("Please enter a weight from 0 to 100", Ui.toast());
        saveType(screen, "Tests", "60", "written");
        SubjectViewActivity subject = Ui.follow(screen, SubjectViewActivity.class);
        // Grade info is [weight, computation text, average, weighted value]; with no evaluations
        // yet, both averages are null. Index 4 of the subject info sums its types' weights, here
        // 60.0.
        assertEquals(Arrays.asList(60.0, "written", null, null), Ui.gradebook().getGradeInfo("Math", "Tests"));
        assertEquals(60.0, Ui.gradebook().getSubjectInfo("Math").get(4));

        screen = gradeType("Math");
        // A duplicate name is refused even with a valid weight. The allowance left is 100 - 60 =
        // 40, so 41 and -1 both fall outside 0 to 40, while 40 brings the subject to 100.0.
        saveType(screen, "Tests", "10", "");
        assertEquals("A grade type with this name already exists", Ui.toast());
        saveType(screen, "Oral", "41", "");
        assertEquals("Please enter a weight from 0 to 40", Ui.toast());
        saveType(screen, "Oral", "-1", "");
        assertEquals("Please enter a weight from 0 to 40", Ui.toast());
        saveType(screen, "Oral", "40", "");
        assertEquals(Arrays.asList("Tests", "Oral"), Ui.gradebook().getGradeTypes("Math"));
        assertEquals(100.0, Ui.gradebook().getSubjectInfo("Math").get(4));
    }

    @Test
    public void editingKeepsThePlaceEvaluationsAndOwnWeight() {
        Ui.subject("Math", "#E57373", true, null);
        saveType(gradeType("Math"), "Tests", "60", "written");
        saveType(gradeType("Math"), "Oral", "40", "");
        Ui.gradebook().saveEvaluations("Math", "Tests",
                new ArrayList<>(Arrays.asList(new ArrayList<Object>(Arrays.asList("T1", 8.0, null)))));

        AddGradeTypeActivity screen = Ui.open(AddGradeTypeActivity.class, Ui.intent(AddGradeTypeActivity.class)
                .putExtra("subjectName", "Math").putExtra("actionEdit", true).putExtra("position", 0));
        assertEquals("Edit Grade type", screen.getSupportActionBar().getTitle());
        assertEquals("Tests", Ui.text(screen, R.id.gradeTypeName));
        assertEquals("60", Ui.text(screen, R.id.gradeTypeWeight));
        assertEquals("written", Ui.text(screen, R.id.gradeTypeComputation));
        // Editing hands the type's own weight back: 100 - 40 taken by Oral leaves 60, so 61 fails
        // and 60 passes.
        saveType(screen, "Exams", "61", "written");
        assertEquals("Please enter a weight from 0 to 60", Ui.toast());
        saveType(screen, "Exams", "60", "written");
        // Renaming keeps the type's place and moves its evaluations to the new name, leaving no
        // entry under the old key. The grade info recomputes to average 8.0 and 8.0 × 60 / 100 =
        // 4.8.
        assertEquals(Arrays.asList("Exams", "Oral"), Ui.gradebook().getGradeTypes("Math"));
        assertEquals(1, Ui.gradebook().getEvaluations("Math", "Exams").size());
        assertEquals(Arrays.asList(60.0, "written", 8.0, 4.8), Ui.gradebook().getGradeInfo("Math", "Exams"));
        assertFalse(Ui.prefs("GRADES").contains("evaluations(Math;Tests)"));

        // After recreation, editing position 1 still opens in edit mode and renames that type in
        // place.
        screen = Ui.recreate(Ui.controller(AddGradeTypeActivity.class, Ui.intent(AddGradeTypeActivity.class)
                .putExtra("subjectName", "Math").putExtra("actionEdit", true).putExtra("position", 1)));
        assertEquals("Edit Grade type", screen.getSupportActionBar().getTitle());
        saveType(screen, "Talks", "40", "");
        assertEquals(Arrays.asList("Exams", "Talks"), Ui.gradebook().getGradeTypes("Math"));
    }

    @Test
    public void noWeightLeftLocksTheWeightAtZero() {
        Ui.subject("Math", "#E57373", true, null);
        saveType(gradeType("Math"), "Tests", "100", "");
        AddGradeTypeActivity screen = gradeType("Math");
        // With 100 already taken the allowance is 0, so the weight field is filled with "0" and
        // cannot take focus.
        assertEquals("0", Ui.text(screen, R.id.gradeTypeWeight));
        assertFalse(screen.findViewById(R.id.gradeTypeWeight).isFocusable());
    }

    @Test
    public void leavingTheGradeTypeScreenAsksOnlyWhenSomethingWasTyped() {
        Ui.subject("Math", "#E57373", true, null);
        AddGradeTypeActivity screen = gradeType("Math");
        // With nothing typed, back leaves at once to the subject screen and passes the subject
        // name on.
        Ui.back(screen);
        assertEquals("Math", Ui.lastStarted(screen).getStringExtra("subjectName"));
        Ui.type(screen, R.id.gradeTypeWeight, "20");
        Ui.click(screen, R.id.gradeTypeCancel);
        assertEquals("Do you want to save the changes to this grade type?",
                Ui.texts(Ui.dialog().getWindow().getDecorView()).get(1));
        // Once something is typed, leaving asks first: neutral stays on the screen, negative
        // leaves without saving, and positive saves the type.
        Ui.button(DialogInterface.BUTTON_NEUTRAL);
        assertNull(Ui.lastStarted(screen));
        shadowOf(screen).clickMenuItem(android.R.id.home);
        Ui.button(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(SubjectViewActivity.class.getName(), Ui.lastStarted(screen).getComponent().getClassName());
        assertTrue(Ui.gradebook().getGradeTypes("Math").isEmpty());
        Ui.type(screen, R.id.gradeTypeName, "Tests");
        Ui.back(screen);
        Ui.button(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("Tests"), Ui.gradebook().getGradeTypes("Math"));
    }

    @Test
    public void fromTheMainScreenTheSubjectAndCategoryAreChosen() {
        Ui.subject("Art", "#64B5F6", true, null);
        Ui.subject("Math", "#1A237E", true, null);
        saveType(gradeType("Math"), "Tests", "50", "");
        saveType(gradeType("Math"), "Oral", "50", "");
        // Opened from the main screen with no subject chosen, the category row can only report
        // that there are no grade types.
        AddEvaluationActivity screen = evaluation(Ui.intent(AddEvaluationActivity.class).putExtra("lastActivity", "MainActivity"));
        assertEquals("Add Evaluation", screen.getSupportActionBar().getTitle());
        Ui.click(screen, R.id.evaluationCategoryRow);
        assertEquals("This subject has no grade types yet", Ui.toast());

        Ui.click(screen, R.id.evaluationSubjectRow);
        assertEquals("Choose the subject", Ui.texts(Ui.dialog().getWindow().getDecorView()).get(0));
        Ui.pickItem("Art");
        // Choosing a subject with no grade types reports that. Choosing one with types opens the
        // grade type choice right away, in stored order, and the toolbar takes the subject's
        // colour.
        Ui.button(DialogInterface.BUTTON_POSITIVE);
        assertEquals("This subject has no grade types yet", Ui.toast());
        Ui.click(screen, R.id.evaluationSubjectRow);
        Ui.pickItem("Math");
        Ui.button(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Math", Ui.text(screen, R.id.evaluationSubject));
        assertEquals(Color.parseColor("#1A237E"),
                ((ColorDrawable) ((Toolbar) screen.findViewById(R.id.toolbar)).getBackground()).getColor());
        assertEquals(Arrays.asList("Tests", "Oral"), Ui.items());
        Ui.pickItem("Oral");
        Ui.button(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Oral", Ui.text(screen, R.id.evaluationCategory));
        Ui.click(screen, R.id.evaluationCategoryRow);
        assertEquals("Choose the grade type", Ui.texts(Ui.dialog().getWindow().getDecorView()).get(0));
        Ui.button(DialogInterface.BUTTON_NEGATIVE);

        Ui.click(screen, R.id.fab);
        // An empty name is refused. An empty grade and empty notes are stored as null, and the
        // screen returns to where it came from, here the main screen.
        assertEquals("Please enter a name", Ui.toast());
        Ui.type(screen, R.id.evaluationName, "Talk");
        Ui.click(screen, R.id.fab);
        assertEquals(Arrays.asList(Arrays.asList("Talk", null, null)), Ui.gradebook().getEvaluations("Math", "Oral"));
        assertEquals(MainActivity.class.getName(), Ui.lastStarted(screen).getComponent().getClassName());

        // A screen opened with no extras shows the placeholder texts even after recreation, so the
        // choices made on the earlier screen do not carry over.
        screen = Ui.recreate(Ui.controller(AddEvaluationActivity.class, Ui.intent(AddEvaluationActivity.class)));
        assertEquals("Choose a subject", Ui.text(screen, R.id.evaluationSubject));
        assertEquals("Choose a grade type", Ui.text(screen, R.id.evaluationCategory));
    }

    @Test
    public void savingChecksSubjectAndCategoryThenRecomputes() {
        Ui.subject("Math", "#1A237E", true, null);
        saveType(gradeType("Math"), "Tests", "50", "");
        AddEvaluationActivity screen = evaluation(Ui.intent(AddEvaluationActivity.class));
        Ui.type(screen, R.id.evaluationName, "T1");
        // Checks run subject first, then grade type: a name alone fails on the subject, and a
        // preset subject ignores taps on its row and then fails on the missing type.
        Ui.click(screen, R.id.fab);
        assertEquals("Please choose a subject", Ui.toast());

        screen = evaluation(Ui.intent(AddEvaluationActivity.class).putExtra("subjectName", "Math")
                .putExtra("lastActivity", "SubjectViewActivity"));
        Ui.click(screen, R.id.evaluationSubjectRow);
        assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
        Ui.type(screen, R.id.evaluationName, "T1");
        Ui.click(screen, R.id.fab);
        assertEquals("Please choose a grade type", Ui.toast());

        screen = evaluation(Ui.intent(AddEvaluationActivity.class).putExtra("subjectName", "Math")
                .putExtra("lastGradeType", "Tests").putExtra("lastActivity", "SubjectViewActivity"));
        assertEquals("Tests", Ui.text(screen, R.id.evaluationCategory));
        Ui.type(screen, R.id.evaluationName, "T1");
        Ui.type(screen, R.id.evaluationGrade, "8");
        Ui.type(screen, R.id.evaluationNotes, "hard");
        // One evaluation graded 8 under weight 50 gives 8.0 × 50 / 100 = 4.0. That value is also
        // the subject's index 3 and the stored final average, and the empty computation text is
        // kept as "".
        Ui.click(screen, R.id.fab);
        assertEquals(Arrays.asList(Arrays.asList("T1", 8.0, "hard")), Ui.gradebook().getEvaluations("Math", "Tests"));
        assertEquals(Arrays.asList(50.0, "", 8.0, 4.0), Ui.gradebook().getGradeInfo("Math", "Tests"));
        assertEquals(4.0, Ui.gradebook().getSubjectInfo("Math").get(3));
        assertEquals(4.0f, Ui.prefs("GRADES").getFloat("finalAverage", 0), 0);
        assertEquals("Math", Ui.lastStarted(screen).getStringExtra("subjectName"));
    }

    @Test
    public void editingAnEvaluationReplacesItInPlace() {
        Ui.subject("Math", "#1A237E", true, null);
        saveType(gradeType("Math"), "Tests", "50", "");
        Ui.gradebook().saveEvaluations("Math", "Tests", new ArrayList<>(Arrays.asList(
                new ArrayList<Object>(Arrays.asList("T1", 8.0, null)), new ArrayList<Object>(Arrays.asList("T2", 6.0, "n")))));
        AddEvaluationActivity screen = evaluation(Ui.intent(AddEvaluationActivity.class).putExtra("subjectName", "Math")
                .putExtra("lastActivity", "SubjectViewActivity").putExtra("actionEdit", true)
                .putExtra("gradeTypeName", "Tests").putExtra("evaluationPosition", 0));
        assertEquals("Edit Evaluation", screen.getSupportActionBar().getTitle());
        assertEquals("T1", Ui.text(screen, R.id.evaluationName));
        assertEquals("8.0", Ui.text(screen, R.id.evaluationGrade));
        // Null notes show as an empty field, and the grade shows as its double text "8.0".
        assertEquals("", Ui.text(screen, R.id.evaluationNotes));
        Ui.type(screen, R.id.evaluationName, "Test one");
        Ui.type(screen, R.id.evaluationGrade, "10");
        // An edit replaces the evaluation at its index and leaves the others alone; the type
        // average becomes (10 + 6) / 2 = 8.0.
        Ui.click(screen, R.id.fab);
        assertEquals(Arrays.asList(Arrays.asList("Test one", 10.0, null), Arrays.asList("T2", 6.0, "n")),
                Ui.gradebook().getEvaluations("Math", "Tests"));
        assertEquals(8.0, Ui.gradebook().getGradeInfo("Math", "Tests").get(2));

        screen = Ui.recreate(Ui.controller(AddEvaluationActivity.class, Ui.intent(AddEvaluationActivity.class)
                .putExtra("subjectName", "Math").putExtra("lastActivity", "SubjectViewActivity").putExtra("actionEdit", true)
                .putExtra("gradeTypeName", "Tests").putExtra("evaluationPosition", 1)));
        // Changing only the name keeps the stored grade 6.0 and the notes "n".
        Ui.type(screen, R.id.evaluationName, "Test two");
        Ui.click(screen, R.id.fab);
        assertEquals(Arrays.asList(Arrays.asList("Test one", 10.0, null), Arrays.asList("Test two", 6.0, "n")),
                Ui.gradebook().getEvaluations("Math", "Tests"));
    }

    @Test
    public void leavingTheEvaluationScreenAsksOnlyWhenSomethingWasTyped() {
        Ui.subject("Math", "#1A237E", true, null);
        AddEvaluationActivity screen = evaluation(Ui.intent(AddEvaluationActivity.class).putExtra("subjectName", "Math")
                .putExtra("lastActivity", "SubjectViewActivity"));
        // Same rule as the grade type screen: with nothing typed it leaves directly; after typing
        // notes, home asks, neutral stays and negative leaves to the subject screen.
        Ui.back(screen);
        assertEquals(SubjectViewActivity.class.getName(), Ui.lastStarted(screen).getComponent().getClassName());
        Ui.type(screen, R.id.evaluationNotes, "later");
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertEquals("Do you want to save the changes to this evaluation?",
                Ui.texts(Ui.dialog().getWindow().getDecorView()).get(1));
        Ui.button(DialogInterface.BUTTON_NEUTRAL);
        assertNull(Ui.lastStarted(screen));
        Ui.back(screen);
        Ui.button(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(SubjectViewActivity.class.getName(), Ui.lastStarted(screen).getComponent().getClassName());
    }
}
