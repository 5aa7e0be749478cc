/*
 * Builds the import and export screen. onCreate applies the saved theme and language from the
 * SETTINGS preferences, inflates the layout and checks that every required child view is present.
 * It then sets up the toolbar, a PreferencesGradebook over the GRADES preferences, click listeners
 * on three action layouts and a file-picker launcher. startImport opens a chooser for an openable
 * document through that launcher, so it can run only after onCreate has registered it. The picker
 * result goes to an ImportResultCallback that holds this activity.
 */
package com.ralrador.gradecalculator.ui.importExport;

import importexport.ButtonClickListener;
import importexport.ImportExportContract;
import importexport.ImportExportListener;
import importexport.ImportResultCallback;

import layoutbinding.ImportExportBinding;

import app.navigation.ActionDispatcher;

import gradebook.PreferencesGradebook;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.media.session.a_2;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseActivity;

import app.util.NullCheckHelpers;

public final class ImportExportActivity extends BaseActivity implements ImportExportContract, ImportExportListener {

    public static final int requestCode = 0;

    /**
     * Assigned in onCreate from the private GRADES file and handed to preferencesService, so both
     * read and write the same storage.
     */
    public SharedPreferences gradesSharedPreferences;
    public PreferencesGradebook preferencesService;
    public ImportExportBinding binding;
    /**
     * Stays null until onCreate registers it, so calling startImport before onCreate finishes
     * throws NullPointerException.
     */
    public ActivityResultLauncher<Intent> filePickerResultLauncher;
    /**
     * -1 means no action is pending. startImport sets 0 just before the picker opens.
     */
    public int pendingAction = -1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The settings file name is the package name plus .SETTINGS in private mode, the same file
        // MainActivity reads and writes.
        SharedPreferences settingsPreferences = getSharedPreferences(
                getPackageName() + ".SETTINGS", Context.MODE_PRIVATE);
        String theme = settingsPreferences.getString("theme", "LightTheme");
        // A theme value matching neither name keeps the activity's default theme. The theme is
        // applied before inflation so the inflated views pick it up.
        if (NullCheckHelpers.areEqual(theme, "LightTheme")) {
            setTheme(2131755242);
        } else if (NullCheckHelpers.areEqual(theme, "DarkTheme")) {
            setTheme(2131755239);
        }
        // When no language is stored this falls back to en_US. Copying the localized configuration
        // onto this activity's resources makes later getString calls return text in that language.
        String language = settingsPreferences.getString("language", "en_US");
        NullCheckHelpers.checkNotNull(language);
        Context localizedContext = NullCheckHelpers.applyLanguage(this, language);
        getResources().updateConfiguration(localizedContext.getResources().getConfiguration(),
                localizedContext.getResources().getDisplayMetrics());

