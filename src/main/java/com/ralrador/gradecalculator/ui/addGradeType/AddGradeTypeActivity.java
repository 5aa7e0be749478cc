package com.ralrador.gradecalculator.ui.addGradeType;

import gradebook.PreferencesGradebook;

import app.dialog.ConfirmCancelListener;
import app.dialog.AppDialogFragment;
import app.binding.TintResources;
import app.navigation.ActionDispatcher;
import app.navigation.ActivityCallbackHelper;
import app.util.NullCheckHelpers;
import click.ClickListener;
import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import base.BaseActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralrador.gradecalculator.R;
import com.ralrador.gradecalculator.ui.subjectView.SubjectViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Activity for adding and editing grade types.
 *
 */
public final class AddGradeTypeActivity extends BaseActivity implements ConfirmCancelListener {

    /** View binding for accessing the layout's views. */
    public TintResources binding;

    /** SharedPreferences used for temporary storage of data. */
    public SharedPreferences tempSharedPreferences;

    /** Preferences service for managing grade-related data. */
    public PreferencesGradebook preferencesService;

    /** Preferences service for managing calculation-related data. */
    public PreferencesGradebook calculationService;

    /** Name of the subject associated with the grade type. */
    public String subjectName;

    /** Flag indicating whether the activity is in edit mode. */
    public boolean isActionEdit;

    /** Position of the grade type being edited in the list. */
    public int gradeTypePosition = -1;

    /** Name of the grade type being edited. */
    public String gradeTypeName = "";

    /** Maximum points allowed for the grade type. */
    public int maxPoints = -1;

    /** Default value to indicate a zero. */
    public static final int zeroValue = 0;

    /** Language code for localization. */
    public String language = "";

    @Override
    public void onConfirm() {
        // Save the grade type when the user confirms the action.
        saveGradeType();
    }

    @Override
    public void onCancel() {
        // Navigate back to SubjectViewActivity when the action is canceled.
        Intent intent = new Intent(this, SubjectViewActivity.class);
        // The subject name is passed back so SubjectViewActivity reopens the same subject.
        intent.putExtra("subjectName", subjectName);
        startActivity(intent);
    }

