/*
 * Shows one subject's grade types and their evaluations, read from the package's .GRADES
 * preferences through PreferencesGradebook, and lets the user add, edit, reorder or delete them.
 * onCreate applies the saved theme and language, builds the view binding by looking up each
 * required view, reads the subject name from the launching intent and fills gradeTypeList through
 * reloadGradeTypes, which GradeTypeAdapter displays. The fields lastGradeTypeHold and
 * lastEvaluationHold hold indexes that moveGradeType, moveEvaluation, openEditEvaluation and
 * onConfirm act on. Each of moveGradeType, moveEvaluation and onConfirm writes through the
 * gradebook, clears gradeTypeList, rebuilds it and refreshes the adapter. updateGradeSummary
 * derives the add card's visibility and the remaining-weight text from the stored subject and
 * grade type data.
 */
package com.ralrador.gradecalculator.ui.subjectView;

import app.dialog.ConfirmListener;

import app.binding.DialogBinding;

import recycler.RecyclerAdapterBase;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.media.session.a_2;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.grades.EvaluationRecyclerViewItem;
import app.grades.GradeListener;
import app.grades.GradeTypeAdapter;
import app.grades.GradeTypeCallback;
import app.grades.GradeTypeRecyclerViewItem;

import app.navigation.ActionDispatcher;
import app.navigation.ActivityCallbackHelper;
import app.navigation.NavigationClickListener;

import gradebook.PreferencesGradebook;

import app.util.NullCheckHelpers;

import com.ralrador.gradecalculator.ui.addEvaluation.AddEvaluationActivity;
import com.ralrador.gradecalculator.ui.addGradeType.AddGradeTypeActivity;

import base.BaseActivity;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The activity passes itself as the callback to GradeTypeAdapter and to the click and dispatch
 * helpers set up at the end of onCreate.
 */
public final class SubjectViewActivity extends BaseActivity implements GradeTypeCallback, GradeListener, ConfirmListener {
    public static final int INITIAL_POSITION = 0;

    /**
     * Set from the launching intent's subjectName extra; every storage call in this class keys on
     * it, and onCreate finishes early when it is absent.
     */
    public String subjectName;
    /**
     * Holds the package-name-plus-.SETTINGS preferences; read only through getSettings.
     */
    public SharedPreferences settingsSharedPreferences;
    /**
     * Locale code from settings, default en_US, used to rebuild the resource configuration before
     * the layout is inflated.
     */
    public String language = "";
    /**
     * Gradebook over the .GRADES preferences that every read and write in this class goes through.
     */
    public PreferencesGradebook preferencesService;
    /**
     * A second gradebook built from preferencesService; only onConfirm uses it, for
     * updateSubjectTotal, saveFinalAverage and updateTotalWeight.
     */
    public PreferencesGradebook calculationService;
    /**
     * Index of the held grade type into getGradeTypes(subjectName); -1 until set, and restored in
     * onCreate from the saved instance state.
     */
    public int lastGradeTypeHold = -1;
    /**
     * Index of the held evaluation within the held grade type's evaluation list; -1 until set.
     */
    public int lastEvaluationHold = -1;
    /**
     * True once the toolbar text was switched to white for a dark subject colour;
     * onCreateOptionsMenu reads it to swap a menu icon.
     */
    public boolean toolbarTinted;
    public DialogBinding binding;
    /**
     * Rows shown by gradeTypeRecyclerAdapter; reloadGradeTypes only appends, so callers clear it
     * first or rows would be duplicated.
     */
    public final ArrayList gradeTypeList = new ArrayList<>();
    public GradeTypeAdapter gradeTypeRecyclerAdapter;

    /**
     * Returns the settings preferences, or reports the property name through
     * throwUninitializedProperty when onCreate has not set it; the following throw null raises a
     * NullPointerException should that helper return. The same guard is repeated before every
     * later read of preferencesService, calculationService and gradeTypeRecyclerAdapter.
     */
    public final SharedPreferences getSettings() {
        SharedPreferences sharedPreferences = settingsSharedPreferences;
        if (sharedPreferences != null) {
            return sharedPreferences;
        }
        NullCheckHelpers.throwUninitializedProperty("settingsSharedPreferences");
        throw null;
    }

