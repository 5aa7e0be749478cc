/*
 * Lets the user add a new evaluation or edit an existing one by picking a subject and a category
 * and typing a name, an optional numeric grade and optional notes. onCreate applies the theme and
 * language from the SETTINGS preferences, reads the intent extras, restores state from the TEMP
 * preferences and the saved bundle, and attaches the click and back listeners. onItemChosen fills
 * the subject and category labels from choice dialogs and records each choice in TEMP.
 * saveEvaluation checks the fields, writes the evaluation list through preferencesService, then
 * calls updateGradeAverage, updateSubjectTotal and saveFinalAverage on calculationService in that
 * order before navigateBack. The visible subject and category labels double as the selected
 * values, so saving and restoring both read them.
 */
package com.ralrador.gradecalculator.ui.addEvaluation;

import gradebook.PreferencesGradebook;

import app.dialog.AppDialogFragment;
import app.dialog.ChoiceDialogFragment;
import app.dialog.ConfirmCancelListener;
import app.dialog.ItemChosenListener;

import app.binding.DialogBinding;

import app.navigation.ActionDispatcher;

import listeners.ActionClickListener;
import listeners.PreferenceItemClickListener;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Ref;
import app.util.NullCheckHelpers;

import base.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.media.session.a_2;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralrador.gradecalculator.R;
import com.ralrador.gradecalculator.ui.main.MainActivity;
import com.ralrador.gradecalculator.ui.subjectView.SubjectViewActivity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Class used to show the elements of the activity and the control options to the user.
 */