        // Every required child view of the layout must be present, else the missing id is reported
        View root = getLayoutInflater().inflate(2131427360, null, false);
        // missingId is advanced just before each lookup, so the first null result drops straight
        // to the throw with that id. For example, if the first lookup succeeds and the second
        // returns null, missingId still holds the second id.
        int missingId = 2131230947;
        ConstraintLayout firstActionLayout = (ConstraintLayout) a_2.s(root, 2131230947);
        if (firstActionLayout != null) {
            missingId = 2131230948;
            if (a_2.s(root, 2131230948) != null) {
                missingId = 2131230950;
                if (a_2.s(root, 2131230950) != null) {
                    missingId = 2131231001;
                    ConstraintLayout secondActionLayout = (ConstraintLayout) a_2.s(root, 2131231001);
                    if (secondActionLayout != null) {
                        missingId = 2131231002;
                        if (a_2.s(root, 2131231002) != null) {
                            missingId = 2131231003;
                            if (a_2.s(root, 2131231003) != null) {
                                missingId = 2131231143;
                                ConstraintLayout thirdActionLayout = (ConstraintLayout) a_2.s(root, 2131231143);
                                if (thirdActionLayout != null) {
                                    missingId = 2131231144;
                                    if (a_2.s(root, 2131231144) != null) {
                                        missingId = 2131231145;
                                        if (a_2.s(root, 2131231145) != null) {
                                            // From here on, missingId is set in the else branch of
                                            // each check rather than before the lookup. The id
                                            // checked first is the same one later passed to
                                            // findViewById for the toolbar.
                                            ConstraintLayout rootLayout = (ConstraintLayout) root;
                                            if (a_2.s(root, 2131231281) != null) {
                                                if (a_2.s(root, 2131231315) != null) {
                                                    if (a_2.s(root, 2131231316) != null) {
                                                        if (a_2.s(root, 2131231317) != null) {
                                                            // Only the root and the three clickable layouts go
                                                            // into the binding; the other ids are checked for
                                                            // presence but not kept.
                                                            this.binding = new ImportExportBinding(rootLayout,
                                                                    firstActionLayout, secondActionLayout,
                                                                    thirdActionLayout);
                                                            NullCheckHelpers.checkExpressionNotNull(rootLayout,
                                                                    "binding.root");
                                                            setContentView(rootLayout);
                                                            setActionBarToolbar((Toolbar) findViewById(2131231281));
                                                            ActionBar supportActionBar = getSupportActionBar();
                                                            if (supportActionBar != null) {
                                                                supportActionBar.setDisplayHomeAsUpEnabled(true);
                                                            }
                                                            // The action bar is fetched again before each use
                                                            // and each call is guarded, so a missing action bar
                                                            // skips the up arrow, show and title without
                                                            // failing.
                                                            ActionBar supportActionBar2 = getSupportActionBar();
                                                            if (supportActionBar2 != null) {
                                                                supportActionBar2.show();
                                                            }
                                                            ActionBar supportActionBar3 = getSupportActionBar();
                                                            if (supportActionBar3 != null) {
                                                                supportActionBar3.setTitle(getString(2131689663));
                                                            }

                                                            SharedPreferences gradesSharedPreferences = getSharedPreferences(
                                                                    getPackageName() + ".GRADES", Context.MODE_PRIVATE
                                                            );
                                                            NullCheckHelpers.checkExpressionNotNull(gradesSharedPreferences,
                                                                    "getSharedPreferences(\n  …xt.MODE_PRIVATE\n        )");
                                                            this.gradesSharedPreferences = gradesSharedPreferences;
                                                            // The gradebook is built over the same preferences
                                                            // object just stored in the field, so both refer to
                                                            // one storage.
                                                            preferencesService = new PreferencesGradebook(this.gradesSharedPreferences);

                                                            // Each of the three layouts gets its own
                                                            // ButtonClickListener holding this activity and a
                                                            // distinct index: 0, 1 or 2.
                                                            binding.firstActionLayout
                                                                    .setOnClickListener(new ButtonClickListener(this, 0));
                                                            binding.secondActionLayout
                                                                    .setOnClickListener(new ButtonClickListener(this, 1));
                                                            binding.thirdActionLayout
                                                                    .setOnClickListener(new ButtonClickListener(this, 2));
                                                            callbackDispatcher.addCallback(this, new ActionDispatcher(this, 4));

                                                            // The Activity Result API requires registration
                                                            // before the activity reaches STARTED, so this must
                                                            // stay inside onCreate; registering later throws
                                                            // IllegalStateException.
                                                            filePickerResultLauncher = registerForActivityResult(
                                                                    new ActivityResultContracts.StartActivityForResult(),
                                                                    new ImportResultCallback(this)
                                                            );
                                                            // Returning here is the success path; reaching the
                                                            // code after the nested checks means a required view
                                                            // was missing.
                                                            return;
                                                        }
                                                        missingId = 2131231317;
                                                    } else {
                                                        missingId = 2131231316;
                                                    }
                                                } else {
                                                    missingId = 2131231315;
                                                }
                                            } else {
                                                missingId = 2131231281;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the failing id into its resource name so the exception message names the missing
        // view.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Opens the system document picker through the launcher registered in onCreate. The result is
     * delivered later, asynchronously, to ImportResultCallback.
     */
    public final void startImport() {
        Intent filePicker = new Intent("android.intent.action.OPEN_DOCUMENT");
        filePicker.addCategory("android.intent.category.OPENABLE");
        filePicker.setType("application/*");
        Intent chooser = Intent.createChooser(filePicker, getString(2131689661));
        // pendingAction is set before launch, so it already holds 0 when the picker result comes
        // back.
        pendingAction = 0;
        filePickerResultLauncher.launch(chooser);
    }
}
