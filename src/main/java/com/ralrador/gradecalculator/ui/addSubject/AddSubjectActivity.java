/*
 * Shows a form for creating a subject or editing an existing one in a gradebook kept in
 * SharedPreferences. onCreate applies the stored theme and language, inflates and checks the
 * layout, fills the fields from stored subject info when the intent marks an edit, and attaches
 * click listeners and a back-press callback. onConfirm routes to saveNewSubject or updateSubject.
 * Both write a five-element info list (colour, average flag, average text, mark, weight), refresh
 * the subject total and final average, then start MainActivity. The checkbox, edit flag and
 * position survive recreation through the instance-state bundle, while the colour is read back
 * from a separate TEMP preferences file.
 */
package com.ralrador.gradecalculator.ui.addSubject;

import gradebook.PreferencesGradebook;

import app.dialog.ConfirmCancelListener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.media.session.a_2;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralrador.gradecalculator.ui.main.MainActivity;

import databinding.AddSubjectBinding;

import app.dialog.AppDialogFragment;

import app.addsubject.AddSubjectClickListener;

import app.navigation.ActionDispatcher;

import kotlin.collections.CollectionsKt;

import base.BaseActivity;

import app.util.NullCheckHelpers;

import java.util.ArrayList;

/**
 * Implements ConfirmCancelListener; its onConfirm and onCancel choose between writing the form to
 * the gradebook and returning to MainActivity without saving.
 */
public final class AddSubjectActivity extends BaseActivity implements ConfirmCancelListener {

    /**
     * The ".GRADES" preferences file, assigned in onCreate after the view checks pass; it stays
     * null until then, and onConfirm passes it to the save and update methods.
     */
    public SharedPreferences gradesSharedPreferences;

    /**
     * The ".TEMP" preferences file; this class only reads "subjectColor" from it, and only when
     * the activity is recreated from saved state.
     */
    public SharedPreferences tempSharedPreferences;

    /**
     * True when an existing subject is being edited. It comes from the "subjectEditAction" intent
     * extra, can be overwritten from saved state, and decides which method onConfirm calls.
     */
    public boolean editAction;

    /**
     * Hex colour string stored as element 0 of the subject info. It must be a string
     * Color.parseColor accepts, and its default matches the fallback used when reading TEMP.
     */
    public String subjectColor = "#4FC3F7";

    /**
     * Index into gradebook.getSubjects() of the subject being edited. It is -1 when the intent has
     * no "position" extra, and updateSubject passes it to copySubject and deleteSubject on a
     * rename.
     */
    public int subjectToEditInt = -1;

    /**
     * Name found at subjectToEditInt in edit mode; updateSubject compares the typed name with it
     * to detect a rename. It stays empty in create mode.
     */
    public String subjectToEdit = "";

    /**
     * Stored as element 4 of the subject info. Within this class it is assigned only when editing
     * a subject whose stored weight is non-null, so otherwise null is written.
     */
    public Integer weight;

    /**
     * Locale code from the settings file (default "en_US"), used to localise resources in onCreate
     * and handed to the confirmation dialog.
     */
    public String language = "";

    /**
     * Holds the views checked in onCreate; every other method dereferences it, so they depend on
     * onCreate having completed.
     */
    public AddSubjectBinding binding;

    public static final int DEFAULT_FLAG = 0;

    // Open the AddSubjectActivity to create or edit a subject.
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs before the theme is set, but setTheme still comes before inflation,
        // which is what the inflated views take their styling from.
        super.onCreate(savedInstanceState);

        // Settings
        SharedPreferences sharedPreferences = getSharedPreferences(this.getPackageName() + ".SETTINGS", Context.MODE_PRIVATE);

        // Get the current theme
        String currentTheme = sharedPreferences.getString("theme", "LightTheme");

        // Set the theme
        if (NullCheckHelpers.areEqual(currentTheme, "LightTheme")) {
            // Any stored theme value other than the two tested strings leaves the theme unchanged.
            setTheme(2131755242);
        } else if (NullCheckHelpers.areEqual(currentTheme, "DarkTheme")) {
            setTheme(2131755239);
        }