    /**
     * Order matters here: theme and locale are applied before inflation, the binding exists before
     * setContentView, and the subject name is checked before any gradebook access.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mode 0 is MODE_PRIVATE. Settings are read first because setTheme only affects views
        // inflated after it.
        SharedPreferences sharedPreferences = super.getSharedPreferences(super.getPackageName() + ".SETTINGS", 0);
        NullCheckHelpers.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(\"$p\u2026S\", Context.MODE_PRIVATE)");
        settingsSharedPreferences = sharedPreferences;
        String theme = this.getSettings().getString("theme", "LightTheme");
        // Any stored theme other than these two names leaves the activity's default theme in
        // place.
        if (NullCheckHelpers.areEqual(theme, "LightTheme")) {
            super.setTheme(2131755242);
        } else if (NullCheckHelpers.areEqual(theme, "DarkTheme")) {
            super.setTheme(2131755239);
        }

        // The locale context's configuration is copied onto this activity's resources so the
        // strings and layout loaded below resolve in the chosen language.
        this.language = String.valueOf(this.getSettings().getString("language", "en_US"));
        Context context = NullCheckHelpers.localizedContext(this, this.language);
        this.getResources().updateConfiguration(context.getResources().getConfiguration(),
                context.getResources().getDisplayMetrics());

        // Inflated without a parent; the root is attached by setContentView below.
        View view = this.getLayoutInflater().inflate(2131427364, null, false);
        DialogBinding createdBinding = null;
        ConstraintLayout root = null;
        // id of the first required view that is missing from the layout
        int missingViewId = 2131230801;
        // Each required view is looked up in turn; the first one not found records its id in
        // missingViewId and skips the rest, so the thrown message names exactly one view. One
        // image view and one text view are checked but not kept in the binding.
        CardView cardView = (CardView) a_2.s(view, 2131230801);
        if (cardView != null) {
            root = (ConstraintLayout) view;
            TextView firstTextView = (TextView) a_2.s(view, 2131230881);
            if (firstTextView != null) {
                TextView secondTextView = (TextView) a_2.s(view, 2131230882);
                if (secondTextView != null) {
                    TextView thirdTextView = (TextView) a_2.s(view, 2131230930);
                    if (thirdTextView != null) {
                        ConstraintLayout innerLayout = (ConstraintLayout) a_2.s(view, 2131230957);
                        if (innerLayout != null) {
                            RecyclerView recyclerView = (RecyclerView) a_2.s(view, 2131230976);
                            if (recyclerView != null) {
                                if ((ImageView) a_2.s(view, 2131230998) != null) {
                                    if ((TextView) a_2.s(view, 2131231264) != null) {
                                        Toolbar toolbar = (Toolbar) a_2.s(view, 2131231281);
                                        if (toolbar != null) {
                                            createdBinding = new DialogBinding(root, cardView, root, firstTextView,
                                                    secondTextView, thirdTextView, innerLayout, recyclerView, toolbar);
                                        } else {
                                            missingViewId = 2131231281;
                                        }
                                    } else {
                                        missingViewId = 2131231264;
                                    }
                                } else {
                                    missingViewId = 2131230998;
                                }
                            } else {
                                missingViewId = 2131230976;
                            }
                        } else {
                            missingViewId = 2131230957;
                        }
                    } else {
                        missingViewId = 2131230930;
                    }
                } else {
                    missingViewId = 2131230882;
                }
            } else {
                missingViewId = 2131230881;
            }
        }
        // createdBinding stays null only when some lookup failed.
        if (createdBinding == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(missingViewId)));
        }

        this.binding = createdBinding;
        NullCheckHelpers.checkNotNullExpressionValue(root, "binding.root");
        super.setContentView(root);
        // The toolbar is looked up after setContentView, since findViewById searches the content
        // that call attached.
        super.setSupportActionBar((Toolbar) this.findViewById(2131231281));
        ActionBar actionBar = super.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        actionBar = super.getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }

        // The .TEMP preferences are only handed to GradeTypeAdapter.
        SharedPreferences gradesSharedPreferences = super.getSharedPreferences(super.getPackageName() + ".GRADES", 0);
        SharedPreferences tempSharedPreferences = super.getSharedPreferences(super.getPackageName() + ".TEMP", 0);
        this.subjectName = super.getIntent().getStringExtra("subjectName");
        if (this.subjectName != null) {
            actionBar = super.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(this.subjectName);
            }
        } else {
            // Without a subject name nothing can be loaded: a short toast is shown and the
            // activity finishes, returning before the gradebook, adapter and list are set up.
            Toast.makeText(this, this.getString(2131689547), 0).show();
            super.finish();
            return;
        }

        NullCheckHelpers.checkNotNullExpressionValue(gradesSharedPreferences, "gradesSharedPreferences");
        PreferencesGradebook service = new PreferencesGradebook(gradesSharedPreferences);
        this.preferencesService = service;
        String subject = this.subjectName;
        NullCheckHelpers.checkNotNull(subject);
        if (service.getSubjectInfo(subject).get(4) != null) {
            service = this.preferencesService;
            if (service == null) {
                NullCheckHelpers.throwUninitializedProperty("preferencesService");
                throw null;
            }

            subject = this.subjectName;
            NullCheckHelpers.checkNotNull(subject);
            // the parsed value is not used
            Double.parseDouble(String.valueOf(service.getSubjectInfo(subject).get(4)));
        }

        service = this.preferencesService;
        if (service == null) {
            NullCheckHelpers.throwUninitializedProperty("preferencesService");
            throw null;
        }

        this.calculationService = new PreferencesGradebook(service);
        if (savedInstanceState != null) {
            // Restores the held grade type index written by onSaveInstanceState.
            this.lastGradeTypeHold = savedInstanceState.getInt("lastGradeTypeHold");
        }

        ArrayList items = this.gradeTypeList;
        NullCheckHelpers.checkNotNullExpressionValue(tempSharedPreferences, "tempSharedPreferences");
        // The adapter receives gradeTypeList itself, which reloadGradeTypes fills further down.
        this.gradeTypeRecyclerAdapter = new GradeTypeAdapter(items, this, tempSharedPreferences);
        // Needs binding and preferencesService, both assigned above.
        this.updateGradeSummary();

        // The numberFormat pattern is applied with HALF_UP rounding; with the default ###0.0, 7.25
        // shows as 7.3 and 8.04 as 8.0. Index 3 of the subject info, when present, is the value
        // shown in averageText.
        String averageFormat = this.getSettings().getString("numberFormat", "###0.0");
        DecimalFormat gradeDecimalFormat = new DecimalFormat(averageFormat);
        gradeDecimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        service = this.preferencesService;
        if (service == null) {
            NullCheckHelpers.throwUninitializedProperty("preferencesService");
            throw null;
        }

        subject = this.subjectName;
        NullCheckHelpers.checkNotNull(subject);
        Object averageGrade = service.getSubjectInfo(subject).get(3);
        if (averageGrade != null) {
            String averageString = gradeDecimalFormat.format(Double.parseDouble(averageGrade.toString())).toString();
            this.binding.averageText.setText(averageString);
        } else {
            String averageString = this.getString(2131689615);
            this.binding.averageText.setText(averageString);
        }

        // Subject colours are applied only under LightTheme; under any other theme the toolbar
        // keeps its theme colour and toolbarTinted stays false.
        if (NullCheckHelpers.areEqual(theme, "LightTheme")) {
            service = this.preferencesService;
            if (service == null) {
                NullCheckHelpers.throwUninitializedProperty("preferencesService");
                throw null;
            }

            subject = this.subjectName;
            NullCheckHelpers.checkNotNull(subject);
            // Index 0 of the subject info must be a string Color.parseColor accepts, such as
            // #RRGGBB; it colours the header, toolbar and status bar.
            String backgroundColor = String.valueOf(service.getSubjectInfo(subject).get(0));
            this.binding.headerLayout.setBackgroundColor(Color.parseColor(backgroundColor));
            ((Toolbar) this.binding.toolbar).setBackgroundColor(Color.parseColor(backgroundColor));
            final Window window = super.getWindow();
            NullCheckHelpers.checkNotNullExpressionValue(window, "window");
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(Color.parseColor(backgroundColor));
            // The channels weighted by 0.299, 0.587 and 0.114 give a brightness from 0 to 255. For
            // #336699 it is 15.249 + 59.874 + 17.442 = 92.565, so 1 - 92.565/255 ≈ 0.64 and the
            // text turns white; for #FFEB3B it is about 220.9, giving ≈ 0.13, and the colours are
            // left alone.
            double red = Color.red(Color.parseColor(backgroundColor)) * 0.299;
            double redGreen = Color.green(Color.parseColor(backgroundColor)) * 0.587 + red;
            // dark subject colours get white text and icons
            if (1 - (Color.blue(Color.parseColor(backgroundColor)) * 0.114 + redGreen) / 255 >= 0.35) {
                this.binding.averageText.setTextColor(-1);
                this.binding.averageLabel.setTextColor(-1);
                this.binding.remainingWeightText.setTextColor(-1);
                ((Toolbar) this.binding.toolbar).setTitleTextColor(-1);
                Drawable navigationIcon = ((Toolbar) this.binding.toolbar).getNavigationIcon();
                if (navigationIcon != null) {
                    // mutate() gives this drawable its own state, so setting the tint does not
                    // alter other drawables sharing the same resource.
                    Drawable tintedIcon = a_2.m0(navigationIcon);
                    tintedIcon.mutate().setTint(-1);
                    ((Toolbar) this.binding.toolbar).setNavigationIcon(tintedIcon);
                }

                // Read by onCreateOptionsMenu, which the framework calls after onCreate has run.
                this.toolbarTinted = true;
            }
        }

        // gradeTypeList is still empty at this point, so no clear is needed before this first
        // load.
        this.reloadGradeTypes();
        GradeTypeAdapter gradeTypeAdapter = this.gradeTypeRecyclerAdapter;
        if (gradeTypeAdapter == null) {
            NullCheckHelpers.throwUninitializedProperty("gradeTypeRecyclerAdapter");
            throw null;
        }

        ((RecyclerView) this.binding.gradeTypeRecyclerView).setAdapter(gradeTypeAdapter);
        ((RecyclerView) this.binding.gradeTypeRecyclerView).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) this.binding.gradeTypeRecyclerView).setHasFixedSize(true);
        ((RecyclerView) this.binding.gradeTypeRecyclerView).setNestedScrollingEnabled(false);
        ((CardView) this.binding.addCard).setOnClickListener(new NavigationClickListener(this, 1));
        ActivityCallbackHelper.register(this, new ActionDispatcher(this, 9));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = super.getMenuInflater();
        NullCheckHelpers.checkNotNullExpressionValue(menuInflater, "menuInflater");
        menuInflater.inflate(2131492865, menu);
        // When toolbarTinted, one menu item gets a different icon to match the white toolbar text;
        // menu is null-checked before the lookup.
        if (this.toolbarTinted && menu != null) {
            MenuItem item = menu.findItem(2131230794);
            if (item != null) {
                item.setIcon(2131165290);
            }
        }

        return true;
    }

    /**
     * Both handled items also fall through to the superclass call, whose result is returned.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        NullCheckHelpers.checkNotNullParameter(item, "item");
        switch (item.getItemId()) {
            case 2131230795:
                PreferencesGradebook service = this.preferencesService;
                if (service == null) {
                    NullCheckHelpers.throwUninitializedProperty("preferencesService");
                    throw null;
                }

                String subject = this.subjectName;
                NullCheckHelpers.checkNotNull(subject);
                // The add-evaluation screen opens, with no grade type given, only when the subject
                // has at least one grade type; otherwise a short toast is shown.
                if (service.getGradeTypes(subject).size() != 0) {
                    this.openAddEvaluation((String) null);
                } else {
                    Toast.makeText((Context) this, this.getString(2131689683), 0).show();
                }
                break;
            case 2131230800:
                Intent intent = new Intent((Context) this, AddGradeTypeActivity.class);
                intent.putExtra("subjectName", this.subjectName);
                super.startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds the rows from storage: redraws the subject average, then appends one
     * GradeTypeRecyclerViewItem per grade type, in stored order, with its evaluations as nested
     * items. It neither clears gradeTypeList nor refreshes the adapter; moveGradeType,
     * moveEvaluation and onConfirm clear before and refresh after.
     */
    public final void reloadGradeTypes() {
        String averageFormat = this.getSettings().getString("numberFormat", "###0.0");
        DecimalFormat gradeDecimalFormat = new DecimalFormat(averageFormat);
        gradeDecimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        PreferencesGradebook service = this.preferencesService;
        if (service == null) {
            NullCheckHelpers.throwUninitializedProperty("preferencesService");
            throw null;
        }

        String subject = this.subjectName;
        NullCheckHelpers.checkNotNull(subject);
        Object averageGrade = service.getSubjectInfo(subject).get(3);
        if (averageGrade != null) {
            String averageText = gradeDecimalFormat.format(Double.parseDouble(averageGrade.toString())).toString();
            this.binding.averageText.setText(averageText);
        } else {
            this.binding.averageText.setText(this.getString(2131689615));
        }

        service = this.preferencesService;
        if (service == null) {
            NullCheckHelpers.throwUninitializedProperty("preferencesService");
            throw null;
        }

        subject = this.subjectName;
        NullCheckHelpers.checkNotNull(subject);
        Iterator gradeTypeIterator = service.getGradeTypes(subject).iterator();
        int position = 0;

        while (gradeTypeIterator.hasNext()) {
            int nextPosition = position + 1;
            String gradeTypeName = (String) gradeTypeIterator.next();
            service = this.preferencesService;
            if (service == null) {
                NullCheckHelpers.throwUninitializedProperty("preferencesService");
                throw null;
            }

            subject = this.subjectName;
            NullCheckHelpers.checkNotNull(subject);
            ArrayList gradeTypeData = service.getGradeInfo(subject, gradeTypeName);
            // Index 0 of the grade info is the weight, truncated to int, so a stored 33.3 is shown
            // as 33%. Indexes 2 and 3, when present, are formatted with the same pattern; absent
            // ones show the null-value string.
            int weight = (int) Double.parseDouble(String.valueOf(gradeTypeData.get(0)));
            String nullValue = this.getString(2131689615);
            NullCheckHelpers.checkNotNullExpressionValue(nullValue, "getString(R.string.null_value_display)");
            String averageString;
            if (gradeTypeData.get(2) != null) {
                averageString = gradeDecimalFormat.format(Double.parseDouble(String.valueOf(gradeTypeData.get(2)))).toString();
            } else {
                averageString = nullValue;
            }

            String gradeString = this.getString(2131689615);
            NullCheckHelpers.checkNotNullExpressionValue(gradeString, "getString(R.string.null_value_display)");
            if (gradeTypeData.get(3) != null) {
                gradeString = gradeDecimalFormat.format(Double.parseDouble(String.valueOf(gradeTypeData.get(3)))).toString();
            }

            service = this.preferencesService;
            if (service == null) {
                NullCheckHelpers.throwUninitializedProperty("preferencesService");
                throw null;
            }

            subject = this.subjectName;
            NullCheckHelpers.checkNotNull(subject);
            ArrayList evaluations = service.getEvaluations(subject, gradeTypeName);
            ArrayList evaluationRecyclerViewItemList = new ArrayList<>();
            // Each evaluation is a list whose index 0 is its name and index 1 its grade; the grade
            // goes to format as an object rather than being parsed from text, so it must be a
            // Number. Every nested item carries position, the grade type's zero-based index, as
            // text.
            if (evaluations.size() != 0) {
                Iterator evaluationIterator = evaluations.iterator();

                while (evaluationIterator.hasNext()) {
                    ArrayList evaluation = (ArrayList) evaluationIterator.next();
                    String evaluationName = String.valueOf(evaluation.get(0));
                    String evaluationGrade = this.getString(2131689615);
                    NullCheckHelpers.checkNotNullExpressionValue(evaluationGrade, "getString(R.string.null_value_display)");
                    if (evaluation.get(1) != null) {
                        evaluationGrade = gradeDecimalFormat.format(evaluation.get(1)).toString();
                    }

                    evaluationRecyclerViewItemList.add(new EvaluationRecyclerViewItem(evaluationName, evaluationGrade, String.valueOf(position)));
                }

                // With evaluations present, the "+" add item is appended only when the
                // addEvaluationButton setting parses as true, ignoring case. A grade type with no
                // evaluations always gets that item, so its nested list is never empty.
                boolean showAddButton = Boolean.parseBoolean(this.getSettings().getString("addEvaluationButton", "false"));
                if (showAddButton) {
                    EvaluationRecyclerViewItem addItem = new EvaluationRecyclerViewItem("+  " + this.getString(2131689686), "", String.valueOf(position));
                    evaluationRecyclerViewItemList.add(addItem);
                }
            } else {
                EvaluationRecyclerViewItem addItem = new EvaluationRecyclerViewItem("+  " + this.getString(2131689686), "", String.valueOf(position));
                evaluationRecyclerViewItemList.add(addItem);
            }

            // Example: a grade type weighted 25.0 with no stored values at indexes 2 and 3 becomes
            // a row with "25%" and the null-value string in both value columns.
            this.gradeTypeList.add(new GradeTypeRecyclerViewItem(gradeTypeName, weight + "%", averageString, gradeString, evaluationRecyclerViewItemList));
            position = nextPosition;
        }
    }

