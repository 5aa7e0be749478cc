/*
 * Runs the main subject list screen. onCreate applies the theme and language from the SETTINGS
 * preferences, storing the device language on first run. It then checks the layout, loads each
 * subject from the GRADES-backed PreferencesGradebook into subjectRecyclerList with its colour and
 * formatted grade, and wires the floating action buttons; on first run it also shows a HintView
 * over the main button. moveSubject and onConfirm both use the index lastSubjectHold to change the
 * stored subject list, subjectNames and subjectRecyclerList together. Each then recomputes the
 * stored final average and redraws the label through updateAverageLabel, and lastSubjectHold
 * survives recreation through onSaveInstanceState.
 */
package com.ralrador.gradecalculator.ui.main;

import fab.FabBinding;

import app.dialog.ConfirmListener;

import app.binding.ListItemBinding;

import ui.FabClickListener;

import ui.FabMenuClickListener;

import ui.MainButtonClickListener;

import ui.SubjectListener;

import ui.SubjectRecyclerActionDialogListener;

import ui.SubjectRecyclerViewItem;

import app.navigation.ActionDispatcher;

import app.navigation.LibraryAdapter;

import gradebook.PreferencesGradebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.media.session.a_2;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralrador.gradecalculator.R;
import com.ralrador.gradecalculator.ui.about.AboutActivity;
import com.ralrador.gradecalculator.ui.importExport.ImportExportActivity;
import com.ralrador.gradecalculator.ui.preferences.SettingsActivity;

import base.BaseActivity;

import app.util.NullCheckHelpers;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import hint.HintView;

public final class MainActivity extends BaseActivity implements SubjectListener, SubjectRecyclerActionDialogListener, ConfirmListener {

    public static final int NO_VALUE = 0;

    public PreferencesGradebook preferencesService;
    /**
     * Filled from the gradebook in onCreate and replaced in moveSubject. It stays index-aligned
     * with subjectRecyclerList, so onConfirm removes the same position from both.
     */
    public ArrayList subjectNames = new ArrayList();
    /**
     * Backs subjectAdapter. Every in-place change to this list is followed by
     * subjectAdapter.refresh so the displayed rows match it.
     */
    public final ArrayList subjectRecyclerList = new ArrayList();
    public final LibraryAdapter subjectAdapter = new LibraryAdapter(subjectRecyclerList, this);
    /**
     * Starts at -1 and is restored from saved state in onCreate. moveSubject and onConfirm index
     * lists with it directly, so it must be a valid position whenever they run.
     */
    public int lastSubjectHold = -1;
    public SharedPreferences settingsSharedPreferences;
    public String languageCode = "";
    public boolean showHint;
    public boolean needsRefresh;
    public ListItemBinding binding;
    public FabBinding fabBinding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences settingsSharedPreferences = getSharedPreferences(
                getPackageName() + ".SETTINGS", Context.MODE_PRIVATE);
        NullCheckHelpers.checkExpressionNotNull(settingsSharedPreferences, "getSharedPreferences(\"$p…S\", Context.MODE_PRIVATE)");
        // Stored before any reads because getSettingsSharedPreferences reports an uninitialized
        // field while this is still null.
        this.settingsSharedPreferences = settingsSharedPreferences;
        String theme = getSettingsSharedPreferences().getString("theme", "LightTheme");
        if (NullCheckHelpers.areEqual(theme, "LightTheme")) {
            setTheme(2131755242);
        } else if (NullCheckHelpers.areEqual(theme, "DarkTheme")) {
            setTheme(2131755239);
        }
        boolean firstRun = false;
        // An absent language key marks the first run. The device's default language code, such as
        // "en", is saved, and firstRun later triggers the hint overlay.
        if (!getSettingsSharedPreferences().contains("language")) {
            firstRun = true;
            Locale locale = Locale.getDefault();
            String langCode = locale.getLanguage();
            getSettingsSharedPreferences().edit().putString("language", langCode).apply();
        }
        // String.valueOf turns a null result into the text "null" instead of passing null to
        // applyLanguage.
        languageCode = String.valueOf(getSettingsSharedPreferences().getString("language", "en_US"));
        Context localizedContext = NullCheckHelpers.applyLanguage(this, languageCode);
        getResources().updateConfiguration(localizedContext.getResources().getConfiguration(),
                localizedContext.getResources().getDisplayMetrics());

