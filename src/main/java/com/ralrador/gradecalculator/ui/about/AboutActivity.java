/*
 * Builds the about screen by applying the saved theme and language, inflating the layout, checking
 * each required child view, and then setting up a toolbar with an up arrow, a version subtitle and
 * a list of libraries. Theme and language are read from a private preferences file named after the
 * package plus ".SETTINGS". If a required view is absent, onCreate throws a NullPointerException
 * naming the resource of the first id that was not found. Pressing the home arrow starts
 * MainActivity.
 */
package com.ralrador.gradecalculator.ui.about;

import app.binding.ListItemBinding;

import kotlin.collections.CollectionsKt;

import app.navigation.ActionDispatcher;
import app.navigation.ActivityCallbackHelper;
import app.navigation.AboutLibraryItem;
import app.navigation.LibraryAdapter;
import app.navigation.LibraryClickListener;
import app.navigation.NavigationClickListener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ralrador.gradecalculator.ui.main.MainActivity;

import base.BaseActivity;

import app.util.NullCheckHelpers;

import java.util.ArrayList;

/** 
 *  Displays the app version and the libraries the app uses.
 */
public final class AboutActivity extends BaseActivity implements LibraryClickListener { 

    /**
     * Set to 0 in the static block below.
     */
    public static final int DEFAULT_ID;

    /**
     * Holds the root and the list, icon and text views found in onCreate; it stays null until
     * every required view has been found.
     */
    public ListItemBinding binding;

    static {
        DEFAULT_ID = 0;
    }
    