    /**
     * A null gradeTypeName, as passed from the menu, sends a null lastGradeType extra;
     * lastActivity names this screen as the caller.
     */
    public final void openAddEvaluation(String gradeTypeName) {
        Intent intent = new Intent((Context) this, AddEvaluationActivity.class);
        intent.putExtra("subjectName", this.subjectName);
        intent.putExtra("lastGradeType", gradeTypeName);
        intent.putExtra("lastActivity", "SubjectViewActivity");
        super.startActivity(intent);
    }

    /**
     * lastGradeTypeHold must index an existing grade type, or get throws
     * IndexOutOfBoundsException, the -1 default included. The grade type is sent by name and the
     * evaluation by its index lastEvaluationHold.
     */
    public final void openEditEvaluation() {
        Intent intent = new Intent((Context) this, AddEvaluationActivity.class);
        intent.putExtra("subjectName", this.subjectName);
        intent.putExtra("lastActivity", "SubjectViewActivity");
        intent.putExtra("actionEdit", true);
        PreferencesGradebook service = this.preferencesService;
        if (service == null) {
            NullCheckHelpers.throwUninitializedProperty("preferencesService");
            throw null;
        }

        String subject = this.subjectName;
        NullCheckHelpers.checkNotNull(subject);
        intent.putExtra("gradeTypeName", service.getGradeTypes(subject).get(this.lastGradeTypeHold));
        intent.putExtra("evaluationPosition", this.lastEvaluationHold);
        super.startActivity(intent);
    }