        // Get the current app language
        language = String.valueOf(sharedPreferences.getString("language", "en_US"));

        // Apply the app language to the resources
        Context context = NullCheckHelpers.wrapContext(this, language);
        // Copies the configuration of the language-wrapped context into this activity's resources,
        // so later getString calls return text in the chosen language.
        Resources resources = getResources();
        resources.updateConfiguration(context.getResources().getConfiguration(),
                context.getResources().getDisplayMetrics());

        // Inflate the layout and bind its views
        View view = getLayoutInflater().inflate(2131427359, null, false);
        // i always holds the ID of the view about to be checked. If a check fails, control drops
        // out of the nesting to the throw at the end, which reports i.
        int i = 2131230814;
        // Each lookup runs on the inflated root before setContentView. A null result skips every
        // deeper block, so the binding is built only when all fifteen IDs resolve.
        FloatingActionButton fab = (FloatingActionButton) a_2.s(view, 2131230814);
        if (fab != null) {
            i = 2131231219;
            // Several views are only tested for presence and are not kept in the binding.
            if ((CardView) a_2.s(view, 2131231219) != null) {
                i = 2131231220;
                ConstraintLayout subjectColorLayout = (ConstraintLayout) a_2.s(view, 2131231220);
                if (subjectColorLayout != null) {
                    i = 2131231221;
                    if ((TextView) a_2.s(view, 2131231221) != null) {
                        i = 2131231222;
                        View colorView = a_2.s(view, 2131231222);
                        if (colorView != null) {
                            i = 2131231225;
                            CheckBox layoutCheckBox = (CheckBox) a_2.s(view, 2131231225);
                            if (layoutCheckBox != null) {
                                i = 2131231226;
                                if ((ConstraintLayout) a_2.s(view, 2131231226) != null) {
                                    i = 2131231227;
                                    ConstraintLayout subjectAverageLayout = (ConstraintLayout) a_2.s(view, 2131231227);
                                    if (subjectAverageLayout != null) {
                                        i = 2131231228;
                                        if ((TextView) a_2.s(view, 2131231228) != null) {
                                            i = 2131231229;
                                            EditText subjectNameTextField = (EditText) a_2.s(view, 2131231229);
                                            if (subjectNameTextField != null) {
                                                i = 2131231232;
                                                EditText subjectAverageTextField = (EditText) a_2.s(view, 2131231232);
                                                if (subjectAverageTextField != null) {
                                                    i = 2131231281;
                                                    Toolbar toolbar = (Toolbar) a_2.s(view, 2131231281);
                                                    if (toolbar != null) {
                                                        i = 2131231302;
                                                        if (a_2.s(view, 2131231302) != null) {
                                                            i = 2131231313;
                                                            if (a_2.s(view, 2131231313) != null) {
                                                                i = 2131231320;
                                                                if (a_2.s(view, 2131231320) != null) {
                                                                    i = 2131231321;
                                                                    if (a_2.s(view, 2131231321) != null) {
                                                                        i = 2131231322;
                                                                        if (a_2.s(view, 2131231322) != null) {
                                                                            // Casting the inflated root to ConstraintLayout
                                                                            // throws ClassCastException if the layout root is
                                                                            // another type; this root becomes the content view.
                                                                            ConstraintLayout root = (ConstraintLayout) view;
                                                                            // The binding keeps eight views: the root plus the
                                                                            // FAB, two layouts, the colour swatch, the checkbox
                                                                            // and two text fields.
                                                                            binding = new AddSubjectBinding(
                                                                                    root,
                                                                                    fab,
                                                                                    subjectColorLayout,
                                                                                    colorView,
                                                                                    layoutCheckBox,
                                                                                    subjectAverageLayout,
                                                                                    subjectNameTextField,
                                                                                    subjectAverageTextField
                                                                            );

                                                                            NullCheckHelpers.checkExpressionValueIsNotNull(root, "binding.root");

                                                                            // The content view is set only after every required
                                                                            // view has been confirmed present.
                                                                            setContentView(root);

                                                                            // Set the actionBar
                                                                            setSupportActionBar((Toolbar) findViewById(2131231281));
                                                                            // getSupportActionBar can return null, so each of
                                                                            // the following uses fetches and checks it again.
                                                                            ActionBar actionBar = getSupportActionBar();
                                                                            if (actionBar != null) {
                                                                                // The title joins two strings with a space; edit
                                                                                // mode later replaces the first part with a
                                                                                // different string.
                                                                                actionBar.setTitle(getString(2131689616) + " " + getString(2131689622));
                                                                            }
                                                                            // Enable back button
                                                                            ActionBar actionBar2 = getSupportActionBar();
                                                                            if (actionBar2 != null) {
                                                                                // Shows the Up arrow; its clicks reach
                                                                                // onOptionsItemSelected as android.R.id.home.
                                                                                actionBar2.setDisplayHomeAsUpEnabled(true);
                                                                            }
                                                                            ActionBar actionBar3 = getSupportActionBar();
                                                                            if (actionBar3 != null) {
                                                                                actionBar3.show();
                                                                            }

                                                                            // Get the saved grades data
                                                                            this.gradesSharedPreferences = getSharedPreferences(this.getPackageName() + ".GRADES", Context.MODE_PRIVATE);

                                                                            // Get the temporal settings
                                                                            this.tempSharedPreferences = getSharedPreferences(this.getPackageName() + ".TEMP", Context.MODE_PRIVATE);

                                                                            // A missing extra means create mode.
                                                                            editAction = getIntent().getBooleanExtra("subjectEditAction", false);
                                                                            // A missing extra yields -1; edit mode needs a valid
                                                                            // index here, or get(subjectToEditInt) below throws
                                                                            // IndexOutOfBoundsException.
                                                                            subjectToEditInt = getIntent().getIntExtra("position", -1);

                                                                            // This block also runs on recreation, because the
                                                                            // intent is unchanged. The saved-state block that
                                                                            // follows then overwrites the colour, the checkbox
                                                                            // and the edit fields.
                                                                            if (editAction) {
                                                                                // Set the actionBar
                                                                                ActionBar actionBar4 = getSupportActionBar();
                                                                                if (actionBar4 != null) {
                                                                                    actionBar4.setTitle(getString(2131689618) + " " + getString(2131689622));
                                                                                }

                                                                                ((FloatingActionButton) binding.fab).setImageResource(2131165292);

                                                                                PreferencesGradebook gradebook = new PreferencesGradebook(gradesSharedPreferences);
                                                                                // The subject is identified by its position in the
                                                                                // stored list, and its name is what the info is
                                                                                // looked up under.
                                                                                subjectToEdit = (String) gradebook.getSubjects().get(subjectToEditInt);

                                                                                // Info layout as the save methods write it: 0
                                                                                // colour, 1 average flag, 2 average text, 3 mark, 4
                                                                                // weight.
                                                                                ArrayList subjectInfo = gradebook.getSubjectInfo(subjectToEdit);

                                                                                String subjectColor = String.valueOf(subjectInfo.get(0));
                                                                                // String.valueOf then parseBoolean gives true only
                                                                                // for "true" in any letter case; anything else,
                                                                                // including a null element ("null"), gives false.
                                                                                boolean isAverageSubject = Boolean.parseBoolean(String.valueOf(subjectInfo.get(1)));
                                                                                String average = String.valueOf(subjectInfo.get(2));

                                                                                // Parse the weight to an integer
                                                                                if (subjectInfo.get(4) != null) {
                                                                                    // Parsed as a double and then truncated by the int
                                                                                    // cast, so a stored 3.0 becomes 3 and 2.9 becomes 2.
                                                                                    weight = (int) Double.parseDouble(String.valueOf(subjectInfo.get(4)));
                                                                                }

                                                                                ((EditText) binding.subjectNameTextField).setText(subjectToEdit);
                                                                                // Color.parseColor throws IllegalArgumentException
                                                                                // for a string it cannot read, which would stop
                                                                                // onCreate here.
                                                                                binding.colorView.setBackgroundColor(Color.parseColor(subjectColor));
                                                                                // Set the color
                                                                                this.subjectColor = subjectColor;
                                                                                ((CheckBox) binding.layoutCheckBox).setChecked(isAverageSubject);
                                                                                ((EditText) binding.subjectAverageTextField).setText(average);
                                                                            }

                                                                            // If there is a saved instance
                                                                            if (savedInstanceState != null) {
                                                                                // Get the color
                                                                                this.subjectColor = this.tempSharedPreferences.getString("subjectColor", "#4FC3F7");
                                                                                // getString returns the non-null default when the
                                                                                // key is absent, so this check passes in that case.
                                                                                NullCheckHelpers.checkNotNull(this.subjectColor);
                                                                                // On recreation the colour comes from TEMP rather
                                                                                // than from the bundle, so the default colour is
                                                                                // shown whenever TEMP has no "subjectColor".
                                                                                binding.colorView.setBackgroundColor(Color.parseColor(this.subjectColor));

                                                                                // Get the value of the subjectAverage button
                                                                                boolean isSubjectAverage = savedInstanceState.getBoolean("subjectAverage");
                                                                                ((CheckBox) binding.layoutCheckBox).setChecked(isSubjectAverage);

                                                                                // Get the value of the edit action
                                                                                editAction = savedInstanceState.getBoolean("subjectToEditAction");
                                                                                // Get the subject position (int)
                                                                                subjectToEditInt = savedInstanceState.getInt("subjectToEditInt");
                                                                            }

                                                                            // Set the colorLayout OnClickListener
                                                                            ConstraintLayout colorLayout = (ConstraintLayout) binding.subjectColorLayout;

                                                                            // One listener class serves three views; the second
                                                                            // argument (0, 1, 2) selects the action for the
                                                                            // colour layout, the average layout and the FAB
                                                                            // respectively.
                                                                            colorLayout.setOnClickListener(new AddSubjectClickListener(this,0));


                                                                            // Set the average layout onClickListener
                                                                            ConstraintLayout weightLayout = (ConstraintLayout) binding.subjectAverageLayout;

                                                                            // The average layout gets action 1 of the same
                                                                            // listener class.
                                                                            weightLayout.setOnClickListener(new AddSubjectClickListener(this,1));

                                                                            // Set the action_add onClickListener
                                                                            ((FloatingActionButton) binding.fab).setOnClickListener(new AddSubjectClickListener(this,2));

                                                                            // Handle the system back press
                                                                            ActionDispatcher callback = new ActionDispatcher(this,3);
                                                                            // The callback is registered with this activity as
                                                                            // lifecycle owner, so it is active only while the
                                                                            // activity is at least started and is removed when
                                                                            // it is destroyed.
                                                                            backPressedDispatcher.addCallback(this, callback);
                                                                            // Returning here keeps the normal path away from the
                                                                            // throw below.
                                                                            return;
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; i is that view's ID, and getResourceName turns
        // it into a readable name for the exception message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Validates the typed name, then appends it to the subject list and stores its info. The name
     * must be non-empty and must not exactly match an existing name; "Math" and "math" count as
     * different, and untrimmed text such as " " is accepted. Either validation failure shows a
     * toast, writes nothing and leaves the activity open.
     */
    public final void saveNewSubject(SharedPreferences gradesSharedPreferences){

        String subjectName = ((EditText) binding.subjectNameTextField).getText().toString();

        PreferencesGradebook gradebook = new PreferencesGradebook(gradesSharedPreferences);
        // Totals are recomputed through a second gradebook constructed from the first, after the
        // first has written the list and info.
        PreferencesGradebook gradebookValuesToUpdate = new PreferencesGradebook(gradebook);

        // Get the subject list.
        ArrayList<String> subjectList = gradebook.getSubjects();

        // If the subject EditText is empty, advise the user.
        if (NullCheckHelpers.areEqual(subjectName, "")) {
            // An empty name stops here with a toast; nothing is written to preferences.
            Toast.makeText(this, this.getString(2131689653), Toast.LENGTH_SHORT).show();
        }
        // The subject name is valid; check if was entered.
        else if (!subjectList.contains(subjectName)) {
            // Add the new subject to the subjects' list.
            subjectList.add(subjectName);
            // The extended list is saved before the info, so the new name is in the list when the
            // totals are recalculated below.
            gradebook.saveSubjects(subjectList);

            // Store the subject average information.
            boolean isSubjectAverage = ((CheckBox) binding.layoutCheckBox).isChecked();
            String subjectAverage = ((EditText) binding.subjectAverageTextField).getText().toString();

            // Create a new subjectInfo list and store it in the preferences.
            ArrayList subjectInfo = CollectionsKt.arrayListOf(this.subjectColor, isSubjectAverage, subjectAverage, null, weight);
            // A new subject has a null mark in slot 3; colour, checkbox, average text and weight
            // come from the current state.
            gradebook.saveSubjectInfo(subjectName, subjectInfo);

            // Update the subject total.
            gradebookValuesToUpdate.updateSubjectTotal(subjectName);

            // Save the final average.
            gradebookValuesToUpdate.saveFinalAverage();

            // Reached only after both writes and both recalculations have finished.
            startActivity(new Intent(this, MainActivity.class));

        }
        // Notify the user that there is already a subject with the same name.
        else {
            // The name matches an existing subject, so nothing is written.
            Toast.makeText(this, this.getString(2131689656), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Rewrites the edited subject's info. If the name is unchanged, validation is skipped and the
     * info is overwritten in place. If it changed, an empty or already-used name aborts with a
     * toast before any write; otherwise the subject is copied to the new name at its position and
     * the old entry is deleted. The mark (slot 3) is carried over from storage, while the other
     * slots come from the form.
     */
    public final void updateSubject(SharedPreferences gradesSharedPreferences) {

        String subjectName = ((EditText) binding.subjectNameTextField).getText().toString();

        PreferencesGradebook gradebook = new PreferencesGradebook(gradesSharedPreferences);
        PreferencesGradebook gradebookValuesToUpdate = new PreferencesGradebook(gradebook);

        // Exact string comparison; an unchanged name goes straight to the info rewrite with no
        // uniqueness check, since the name already exists in the list.
        if (!NullCheckHelpers.areEqual(subjectName, subjectToEdit)) {
            // Get the subject list.
            ArrayList<String> subjectList = gradebook.getSubjects();

            // If the subject EditText is empty, advise the user.
            if (NullCheckHelpers.areEqual(subjectName, "")) {
                Toast.makeText(this, this.getString(2131689653), Toast.LENGTH_SHORT).show();

                // The return skips every write, so the stored subject keeps its old name and info.
                return;
            }
            // The subject name is valid; check if was entered.
            else if (subjectList.contains(subjectName)) {
                // Notify the user that there is already a subject with the same name.
                Toast.makeText(this, this.getString(2131689656), Toast.LENGTH_SHORT).show();

                // Rejected because another subject already has this name; nothing is written.
                return;

            }
            // The new name is valid, so the subject is renamed.
            else {

                // copySubject and deleteSubject both use the original position. They run in this
                // order, before the info is read under the new name below.
                gradebook.copySubject(subjectName, subjectToEditInt);
                gradebook.deleteSubject(subjectToEditInt);

            }

        }
        // Get the subjectInfo, edit it and store it.
        ArrayList subjectInfo = gradebook.getSubjectInfo(subjectName);

        // Get the subject average information.
        boolean isSubjectAverage = ((CheckBox) binding.layoutCheckBox).isChecked();
        String subjectAverage = ((EditText) binding.subjectAverageTextField).getText().toString();
        // Both a stored number and a stored numeric string pass through String.valueOf and parse
        // the same way, for example "7.5" becomes 7.5. A null slot stays null.
        Double mark = subjectInfo.get(3) != null ? Double.parseDouble(String.valueOf(subjectInfo.get(3))) : null;

        // Create a new subjectInfo list and store it in the preferences.
        ArrayList subjectInfoList = CollectionsKt.arrayListOf(subjectColor, isSubjectAverage, subjectAverage, mark, weight);

        // Replaces the whole info list under subjectName with the current colour and weight
        // fields, the form values and the preserved mark.
        gradebook.saveSubjectInfo(subjectName, subjectInfoList);

        // Update the subject total.
        gradebookValuesToUpdate.updateSubjectTotal(subjectName);

        // Save the final average.
        gradebookValuesToUpdate.saveFinalAverage();

        startActivity(new Intent(this, MainActivity.class));

    }

    // Override the onConfirm method to confirm changes
    @Override
    public final void onConfirm() {

        // Update the edited subject or save a new one
        if (editAction) {
            // Passes the field set in onCreate, so this depends on onCreate having completed.
            updateSubject(gradesSharedPreferences);
        }
        else {
            saveNewSubject(gradesSharedPreferences);
        }
    }

    // Override the onCancel method to cancel changes.
    @Override
    public final void onCancel() {
        // Leaves without writing anything to the gradebook.
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * Asks for confirmation only when the name or average field has text. With both fields empty
     * it opens MainActivity at once, even if the colour or checkbox changed. In edit mode the name
     * is prefilled, so the dialog appears unless the user has cleared both fields.
     */
    public final void confirmChangesOrExit() {

        // If nothing has been created or edited, return to activity
        if (NullCheckHelpers.areEqual(((EditText) binding.subjectNameTextField).getText().toString(), "")
                && NullCheckHelpers.areEqual(((EditText) binding.subjectAverageTextField).getText().toString(), "")) {

            // Return to MainActivity
            startActivity(new Intent(this, MainActivity.class));

        } else {
            // Ask to confirm changes
            AppDialogFragment appDialogFragment = new AppDialogFragment(0, getString(2131689622), language);

            // The tag lets the fragment manager identify this dialog.
            appDialogFragment.show(getSupportFragmentManager(), "confirmChangesDialog");
        }

    }

    // When a menu item is selected
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Throws if a null item is passed.
        NullCheckHelpers.checkNotNullParameter(item, "item");

        int id = item.getItemId();

        // If the back button is pressed, ask to confirm changes or return
        if (id == android.R.id.home) {
            // The Up arrow goes through the same empty-field check before leaving.
            confirmChangesOrExit();
        }

        // super is still called for every item, including home.
        return super.onOptionsItemSelected(item);

    }

    /**
     * Stores the checkbox state and the edit target so they are restored after a configuration change.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Uses the same keys onCreate reads back; the colour is not put in the bundle, since
        // onCreate restores it from TEMP.
        super.onSaveInstanceState(outState);

        outState.putBoolean("subjectAverage", ((CheckBox) binding.layoutCheckBox).isChecked());
        outState.putBoolean("subjectToEditAction", editAction);
        outState.putInt("subjectToEditInt", subjectToEditInt);
    }

    /**
     * onSaveInstanceState method override to store the checkbox state and the edit target and restore them in case of a configuration change.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // This persistable-bundle overload writes the same three keys as the single-bundle
        // overload above.
        NullCheckHelpers.checkNotNullParameter(outState, "outState");
        NullCheckHelpers.checkNotNullParameter(outPersistentState, "outPersistentState");
        super.onSaveInstanceState(outState, outPersistentState);

        // Get the value of the averageButton and store it
        boolean isSubjectAverage = ((CheckBox) binding.layoutCheckBox).isChecked();
        outState.putBoolean("subjectAverage", isSubjectAverage);

        // Get the value of the edit action
        outState.putBoolean("subjectToEditAction", editAction);
        // Get the subject position (int)
        outState.putInt("subjectToEditInt", subjectToEditInt);

    }

}