        // Every required child view of the layout must be present, else the missing id is reported
        View root = getLayoutInflater().inflate(2131427361, null, false);
        // missingId is advanced before each of these first lookups, so a null result leaves it
        // naming the view that failed.
        int missingId = 2131230956;
        TextView finalAverageView = (TextView) a_2.s(root, 2131230956);
        if (finalAverageView != null) {
            missingId = 2131231004;
            View fabLayout = a_2.s(root, 2131231004);
            if (fabLayout != null) {
                // The result of this bind call is discarded; fabBinding is bound from the root
                // after the binding is created.
                FabBinding.bind(fabLayout);
                missingId = 2131231102;
                ImageView emptyListImage = (ImageView) a_2.s(root, 2131231102);
                if (emptyListImage != null) {
                    missingId = 2131231103;
                    TextView emptyListText = (TextView) a_2.s(root, 2131231103);
                    if (emptyListText != null) {
                        ConstraintLayout layout = (ConstraintLayout) root;
                        if (a_2.s(root, 2131231163) != null) {
                            if (a_2.s(root, 2131231164) != null) {
                                // At this depth, missingId is set only in the else branches, each
                                // naming the id whose lookup just failed.
                                RecyclerView subjectRecycler = (RecyclerView) a_2.s(root, 2131231233);
                                if (subjectRecycler != null) {
                                    if (a_2.s(root, 2131231281) != null) {
                                        this.binding = new ListItemBinding(layout, finalAverageView, emptyListImage,
                                                emptyListText, subjectRecycler);
                                        NullCheckHelpers.checkExpressionNotNull(layout, "binding.root");
                                        this.fabBinding = FabBinding.bind(layout);
                                        setContentView(layout);
                                        setActionBarToolbar((Toolbar) findViewById(2131231281));
                                        SharedPreferences gradesSharedPreferences = getSharedPreferences(
                                                getPackageName() + ".GRADES", Context.MODE_PRIVATE
                                        );
                                        NullCheckHelpers.checkExpressionNotNull(gradesSharedPreferences, "gradesSharedPreferences");
                                        preferencesService = new PreferencesGradebook(gradesSharedPreferences);

                                        if (savedInstanceState != null) {
                                            // Restores the index saved by onSaveInstanceState, so
                                            // a recreated activity still moves or deletes the same
                                            // subject.
                                            lastSubjectHold = savedInstanceState.getInt("lastSubjectHold");
                                        }
                                        FloatingActionButton mainFab = findViewById(R.id.fabMain);
                                        FloatingActionButton subFab = findViewById(R.id.fabSub);
                                        FloatingActionButton secondaryFab = findViewById(R.id.fabSecondary);
                                        // All six animations are loaded up front and handed to the
                                        // main button's listener, which needs them only when the
                                        // menu opens or closes.
                                        Animation fabClose = AnimationUtils.loadAnimation(
                                                getApplicationContext(),
                                                R.anim.fab_close
                                        );
                                        Animation fabOpen = AnimationUtils.loadAnimation(
                                                getApplicationContext(),
                                                R.anim.fab_open
                                        );
                                        Animation fabClockwise = AnimationUtils.loadAnimation(
                                                getApplicationContext(),
                                                R.anim.fab_rotate_clockwise
                                        );
                                        Animation fabAntiClockwise = AnimationUtils.loadAnimation(
                                                getApplicationContext(),
                                                R.anim.fab_rotate_anticlockwise
                                        );
                                        Animation fabCloseLabel = AnimationUtils.loadAnimation(
                                                getApplicationContext(),
                                                R.anim.fab_label_close
                                        );
                                        Animation fabOpenLabel = AnimationUtils.loadAnimation(
                                                getApplicationContext(),
                                                R.anim.fab_label_open
                                        );
                                        // A null preferencesService is reported through
                                        // throwUninitialized. The throw null after it runs only if
                                        // that helper ever returns.
                                        PreferencesGradebook preferencesService = this.preferencesService;
                                        if (preferencesService == null) {
                                            NullCheckHelpers.throwUninitialized("preferencesService");
                                            throw null;
                                        }
                                        // Builds one row per stored subject, in stored order, so
                                        // row positions match subjectNames positions.
                                        subjectNames = preferencesService.getSubjects();
                                        Iterator iterator = subjectNames.iterator();
                                        while (iterator.hasNext()) {
                                            Object item = iterator.next();
                                            PreferencesGradebook prefs = this.preferencesService;
                                            if (prefs == null) {
                                                NullCheckHelpers.throwUninitialized("preferencesService");
                                                throw null;
                                            }
                                            NullCheckHelpers.checkExpressionNotNull(item, "item");
                                            // The subject info is read by position: index 0 is
                                            // parsed as a colour, index 1 as a boolean, and index
                                            // 3 as a number.
                                            ArrayList list = prefs.getSubjectInfo(String.valueOf(item));
                                            String color = String.valueOf(list.get(0));
                                            String grade = getString(R.string.null_value_display);
                                            NullCheckHelpers.checkExpressionNotNull(grade, "getString(R.string.null_value_display)");
                                            // The pattern is read from settings on every iteration
                                            // and defaults to ###0.0. HALF_UP rounds 7.25 to 7.3,
                                            // where the DecimalFormat default HALF_EVEN would give
                                            // 7.2.
                                            String string = getSettingsSharedPreferences().getString("numberFormat", "###0.0");
                                            DecimalFormat df = new DecimalFormat(string);
                                            df.setRoundingMode(RoundingMode.HALF_UP);

                                            // A null grade, or one equal to the placeholder text,
                                            // keeps the placeholder. Otherwise the grade is
                                            // formatted and wrapped in parentheses when the index
                                            // 1 flag is false; for example, 8.0 becomes "(8.0)".
                                            if (list.get(3) == null || NullCheckHelpers.areEqual(list.get(3), getString(R.string.null_value_display))) {

                                            } else {
                                                grade = String.valueOf(list.get(3));
                                                if (Boolean.parseBoolean(String.valueOf(list.get(1)))) {
                                                    NumberFormat formatter = df;
                                                    grade = formatter.format(Double.parseDouble(grade)).toString();
                                                } else {
                                                    StringBuilder gradeBuilder = new StringBuilder("(");
                                                    NumberFormat formatter = df;
                                                    grade = gradeBuilder.append(formatter.format(Double.parseDouble(grade))).append(")").toString();
                                                }

                                            }
                                            // Color.parseColor throws IllegalArgumentException on
                                            // an unrecognised colour string, which would end
                                            // onCreate at this subject.
                                            int colorDisplay = Color.parseColor(color);
                                            subjectRecyclerList.add(new SubjectRecyclerViewItem(colorDisplay, item.toString(), grade));
                                        }
                                        binding.subjectRecyclerView.setAdapter(subjectAdapter);
                                        binding.subjectRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                                        binding.subjectRecyclerView.setHasFixedSize(true);
                                        // With no stored subjects, the empty-list image and text
                                        // are shown in place of rows.
                                        if (subjectRecyclerList.size() == 0) {
                                            binding.emptyListImage.setVisibility(View.VISIBLE);
                                            binding.emptyListText.setVisibility(View.VISIBLE);
                                        }
                                        updateAverageLabel();
                                        // Only on the first run does a HintView overlay point at
                                        // the main floating button, using the alignment, dismissal
                                        // and pointer mode values set below.
                                        if (firstRun) {
                                            FloatingActionButton mainFabAnim = (FloatingActionButton) this.findViewById(R.id.fabMain);
                                            String title = this.getString(2131689631);
                                            String text = this.getString(2131689630);
                                            HintView targetView = new HintView(this, mainFabAnim);
                                            targetView.alignMode = 1;
                                            targetView.dismissMode = 2;
                                            targetView.pointerMode = 1;
                                            float density = this.getResources().getDisplayMetrics().density;
                                            targetView.setTitle(title);
                                            if (text != null) {
                                                targetView.setContentText(text);
                                            }
                                            // LayoutParams of -1 by -1 are MATCH_PARENT in both
                                            // directions, so the overlay covers the whole decor
                                            // view it is added to.
                                            targetView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                                            targetView.setClickable(false);
                                            ViewGroup decorView = (ViewGroup)((Activity)targetView.getContext()).getWindow().getDecorView();
                                            decorView.addView(targetView);
                                            // Fades the overlay from fully transparent to opaque
                                            // over 400 ms; fillAfter keeps it opaque once the
                                            // animation ends.
                                            Animation fadeIn = new AlphaAnimation(0.0F, 1.0F);
                                            fadeIn.setDuration(400L);
                                            fadeIn.setFillAfter(true);
                                            targetView.startAnimation(fadeIn);
                                        }
                                        // The main button's listener receives both secondary
                                        // buttons and all six animations, so it can open or close
                                        // the whole menu.
                                        mainFab.setOnClickListener(new FabMenuClickListener(this, subFab, fabClose, secondaryFab, mainFab,
                                                fabClockwise, fabCloseLabel, fabOpen, fabAntiClockwise, fabOpenLabel));
                                        // The two secondary buttons get MainButtonClickListener
                                        // with indices 0 and 1. Their labels get FabClickListener
                                        // objects that point back at the same buttons with
                                        // matching indices.
                                        subFab.setOnClickListener(new MainButtonClickListener(this, 0));

                                        fabBinding.fabOptionAddSubjectLabel.setOnClickListener(new FabClickListener(subFab, 0));

                                        secondaryFab.setOnClickListener(new MainButtonClickListener(this, 1));

                                        fabBinding.fabOptionAddEvaluationLabel.setOnClickListener(new FabClickListener(secondaryFab, 1));
                                        callbackDispatcher.addCallback(this, new ActionDispatcher(this, 5));
                                        return;
                                    }
                                    missingId = 2131231281;
                                } else {
                                    missingId = 2131231233;
                                }
                            } else {
                                missingId = 2131231164;
                            }
                        } else {
                            missingId = 2131231163;
                        }
                    }
                }
            }
        }
        // Reached only when a required view was missing; the message carries that view's resource
        // name.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Returns the settings preferences assigned in onCreate; a call before that assignment goes to
     * throwUninitialized.
     */
    public final SharedPreferences getSettingsSharedPreferences() {
        SharedPreferences settingsSharedPreferences = this.settingsSharedPreferences;
        if (settingsSharedPreferences == null) {
            NullCheckHelpers.throwUninitialized("settingsSharedPreferences");
            throw null;
        }
        return settingsSharedPreferences;
    }