    /**
     * Swaps the held grade type with its neighbour, the next one when forward is true and the
     * previous one otherwise, saves the new order and rebuilds the rows. Both indexes must be in
     * range. Example: [A, B, C] with lastGradeTypeHold 1 and forward becomes [A, C, B];
     * lastGradeTypeHold is not changed, so it then points at C.
     */
    public final void moveGradeType(boolean forward) {
        PreferencesGradebook service = this.preferencesService;
        if (service == null) {
            NullCheckHelpers.throwUninitializedProperty("preferencesService");
            throw null;
        }

        String subject = this.subjectName;
        NullCheckHelpers.checkNotNull(subject);
        ArrayList gradeTypeArrayList = service.getGradeTypes(subject);
        int positionToMove;
        if (forward) {
            positionToMove = this.lastGradeTypeHold + 1;
        } else {
            positionToMove = this.lastGradeTypeHold - 1;
        }

        Object heldItem = gradeTypeArrayList.get(this.lastGradeTypeHold);
        NullCheckHelpers.checkNotNullExpressionValue(heldItem, "gradeTypeList[lastGradeTypeHold]");
        String heldGradeType = (String) heldItem;
        Object targetItem = gradeTypeArrayList.get(positionToMove);
        NullCheckHelpers.checkNotNullExpressionValue(targetItem, "gradeTypeList[positionToMove]");
        String targetGradeType = (String) targetItem;
        gradeTypeArrayList.set(positionToMove, heldGradeType);
        gradeTypeArrayList.set(this.lastGradeTypeHold, targetGradeType);
        service = this.preferencesService;
        if (service == null) {
            NullCheckHelpers.throwUninitializedProperty("preferencesService");
            throw null;
        }

        subject = this.subjectName;
        NullCheckHelpers.checkNotNull(subject);
        // The swapped list is written back before reloading, because reloadGradeTypes reads from
        // storage, not from this local list.
        service.saveGradeTypes(subject, gradeTypeArrayList);
        this.gradeTypeList.clear();
        this.reloadGradeTypes();
        RecyclerAdapterBase recyclerAdapter = this.gradeTypeRecyclerAdapter;
        if (recyclerAdapter == null) {
            NullCheckHelpers.throwUninitializedProperty("gradeTypeRecyclerAdapter");
            throw null;
        }

        recyclerAdapter.refresh();
    }