    /**
     * Called when the activity is first created.
     * Initializes UI components, applies themes, and sets up data-related components.
     *
     * @param savedInstanceState Bundle containing the activity's previously saved state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Apply the app's theme and language settings.
        String THEME_NAME_LABEL = "theme";
        String LANGUAGE_LABEL = "language";
        String DARK_THEME = "DarkTheme";
        String LIGHT_THEME = "LightTheme";
        String DEFAULT_THEME = "LightTheme";
        String DEFAULT_LANGUAGE = "en_US";
        int THEME_DARK = R.style.Base_Theme_GradeCalculator;
        int THEME_LIGHT = R.style.Base_Theme_GradeCalculatorLightTheme;
        // Theme and locale are applied before the layout is inflated, so the views pick up the
        // chosen style and localized strings.
        SharedPreferences settingsSharedPreferences = getSharedPreferences(getPackageName() + ".SETTINGS", Context.MODE_PRIVATE);
        String theme = settingsSharedPreferences.getString(THEME_NAME_LABEL, DEFAULT_THEME);
        // A stored value that matches neither name leaves the activity's default theme in place.
        if (Objects.equals(theme, LIGHT_THEME)) {
            setTheme(THEME_LIGHT);
        } else if (Objects.equals(theme, DARK_THEME)) {
            setTheme(THEME_DARK);
        }
        language = String.valueOf(settingsSharedPreferences.getString(LANGUAGE_LABEL, DEFAULT_LANGUAGE));
        Context context =
                NullCheckHelpers.createLocalizedContext(this, language);
        Configuration configuration = context.getResources().getConfiguration();
        // The configuration is copied from the localized context into this activity's resources,
        // so getString calls below return the selected language.
        getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());

        // Inflate the layout and look up every view the layout is required to contain.
        View view = getLayoutInflater().inflate(2131427358, null, false);
        // Each lookup throws immediately if the layout lacks the view, instead of failing later at
        // first use.
        requireChildView(view, R.id.fabSave);
        EditText firstInput = (EditText) requireChildView(view, 2131230974);
        EditText secondInput = (EditText) requireChildView(view, 2131230975);
        TextView firstLabel = (TextView) requireChildView(view, 2131230977);
        EditText thirdInput = (EditText) requireChildView(view, 2131230978);
        TextView secondLabel = (TextView) requireChildView(view, 2131230979);
        requireChildView(view, 2131231096);
        View colorIndicator = requireChildView(view, 2131231229);
        requireChildView(view, R.id.toolbar);
        requireChildView(view, 2131231303);
        requireChildView(view, 2131231304);
        requireChildView(view, 2131231323);
        requireChildView(view, 2131231325);
        requireChildView(view, 2131231326);
        // The root of the inflated layout is assumed to be a ConstraintLayout, and the cast throws
        // otherwise.
        ConstraintLayout layout = (ConstraintLayout) view;
        binding = new TintResources(layout, firstInput, secondInput, firstLabel, thirdInput, secondLabel,
                colorIndicator);
        setContentView(layout);

        // Set up the toolbar with a back button and title.
        int layoutElements = R.id.toolbar;
        int size = R.string.action_add;
        Toolbar toolbar = findViewById(layoutElements);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so each use is guarded.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar supportToolbar = getSupportActionBar();
        if (supportToolbar != null) {
            supportToolbar.show();
        }
        ActionBar toolbarTitle = getSupportActionBar();
        if (toolbarTitle != null) {
            // The title is built from two strings joined by a space. It is replaced below in edit
            // mode.
            toolbarTitle.setTitle(getString(size) + " " + getString(R.string.object_category));
        }

        // Initialize SharedPreferences for grades and temporary data.
        String PREFERENCES = ".GRADES";
        String PREFERENCES_TEMP = ".TEMP";
        SharedPreferences gradesSharedPreferences = getSharedPreferences(getPackageName() + PREFERENCES, Context.MODE_PRIVATE);
        tempSharedPreferences = getSharedPreferences(getPackageName() + PREFERENCES_TEMP, Context.MODE_PRIVATE);

        // Initialize services for managing preferences.
        preferencesService = new PreferencesGradebook(gradesSharedPreferences);
        // The calculation service is built on top of the grade service, so both work on the same
        // preferences file.
        calculationService = new PreferencesGradebook(preferencesService);

        // Initialize the floating action button (FAB) for the primary action (save).
        FloatingActionButton fabSave = findViewById(R.id.fabSave);

        // Retrieve data from the intent or saved instance state.
        subjectName = getIntent().getStringExtra("subjectName");
        isActionEdit = getIntent().getBooleanExtra("actionEdit", false);

        // If no subject is provided, show an error and close the activity.
        if (subjectName == null) {
            Toast toast = Toast.makeText(this, getString(R.string.error_noSubject), Toast.LENGTH_SHORT);
            toast.show();
            finish();
        }

        // Restore the state if available.
        if (savedInstanceState != null) {
            // On recreation the subject name comes from the temporary preferences rather than from
            // the Bundle.
            subjectName = tempSharedPreferences.getString("subjectName", null);
            isActionEdit = savedInstanceState.getBoolean("isActionEdit");
            gradeTypePosition = savedInstanceState.getInt("gradeTypeToEditInt");
        }

        // Store the subject name in temporary shared preferences.
        tempSharedPreferences.edit().putString("subjectName", subjectName).apply();

        // Display the subject name and subject color in the UI.
        TintResources layoutElements2 = binding;
        ((TextView) layoutElements2.radioTintIds).setText(subjectName);

        // Get the subject's color from preferences and apply it to the color indicator view.
        ArrayList subjectInfo = preferencesService.getSubjectInfo(subjectName);
        // Index 0 of the subject info holds a color string. Color.parseColor throws
        // IllegalArgumentException if it is not in a format Android recognises.
        String subjectColor = String.valueOf(subjectInfo.get(0));
        TintResources layoutElements3 = binding;
        ((View) layoutElements3.ratingTintIds).setBackgroundColor(Color.parseColor(subjectColor));

        // Default maximum points to 100 and update based on the total weight of the subject.
        int maxPointsConstraint = 100;
        maxPoints = maxPointsConstraint;
        if(subjectInfo.get(4) != null){
            // Remaining headroom for this grade type: 100 minus the subject's total weight stored
            // at index 4 of the subject info. For example, a subject total of 70 leaves maxPoints
            // at 30. The value is truncated to an int first, so 70.6 counts as 70.
            maxPoints = maxPointsConstraint - (int) Double.parseDouble(String.valueOf(subjectInfo.get(4)));
        }

        // Retrieve grade type information from intent.
        gradeTypePosition = getIntent().getIntExtra("position", -1);

        // Handle editing existing grade type.
        if (isActionEdit) {
            // Set title and icon for edit mode.
            ActionBar actionBar1 = getSupportActionBar();
            if (actionBar1 != null) {
                actionBar1.setTitle(getString(R.string.action_edit) + " " + getString(R.string.object_category));
            }
            fabSave.setImageResource(R.drawable.ic_done_24px);

            // Populate input fields with existing grade type data.
            ArrayList subjectList = preferencesService.getGradeTypes(subjectName);
            // gradeTypePosition must be a valid index into the subject's grade types here; the
            // default of -1 makes get throw.
            Object gradeTypeName1 = subjectList.get(gradeTypePosition);
            gradeTypeName = (String) gradeTypeName1;

            ArrayList subjectGradeInfo = preferencesService.getGradeInfo(subjectName, gradeTypeName);
            double weight = Double.parseDouble(String.valueOf(subjectGradeInfo.get(0)));
            String gradeWeight = String.valueOf((int) weight);
            // When editing, the type's own current weight is already part of the subject total, so
            // it is added back. With a total of 70 and this type at 20, maxPoints becomes 30 + 20
            // = 50.
            maxPoints += Integer.parseInt(gradeWeight);
            String gradeComputation = String.valueOf(subjectGradeInfo.get(1));
            TintResources layoutElements4 = binding;
            ((EditText) layoutElements4.primaryTintIds).setText(gradeTypeName);
            TintResources layoutElements5 = binding;
            ((EditText) layoutElements5.switchTintIds).setText(gradeWeight);
            TintResources layoutElements6 = binding;
            ((EditText) layoutElements6.checkboxTintIds).setText(gradeComputation);

            // Disable weight field if the max points are zero.
            if (maxPoints == zeroValue) {
                TintResources layoutElements7 = binding;
                ((EditText) layoutElements7.switchTintIds).setClickable(false);
                TintResources layoutElements8 = binding;
                ((EditText) layoutElements8.switchTintIds).setFocusable(false);
            }
        }else if(maxPoints == zeroValue){
            // Disable weight field if the max points are zero.
            TintResources layoutElements9 = binding;
            // In add mode with no headroom left, the field is preset to "0" and locked. The only
            // value that passes the 0..maxPoints check in saveGradeType is then the one already
            // entered.
            ((EditText) layoutElements9.switchTintIds).setText("0");
            TintResources layoutElements10 = binding;
            ((EditText) layoutElements10.switchTintIds).setClickable(false);
            TintResources layoutElements11 = binding;
            ((EditText) layoutElements11.switchTintIds).setFocusable(false);
        }

        ActionDispatcher handleBackPressed = new ActionDispatcher(this, 2);
        ActivityCallbackHelper.register(this, handleBackPressed);

        // Set up the FAB click listener to save the grade type.
        ClickListener saveGradeType = new ClickListener(this, 0);
        fabSave.setOnClickListener(saveGradeType);

        // Set the click listener on the clickable text view of the layout.
        ClickListener handleBackPressed2 = new ClickListener(this, 1);
        ((TextView) binding.seekBarTintIds).setOnClickListener(handleBackPressed2);
    }

    /**
     * Returns the child view with the given id, or throws if the inflated layout lacks it.
     */
    private static View requireChildView(View root, int id) {
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            // The message includes the resource name of the missing view to make the failing ID
            // readable.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return child;
    }