    /**
     * Swaps the subject at lastSubjectHold with a neighbour: up uses the next index, down the
     * previous one. For example, with lastSubjectHold 2 and up true, positions 2 and 3 trade
     * places. The neighbour index must lie within the list, or get throws
     * IndexOutOfBoundsException.
     */
    public final void moveSubject(boolean up) {
        PreferencesGradebook preferencesService = this.preferencesService;
        if (preferencesService == null) {
            NullCheckHelpers.throwUninitialized("preferencesService");
            throw null;
        }
        ArrayList internalSubjectList = preferencesService.getSubjects();
        int positionToMove;
        if (up) {
            positionToMove = lastSubjectHold + 1;
        } else {
            positionToMove = lastSubjectHold - 1;
        }
        Object elementUp = internalSubjectList.get(lastSubjectHold);
        NullCheckHelpers.checkExpressionNotNull(elementUp, "internalSubjectList[lastSubjectHold]");
        String internalValueUp = (String) elementUp;
        Object elementDown = internalSubjectList.get(positionToMove);
        NullCheckHelpers.checkExpressionNotNull(elementDown, "internalSubjectList[positionToMove]");
        String internalValueDown = (String) elementDown;
        // The stored list is swapped and saved first, then the same two positions are swapped in
        // subjectRecyclerList, so storage and display keep one order.
        internalSubjectList.set(positionToMove, internalValueUp);
        internalSubjectList.set(lastSubjectHold, internalValueDown);
        PreferencesGradebook preferencesService1 = this.preferencesService;
        if (preferencesService1 == null) {
            NullCheckHelpers.throwUninitialized("preferencesService");
            throw null;
        }
        preferencesService1.saveSubjects(internalSubjectList);
        subjectNames = internalSubjectList;
        ArrayList subjectRecyclerList = this.subjectRecyclerList;
        Object itemUp = subjectRecyclerList.get(lastSubjectHold);
        NullCheckHelpers.checkExpressionNotNull(itemUp, "subjectRecyclerList[lastSubjectHold]");
        SubjectRecyclerViewItem movingItem = (SubjectRecyclerViewItem) itemUp;
        Object itemDown = subjectRecyclerList.get(positionToMove);
        NullCheckHelpers.checkExpressionNotNull(itemDown, "subjectRecyclerList[positionToMove]");
        SubjectRecyclerViewItem replacedItem = (SubjectRecyclerViewItem) itemDown;
        subjectRecyclerList.set(positionToMove, movingItem);
        subjectRecyclerList.set(lastSubjectHold, replacedItem);
        subjectAdapter.refresh();
        // The final average is recomputed and saved through a new PreferencesGradebook built from
        // the current one, before updateAverageLabel reads it back.
        PreferencesGradebook preferencesService2 = this.preferencesService;
        if (preferencesService2 == null) {
            NullCheckHelpers.throwUninitialized("preferencesService");
            throw null;
        }
        (new PreferencesGradebook(preferencesService2)).saveFinalAverage();
        updateAverageLabel();
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        NullCheckHelpers.checkParameterNotNull(savedInstanceState, "outState");
        super.onSaveInstanceState(savedInstanceState);
        // Saves the held index so onCreate can restore it after recreation.
        savedInstanceState.putInt("lastSubjectHold", lastSubjectHold);
    }