    /**
     * Same swap as moveGradeType, applied to the evaluations of the held grade type:
     * lastGradeTypeHold picks the grade type by name, the evaluation at lastEvaluationHold and its
     * neighbour are exchanged, and saveEvaluations stores the list before the rows are rebuilt.
     * Both evaluation indexes must be in range, and lastEvaluationHold is not changed.
     */
    public final void moveEvaluation(boolean forward) {
        PreferencesGradebook service = this.preferencesService;
        if (service == null) {
            NullCheckHelpers.throwUninitializedProperty("preferencesService");
            throw null;
        }

        String subject = this.subjectName;
        NullCheckHelpers.checkNotNull(subject);
        Object gradeTypeItem = service.getGradeTypes(subject).get(this.lastGradeTypeHold);
        NullCheckHelpers.checkNotNullExpressionValue(gradeTypeItem, "preferencesService.loadG\u2026ect!!)[lastGradeTypeHold]");
        String gradeTypeName = (String) gradeTypeItem;
        service = this.preferencesService;
        if (service == null) {
            NullCheckHelpers.throwUninitializedProperty("preferencesService");
            throw null;
        }

        subject = this.subjectName;
        NullCheckHelpers.checkNotNull(subject);
        ArrayList evaluationArrayList = service.getEvaluations(subject, gradeTypeName);
        int positionToMove;
        if (forward) {
            positionToMove = this.lastEvaluationHold + 1;
        } else {
            positionToMove = this.lastEvaluationHold - 1;
        }

        Object heldItem = evaluationArrayList.get(this.lastEvaluationHold);
        NullCheckHelpers.checkNotNullExpressionValue(heldItem, "evaluationsList[lastEvaluationHold]");
        ArrayList heldEvaluation = (ArrayList) heldItem;
        Object targetItem = evaluationArrayList.get(positionToMove);
        NullCheckHelpers.checkNotNullExpressionValue(targetItem, "evaluationsList[positionToMove]");
        ArrayList targetEvaluation = (ArrayList) targetItem;
        evaluationArrayList.set(positionToMove, heldEvaluation);
        evaluationArrayList.set(this.lastEvaluationHold, targetEvaluation);
        service = this.preferencesService;
        if (service == null) {
            NullCheckHelpers.throwUninitializedProperty("preferencesService");
            throw null;
        }

        subject = this.subjectName;
        NullCheckHelpers.checkNotNull(subject);
        service.saveEvaluations(subject, gradeTypeName, evaluationArrayList);
        this.gradeTypeList.clear();
        this.reloadGradeTypes();
        RecyclerAdapterBase recyclerAdapter = this.gradeTypeRecyclerAdapter;
        if (recyclerAdapter == null) {
            NullCheckHelpers.throwUninitializedProperty("gradeTypeRecyclerAdapter");
            throw null;
        }

        recyclerAdapter.refresh();
    }

