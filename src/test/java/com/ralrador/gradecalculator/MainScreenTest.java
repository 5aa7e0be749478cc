/*
 * Drives the main screen under Robolectric with subjects set up through Ui.subject. It checks the
 * list rows, the final average line, the floating add menu, the long-press actions on a subject,
 * the first-launch hint, the options menu and the back handling. Checks read the rows' texts and
 * the intents the screen starts, and stored results are read from the GRADES and SETTINGS
 * preferences. Each test begins past the first launch, except the one that clears the settings to
 * see it again.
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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrador.gradecalculator.ui.about.AboutActivity;
import com.ralrador.gradecalculator.ui.addEvaluation.AddEvaluationActivity;
import com.ralrador.gradecalculator.ui.addSubject.AddSubjectActivity;
import com.ralrador.gradecalculator.ui.importExport.ImportExportActivity;
import com.ralrador.gradecalculator.ui.main.MainActivity;
import com.ralrador.gradecalculator.ui.preferences.SettingsActivity;
import com.ralrador.gradecalculator.ui.subjectView.SubjectViewActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Before
    public void launchedBefore() {
        Ui.notFirstRun();
    }

    private static RecyclerView list(MainActivity main) {
        return main.findViewById(R.id.subjectRecyclerView);
    }

    @Test
    public void listShowsEachSubjectWithItsColourAndFormattedGrade() {
        // A counted 7.25 shows as 7.3, the uncounted 6.0 in parentheses and a null total as --.
        // Only Math counts, so the final average is also 7.3.
        Ui.subject("Math", "#E57373", true, 7.25);
        Ui.subject("Art", "#64B5F6", false, 6.0);
        Ui.subject("Music", "#81C784", false, null);
        new gradebook.PreferencesGradebook(Ui.gradebook()).saveFinalAverage();
        MainActivity main = Ui.open(MainActivity.class);

        assertEquals(Arrays.asList("Math", "7.3"), Ui.texts(Ui.row(list(main), 0).itemView));
        assertEquals(Arrays.asList("Art", "(6.0)"), Ui.texts(Ui.row(list(main), 1).itemView));
        assertEquals(Arrays.asList("Music", "--"), Ui.texts(Ui.row(list(main), 2).itemView));
        // The row background takes the subject's colour.
        assertEquals(Color.parseColor("#E57373"),
                ((ColorDrawable) Ui.row(list(main), 0).itemView.findViewById(R.id.subjectBackground).getBackground()).getColor());
        assertEquals("Final average: 7.3", Ui.text(main, R.id.finalAverage));
        assertEquals(View.GONE, main.findViewById(R.id.noSubjectsImage).getVisibility());

        // The format is read when the screen is built, so the screen is opened again to show two
        // decimals.
        Ui.prefs("SETTINGS").edit().putString("numberFormat", "###0.00").commit();
        main = Ui.open(MainActivity.class);
        assertEquals("7.25", Ui.texts(Ui.row(list(main), 0).itemView).get(1));
    }

    @Test
    public void floatingMenuOpensAddScreensOnlyWhileOpen() {
        MainActivity main = Ui.open(MainActivity.class);
        // With no subjects, the main button opens the add-subject screen straight away rather than
        // a menu.
        Ui.click(main, R.id.fabMain);
        assertEquals(AddSubjectActivity.class.getName(), Ui.lastStarted(main).getComponent().getClassName());

        // The evaluation button refuses while no subject exists.
        main.findViewById(R.id.fabSecondary).performClick();
        assertEquals("Add a subject first", Ui.toast());

        Ui.subject("Math", "#E57373", true, null);
        main = Ui.open(MainActivity.class);
        // With a subject the labels start hidden, and the first press opens the menu without
        // starting anything.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.fabSubLabel).getVisibility());
        Ui.click(main, R.id.fabMain);
        assertTrue(main.findViewById(R.id.fabSubLabel).isClickable());
        assertTrue(main.findViewById(R.id.fabSecondaryLabel).isClickable());
        assertNull(Ui.lastStarted(main));
        Ui.click(main, R.id.fabSecondaryLabel);
        Intent evaluation = Ui.lastStarted(main);
        assertEquals(AddEvaluationActivity.class.getName(), evaluation.getComponent().getClassName());
        // The evaluation screen is told that it came from the main screen.
        assertEquals("MainActivity", evaluation.getStringExtra("lastActivity"));
        Ui.click(main, R.id.fabSubLabel);
        assertEquals(AddSubjectActivity.class.getName(), Ui.lastStarted(main).getComponent().getClassName());

        // A second press closes the menu and makes its buttons unclickable again.
        Ui.click(main, R.id.fabMain);
        assertFalse(main.findViewById(R.id.fabSubLabel).isClickable());
        assertFalse(main.findViewById(R.id.fabSecondary).isClickable());
    }

    @Test
    public void firstLaunchStoresTheLanguageAndShowsTheHintOnce() {
        // With cleared settings, opening the screen stores the language and adds the hint as the
        // last view of the window's decor.
        Ui.prefs("SETTINGS").edit().clear().commit();
        MainActivity main = Ui.open(MainActivity.class);
        assertEquals("en", Ui.prefs("SETTINGS").getString("language", null));
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        View hint = decor.getChildAt(decor.getChildCount() - 1);
        assertEquals(Arrays.asList("Welcome!", "Tap this button to add your first subject."), Ui.texts(hint));

        // On the next open no hint is added, so the decor holds one child.
        main = Ui.open(MainActivity.class);
        assertEquals(1, ((ViewGroup) main.getWindow().getDecorView()).getChildCount());
    }

    @Test
    public void subjectActionsWorkOnFirstMiddleAndLastSubject() {
        Ui.subject("A", "#E57373", true, 5.0);
        Ui.subject("B", "#64B5F6", true, 7.0);
        Ui.subject("C", "#81C784", true, 9.0);
        new gradebook.PreferencesGradebook(Ui.gradebook()).saveFinalAverage();
        MainActivity main = Ui.open(MainActivity.class);

        Ui.row(list(main), 1).itemView.performClick();
        assertEquals("B", Ui.lastStarted(main).getStringExtra("subjectName"));

        // The long-press menu leaves out Move up for the first row and Move down for the last.
        Ui.row(list(main), 0).itemView.performLongClick();
        assertEquals(Arrays.asList("Edit", "Move down", "Duplicate", "Delete"), Ui.items());
        // Moving A down swaps it with B, both in the stored JSON subject list and in the rows.
        Ui.pickItem("Move down");
        assertEquals("[\"B\",\"A\",\"C\"]", Ui.prefs("GRADES").getString("subjectList", ""));
        assertEquals("A", Ui.texts(Ui.row(list(main), 1).itemView).get(0));

        Ui.row(list(main), 2).itemView.performLongClick();
        assertEquals(Arrays.asList("Edit", "Move up", "Duplicate", "Delete"), Ui.items());
        Ui.pickItem("Move up");
        assertEquals("[\"B\",\"C\",\"A\"]", Ui.prefs("GRADES").getString("subjectList", ""));

        Ui.row(list(main), 1).itemView.performLongClick();
        assertEquals(Arrays.asList("Edit", "Move up", "Move down", "Duplicate", "Delete"), Ui.items());
        // The copy goes right after C, with the same info and the same 9.0.
        Ui.pickItem("Duplicate");
        assertEquals("[\"B\",\"C\",\"C - Copy\",\"A\"]", Ui.prefs("GRADES").getString("subjectList", ""));
        assertEquals(Ui.gradebook().getSubjectInfo("C"), Ui.gradebook().getSubjectInfo("C - Copy"));
        assertEquals(Arrays.asList("C - Copy", "9.0"), Ui.texts(Ui.row(list(main), 2).itemView));

        Ui.row(list(main), 3).itemView.performLongClick();
        // Deleting needs the confirmation. Afterwards A's keys are gone and the average is
        // recomputed over B, C and the copy: (7.0 + 9.0 + 9.0) / 3 = 8.33, shown as 8.3.
        Ui.pickItem("Delete");
        Ui.button(DialogInterface.BUTTON_POSITIVE);
        assertEquals("[\"B\",\"C\",\"C - Copy\"]", Ui.prefs("GRADES").getString("subjectList", ""));
        assertFalse(Ui.prefs("GRADES").contains("info(A)"));
        assertEquals(3, list(main).getAdapter().getItemCount());
        assertEquals("Final average: 8.3", Ui.text(main, R.id.finalAverage));

        Ui.row(list(main), 0).itemView.performLongClick();
        Ui.pickItem("Edit");
        // Edit reopens the add-subject screen in edit mode with the row's position.
        Intent edit = Ui.lastStarted(main);
        assertEquals(AddSubjectActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(0, edit.getIntExtra("position", -1));
        assertTrue(edit.getBooleanExtra("subjectEditAction", false));

        // The position held by a long press whose dialog was then cancelled must survive the
        // screen being recreated.
        ActivityController<MainActivity> controller = Ui.controller(MainActivity.class, Ui.intent(MainActivity.class));
        Ui.row(list(controller.get()), 2).itemView.performLongClick();
        Ui.dialog().cancel();
        Ui.idle();
        assertEquals(2, Ui.recreate(controller).lastSubjectHold);
    }

    @Test
    public void optionsMenuOpensImportExportSettingsAndAbout() {
        MainActivity main = Ui.open(MainActivity.class);
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_import_export));
        assertEquals(ImportExportActivity.class.getName(), Ui.lastStarted(main).getComponent().getClassName());
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        assertEquals(SettingsActivity.class.getName(), Ui.lastStarted(main).getComponent().getClassName());
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_about));
        assertEquals(AboutActivity.class.getName(), Ui.lastStarted(main).getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinFiveSecondsCloses() {
        MainActivity main = Ui.open(MainActivity.class);
        // The first back only warns. Once five seconds have passed, a back warns again, and a
        // second back within the window finishes the screen.
        Ui.back(main);
        assertEquals("Press back again to exit", Ui.toast());
        assertFalse(main.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        Ui.back(main);
        assertFalse(main.isFinishing());
        Ui.back(main);
        assertTrue(main.isFinishing());
    }
}
