/*
 * Drives the settings and about screens under Robolectric, checking that each choice is stored as
 * a string in the SETTINGS preferences and that screens built afterwards follow it. Dialog lists
 * are read and answered through Ui, and a restarted screen is followed to check the result. The
 * about screen is checked through the intents its rows and title start.
 */
package com.ralrador.gradecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.app.NavUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrador.gradecalculator.ui.about.AboutActivity;
import com.ralrador.gradecalculator.ui.main.MainActivity;
import com.ralrador.gradecalculator.ui.preferences.SettingsActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsAboutTest {
    @Before
    public void launchedBefore() {
        Ui.notFirstRun();
    }

    /**
     * Reads a stored setting, or null when it is unset.
     */
    private static String setting(String key) {
        return Ui.prefs("SETTINGS").getString(key, null);
    }

    @Test
    public void languageIsStoredAndEveryScreenFollowsIt() {
        SettingsActivity screen = Ui.open(SettingsActivity.class);
        Ui.click(screen, R.id.languageLayout);
        assertEquals(Arrays.asList("English", "Português"), Ui.items());
        assertEquals("Choose the language", Ui.texts(Ui.dialog().getWindow().getDecorView()).get(0));
        // Choosing Portuguese and confirming stores pt and finishes the screen. The test follows
        // it to the restarted copy, which shows Portuguese.
        Ui.pickItem("Português");
        Ui.button(DialogInterface.BUTTON_POSITIVE);
        assertEquals("pt", setting("language"));
        assertTrue(screen.isFinishing());
        screen = Ui.follow(screen, SettingsActivity.class);
        assertEquals("Definições", screen.getSupportActionBar().getTitle());

        Ui.click(screen, R.id.languageLayout);
        assertEquals("Escolha a língua", Ui.texts(Ui.dialog().getWindow().getDecorView()).get(0));
        // The dialog marks the stored language, at index 1.
        assertEquals(1, ((android.app.AlertDialog) Ui.dialog()).getListView().getCheckedItemPosition());
        // A main screen opened later also shows Portuguese.
        MainActivity main = Ui.open(MainActivity.class);
        assertEquals("Ainda não há disciplinas", Ui.text(main, R.id.noSubjectsText));
    }

    @Test
    public void themeIsStoredAndAppliedBeforeTheScreenIsBuilt() {
        SettingsActivity screen = Ui.open(SettingsActivity.class);
        // Background colour before the change, compared after the dark screen is built.
        int lightBackground = ((ColorDrawable) screen.getWindow().getDecorView().getBackground()).getColor();
        Ui.click(screen, R.id.themeLayout);
        assertEquals(Arrays.asList("Light", "Dark"), Ui.items());
        Ui.pickItem("Dark");
        Ui.button(DialogInterface.BUTTON_POSITIVE);
        // The dark theme is stored as DarkTheme and applied to the restarted screen: white
        // background before, 0xFF121212 after.
        assertEquals("DarkTheme", setting("theme"));
        screen = Ui.follow(screen, SettingsActivity.class);
        int darkBackground = ((ColorDrawable) screen.getWindow().getDecorView().getBackground()).getColor();
        assertEquals(0xFFFFFFFF, lightBackground);
        assertEquals(0xFF121212, darkBackground);
        // The alpha is forced to full, so only the colour channels of the title text are compared
        // with white.
        assertEquals(0xFFFFFFFF,
                ((TextView) screen.findViewById(R.id.languageTitle)).getCurrentTextColor() | 0xFF000000);
    }

    @Test
    public void numberFormatIsStoredAndUsedByTheList() {
        Ui.subject("Math", "#E57373", true, 7.4567);
        SettingsActivity screen = Ui.open(SettingsActivity.class);
        Ui.click(screen, R.id.numberFormatLayout);
        assertEquals(Arrays.asList("0 decimal places", "1 decimal place", "2 decimal places", "3 decimal places"), Ui.items());
        // Three decimals are stored as the pattern ###0.000, so 7.4567 shows as 7.457 in a newly
        // opened list.
        Ui.pickItem("3 decimal places");
        Ui.button(DialogInterface.BUTTON_POSITIVE);
        assertEquals("###0.000", setting("numberFormat"));
        MainActivity main = Ui.open(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.subjectRecyclerView);
        assertEquals("7.457", Ui.texts(Ui.row(list, 0).itemView).get(1));
    }

    @Test
    public void addEvaluationButtonRowTogglesItsBox() {
        SettingsActivity screen = Ui.open(SettingsActivity.class);
        CheckBox box = screen.findViewById(R.id.addEvaluationCheckBox);
        assertFalse(box.isChecked());
        // Tapping the row, not just the box, flips it, and each state is stored as the string true
        // or false.
        Ui.click(screen, R.id.addEvaluationLayout);
        assertTrue(box.isChecked());
        assertEquals("true", setting("addEvaluationButton"));
        Ui.click(screen, R.id.addEvaluationLayout);
        assertEquals("false", setting("addEvaluationButton"));
        // A newly opened screen reads the stored false.
        assertFalse(Ui.open(SettingsActivity.class).<CheckBox>findViewById(R.id.addEvaluationCheckBox).isChecked());
    }

    @Test
    public void settingsBackAndUpReturnToTheMainScreen() {
        SettingsActivity screen = Ui.open(SettingsActivity.class);
        // Back starts the main screen, and the manifest parent used for up navigation is the main
        // screen as well.
        Ui.back(screen);
        assertEquals(MainActivity.class.getName(), Ui.lastStarted(screen).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityName(screen));
    }

    @Test
    public void aboutListsTheLibrariesAndOpensTheirAddresses() {
        AboutActivity screen = Ui.open(AboutActivity.class);
        assertEquals("About", screen.getSupportActionBar().getTitle());
        assertEquals("Version 1.2.3", Ui.text(screen, R.id.aboutVersion));
        RecyclerView list = screen.findViewById(R.id.aboutList);
        // Three library rows, each showing a name, an author and a license.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("ColorPicker", "developer-one", "Apache 2.0 License"), Ui.texts(Ui.row(list, 1).itemView));

        // A row click opens that library's address for viewing.
        Ui.row(list, 0).itemView.performClick();
        Intent library = Ui.lastStarted(screen);
        assertEquals(Intent.ACTION_VIEW, library.getAction());
        assertEquals(Uri.parse("https://github.com/google/gson"), library.getData());

        // The title opens a browser chooser around the app's own address.
        Ui.click(screen, R.id.aboutTitle);
        Intent chooser = Ui.lastStarted(screen);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Select a browser", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(Uri.parse(screen.getString(R.string.app_url)),
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData());

        // Both back and the home button start the main screen.
        Ui.back(screen);
        assertEquals(MainActivity.class.getName(), Ui.lastStarted(screen).getComponent().getClassName());
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertEquals(MainActivity.class.getName(), Ui.lastStarted(screen).getComponent().getClassName());
    }
}