    /**
     * This function saves the grade type information entered by the user.
     * It validates the inputs, updates preferences, recalculates totals, and navigates back to the SubjectViewActivity.
     * If any validation fails, an appropriate error message is displayed to the user.
     */
    public void saveGradeType() {
        // Check if subjectName is null, show error message and return
        if (subjectName == null) {
            Toast toast = Toast.makeText(this, getString(R.string.error_noSubject), Toast.LENGTH_SHORT);
            toast.show();
            return;
        }

        // Get the name of the grade type entered by the user
        TintResources tintResources = binding;
        String newGradeTypeName = ((EditText) tintResources.primaryTintIds).getText().toString();

        // Check if the grade type name is empty, show error message and return
        if (Objects.equals(newGradeTypeName, "")) {
            Toast toast = Toast.makeText(this, getString(R.string.error_noGradeType), Toast.LENGTH_SHORT);
            toast.show();
            return;
        }

        // Check if the grade type name already exists, show error message and return
        ArrayList subjectList = preferencesService.getGradeTypes(subjectName);
        // A name already in the list is rejected, unless it equals the name being edited. This
        // lets an edit keep its own name.
        if (subjectList.contains(newGradeTypeName) &&
                !Objects.equals(newGradeTypeName, gradeTypeName)) {
            Toast toast = Toast.makeText(this, getString(R.string.error_gradeTypeExists), Toast.LENGTH_SHORT);
            toast.show();
            return;
        }

        // Get the weight entered by the user
        TintResources layoutElements13 = binding;
        String gradeTypeWeightInput = ((EditText) layoutElements13.switchTintIds).getText().toString();

        // Check if the weight input is empty, show error message and return
        if (Objects.equals(gradeTypeWeightInput, "")) {
            // The maximum is appended to the message so the user sees the allowed upper bound.
            Toast toast = Toast.makeText(this, getString(R.string.error_noGradeWeight) +
                    maxPoints, Toast.LENGTH_SHORT);
            toast.show();
            return;
        }

        // Parse the weight input as an integer
        int gradeTypeWeight = Integer.parseInt(gradeTypeWeightInput);

        // Check if the weight is between 0 and maxPoints, show error message and return
        if (gradeTypeWeight < 0 || gradeTypeWeight > maxPoints) {
            Toast toast = Toast.makeText(this, getString(R.string.error_noGradeWeight) +
                    maxPoints, Toast.LENGTH_SHORT);
            toast.show();
            return;
        }

        // Get the grade calculation type entered by the user
        TintResources layoutElements14 = binding;
        String gradeTypeComputationInput = ((EditText) layoutElements14.checkboxTintIds).getText().toString();

        // Update or save the grade type information based on whether we are editing an existing grade type or not
        if (isActionEdit) {
            // Check if the grade type name has been changed, create a new saved grade type and delete the old one
            if (!Objects.equals(newGradeTypeName, gradeTypeName)) {
                ArrayList subjectList1 = preferencesService.getGradeTypes(subjectName);
                String previousGradeTypeName = (String) subjectList1.get(gradeTypePosition);
                // The new name is inserted right after the old one. deleteGradeType at
                // gradeTypePosition then removes the old entry, and the renamed type ends up at
                // the same index. The list must be saved before the info and evaluations are
                // copied, and the delete must come last, so the old data is read while it still
                // exists.
                subjectList1.add(gradeTypePosition + 1, newGradeTypeName);
                preferencesService.saveGradeTypes(subjectName, subjectList1);

                ArrayList gradeTypeInfo = preferencesService.getGradeInfo(subjectName, previousGradeTypeName);
                preferencesService.saveGradeInfo(subjectName, newGradeTypeName, gradeTypeInfo);

                ArrayList evaluations = preferencesService.getEvaluations(subjectName, previousGradeTypeName);
                preferencesService.saveEvaluations(subjectName, newGradeTypeName, evaluations);

                preferencesService.deleteGradeType(subjectName, gradeTypePosition);
            }

            // Update the grade type information based on the weight input
            ArrayList gradeTypeInfo = preferencesService.getGradeInfo(subjectName, newGradeTypeName);
            // Indices 2 and 3 of the existing info are carried over unchanged, so only the weight
            // and computation are replaced. A newly added type passes null for both instead.
            Object gradeTypeMax = gradeTypeInfo.get(2);
            Object gradeTypeMin = gradeTypeInfo.get(3);
            ArrayList gradeTypeChanges = CollectionsKt.arrayListOf(gradeTypeWeight,
                    gradeTypeComputationInput, gradeTypeMax, gradeTypeMin);
            preferencesService.saveGradeInfo(subjectName, newGradeTypeName, gradeTypeChanges);
        } else {
            // Add the new grade type to the list of saved grade types and save the grade type information
            ArrayList subjectList1 = preferencesService.getGradeTypes(subjectName);
            subjectList1.add(newGradeTypeName);
            preferencesService.saveGradeTypes(subjectName, subjectList1);

            ArrayList gradeTypeChanges = CollectionsKt.arrayListOf(gradeTypeWeight,
                    gradeTypeComputationInput, null, null);
            preferencesService.saveGradeInfo(subjectName, newGradeTypeName, gradeTypeChanges);
        }

        // Update the total weight of the subject and the average grade of the grade type, and save the final average grade
        calculationService.updateTotalWeight(subjectName);
        calculationService.updateGradeAverage(subjectName, newGradeTypeName);
        calculationService.updateSubjectTotal(subjectName);
        calculationService.saveFinalAverage();

        // Navigate back to the SubjectViewActivity and pass the subject name as an extra parameter
        Intent intent = new Intent(this, SubjectViewActivity.class);
        intent.putExtra("subjectName", subjectName);
        startActivity(intent);
    }

