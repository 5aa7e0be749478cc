package app.addsubject;

import android.graphics.Color;

import com.ralrador.gradecalculator.ui.addSubject.AddSubjectActivity;

/**
 * Makes the picked colour the subject colour: the colour view shows it, and TEMP keeps it so the
 * screen finds it again after it is recreated.
 */
public final class ColorSelectListener implements ColorListener {
    public final AddSubjectActivity activity;

    public ColorSelectListener(AddSubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(Integer color, String colorHex) {
        activity.subjectColor = colorHex;
        // Text Color.parseColor rejects throws here, after subjectColor is set but before TEMP is
        // written.
        activity.binding.colorView.setBackgroundColor(Color.parseColor(colorHex));
        // apply() updates memory at once and writes to disk later.
        activity.tempSharedPreferences.edit().putString("subjectColor", colorHex).apply();
    }
}
