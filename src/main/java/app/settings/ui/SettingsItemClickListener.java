/*
 * Opens one of three single-choice dialogs when a settings item is clicked: language for mode 0,
 * number format for mode 1, theme for any other mode. Each branch reads the current choice, maps
 * it to the index to preselect, builds localized option labels, lowercases the title and shows a
 * ChoiceDialogFragment under its own tag. Modes 0 and 1 read from SharedPreferences, so they need
 * the first constructor; the second constructor fixes the theme mode and holds a String instead.
 */
package app.settings.ui;

import app.dialog.ChoiceDialogFragment;

import android.content.SharedPreferences;
import android.view.View;

import com.ralrador.gradecalculator.R;
import com.ralrador.gradecalculator.ui.preferences.SettingsActivity;

import app.util.NullCheckHelpers;

import java.util.Locale;

/**
 * Opens the language, number format or theme choice dialog of the SettingsActivity - onClick
 */
public final class SettingsItemClickListener implements View.OnClickListener {

  public final int mode;
  public final SettingsActivity activity;
  /** The shared preferences, or the value handed to the theme dialog. */
  public final Object preferences;
  /**
   * Handed to the language and number format dialogs; in the theme mode it is the current theme
   * name used to pick the preselected row.
   */
  public final String value;

  public SettingsItemClickListener(SharedPreferences preferences, SettingsActivity activity, String value, int mode) {
    this.mode = mode;
    this.preferences = preferences;
    this.activity = activity;
    this.value = value;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    // Starts at 0: the preselected row in the language and theme branches and the loop counter in
    // the number format branch.
    int i = 0;
    switch (this.mode) {
      case 0:
        int languageFlag = SettingsActivity.DEFAULT_FLAG;
        NullCheckHelpers.checkNotNullParameter(this.activity, "this$0");
        String currentLanguage = ((SharedPreferences) this.preferences).getString("language", "en");
        // 3241 and 3588 are the hash codes of "en" and "pt"; only "pt" selects row 1, while "en",
        // any other value or null keep row 0.
        if (currentLanguage != null) {
          int hashCode = currentLanguage.hashCode();
          if (hashCode != 3241) {
            if (hashCode == 3588 && currentLanguage.equals("pt")) {
              i = 1;
            }
          } else {
            currentLanguage.equals("en");
          }
        }
        String englishLabel = this.activity.getString(R.string.dialog_settings_language_english);
        NullCheckHelpers.checkNotNullExpressionValue(
            englishLabel, "getString(R.string.dialo…ettings_language_english)");
        String portugueseLabel = this.activity.getString(R.string.dialog_settings_language_portuguese);
        NullCheckHelpers.checkNotNullExpressionValue(
            portugueseLabel, "getString(R.string.dialo…ings_language_portuguese)");
        String[] languageOptions = {englishLabel, portugueseLabel};
        String languageLabel = this.activity.getString(R.string.ui_settings_language_title);
        NullCheckHelpers.checkNotNullExpressionValue(
            languageLabel, "getString(R.string.ui_settings_language_title)");
        Locale locale = Locale.ROOT;
        NullCheckHelpers.checkNotNullExpressionValue(locale, "ROOT");
        // Locale.ROOT keeps lowercasing the same whatever the device language, e.g. avoiding
        // Turkish dotless i rules.
        String languageTitle = languageLabel.toLowerCase(locale);
        NullCheckHelpers.checkNotNullExpressionValue(languageTitle, "(this as java.lang.String).toLowerCase(locale)");
        new ChoiceDialogFragment(languageOptions, languageTitle, i, this.value).show(
            this.activity.getSupportFragmentManager(), "languageChoiceDialog");
        return;
      case 1:
        int numberFormatFlag = SettingsActivity.DEFAULT_FLAG;
        NullCheckHelpers.checkNotNullParameter(this.activity, "this$0");
        String currentNumberFormat = ((SharedPreferences) this.preferences).getString(
            "numberFormat", "###0.0");
        // Row 1, the one-decimal format, is the default, kept for "###0.0" and for any unknown
        // pattern.
        int selectedFormat = 1;
        if (currentNumberFormat != null) {
          // Each pattern's row equals its count of decimal places: "###0" 0, "###0.00" 2,
          // "###0.000" 3.
          switch (currentNumberFormat.hashCode()) {
            case -1380522609:
              if (currentNumberFormat.equals("###0.000")) {
                selectedFormat = 3;
                break;
              }
              break;
            case 1077453:
              if (currentNumberFormat.equals("###0")) {
                selectedFormat = 0;
                break;
              }
              break;
            case 1035433807:
              currentNumberFormat.equals("###0.0");
              break;
            case 2033676993:
              if (currentNumberFormat.equals("###0.00")) {
                selectedFormat = 2;
                break;
              }
              break;
          }
        }
        String[] numberFormatOptions = new String[4];
        // i is still 0 here, so labels read "0 ...", "1 ...", "2 ...", "3 ..."; row 1 takes the
        // singular string, the others the plural.
        while (i < 4) {
          if (i == 1) {
            numberFormatOptions[i] = i + " " + this.activity.getString(R.string.ui_settings_format_fraction);
          } else {
            numberFormatOptions[i] = i + " " + this.activity.getString(R.string.ui_settings_format_fractions);
          }
          i++;
        }
        String numberFormatLabel = this.activity.getString(R.string.object_numberformat);
        NullCheckHelpers.checkNotNullExpressionValue(
            numberFormatLabel, "getString(R.string.object_numberformat)");
        Locale numberFormatLocale = Locale.ROOT;
        NullCheckHelpers.checkNotNullExpressionValue(numberFormatLocale, "ROOT");
        String numberFormatTitle = numberFormatLabel.toLowerCase(numberFormatLocale);
        NullCheckHelpers.checkNotNullExpressionValue(numberFormatTitle, "(this as java.lang.String).toLowerCase(locale)");
        // selectedFormat lines up with these labels, since row n names n decimal places.
        new ChoiceDialogFragment(numberFormatOptions, numberFormatTitle, selectedFormat, this.value).show(
            this.activity.getSupportFragmentManager(), "numberFormatChoiceDialog");
        return;
      default:
        int themeFlag = SettingsActivity.DEFAULT_FLAG;
        NullCheckHelpers.checkNotNullParameter(this.activity, "this$0");
        // Row 1 only for exactly "DarkTheme"; "LightTheme" and any other value stay on row 0.
        if (!NullCheckHelpers.areEqual(this.value, "LightTheme")
            && NullCheckHelpers.areEqual(this.value, "DarkTheme")) {
          i = 1;
        }
        String lightLabel = this.activity.getString(R.string.dialog_settings_theme_light);
        NullCheckHelpers.checkNotNullExpressionValue(
            lightLabel, "getString(R.string.dialog_settings_theme_light)");
        String darkLabel = this.activity.getString(R.string.dialog_settings_theme_dark);
        NullCheckHelpers.checkNotNullExpressionValue(
            darkLabel, "getString(R.string.dialog_settings_theme_dark)");
        String[] themeOptions = {lightLabel, darkLabel};
        String themeLabel = this.activity.getString(R.string.object_theme);
        NullCheckHelpers.checkNotNullExpressionValue(
            themeLabel, "getString(R.string.object_theme)");
        Locale themeLocale = Locale.ROOT;
        NullCheckHelpers.checkNotNullExpressionValue(themeLocale, "ROOT");
        String themeTitle = themeLabel.toLowerCase(themeLocale);
        NullCheckHelpers.checkNotNullExpressionValue(themeTitle, "(this as java.lang.String).toLowerCase(locale)");
        // Casting preferences to String fails with ClassCastException if this mode was set through
        // the first constructor.
        new ChoiceDialogFragment(themeOptions, themeTitle, i, (String) this.preferences).show(
            this.activity.getSupportFragmentManager(), "themeChoiceDialog");
        return;
    }
  }

  /**
   * Fixes mode 2, the theme dialog; value is the current theme name and preferences the extra
   * String passed to that dialog.
   */
  public SettingsItemClickListener(String value, SettingsActivity activity, String preferences) {
    this.mode = 2;
    this.value = value;
    this.activity = activity;
    this.preferences = preferences;
  }
}
