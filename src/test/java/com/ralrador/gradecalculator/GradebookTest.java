/*
 * Exercises the grade store and its calculation methods under Robolectric, checking the values
 * they write back rather than any screen. Each test builds subjects through Ui.subject and grade
 * types through the type helper, which saves a type's info and evaluations through store and then
 * recomputes through calculation, so the assertions read results from the same store the inputs
 * went into. Grade info is a four-item list of weight, a string, the type average and the weighted
 * value; subject info holds the total at index 3 and the weight at index 4.
 */
package com.ralrador.gradecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import gradebook.PreferencesGradebook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The averages and storage rules the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class GradebookTest {
    /**
     * Shared store that each test reads and writes; updates made through calculation, which is
     * built from it, are read back here.
     */
    private final PreferencesGradebook store = Ui.gradebook();
    private final PreferencesGradebook calculation = new PreferencesGradebook(store);

    private static ArrayList<Object> list(Object... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    /**
     * Appends the type to the subject's type list and saves its info with the given weight and no
     * average yet. Each grade is stored as an evaluation named "e", where a null grade is an
     * ungraded one. The average is recomputed only after the info and evaluations are saved.
     */
    private void type(String subject, String type, double weight, Object... grades) {
        ArrayList<String> types = store.getGradeTypes(subject);
        types.add(type);
        store.saveGradeTypes(subject, types);
        store.saveGradeInfo(subject, type, list(weight, "", null, null));
        ArrayList<Object> evaluations = new ArrayList<>();
        for (Object grade : grades) {
            evaluations.add(list("e", grade, null));
        }
        store.saveEvaluations(subject, type, evaluations);
        calculation.updateGradeAverage(subject, type);
    }

    @Test
    public void gradeAverageLeavesOutUngradedEvaluationsAndWeighsByPercent() {
        Ui.subject("Math", "#E57373", true, null);
        // Grades 4.0 and 5.0 average to 4.5 with the null left out, and 4.5 × 40 / 100 gives the
        // weighted 1.8.
        type("Math", "Tests", 40, 4.0, null, 5.0);
        assertEquals(list(40.0, "", 4.5, 1.8), store.getGradeInfo("Math", "Tests"));
        // A zero weight still gets its average, 9.0, but no weighted value.
        type("Math", "Bonus", 0, 9.0);
        assertEquals(list(0.0, "", 9.0, null), store.getGradeInfo("Math", "Bonus"));
        // With no graded evaluation both the average and the weighted value stay null.
        type("Math", "Oral", 20, (Object) null);
        assertEquals(list(20.0, "", null, null), store.getGradeInfo("Math", "Oral"));
    }

    @Test
    public void subjectTotalAndWeightCountOnlyWhatIsThere() {
        Ui.subject("Math", "#E57373", true, null);
        // With no grade types yet, both the total and the weight stay null.
        calculation.updateSubjectTotal("Math");
        calculation.updateTotalWeight("Math");
        assertNull(store.getSubjectInfo("Math").get(3));
        assertNull(store.getSubjectInfo("Math").get(4));
        type("Math", "Tests", 33.9, 10.0);
        type("Math", "Oral", 33.9, (Object) null);
        // Only Tests has a grade, so the total is 10.0 × 33.9 / 100 = 3.39; the ungraded Oral adds
        // nothing to it.
        calculation.updateSubjectTotal("Math");
        calculation.updateTotalWeight("Math");
        assertEquals(3.39, (Double) store.getSubjectInfo("Math").get(3), 1e-9);
        assertEquals(66.0, store.getSubjectInfo("Math").get(4));
    }

    @Test
    public void finalAverageTakesCountedSubjectsOnceEveryOneHasATotal() {
        Ui.subject("A", "#E57373", true, 6.0);
        Ui.subject("B", "#64B5F6", true, 8.0);
        Ui.subject("C", "#81C784", false, 2.0);
        // Only A and B count, so the average is (6.0 + 8.0) / 2 = 7.0; the uncounted C's 2.0 is
        // left out.
        calculation.saveFinalAverage();
        assertEquals(7.0f, Ui.prefs("GRADES").getFloat("finalAverage", -1), 0);

        Ui.subject("D", "#FFB74D", true, null);
        // A counted subject with a null total removes the stored average rather than writing a
        // partial one.
        calculation.saveFinalAverage();
        assertFalse(Ui.prefs("GRADES").contains("finalAverage"));

        // Removing position 0 three times deletes A, B and C, leaving only D.
        for (int i = 0; i < 3; i++) {
            store.deleteSubject(0);
        }
        store.saveSubjectInfo("D", list("#FFB74D", false, "", null, null));
        // With no counted subject left, the stored average is NaN rather than removed.
        calculation.saveFinalAverage();
        assertTrue(Float.isNaN(Ui.prefs("GRADES").getFloat("finalAverage", -1)));
    }

    @Test
    public void copiesAndDeletionsKeepEveryKeyInStep() {
        Ui.subject("A", "#E57373", true, null);
        Ui.subject("B", "#64B5F6", true, null);
        type("A", "Tests", 50, 7.0, 9.0);
        // The copy is inserted right after position 0 and must match the original's info, grade
        // info and evaluations.
        store.copySubject("A - Copy", 0);
        assertEquals(Arrays.asList("A", "A - Copy", "B"), store.getSubjects());
        assertEquals(store.getSubjectInfo("A"), store.getSubjectInfo("A - Copy"));
        assertEquals(store.getGradeInfo("A", "Tests"), store.getGradeInfo("A - Copy", "Tests"));
        assertEquals(store.getEvaluations("A", "Tests"), store.getEvaluations("A - Copy", "Tests"));

        // Deleting index 1 drops the 9.0 evaluation and keeps it, its position and its type under
        // the deletedEvaluation keys for undo.
        store.deleteEvaluation(1, "A", "Tests");
        assertEquals(Arrays.asList(Arrays.asList("e", 7.0, null)), store.getEvaluations("A", "Tests"));
        assertEquals("[\"e\",9.0,null]", Ui.prefs("GRADES").getString("deletedEvaluation", null));
        assertEquals(1, Ui.prefs("GRADES").getInt("deletedEvaluationPosition", -1));
        assertEquals("Tests", Ui.prefs("GRADES").getString("deletedEvaluationGradeType", null));

        // Deleting the copy's only type also removes its info and evaluations keys.
        store.deleteGradeType("A - Copy", 0);
        assertTrue(store.getGradeTypes("A - Copy").isEmpty());
        assertFalse(Ui.prefs("GRADES").contains("info(A - Copy;Tests)"));
        assertFalse(Ui.prefs("GRADES").contains("evaluations(A - Copy;Tests)"));

        store.deleteSubject(0);
        assertEquals(Arrays.asList("A - Copy", "B"), store.getSubjects());
        // Every remaining key is scanned, so a leftover key of A in either the (A) or (A; form
        // fails with the whole key list as the message.
        List<String> left = new ArrayList<>(Ui.prefs("GRADES").getAll().keySet());
        assertFalse(left.toString(), left.stream().anyMatch(key -> key.contains("(A)") || key.contains("(A;")));
    }
}