    /**
     * Initializes the theme, language and UI elements
     *
     * @param savedInstanceState also passed to parent class
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Settings
        SharedPreferences sharedPref = getSharedPreferences(getPackageName() + ".SETTINGS", Context.MODE_PRIVATE);
        // With no stored value the light theme is used; any value other than the two names checked
        // below leaves the theme unchanged.
        String selectedTheme = sharedPref.getString("theme", "LightTheme");
        
        // Theme
        if (NullCheckHelpers.areEqual(selectedTheme, "LightTheme")) {
            // The theme is set before the content view, so the views inflated afterwards pick it
            // up.
            setTheme(2131755242);
        } else if (NullCheckHelpers.areEqual(selectedTheme, "DarkTheme")) {
            setTheme(2131755239);
        }

        // Falls back to "en_US" when no language has been stored.
        String selectedLanguage = sharedPref.getString("language", "en_US");

        // Language
        NullCheckHelpers.checkLanguageNotNull(selectedLanguage);
        Context newContext = NullCheckHelpers.createLocalizedContext(this, selectedLanguage);
        // Copying the localized configuration into this activity's resources makes the later
        // getString calls return text in the chosen language.
        getResources().updateConfiguration(newContext.getResources().getConfiguration(),
                newContext.getResources().getDisplayMetrics());

        // Binding: look up every required view, remembering the id that is checked
        View view = getLayoutInflater().inflate(2131427356, null, false);
        // missingId always holds the id being checked, and each found view moves it on, so a
        // failure reports the first missing view; if the first view is found but the second is
        // not, it ends as 2131230811.
        int missingId = 2131230735;
        RecyclerView itemList = ViewBindings.findChildViewById(view, 2131230735);
        if (itemList != null) {
            // Some views are only checked for presence and are not passed to the binding.
            missingId = 2131230811;
            if (ViewBindings.findChildViewById(view, 2131230811) != null) {
                missingId = 2131230813;
                if (ViewBindings.findChildViewById(view, 2131230813) != null) {
                    missingId = 2131230837;
                    if (ViewBindings.findChildViewById(view, 2131230837) != null) {
                        missingId = 2131230999;
                        ImageView iconImage = ViewBindings.findChildViewById(view, 2131230999);
                        if (iconImage != null) {
                            missingId = 2131231024;
                            if (ViewBindings.findChildViewById(view, 2131231024) != null) {
                                missingId = 2131231135;
                                TextView firstTextView = ViewBindings.findChildViewById(view, 2131231135);
                                if (firstTextView != null) {
                                    missingId = 2131231281;
                                    View toolbarView = ViewBindings.findChildViewById(view, 2131231281);
                                    if (toolbarView != null) {
                                        // If the view under this id is not a Toolbar, this cast
                                        // throws ClassCastException rather than reporting a
                                        // missing view.
                                        Toolbar toolbar = (Toolbar) toolbarView;
                                        TextView secondTextView = ViewBindings.findChildViewById(view,
                                                2131231300);
                                        if (secondTextView != null) {
                                            // The inflated root must be a ConstraintLayout for
                                            // this cast to succeed.
                                            ConstraintLayout contentView = (ConstraintLayout) view;
                                            binding = new ListItemBinding(contentView, itemList, iconImage,
                                                    firstTextView, secondTextView);
                                            NullCheckHelpers.checkExpressionValueIsNotNull(contentView, "binding.root");
                                            setContentView(contentView);

                                            // Actionbar
                                            setSupportActionBar((Toolbar) findViewById(2131231281));

                                            // Navigation-Arrow
                                            ActionBar actionBar = getSupportActionBar();
                                            // getSupportActionBar may return null, so each of the
                                            // three calls below is checked on its own.
                                            if (actionBar != null) {
                                                actionBar.setDisplayHomeAsUpEnabled(true);
                                            }
                                            ActionBar actionBar1 = getSupportActionBar();
                                            if (actionBar1 != null) {
                                                actionBar1.show();
                                            }
                                            ActionBar actionBar2 = getSupportActionBar();
                                            if (actionBar2 != null) {
                                                actionBar2.setTitle(getString(2131689643));
                                            }

                                            // Subtitle
                                            String versionText = getString(2131689681) + " 1.2.3";
                                            // The subtitle is the localized prefix followed by a
                                            // fixed version number.
                                            binding.subtitleText.setText(versionText);

                                            // List of used libraries
                                            ArrayList libraryItems = CollectionsKt.arrayListOf(new AboutLibraryItem[]{
                                                    new AboutLibraryItem("Gson", "Google Inc.",
                                                            "https://github.com/google/gson"),
                                                    new AboutLibraryItem("ColorPicker", "developer-one",
                                                            "https://developer-one.example/ColorPicker"),
                                                    new AboutLibraryItem("ShowCaseView", "developer-two",
                                                            "https://developer-two.example/ShowCaseView")});
                                            // The activity is its own click listener for the
                                            // library rows because it implements
                                            // LibraryClickListener.
                                            LibraryAdapter listAdapter = new LibraryAdapter(libraryItems, this);
                                            binding.itemList.setAdapter(listAdapter);
                                            LinearLayoutManager localLayoutManager = new LinearLayoutManager(this);
                                            binding.itemList.setLayoutManager(localLayoutManager);
                                            // The list is built here from exactly three fixed
                                            // entries, so its size never changes.
                                            binding.itemList.setHasFixedSize(true);

                                            // Move focus to the icon
                                            binding.iconImage.requestFocus();

                                            // Registers an ActionDispatcher built from this
                                            // activity and 0 through ActivityCallbackHelper.
                                            ActivityCallbackHelper.register(this, new ActionDispatcher(this, 0));

                                            // Clicks on the title text are handed to a
                                            // NavigationClickListener built from this activity and
                                            // 0.
                                            binding.titleText.setOnClickListener(new NavigationClickListener(this, 0));
                                            // Returning here skips the exception below, which is
                                            // reached only when a required view is missing.
                                            return;
                                        }
                                        // Set only when the last text view is absent, because
                                        // missingId was not moved to this id before its check.
                                        missingId = 2131231300;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The id is turned into its resource name so the message names the missing view rather
        // than a bare number.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Opens the main activity when the home button is pressed
     *
     * @param item the corresponding Menu item clicked
     * 
     * @return Boolean Variable equal to the value returned by the parent class
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        NullCheckHelpers.checkParameterIsNotNull(item, "item");
        int id = item.getItemId();
        // android.R.id.home is the id the action bar uses for the up arrow enabled in onCreate.
        if (id == android.R.id.home) {
            Intent upIntent = new Intent(this, MainActivity.class);
            startActivity(upIntent);
        }
        // The parent's result is returned even after MainActivity is started, so this method does
        // not itself report the home press as handled.
        return super.onOptionsItemSelected(item);
    }
}