    /**
     * Works from index 4 of the subject info, parsed and truncated to int. The add card is hidden
     * only when that value is exactly 100, and shown when it is absent or any other number. When
     * it is absent, the remaining-weight text is cleared but its visibility is not touched.
     */
    public final void updateGradeSummary() {
        PreferencesGradebook service = this.preferencesService;
        if (service == null) {
            NullCheckHelpers.throwUninitializedProperty("preferencesService");
            throw null;
        }

        String subject = this.subjectName;
        NullCheckHelpers.checkNotNull(subject);
        ArrayList subjectData = service.getSubjectInfo(subject);
        if (subjectData.get(4) == null) {
            this.binding.remainingWeightText.setText("");
            ((CardView) this.binding.addCard).setVisibility(0);
        } else if ((int) Double.parseDouble(String.valueOf(subjectData.get(4))) == 100) {
            this.binding.remainingWeightText.setText("");
            ((CardView) this.binding.addCard).setVisibility(8);
        } else {
            ((CardView) this.binding.addCard).setVisibility(0);
        }

        if (subjectData.get(4) != null) {
            // Starts from 100 minus the stored value and adds the weight of every grade type with
            // a non-zero weight and no value at index 3 of its grade info. Example: stored 60,
            // with types weighted 30 (no index-3 value) and 30 (with one), gives 40 + 30 = 70,
            // shown as "(70% …)".
            int weightSum = 100 - (int) Double.parseDouble(String.valueOf(subjectData.get(4)));
            service = this.preferencesService;
            if (service == null) {
                NullCheckHelpers.throwUninitializedProperty("preferencesService");
                throw null;
            }

            subject = this.subjectName;
            NullCheckHelpers.checkNotNull(subject);
            Iterator gradeTypeIterator = service.getGradeTypes(subject).iterator();

            while (gradeTypeIterator.hasNext()) {
                String item = (String) gradeTypeIterator.next();
                PreferencesGradebook itemService = this.preferencesService;
                if (itemService == null) {
                    NullCheckHelpers.throwUninitializedProperty("preferencesService");
                    throw null;
                }

                String itemSubject = this.subjectName;
                NullCheckHelpers.checkNotNull(itemSubject);
                NullCheckHelpers.checkNotNullExpressionValue(item, "item");
                ArrayList gradeTypeData = itemService.getGradeInfo(itemSubject, item);
                int weight = (int) Double.parseDouble(String.valueOf(gradeTypeData.get(0)));
                Object grade = gradeTypeData.get(3);
                if (weight != 0 && grade == null) {
                    weightSum += weight;
                }
            }

            // A sum of 0 or 100 hides the text with INVISIBLE, which keeps its space in the
            // layout; any other sum is shown.
            if (weightSum != 0 && weightSum != 100) {
                String weightText = "(" + weightSum + "% " + this.getString(2131689685) + ")";
                this.binding.remainingWeightText.setText(weightText);
                this.binding.remainingWeightText.setVisibility(0);
            } else {
                this.binding.remainingWeightText.setVisibility(4);
            }
        }

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        NullCheckHelpers.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // Only lastGradeTypeHold is saved.
        outState.putInt("lastGradeTypeHold", this.lastGradeTypeHold);
    }