public final class AddEvaluationActivity
extends BaseActivity
implements ItemChosenListener, ConfirmCancelListener {
  public static final int DEFAULT_CODE;

  static {
    DEFAULT_CODE = 0;
  }

  /**
   * Built from preferencesService in onCreate; saveEvaluation uses it only for the three
   * recalculation calls made after the evaluation list is written.
   */
  public PreferencesGradebook calculationService;
  /**
   * Backed by the GRADES preferences file; every read and write of subjects, categories, subject
   * info and evaluations in this class goes through it.
   */
  public PreferencesGradebook preferencesService;
  /**
   * Holds subjectName, lastActivity, subjectChosen and gradeTypeChosen so that a recreated screen
   * can restore them even when the intent or bundle lacks them.
   */
  public SharedPreferences tempSharedPreferences;

  /**
   * True when an existing evaluation at evaluationPosition is replaced; false when a new one is
   * appended to the end of the list.
   */
  public boolean actionEdit;
  public String  subjectName;
  public String  gradeTypeName;

  /**
   * navigateBack starts SubjectViewActivity or MainActivity only for these two exact names; any
   * other value starts nothing.
   */
  public String lastActivity = "MainActivity";
  /**
   * Locale tag read from settings, defaulting to en_US, and passed on to the choice and
   * confirmation dialogs.
   */
  public String language = "";
  /**
   * Index into the evaluation list of the chosen subject and category; stays -1 when the intent
   * carries no position.
   */
  public int evaluationPosition = -1;
  /**
   * Name loaded in edit mode; saveEvaluation compares the typed name with it to decide whether the
   * entry is copied and deleted before being replaced.
   */
  public String evaluationName = "";

  public DialogBinding binding;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Mode 0 opens the settings file privately; theme and language are applied here before the
    // layout is inflated so that views pick them up.
    SharedPreferences appSharedPreference = getSharedPreferences(getPackageName() + ".SETTINGS",
        0);
    String theme = appSharedPreference.getString("theme", "LightTheme");
    // LightTheme is also the default when no theme is stored; a value other than the two
    // recognised names leaves the activity theme unchanged.
    if (NullCheckHelpers.areEqual(theme, "LightTheme")) {
      setTheme(2131755242);
    } else if (NullCheckHelpers.areEqual(theme, "DarkTheme")) {
      setTheme(2131755239);
    }

    String language = appSharedPreference.getString("language",
        "en_US");
    this.language = String.valueOf(language);
    // The resources are updated with the configuration of a context built for the stored language,
    // so every later getString call returns text in that language.
    Context context = NullCheckHelpers.createLocalizedContext(this, this.language);
    getResources().updateConfiguration(context.getResources().getConfiguration(),
        context.getResources().getDisplayMetrics());

    binding = DialogBinding.inflate(getLayoutInflater());
    ConstraintLayout root = binding.getRoot();
    NullCheckHelpers.checkNotNullExpressionValue(root, "binding.root");
    setContentView((View)root);

    setSupportActionBar((Toolbar)this.findViewById(R.id.toolbar));
    ActionBar supportActionBar = getSupportActionBar();

    // The action bar may be absent, so each use is guarded separately.
    if (supportActionBar != null) {
       supportActionBar.setDisplayHomeAsUpEnabled(true);
    }
    if (supportActionBar != null) {
       supportActionBar.show();
    }
    if (supportActionBar != null) {
       supportActionBar.setTitle(this.getString(2131689616) + " " + this.getString(R.string.object_evaluation));
    }

    // GRADES holds the gradebook data read and written by preferencesService, while TEMP only
    // carries screen state across recreation.
    SharedPreferences gradesSharedPreferences = this.getSharedPreferences(this.getPackageName() + ".GRADES", 0);
    SharedPreferences tempSharedPreferences = this.getSharedPreferences(this.getPackageName() + ".TEMP", Context.MODE_PRIVATE);
    NullCheckHelpers.checkNotNullExpressionValue(tempSharedPreferences, "getSharedPreferences(\n  \u2026xt.MODE_PRIVATE\n        )");
    this.tempSharedPreferences = tempSharedPreferences;
    NullCheckHelpers.checkNotNullExpressionValue(gradesSharedPreferences, "gradesSharedPreferences");
    preferencesService = new PreferencesGradebook(gradesSharedPreferences);
    calculationService = new PreferencesGradebook(preferencesService);
    FloatingActionButton acceptButton = this.findViewById(R.id.fab);

    subjectName                  = getIntent().getStringExtra("subjectName");
    gradeTypeName                = getIntent().getStringExtra("gradeTypeName");
    evaluationPosition           = getIntent().getIntExtra("evaluationPosition", -1);
    String lastActivity = this.getIntent().getStringExtra("lastActivity");
    // A missing extra falls back to MainActivity so that navigateBack always has a destination.
    this.lastActivity = lastActivity == null ? "MainActivity" : lastActivity;
    actionEdit                   = getIntent().getBooleanExtra("actionEdit", false);

    // Set to true only when the intent supplied a subject; the holder is handed to the subject row
    // listener.
    Ref.BooleanRef booleanHolder = new Ref.BooleanRef();
    if (subjectName != null) {
      booleanHolder.element = true;
      this.showSubject(subjectName);
    }

    // On recreation the subject and origin stored in TEMP replace those from the intent, and the
    // labels fall back to their placeholder strings, which saveEvaluation treats as nothing
    // chosen.
    if (savedInstanceState != null) {
      subjectName = tempSharedPreferences.getString("subjectName", null);

      if (tempSharedPreferences.getString("lastActivity", null) != null) {
         this.lastActivity = String.valueOf(tempSharedPreferences.getString("lastActivity", ""));
      }

      binding.valueText.setText(tempSharedPreferences.getString("subjectChosen", this.getString(2131689649)));
      if (subjectName != null) showSubject(subjectName);

      binding.titleText.setText(tempSharedPreferences.getString("gradeTypeChosen", this.getString(2131689644)));
      // These two keys match those written by onSaveInstanceState, so an edit keeps its mode and
      // position after rotation.
      actionEdit = savedInstanceState.getBoolean("isActionEdit");
      evaluationPosition = savedInstanceState.getInt("evaluationToEditInt");
    }

    // The current subject and origin screen are written to TEMP so that a later recreation can
    // restore them even if the intent lacks them. A new screen starts with no choices, so those
    // of an earlier screen are dropped.
    SharedPreferences.Editor editor = tempSharedPreferences.edit();
    if (savedInstanceState == null) {
      editor.remove("subjectChosen").remove("gradeTypeChosen");
    }
    editor.putString("subjectName", subjectName);
    editor.putString("lastActivity", this.lastActivity);
    editor.apply();

    String evaluationName;
    String evaluationWeight;

    String evaluationNotes;
    ArrayList evaluationList;

    if (actionEdit) {
      ActionBar supportActionBarEdit = getSupportActionBar();
      if (supportActionBarEdit != null) {
         supportActionBarEdit.setTitle(this.getString(2131689618) + " " + this.getString(R.string.object_evaluation));
      }

      // Edit mode swaps the floating button icon; the button still calls the same listener.
      acceptButton.setImageResource(2131165292);

      // Without a category the entry cannot be located, so the screen reports it and closes.
      if (gradeTypeName == null) {
         Toast.makeText((Context)this, this.getString(2131689544), 0).show();
         this.finish();
      } else {
         // Each entry is a list of name, grade and notes; for example evaluationPosition 2 reads
         // the third entry, and a null grade or notes shows as an empty field.
         ArrayList evaluations = preferencesService.getEvaluations(subjectName, gradeTypeName);
         Object evaluation = evaluations.get(evaluationPosition);
         NullCheckHelpers.checkNotNullExpressionValue(evaluation, "evaluations[evaluationToEditInt]");
         evaluationList = (ArrayList) evaluation;
         evaluationName = String.valueOf(evaluationList.get(0));
         evaluationWeight = evaluationList.get(1) != null ? String.valueOf(evaluationList.get(1)) : "";
         evaluationNotes = evaluationList.get(2) != null ? String.valueOf(evaluationList.get(2)) : "";

         ((EditText) binding.cardView).setText(evaluationName);
         this.evaluationName = evaluationName;
         ((EditText) binding.labelText).setText(evaluationWeight);
         binding.notesText.setText(evaluationNotes);
         binding.valueText.setText(subjectName);
         // showSubject rewrites the same subject text and colours the toolbar; the category label
         // is set afterwards so that it shows the edited entry's category.
         this.showSubject(binding.valueText.getText().toString());
         binding.titleText.setText(gradeTypeName);
      }
    } else {
      // The ripple background marks a row as selectable only when it was not preset: the subject
      // row when the intent gave no subject, the category row when it gave no lastGradeType.
      TypedValue outValue = new TypedValue();
      this.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
      if (subjectName == null) {
         binding.footerLayout.setBackgroundResource(outValue.resourceId);
         binding.footerLayout.setClickable(true);
      }

      if (getIntent().getStringExtra("lastGradeType") == null) {
         binding.dividerView.setBackgroundResource(outValue.resourceId);
         binding.dividerView.setClickable(true);
      }
    }

    // The listeners are attached in both modes, whether or not the rows were given the selectable
    // background above.
    PreferenceItemClickListener subjectClickListener = new PreferenceItemClickListener(this, booleanHolder, 0);
    binding.footerLayout.setOnClickListener(subjectClickListener);
    ActionClickListener categoryClickListener = new ActionClickListener(this, 0);
    binding.dividerView.setOnClickListener(categoryClickListener);
    acceptButton.setOnClickListener(new ActionClickListener(this, 1));
    // Registered with this activity as lifecycle owner so the callback is removed when the
    // activity is destroyed.
    ActionDispatcher backCallback = new ActionDispatcher(this, 1);
    getOnBackPressedDispatcher().addCallback(this, backCallback);
  }

  /**
   * The dialog reports its type as the lowercased object_subject or object_category string;
   * position indexes the list the dialog showed, which is read again here from preferencesService
   * in the same order. An unrecognised type does nothing.
   */
  @Override
  public final void onItemChosen(String choiceType, int position) {
    NullCheckHelpers.checkNotNullParameter(choiceType, "choiceType");

    String objectSubject = this.getString(R.string.object_subject);
    NullCheckHelpers.checkNotNullExpressionValue(objectSubject, "getString(R.string.object_subject)");
    // Locale.ROOT keeps the lowercase conversion independent of the device locale, so the
    // comparison matches the type string the dialogs were built with.
    Locale locale = Locale.ROOT;
    NullCheckHelpers.checkNotNullExpressionValue(locale, "ROOT");
    String subjectChoiceType = objectSubject.toLowerCase(locale);
    NullCheckHelpers.checkNotNullExpressionValue(subjectChoiceType, "(this as java.lang.String).toLowerCase(locale)");

    if (choiceType.equals(subjectChoiceType)) {
       String subjectChosen = this.preferencesService.getSubjects().get(position);
       NullCheckHelpers.checkNotNullExpressionValue(subjectChosen, "subjectList[position]");
       DialogBinding currentBinding = this.binding;
       if (currentBinding != null) {
          TextView gradeTypeText = currentBinding.titleText;
          // The category label returns to its placeholder so that a category of the previously
          // chosen subject is not kept for the new one.
          String categoryLabel = this.getString(2131689644);
          gradeTypeText.setText((CharSequence)categoryLabel);
          this.showSubject(subjectChosen);
          SharedPreferences preferences = this.tempSharedPreferences;
          if (preferences == null) {
             NullCheckHelpers.throwUninitialized("tempSharedPreferences");
          }

          preferences.edit().putString("subjectChosen", subjectChosen).apply();
          String[] gradeTypeList = this.preferencesService.getGradeTypes(subjectChosen).toArray(new String[0]);
          NullCheckHelpers.checkNotNullExpressionValue(gradeTypeList, "gradeTypeList");
          // With categories present, the category dialog opens at once; with none, only a message
          // is shown and the category stays at its placeholder.
          boolean isEmpty = gradeTypeList.length == 0;
          if (!isEmpty) {
             String objectCategory = this.getString(R.string.object_category);
             NullCheckHelpers.checkNotNullExpressionValue(objectCategory, "getString(R.string.object_category)");
             NullCheckHelpers.checkNotNullExpressionValue(locale, "ROOT");
             String categoryChoiceType = objectCategory.toLowerCase(locale);
             NullCheckHelpers.checkNotNullExpressionValue(categoryChoiceType, "(this as java.lang.String).toLowerCase(locale)");
             String language = this.language;
             // The dialog is built with the category type string, so its choice comes back into
             // the else branch below.
             ChoiceDialogFragment choiceDialog = new ChoiceDialogFragment(gradeTypeList, categoryChoiceType, 0, language);
             choiceDialog.show(this.getSupportFragmentManager(), "subjectChoiceDialog");
          } else {
             Toast.makeText((Context)this, this.getString(2131689657), 0).show();
          }
       } else {
          NullCheckHelpers.throwUninitialized("binding");
       }
    } else {
       String objectCategory = this.getString(R.string.object_category);
       NullCheckHelpers.checkNotNullExpressionValue(objectCategory, "getString(R.string.object_category)");
       NullCheckHelpers.checkNotNullExpressionValue(locale, "ROOT");
       String categoryChoiceType = objectCategory.toLowerCase(locale);
       NullCheckHelpers.checkNotNullExpressionValue(categoryChoiceType, "(this as java.lang.String).toLowerCase(locale)");
       if (choiceType.equals(categoryChoiceType)) {
          // The category list belongs to the subject shown in the subject label, which must match
          // the list the dialog displayed for position to pick the right entry.
          String gradeTypeChosen = this.preferencesService.getGradeTypes(this.binding.valueText.getText().toString()).get(position);
          NullCheckHelpers.checkNotNullExpressionValue(gradeTypeChosen, "gradeTypeList[position]");
          SharedPreferences preferences = this.tempSharedPreferences;
          if (preferences == null) {
             NullCheckHelpers.throwUninitialized("tempSharedPreferences");
          }

          preferences.edit().putString("gradeTypeChosen", gradeTypeChosen).apply();
          DialogBinding currentBinding = this.binding;
          if (currentBinding != null) {
             currentBinding.titleText.setText((CharSequence)gradeTypeChosen);
          } else {
             NullCheckHelpers.throwUninitialized("binding");
          }
       }
    }
  }

  /**
   * Shows the subject name, colours the toolbar with the first item of the subject info, and
   * re-applies any lastGradeType extra to the category label and gradeTypeName.
   */
  public final void showSubject(String subjectName) {
    DialogBinding currentBinding = this.binding;
    if (currentBinding != null) {
       currentBinding.valueText.setText((CharSequence)subjectName);
       PreferencesGradebook preferences = this.preferencesService;
       if (preferences == null) {
    	  NullCheckHelpers.throwUninitialized("preferencesService");
       }

       ArrayList subjectInfo = preferences.getSubjectInfo(subjectName);
       String subjectColor = String.valueOf(subjectInfo.get(0));
       currentBinding = this.binding;
       if (currentBinding != null) {
          // Color.parseColor accepts strings such as "#FF0000" and throws IllegalArgumentException
          // for text it cannot parse.
          currentBinding.toolbarView.setBackgroundColor(Color.parseColor(subjectColor));
          String categoryChosen = this.getIntent().getStringExtra("lastGradeType");
          // Because this runs on every call, choosing a new subject in onItemChosen sets the
          // preset category back after the label was reset to its placeholder.
          if (categoryChosen != null) {
        	  this.gradeTypeName = categoryChosen;
              DialogBinding categoryBinding = this.binding;
              if (categoryBinding != null) {
                 categoryBinding.titleText.setText((CharSequence)this.gradeTypeName);
              } else {
                 NullCheckHelpers.throwUninitialized("binding");
              }
          }

       } else {
    	  NullCheckHelpers.throwUninitialized("binding");
       }
    } else {
       NullCheckHelpers.throwUninitialized("binding");
    }
  }

  /**
   * Checks run in order: empty name, subject label still at its placeholder, category label still
   * at its placeholder; the first failure shows a message and nothing is written.
   */
  public final void saveEvaluation() {
    DialogBinding currentBinding = this.binding;
    if (currentBinding == null) {
       NullCheckHelpers.throwUninitialized("binding");
    }

    String enteredName = ((EditText) currentBinding.cardView).getText().toString();
    if (NullCheckHelpers.areEqual(enteredName, "")) {
       Toast
          .makeText(this, this.getString(2131689653), 0)
          .show();
    } else {
       currentBinding = this.binding;
       if (currentBinding == null) {
          NullCheckHelpers.throwUninitialized("binding");
       }

       String subject = currentBinding.valueText.getText().toString();
       if (NullCheckHelpers.areEqual(subject, this.getString(2131689649))) {
          Toast
             .makeText(this, this.getString(2131689654), 0)
             .show();
       } else {
          currentBinding = this.binding;
          if (currentBinding == null) {
             NullCheckHelpers.throwUninitialized("binding");
          }

          String gradeType = currentBinding.titleText.getText().toString();
          if (NullCheckHelpers.areEqual(gradeType, this.getString(2131689644))) {
             Toast
                .makeText(this, this.getString(2131689652), 0)
                .show();
          } else {
             Double evaluationGrade = null;
             currentBinding = this.binding;
             if (currentBinding == null) {
                NullCheckHelpers.throwUninitialized("binding");
             }

             // An empty grade is stored as null; otherwise the text is parsed, so "8.5" becomes
             // 8.5 and text that is not a number makes Double.parseDouble throw
             // NumberFormatException.
             if (!NullCheckHelpers.areEqual(((EditText) currentBinding.labelText).getText().toString(), "")) {
                currentBinding = this.binding;
                if (currentBinding == null) {
                   NullCheckHelpers.throwUninitialized("binding");
                }

                evaluationGrade = Double.parseDouble(((EditText) currentBinding.labelText).getText().toString());
             }

             String evaluationNotes = null;
             currentBinding = this.binding;
             if (currentBinding == null) {
                NullCheckHelpers.throwUninitialized("binding");
             }

             // Empty notes are stored as null rather than as an empty string.
             if (!NullCheckHelpers.areEqual(currentBinding.notesText.getText().toString(), "")) {
                currentBinding = this.binding;
                if (currentBinding == null) {
                   NullCheckHelpers.throwUninitialized("binding");
                }

                evaluationNotes = currentBinding.notesText.getText().toString();
             }

             PreferencesGradebook service;
             ArrayList evaluations;
             if (this.actionEdit) {
                // When the name changed, the entry is copied after itself before the original is deleted
                if (!NullCheckHelpers.areEqual(enteredName, this.evaluationName)) {
                   service = this.preferencesService;
                   if (service == null) {
                      NullCheckHelpers.throwUninitialized("preferencesService");
                   }

                   int position = this.evaluationPosition;
                   NullCheckHelpers.checkNotNullParameter(subject, "subjectName");
                   NullCheckHelpers.checkNotNullParameter(gradeType, "gradeType");
                   ArrayList evaluationsList = service.getEvaluations(subject, gradeType);
                   Object evaluation = evaluationsList.get(position);
                   NullCheckHelpers.checkNotNullExpressionValue(evaluation, "evaluationsList[evaluationPosition]");
                   evaluationsList.add(position + 1, (ArrayList)evaluation);
                   service.saveEvaluations(subject, gradeType, evaluationsList);
                   service = this.preferencesService;
                   if (service == null) {
                      NullCheckHelpers.throwUninitialized("preferencesService");
                   }

                   service.deleteEvaluation(this.evaluationPosition, subject, gradeType);
                }

                service = this.preferencesService;
                if (service == null) {
                   NullCheckHelpers.throwUninitialized("preferencesService");
                }

                // The list is read again after any copy and delete so that the replacement works
                // on what is now stored.
                evaluations = service.getEvaluations(subject, gradeType);
                // The entry at evaluationPosition is replaced in place with a new list of name,
                // grade and notes, keeping its place in the list.
                evaluations.set(this.evaluationPosition, CollectionsKt.arrayListOf(enteredName, evaluationGrade, evaluationNotes));
                service = this.preferencesService;
                if (service == null) {
                   NullCheckHelpers.throwUninitialized("preferencesService");
                }

                service.saveEvaluations(subject, gradeType, evaluations);
             } else {
                service = this.preferencesService;
                if (service == null) {
                   NullCheckHelpers.throwUninitialized("preferencesService");
                }

                evaluations = service.getEvaluations(subject, gradeType);
                // A new evaluation is always appended, so it lands after all existing entries of
                // that category.
                evaluations.add(CollectionsKt.arrayListOf(enteredName, evaluationGrade, evaluationNotes));
                service = this.preferencesService;
                if (service == null) {
                   NullCheckHelpers.throwUninitialized("preferencesService");
                }

                service.saveEvaluations(subject, gradeType, evaluations);
             }

             // The recalculations run only after the evaluation list has been saved, first for the
             // category, then the subject, then the final average.
             service = this.calculationService;
             if (service == null) {
                NullCheckHelpers.throwUninitialized("calculationService");
             }

             service.updateGradeAverage(subject, gradeType);
             service = this.calculationService;
             if (service == null) {
                NullCheckHelpers.throwUninitialized("calculationService");
             }

             service.updateSubjectTotal(subject);
             service = this.calculationService;
             if (service == null) {
                NullCheckHelpers.throwUninitialized("calculationService");
             }

             service.saveFinalAverage();
             this.navigateBack();
          }
       }
    }
  }

  @Override
  public final void onConfirm() {
    this.saveEvaluation();
  }

  @Override
  public final void onCancel() {
    this.navigateBack();
  }

  /**
   * Starts the destination as a new activity without calling finish; SubjectViewActivity receives
   * subjectName, which may be null.
   */
  public final void navigateBack() {
    Intent intentBack;
    if (NullCheckHelpers.areEqual(lastActivity, "SubjectViewActivity")) {
       intentBack = new Intent((Context)this, SubjectViewActivity.class);
       intentBack.putExtra("subjectName", subjectName);
       this.startActivity(intentBack);
    } else if (NullCheckHelpers.areEqual(lastActivity, "MainActivity")) {
       intentBack = new Intent((Context)this, MainActivity.class);
       this.startActivity(intentBack);
    }
  }

  /**
   * Leaves at once when name, grade and notes are all empty; the subject and category labels are
   * not checked. Otherwise the confirmation dialog answers through onConfirm or onCancel.
   */
  public final void confirmExit() {
    DialogBinding currentBinding = this.binding;
    if (currentBinding == null) {
       NullCheckHelpers.throwUninitialized("binding");
    }

    if (NullCheckHelpers.areEqual(((EditText) currentBinding.cardView).getText().toString(), "")) {
       currentBinding = this.binding;
       if (currentBinding == null) {
          NullCheckHelpers.throwUninitialized("binding");
       }

       if (NullCheckHelpers.areEqual(((EditText) currentBinding.labelText).getText().toString(), "")) {
          currentBinding = this.binding;
          if (currentBinding == null) {
             NullCheckHelpers.throwUninitialized("binding");
          }

          if (NullCheckHelpers.areEqual(currentBinding.notesText.getText().toString(), "")) {
             this.navigateBack();
             return;
          }
       }
    }

    String objectEvaluation = this.getString(R.string.object_evaluation);
    NullCheckHelpers.checkNotNullExpressionValue(objectEvaluation, "getString(R.string.object_evaluation)");
    String language = this.language;
    AppDialogFragment confirmDialog = new AppDialogFragment(0, objectEvaluation, language);
    confirmDialog.show(this.getSupportFragmentManager(), "confirmChangesDialog");
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    NullCheckHelpers.checkNotNullParameter(item, "item");
    // The up button goes through confirmExit so unsaved text is not lost without a prompt; the
    // item is still passed on to the superclass.
    if (item.getItemId() == android.R.id.home) {
       this.confirmExit();
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    NullCheckHelpers.checkNotNullParameter(outState, "outState");
    super.onSaveInstanceState(outState);
    outState.putString("subjectName", subjectName);
    DialogBinding currentBinding = this.binding;
    if (currentBinding == null) {
      NullCheckHelpers.throwUninitialized("binding");
    }

    outState.putString("subjectChosen", currentBinding.valueText.getText().toString());
    currentBinding = this.binding;
    if (currentBinding == null) {
      NullCheckHelpers.throwUninitialized("binding");
    }

    outState.putString("gradeTypeName", currentBinding.titleText.getText().toString());
    outState.putBoolean("isActionEdit", actionEdit);
    outState.putInt("evaluationToEditInt", evaluationPosition);
    outState.putString("lastActivity", lastActivity);
  }
}