    /**
     * This function handles the back button press event.
     *
     * If all input fields are empty, it navigates directly back to the SubjectViewActivity.
     * Otherwise, it shows a confirmation dialog about the unsaved changes.
     */
    public void handleBackPressed() {
        TintResources tintResources = binding;
        String gradeTypeName = ((EditText) tintResources.primaryTintIds).getText().toString();
        // Navigation skips the dialog only when the name, weight and computation fields are all
        // empty. Any text in one of them triggers the confirmation.
        if (Objects.equals(gradeTypeName, "")) {
            TintResources tintResources1 = binding;
            String gradeTypeWeight = ((EditText) tintResources1.switchTintIds).getText().toString();
            if (Objects.equals(gradeTypeWeight, "")) {
                TintResources tintResources2 = binding;
                String gradeTypeComputation = ((EditText) tintResources2.checkboxTintIds).getText().toString();
                if (Objects.equals(gradeTypeComputation, "")) {
                    Intent intent = new Intent(this, SubjectViewActivity.class);
                    intent.putExtra("subjectName", subjectName);
                    startActivity(intent);
                    return;
                }
            }
        }

        // If there are unsaved changes, show a confirmation dialog
        String messageResource = getString(R.string.object_category);
        Object objectCategory = messageResource;
        // The dialog receives the language so its text matches the activity's locale.
        AppDialogFragment confirmDialogFragment = new AppDialogFragment(0, (String) objectCategory, language);
        confirmDialogFragment.show(getSupportFragmentManager(), "confirmChangesDialog");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up button runs the unsaved-changes check. Every item is still passed
        // on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            // Show the optional message only if the back button in the toolbar is pressed
            handleBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves the state of the activity, which includes the subject name, the isActionEdit flag, and the position of the grade type being edited (if applicable).
     *
     * @param outState the Bundle object to save the state in
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Save the state of the activity
        outState.putString("subjectName", subjectName);
        outState.putBoolean("isActionEdit", isActionEdit);
        // These keys match the ones read in onCreate.
        outState.putInt("gradeTypeToEditInt", gradeTypePosition);
    }
}
