/*
 * Lets the user pick language, theme, decimal format and an add-evaluation option, and stores each
 * one in the private ".SETTINGS" preferences file named after the package. onCreate reads that
 * file first and applies the stored theme and language before inflating the layout. It then checks
 * every required view and wires the four setting rows to click listeners. Choices come back
 * through onItemChosen, which writes the matching key. Language and theme changes relaunch the
 * activity with its own intent so onCreate applies them again; a number-format change is stored
 * without a relaunch.
 */
package com.ralrador.gradecalculator.ui.preferences;

import databinding.SettingsBinding;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.media.session.a_2;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.navigation.ActivityCallbackHelper;

import com.ralrador.gradecalculator.R;

import app.dialog.ItemChosenListener;

import base.BaseActivity;

import java.util.Locale;

import app.navigation.ActionDispatcher;

import listeners.PreferenceItemClickListener;

import app.settings.ui.SettingsItemClickListener;

import app.util.NullCheckHelpers;

public final class SettingsActivity extends BaseActivity implements ItemChosenListener {

    /**
     * Passed as the last argument of the language row's listener; the number-format row passes 1
     * in the same position.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Assigned only in onCreate once every required view was found; stays null if onCreate throws.
     */
    public SettingsBinding binding;

    /**
     * Compares choiceType with each dialog title lower-cased with Locale.ROOT, checking language
     * first, then theme, then number format. A choiceType equal to none of them changes nothing.
     * All writes go to the same preferences file that onCreate reads.
     */
    @Override
    public final void onItemChosen(String choiceType, int which) {
        String languageTitle = this.getString(R.string.ui_settings_language_title);
        String choiceName = languageTitle.toLowerCase(Locale.ROOT);
        if (choiceType.equals(choiceName)) {
            // Index 0 stores "en" and 1 stores "pt"; any other index falls back to "en".
            String language = "en";
            switch (which) {
                case 0 -> language = "en";
                case 1 -> language = "pt";
            }

            // apply() writes to disk in the background but updates the in-memory preferences at
            // once, so onCreate in the relaunched activity already reads the new value.
            this.getSharedPreferences(this.getPackageName() + ".SETTINGS", MODE_PRIVATE)
                    .edit()
                    .putString("language", language)
                    .apply();
            // finish() followed by startActivity() with the same intent recreates the screen,
            // because the theme and locale are only applied in onCreate before inflation.
            Intent currentIntent = getIntent();
            finish();
            startActivity(currentIntent);
        } else {
            String object_theme_string = this.getString(R.string.object_theme);
            choiceName = object_theme_string.toLowerCase(Locale.ROOT);
            if (choiceType.equals(choiceName)) {
                // Any index other than 0 or 1 stores an empty string, which then matches neither
                // theme in onCreate, so setTheme is skipped there.
                String theme = "";
                switch (which) {
                    case 0 -> theme = "LightTheme";
                    case 1 -> theme = "DarkTheme";
                }

                SharedPreferences.Editor editor = this.getSharedPreferences(this.getPackageName() + ".SETTINGS",
                                MODE_PRIVATE)
                        .edit()
                        .putString("theme", theme);
                editor.apply();
                Intent currentIntent = getIntent();
                finish();
                startActivity(currentIntent);
            } else {
                String object_numberFormat_string = this.getString(R.string.object_numberformat);
                choiceName = object_numberFormat_string.toLowerCase(Locale.ROOT);
                if (choiceType.equals(choiceName)) {
                    // Each index picks a pattern with that many digits after the point, e.g. 2
                    // gives "###0.00". Index 0 has no fraction part, and any unknown index keeps
                    // the one-digit default.
                    String numberFormat = "###0.0";
                    switch (which) {
                        case 0 -> numberFormat = "###0";
                        case 1 -> numberFormat = "###0.0";
                        case 2 -> numberFormat = "###0.00";
                        case 3 -> numberFormat = "###0.000";
                    }

                    // Unlike the language and theme choices, no relaunch follows, so this screen
                    // keeps its current look.
                    this.getSharedPreferences(this.getPackageName() + ".SETTINGS", MODE_PRIVATE)
                            .edit()
                            .putString("numberFormat", numberFormat)
                            .apply();
                }
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String packageName = this.getPackageName();
        SharedPreferences sharedPreferences = this.getSharedPreferences(packageName + ".SETTINGS",
                MODE_PRIVATE);
        // Defaults to "LightTheme" when nothing was saved; the same value is handed to the theme
        // row's listener below.
        String themeId = sharedPreferences.getString("theme", "LightTheme");
        // Light and dark theme styles
        if (NullCheckHelpers.areEqual(themeId, "LightTheme")) {
            this.setTheme(2131755242);
        } else {
            if (NullCheckHelpers.areEqual(themeId, "DarkTheme")) {
                this.setTheme(2131755239);
            }
        }

        // Falls back to "en_US" only when no language was ever chosen; onItemChosen itself writes
        // only "en" or "pt".
        String language = sharedPreferences.getString("language", "en_US");
        NullCheckHelpers.checkNotNull(language);
        Context context = NullCheckHelpers.localizedContext(this, language);
        // The configuration of the Context returned for the stored language is pushed into this
        // activity's own Resources. Later getString calls and the inflation below then use that
        // locale.
        Resources resources = this.getResources();
        Resources localizedResources = context.getResources();
        Configuration configuration = localizedResources.getConfiguration();
        resources.updateConfiguration(configuration, localizedResources.getDisplayMetrics());

        // Inflate the settings layout and look up its views; the first missing one is reported
        View view = this.getLayoutInflater().inflate(2131427362, null, false);
        // Set before each check, so after a break it still holds the ID whose lookup returned
        // null; the block is left at the first missing one.
        int missingId;
        bindViews:
        {
            missingId = 2131230796;
            if ((TextView) a_2.s(view, missingId) == null) {
                break bindViews;
            }
            missingId = 2131230797;
            CheckBox addEvaluationCheckBox = (CheckBox) a_2.s(view, missingId);
            if (addEvaluationCheckBox == null) {
                break bindViews;
            }
            missingId = 2131230798;
            ConstraintLayout addEvaluationLayout = (ConstraintLayout) a_2.s(view, missingId);
            if (addEvaluationLayout == null) {
                break bindViews;
            }
            missingId = 2131230799;
            if ((TextView) a_2.s(view, missingId) == null) {
                break bindViews;
            }
            missingId = 2131230891;
            if ((TextView) a_2.s(view, missingId) == null) {
                break bindViews;
            }
            missingId = 2131230892;
            ConstraintLayout themeLayout = (ConstraintLayout) a_2.s(view, missingId);
            if (themeLayout == null) {
                break bindViews;
            }
            missingId = 2131230893;
            if ((TextView) a_2.s(view, missingId) == null) {
                break bindViews;
            }
            missingId = 2131231014;
            if ((TextView) a_2.s(view, missingId) == null) {
                break bindViews;
            }
            missingId = 2131231015;
            ConstraintLayout languageLayout = (ConstraintLayout) a_2.s(view, missingId);
            if (languageLayout == null) {
                break bindViews;
            }
            missingId = 2131231016;
            if ((TextView) a_2.s(view, missingId) == null) {
                break bindViews;
            }
            missingId = 2131231111;
            if ((TextView) a_2.s(view, missingId) == null) {
                break bindViews;
            }
            missingId = 2131231112;
            ConstraintLayout numberFormatLayout = (ConstraintLayout) a_2.s(view, missingId);
            if (numberFormatLayout == null) {
                break bindViews;
            }
            missingId = 2131231113;
            if ((TextView) a_2.s(view, missingId) == null) {
                break bindViews;
            }
            missingId = 2131231281;
            View toolbarView = a_2.s(view, missingId);
            if (toolbarView == null) {
                break bindViews;
            }
            Toolbar toolbar = (Toolbar) toolbarView;
            missingId = 2131231312;
            if (a_2.s(view, missingId) == null) {
                break bindViews;
            }
            missingId = 2131231314;
            if (a_2.s(view, missingId) == null) {
                break bindViews;
            }
            missingId = 2131231318;
            if (a_2.s(view, missingId) == null) {
                break bindViews;
            }
            missingId = 2131231319;
            if (a_2.s(view, missingId) == null) {
                break bindViews;
            }

            // The inflated root must be a ConstraintLayout; the binding keeps it together with the
            // checkbox and the four clickable rows.
            ConstraintLayout root = (ConstraintLayout) view;
            this.binding = new SettingsBinding(root, addEvaluationCheckBox, addEvaluationLayout, themeLayout,
                    languageLayout, numberFormatLayout);
            this.setContentView(root);
            // Must come after setContentView so the toolbar is part of the activity's view
            // hierarchy when it is looked up.
            this.setSupportActionBar((Toolbar) this.findViewById(R.id.toolbar));

            ActionBar actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }

            actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                actionBar.show();
            }

            actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(this.getString(R.string.ui_settings_title));
            }

            // The option is stored as a string, and Boolean.parseBoolean gives true only for
            // "true" in any letter case. A missing key or any other text leaves the box unchecked.
            boolean addEvaluationChecked = Boolean.parseBoolean(sharedPreferences.getString("addEvaluationButton", "false"));
            this.binding.addEvaluationCheckBox.setChecked(addEvaluationChecked);
            // The language and number-format rows share one listener class, told apart by the
            // final argument (0 or 1) and given the language string. The theme row gets the
            // current theme ID instead of the preferences.
            this.binding.languageLayout.setOnClickListener(new SettingsItemClickListener(sharedPreferences, this,
                    language, DEFAULT_FLAG));
            this.binding.themeLayout.setOnClickListener(new SettingsItemClickListener(themeId, this,
                    language));
            this.binding.numberFormatLayout.setOnClickListener(new SettingsItemClickListener(sharedPreferences, this,
                    language, 1));
            this.binding.addEvaluationLayout.setOnClickListener(new PreferenceItemClickListener(sharedPreferences, this, 1));
            ActionDispatcher settingsCallback = new ActionDispatcher(this, 6);
            ActivityCallbackHelper.register(this, settingsCallback);
            return;
        }
        // Reached only by a break; the message names the resource entry of the first missing view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
