/*
 * Drives the import and export screen under Robolectric, answering its document pickers with a
 * temporary file and checking what lands in that file and in the GRADES preferences. The grades
 * helper builds one subject with one computed grade type, and pick completes the picker the screen
 * started next in its queue. Export is checked against the stored preferences. Import is checked
 * by exporting, clearing and importing again, then comparing every key. Reset and back navigation
 * are checked through the intents the screen starts.
 */
package com.ralrador.gradecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.core.app.NavUtils;

import com.google.gson.Gson;
import com.ralrador.gradecalculator.ui.importExport.ImportExportActivity;
import com.ralrador.gradecalculator.ui.main.MainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ImportExportTest {
    private File file;

    /**
     * Each test starts past the first launch and gets a fresh empty file for the picker to hand
     * back.
     */
    @Before
    public void setUp() throws Exception {
        Ui.notFirstRun();
        file = File.createTempFile("grades", ".grcalc");
    }

    /**
     * Math gets one Tests type at weight 100 with a single 7.0 evaluation. The average, subject
     * total and final average are then computed in that order, which leaves a stored final average
     * of 7.0.
     */
    private static void grades() {
        Ui.subject("Math", "#E57373", true, null);
        Ui.gradebook().saveGradeTypes("Math", new java.util.ArrayList<>(Arrays.asList("Tests")));
        Ui.gradebook().saveGradeInfo("Math", "Tests", new java.util.ArrayList<>(Arrays.asList(100.0, "", null, null)));
        Ui.gradebook().saveEvaluations("Math", "Tests", new java.util.ArrayList<>(Arrays.asList(
                new java.util.ArrayList<Object>(Arrays.asList("T1", 7.0, null)))));
        gradebook.PreferencesGradebook calculation = new gradebook.PreferencesGradebook(Ui.gradebook());
        calculation.updateGradeAverage("Math", "Tests");
        calculation.updateSubjectTotal("Math");
        calculation.saveFinalAverage();
    }

    /** Answers the document picker the screen opened with the file, as the host would. */
    private void pick(ImportExportActivity screen, int result) {
        // Takes the picker intent off the queue, so later checks see only what starts after it. It
        // then returns the file's URI with the given result code and runs pending main-thread
        // work.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(picker.intent, result, new Intent().setData(Uri.fromFile(file)));
        Ui.idle();
    }

    @Test
    public void exportWritesTheGradesWithoutUndoDataThenOpensTheMainScreen() throws Exception {
        ImportExportActivity screen = Ui.open(ImportExportActivity.class);
        // With no grades the export stops at a toast and opens no picker.
        Ui.click(screen, R.id.exportLayout);
        assertEquals("There are no grades to export", Ui.toast());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        grades();
        // A stored undo entry lets the test check that export leaves such data out of the file.
        Ui.prefs("GRADES").edit().putString("deletedEvaluation", "[\"x\",1.0,null]").commit();
        Ui.click(screen, R.id.exportLayout);
        // Peeked, not taken, so pick can still answer it. The picker wraps a create-document
        // request whose suggested name is a year, month, day, hour and minute, followed by the
        // file extension.
        ShadowActivity.IntentForResult picker = shadowOf(screen).peekNextStartedActivityForResult();
        Intent create = picker.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        assertEquals("application/grcalc", create.getType());
        assertTrue(create.getStringExtra(Intent.EXTRA_TITLE).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d-\\d\\d\\.grcalc"));
        // A cancelled pick writes nothing to the file.
        pick(screen, Activity.RESULT_CANCELED);
        assertEquals(0, file.length());

        Ui.click(screen, R.id.exportLayout);
        pick(screen, Activity.RESULT_OK);
        // The file, the toast and the main-screen start are checked only after half a second of
        // main-thread time has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Gson reads JSON numbers as Double, so finalAverage compares with 7.0, while string
        // values such as info(Math) compare unchanged.
        Map<?, ?> written = new Gson().fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), Map.class);
        assertEquals(Ui.prefs("GRADES").getString("info(Math)", null), written.get("info(Math)"));
        assertEquals(7.0, written.get("finalAverage"));
        assertFalse(written.containsKey("deletedEvaluation"));
        assertEquals("Grades exported", Ui.toast());
        assertEquals(MainActivity.class.getName(), Ui.lastStarted(screen).getComponent().getClassName());
    }

    @Test
    public void importReplacesTheGradesAndAnExportComesBackTheSame() throws Exception {
        grades();
        // Snapshot of every preference key before the round trip, compared after the import.
        Map<String, ?> before = Ui.prefs("GRADES").getAll();
        ImportExportActivity screen = Ui.open(ImportExportActivity.class);
        Ui.click(screen, R.id.exportLayout);
        pick(screen, Activity.RESULT_OK);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        while (shadowOf(screen).getNextStartedActivityForResult() != null) {
            // forgets the main screen the export opened
        }

        Ui.click(screen, R.id.importLayout);
        // While grades exist, import first asks for confirmation; cancelling it starts no picker.
        assertEquals("Import grades", Ui.texts(Ui.dialog().getWindow().getDecorView()).get(0));
        Ui.button(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        // The grades are cleared so that the import below has to bring all of them back.
        Ui.prefs("GRADES").edit().clear().commit();

        // With no grades stored, the screen goes straight to an open-document picker with no
        // confirmation to answer.
        Ui.click(screen, R.id.importLayout);
        ShadowActivity.IntentForResult picker = shadowOf(screen).peekNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, ((Intent) picker.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        pick(screen, Activity.RESULT_OK);
        // The import restores the exact keys and values, and the main screen then shows Math at
        // 7.0.
        assertEquals(before, Ui.prefs("GRADES").getAll());
        assertEquals("Grades imported", Ui.toast());
        MainActivity main = Ui.follow(screen, MainActivity.class);
        assertEquals(Arrays.asList("Math", "7.0"), Ui.texts(Ui.row(main.findViewById(R.id.subjectRecyclerView), 0).itemView));
        assertEquals("Final average: 7.0", Ui.text(main, R.id.finalAverage));
    }

    @Test
    public void aFileThatIsNoJsonObjectOrHasNoNumberAsFinalAverageLeavesTheGradesAlone() throws Exception {
        grades();
        Map<String, ?> before = Ui.prefs("GRADES").getAll();
        ImportExportActivity screen = Ui.open(ImportExportActivity.class);
        // An array, and an object whose finalAverage is an empty string, are both refused with the
        // same toast, leaving every key as it was.
        for (String content : Arrays.asList("[1, 2]", "{\"subjectList\": \"[]\", \"finalAverage\": \"\"}")) {
            Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
            Ui.click(screen, R.id.importLayout);
            Ui.button(DialogInterface.BUTTON_POSITIVE);
            pick(screen, Activity.RESULT_OK);
            assertEquals("This file holds no grades to import", Ui.toast());
            assertEquals(before, Ui.prefs("GRADES").getAll());
        }
    }

    @Test
    public void aFinalAverageOfNoCountedSubjectIsExportedAndImportedBack() throws Exception {
        // Art is not counted, so the stored final average is NaN, and the round trip must carry
        // that value too.
        Ui.subject("Art", "#64B5F6", false, null);
        new gradebook.PreferencesGradebook(Ui.gradebook()).saveFinalAverage();
        Map<String, ?> before = Ui.prefs("GRADES").getAll();
        ImportExportActivity screen = Ui.open(ImportExportActivity.class);
        Ui.click(screen, R.id.exportLayout);
        pick(screen, Activity.RESULT_OK);
        Ui.prefs("GRADES").edit().clear().commit();
        Ui.click(screen, R.id.importLayout);
        pick(screen, Activity.RESULT_OK);
        assertEquals(before, Ui.prefs("GRADES").getAll());
    }

    @Test
    public void resetDeletesEverySubjectOnlyWhenTheBoxIsTicked() {
        grades();
        ImportExportActivity screen = Ui.open(ImportExportActivity.class);
        // Confirming with the box unticked, and cancelling, both leave Math in place.
        Ui.click(screen, R.id.resetLayout);
        Ui.button(DialogInterface.BUTTON_POSITIVE);
        Ui.click(screen, R.id.resetLayout);
        Ui.button(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("Math"), Ui.gradebook().getSubjects());

        // Only with the dialog's box ticked does confirming delete every subject and its keys.
        Ui.click(screen, R.id.resetLayout);
        ((CheckBox) Ui.dialog().findViewById(R.id.checkBox)).setChecked(true);
        Ui.button(DialogInterface.BUTTON_POSITIVE);
        assertTrue(Ui.gradebook().getSubjects().isEmpty());
        assertFalse(Ui.prefs("GRADES").contains("evaluations(Math;Tests)"));
        // The keys are gone at once, but the toast and the main-screen start appear only after 900
        // ms of main-thread time.
        assertNull(Ui.lastStarted(screen));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals("All data was deleted", Ui.toast());
        assertEquals(MainActivity.class.getName(), Ui.lastStarted(screen).getComponent().getClassName());
    }

    @Test
    public void backAndUpReturnToTheMainScreen() {
        // Back starts the main screen, and the manifest parent used for up navigation is the main
        // screen as well.
        ImportExportActivity screen = Ui.open(ImportExportActivity.class);
        Ui.back(screen);
        assertEquals(MainActivity.class.getName(), Ui.lastStarted(screen).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityName(screen));
    }
}