    public final void updateAverageLabel() {
        // Reads finalAverage straight from the gradebook's target, which the cast requires to be a
        // SharedPreferences. The placeholder default makes an absent key read as no average.
        float average = ((SharedPreferences) preferencesService.target).getFloat("finalAverage", 0.0555555F);
        Float finalAverage;
        // 0.0555555F is the stored placeholder for a missing average
        if (average == 0.0555555F) {
            finalAverage = null;
        } else {
            finalAverage = average;
        }
        String finalAverageText = getString(2131689636) + ": ";
        // With no subjects the label is cleared and hidden. Otherwise it shows the prefix followed
        // by the formatted average, such as 8.46 with ###0.0 giving 8.5, or by the placeholder
        // text.
        if (preferencesService.getSubjects().size() != 0) {
            if (finalAverage != null) {
                String generalFormat = getSettingsSharedPreferences().getString("numberFormat", "###0.0");
                DecimalFormat formatter = new DecimalFormat(generalFormat);
                formatter.setRoundingMode(RoundingMode.HALF_UP);
                finalAverageText = finalAverageText + formatter.format(finalAverage.floatValue());
            } else {
                finalAverageText += getString(R.string.null_value_display);
            }
            String averageDisplay1 = finalAverageText;
            binding.finalAverageText.setText(averageDisplay1);
            binding.finalAverageText.setVisibility(View.VISIBLE);
        } else {
            binding.finalAverageText.setText("");
            binding.finalAverageText.setVisibility(View.GONE);
        }
        // Makes the empty-list views visible when no rows remain, for example after onConfirm
        // removes the last subject.
        if (subjectRecyclerList.size() == 0) {
            binding.emptyListImage.setVisibility(View.VISIBLE);
            binding.emptyListText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        NullCheckHelpers.checkExpressionNotNull(inflater, "menuInflater");
        inflater.inflate(2131492864, menu);
        NullCheckHelpers.checkNotNull(menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        NullCheckHelpers.checkParameterNotNull(item, "item");
        Intent intent;
        // Each of the three items starts its own activity. Every item id, handled or not, still
        // reaches the superclass, whose result is returned.
        switch (item.getItemId()) {
            case R.id.action_import_export:
                intent=new Intent(this, ImportExportActivity.class);
                startActivity(intent);
                break;
            case R.id.action_settings:
                intent=new Intent(this, SettingsActivity.class);
                startActivity(intent);
                break;
            case R.id.action_about:
                intent=new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onConfirm() {
        preferencesService.deleteSubject(lastSubjectHold);
        PreferencesGradebook prefs = this.preferencesService;
        if (prefs == null) {
            NullCheckHelpers.throwUninitialized("preferencesService");
            throw null;
        } else {
            (new PreferencesGradebook(prefs)).saveFinalAverage();
            subjectNames.remove(lastSubjectHold);
            subjectRecyclerList.remove(lastSubjectHold);
            subjectAdapter.refresh();
            updateAverageLabel();
            return;
        }
    }
}