    /**
     * ConfirmListener callback: deletes the grade type at lastGradeTypeHold, has
     * calculationService recompute the subject, then rebuilds the rows, redraws the average and
     * recomputes the summary.
     */
    @Override
    public final void onConfirm() {
        PreferencesGradebook service = this.preferencesService;
        if (service == null) {
            NullCheckHelpers.throwUninitializedProperty("preferencesService");
            throw null;
        }

        String subject = this.subjectName;
        NullCheckHelpers.checkNotNull(subject);
        service.deleteGradeType(subject, this.lastGradeTypeHold);
        PreferencesGradebook calculation = this.calculationService;
        if (calculation == null) {
            NullCheckHelpers.throwUninitializedProperty("calculationService");
            throw null;
        }

        subject = this.subjectName;
        NullCheckHelpers.checkNotNull(subject);
        // These run before the rows are rebuilt, so reloadGradeTypes and the average redraw read
        // storage after both calls.
        calculation.updateSubjectTotal(subject);
        calculation.saveFinalAverage();
        this.gradeTypeList.clear();
        this.reloadGradeTypes();
        RecyclerAdapterBase recyclerAdapter = this.gradeTypeRecyclerAdapter;
        if (recyclerAdapter == null) {
            NullCheckHelpers.throwUninitializedProperty("gradeTypeRecyclerAdapter");
            throw null;
        }

        recyclerAdapter.refresh();
        // This redraw uses the user's numberFormat setting, as reloadGradeTypes does.
        DecimalFormat averageFormat = new DecimalFormat(this.getSettings().getString("numberFormat", "###0.0"));
        averageFormat.setRoundingMode(RoundingMode.HALF_UP);
        service = this.preferencesService;
        if (service == null) {
            NullCheckHelpers.throwUninitializedProperty("preferencesService");
            throw null;
        }

        subject = this.subjectName;
        NullCheckHelpers.checkNotNull(subject);
        Object averageGrade = service.getSubjectInfo(subject).get(3);
        if (averageGrade != null) {
            String averageText = averageFormat.format(Double.parseDouble(averageGrade.toString())).toString();
            this.binding.averageText.setText(averageText);
        } else {
            String averageText = this.getString(2131689615);
            this.binding.averageText.setText(averageText);
        }

        calculation = this.calculationService;
        if (calculation == null) {
            NullCheckHelpers.throwUninitializedProperty("calculationService");
            throw null;
        }

        subject = this.subjectName;
        NullCheckHelpers.checkNotNull(subject);
        calculation.updateTotalWeight(subject);
        // Called last, after updateTotalWeight, so the remaining-weight text and add card come
        // from storage as it stands after every write above.
        this.updateGradeSummary();
    }

}
