/*
 * Shows the launch screen, applying the saved theme and language from the package's ".SETTINGS"
 * preferences in the same way as the settings screen, then inflating its layout and checking four
 * required views. Once they are present it sets the version label and posts a
 * DelayedActionRunnable to a main-thread Handler to run after 1500 ms, then registers an
 * ActionDispatcher callback. A missing view ends onCreate with a NullPointerException naming it.
 */
package com.ralrador.gradecalculator.ui.splash;

import gradebook.PreferencesGradebook;

import ui.DelayedActionRunnable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.a_2;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.navigation.ActivityCallbackHelper;

import base.BaseActivity;

import app.navigation.ActionDispatcher;

import app.util.NullCheckHelpers;

@SuppressLint("CustomSplashScreen") public final class SplashScreenActivity
        extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Set in onCreate only once all four views were found; it is built from the root and the
     * version TextView.
     */
    public PreferencesGradebook binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String packageName = this.getPackageName();
        SharedPreferences sharedPreferences = this.getSharedPreferences(packageName + ".SETTINGS",
                MODE_PRIVATE);
        // A stored value other than the two names, such as an empty string, matches neither branch
        // and leaves whatever theme the activity already had.
        String theme = sharedPreferences.getString("theme", "LightTheme");
        // Light and dark theme styles
        if (NullCheckHelpers.areEqual(theme, "LightTheme")) {
            this.setTheme(2131755242);
        } else if (NullCheckHelpers.areEqual(theme, "DarkTheme")) {
            this.setTheme(2131755239);
        }

        String language = sharedPreferences.getString("language", "en_US");
        NullCheckHelpers.checkNotNull(language);
        Context localizedContext = NullCheckHelpers.localizedContext(this, language);
        Resources resources = this.getResources();
        Resources localizedResources = localizedContext.getResources();
        Configuration configuration = localizedResources.getConfiguration();
        // Done before inflation so the layout and the version label text come from the resources
        // for the stored locale.
        resources.updateConfiguration(configuration, localizedResources.getDisplayMetrics());

        // Inflate the splash layout and look up its views; the first missing one is reported
        View view = this.getLayoutInflater().inflate(2131427363, null, false);
        // Holds the ID being checked, so the error below names the first view that was not found.
        int missingId;
        bindViews:
        {
            missingId = 2131230812;
            if ((TextView) a_2.s(view, missingId) == null) {
                break bindViews;
            }
            missingId = 2131230837;
            if ((CardView) a_2.s(view, missingId) == null) {
                break bindViews;
            }
            missingId = 2131230999;
            if ((ImageView) a_2.s(view, missingId) == null) {
                break bindViews;
            }
            missingId = 2131231299;
            TextView versionText = (TextView) a_2.s(view, missingId);
            if (versionText == null) {
                break bindViews;
            }

            ConstraintLayout root = (ConstraintLayout) view;
            this.binding = new PreferencesGradebook(root, versionText);
            this.setContentView((View) root);
            // The version suffix is the fixed text " 1.2.3", appended to a string resource
            // resolved in the current locale.
            String versionName = this.getString(2131689681) + " 1.2.3";
            ((TextView) this.binding.target).setText((CharSequence) versionName);
            (new Handler(Looper.getMainLooper())).postDelayed(new DelayedActionRunnable(this, 1), 1500L);
            ActionDispatcher callback = new ActionDispatcher(this, 7);
            ActivityCallbackHelper.register(this, callback);
            return;
        }
        // Reached only by breaking out of the block above.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
