/*
 * Exercises the add/edit subject screen through the Ui helpers. It covers the toasts for a blank
 * or duplicate name and the five-entry info saved in the gradebook. It also covers the colour
 * picker and its survival across recreation, renaming a subject with its grade data carried over,
 * and the unsaved-changes prompt on leaving. Subjects are seeded straight into the GRADES
 * preferences before a screen opens, so the screen reads them as already saved. Every test first
 * marks the app as launched before.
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
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrador.gradecalculator.ui.addSubject.AddSubjectActivity;
import com.ralrador.gradecalculator.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubjectEditTest {
    @Before
    public void launchedBefore() {
        Ui.notFirstRun();
    }

    /**
     * Opens the screen in edit mode for the subject at this index of the stored list. These two
     * extras are what switch the title, the fab icon and the prefilled fields.
     */
    private static AddSubjectActivity edit(int position) {
        return Ui.open(AddSubjectActivity.class, Ui.intent(AddSubjectActivity.class)
                .putExtra("subjectEditAction", true).putExtra("position", position));
    }

    /**
     * Reads the colour preview's background; the cast throws ClassCastException if it is not a
     * ColorDrawable.
     */
    private static int colour(AddSubjectActivity screen) {
        return ((ColorDrawable) screen.findViewById(R.id.subjectColorView).getBackground()).getColor();
    }

    @Test
    public void addingChecksTheNameThenStoresTheSubject() {
        Ui.subject("Math", "#E57373", true, null);
        AddSubjectActivity add = Ui.open(AddSubjectActivity.class);
        assertEquals("Add Subject", add.getSupportActionBar().getTitle());
        // Saving with no name gives the blank-name toast. Typing "Math" then hits the duplicate
        // check against the subject seeded above.
        Ui.click(add, R.id.fab);
        assertEquals("Please enter a name", Ui.toast());
        Ui.type(add, R.id.subjectName, "Math");
        Ui.click(add, R.id.fab);
        assertEquals("A subject with this name already exists", Ui.toast());

        Ui.type(add, R.id.subjectName, "Art");
        Ui.type(add, R.id.subjectAverage, "10");
        // After a click on the counts label and one on the average layout, the checkbox ends
        // unchecked, and false is what gets saved.
        Ui.click(add, R.id.subjectCountsText);
        Ui.click(add, R.id.subjectAverageLayout);
        assertFalse(((CheckBox) add.findViewById(R.id.subjectCountsCheckBox)).isChecked());
        Ui.click(add, R.id.fab);
        // Stored info has five entries. #4FC3F7 is saved without any colour being picked. The
        // typed average stays the string "10". The fourth entry, the total argument of Ui.subject,
        // and the fifth are null for a new subject.
        assertEquals(Arrays.asList("#4FC3F7", false, "10", null, null), Ui.gradebook().getSubjectInfo("Art"));
        MainActivity main = Ui.follow(add, MainActivity.class);
        // Art lands in row 1, after the seeded Math, and a subject with no grades shows "--".
        assertEquals(Arrays.asList("Art", "--"),
                Ui.texts(Ui.row(main.findViewById(R.id.subjectRecyclerView), 1).itemView));
    }

    @Test
    public void colourPickerOffersTheShade300AndSetsTheSubjectColour() {
        AddSubjectActivity add = Ui.open(AddSubjectActivity.class);
        Ui.click(add, R.id.subjectColorLayout);
        AlertDialog dialog = (AlertDialog) Ui.dialog();
        RecyclerView cells = dialog.findViewById(R.id.colorList);
        // The dialog's list holds 19 colours, and the first is #E57373.
        assertEquals(19, cells.getAdapter().getItemCount());
        CardView first = Ui.row(cells, 0).itemView.findViewById(R.id.dialogColorAddSubjectColorView);
        assertEquals(Color.parseColor("#E57373"), first.getCardBackgroundColor().getDefaultColor());
        // The corner radius is 4 dp turned into pixels by the display density, so the check holds
        // on any density within 0.01.
        assertEquals(4 * add.getResources().getDisplayMetrics().density, first.getRadius(), 0.01);

        // Clicking cell 0 and then cell 5 moves the check icon: cell 0's icon is GONE and cell 5's
        // is VISIBLE.
        Ui.row(cells, 0).itemView.performClick();
        Ui.row(cells, 5).itemView.performClick();
        Ui.idle();
        assertEquals(View.GONE, Ui.row(cells, 0).itemView.findViewById(R.id.dialogColorAddSubjectIcon).getVisibility());
        assertEquals(View.VISIBLE, Ui.row(cells, 5).itemView.findViewById(R.id.dialogColorAddSubjectIcon).getVisibility());
        // The positive button applies cell 5's colour, #64B5F6, to the preview and also writes it
        // to the TEMP preferences under subjectColor.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();
        assertEquals(Color.parseColor("#64B5F6"), colour(add));
        assertEquals("#64B5F6", Ui.prefs("TEMP").getString("subjectColor", null));

        Ui.click(add, R.id.subjectColorLayout);
        dialog = (AlertDialog) Ui.dialog();
        Ui.row(dialog.findViewById(R.id.colorList), 0).itemView.performClick();
        // Picking cell 0 and then pressing the negative button leaves the preview at the colour
        // accepted before.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Ui.idle();
        assertEquals(Color.parseColor("#64B5F6"), colour(add));

        // The new activity gets an empty saved-state Bundle, yet the picked colour must still
        // show.
        add = recreate(add);
        assertEquals(Color.parseColor("#64B5F6"), colour(add));
    }

    @Test
    public void colourListDrawsAnEmptyEntryAsTransparentBlack() {
        AddSubjectActivity add = Ui.open(AddSubjectActivity.class);
        RecyclerView cells = new RecyclerView(add);
        cells.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(add));
        cells.setAdapter(new app.colors.list.ColorListAdapter(Arrays.asList("", "#E57373")));
        CardView empty = Ui.row(cells, 0).itemView.findViewById(R.id.dialogColorAddSubjectColorView);
        assertEquals(Color.TRANSPARENT, empty.getCardBackgroundColor().getDefaultColor());
    }

    /**
     * Builds a second AddSubjectActivity from the old intent and passes an empty Bundle to setup,
     * so onCreate receives saved state that holds nothing.
     */
    private static AddSubjectActivity recreate(AddSubjectActivity add) {
        return org.robolectric.Robolectric.buildActivity(AddSubjectActivity.class, add.getIntent())
                .setup(new android.os.Bundle()).get();
    }

    @Test
    public void editingRewritesOrRenamesTheSubjectInPlace() {
        // Math gets a total of 8.0. Math and Art each get a Tests type, with 8.0 and 6.0 in the
        // last two info entries.
        Ui.subject("Math", "#E57373", true, 8.0);
        Ui.subject("Art", "#64B5F6", true, null);
        Ui.subject("Bio", "#81C784", true, null);
        ArrayList<String> types = new ArrayList<>(Arrays.asList("Tests"));
        Ui.gradebook().saveGradeTypes("Math", types);
        Ui.gradebook().saveGradeInfo("Math", "Tests", new ArrayList<>(Arrays.asList(100.0, "", 8.0, 8.0)));
        Ui.gradebook().saveGradeTypes("Art", types);
        Ui.gradebook().saveGradeInfo("Art", "Tests", new ArrayList<>(Arrays.asList(100.0, "", 6.0, 6.0)));

        AddSubjectActivity edit = edit(0);
        assertEquals("Edit Subject", edit.getSupportActionBar().getTitle());
        // In edit mode the fab shows the done icon, the title reads Edit Subject, and the name and
        // colour are filled in from storage.
        assertEquals(R.drawable.ic_done_24px, shadowOf(((com.google.android.material.floatingactionbutton.FloatingActionButton)
                edit.findViewById(R.id.fab)).getDrawable()).getCreatedFromResId());
        assertEquals("Math", Ui.text(edit, R.id.subjectName));
        assertEquals(Color.parseColor("#E57373"), colour(edit));
        Ui.type(edit, R.id.subjectAverage, "12");
        Ui.click(edit, R.id.fab);
        // Only the average text changes, to "12"; colour, counts and the stored 8.0 are kept.
        assertEquals(Arrays.asList("#E57373", true, "12", 8.0, null), Ui.gradebook().getSubjectInfo("Math"));

        edit = edit(1);
        // Renaming Art to an existing name is refused with the same toast that adding gives.
        Ui.type(edit, R.id.subjectName, "Bio");
        Ui.click(edit, R.id.fab);
        assertEquals("A subject with this name already exists", Ui.toast());
        Ui.type(edit, R.id.subjectName, "Drawing");
        Ui.click(edit, R.id.fab);
        // The renamed subject keeps its place between Math and Bio. Its grade types and info move
        // to the new name, with 6.0 still at index 3.
        assertEquals(Arrays.asList("Math", "Drawing", "Bio"), Ui.gradebook().getSubjects());
        assertEquals(types, Ui.gradebook().getGradeTypes("Drawing"));
        assertEquals(6.0, Ui.gradebook().getSubjectInfo("Drawing").get(3));
        // GRADES keys have the forms info(subject) and info(subject;type), so these two absences
        // show the old name's entries were removed, not just copied.
        assertFalse(Ui.prefs("GRADES").contains("info(Art)"));
        assertFalse(Ui.prefs("GRADES").contains("info(Art;Tests)"));
    }

    @Test
    public void leavingAsksOnlyWhenSomethingWasTyped() {
        AddSubjectActivity add = Ui.open(AddSubjectActivity.class);
        // With nothing typed, Up starts MainActivity at once and shows no dialog.
        shadowOf(add).clickMenuItem(android.R.id.home);
        assertEquals(MainActivity.class.getName(), Ui.lastStarted(add).getComponent().getClassName());

        Ui.type(add, R.id.subjectName, "Math");
        // Once a name is typed, back opens the prompt. Its texts are title, message, then the
        // Cancel, No and Yes buttons.
        Ui.back(add);
        assertEquals(Arrays.asList("Unsaved changes", "Do you want to save the changes to this subject?", "Cancel", "No", "Yes"),
                Ui.texts(Ui.dialog().getWindow().getDecorView()));
        // The neutral button (Cancel) closes the prompt and stays on the screen, so nothing is
        // started.
        Ui.button(DialogInterface.BUTTON_NEUTRAL);
        assertNull(Ui.lastStarted(add));
        Ui.back(add);
        // The negative button (No) leaves for MainActivity without saving anything.
        Ui.button(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(MainActivity.class.getName(), Ui.lastStarted(add).getComponent().getClassName());
        assertTrue(Ui.gradebook().getSubjects().isEmpty());
        // Up asks too, and the positive button (Yes) saves Math before leaving.
        shadowOf(add).clickMenuItem(android.R.id.home);
        Ui.button(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("Math"), Ui.gradebook().getSubjects());
    }
}
