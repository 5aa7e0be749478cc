package click;

import android.view.View;

import com.ralrador.gradecalculator.ui.addGradeType.AddGradeTypeActivity;

/**
 * The add-grade-type screen's clicks: kind 0 saves the grade type, any other kind leaves the screen
 * as back does.
 */
public final class ClickListener implements View.OnClickListener {
    public final AddGradeTypeActivity activity;
    public final int kind;

    public ClickListener(AddGradeTypeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 saves; every other value, unknown ones included, behaves as back.
        switch (kind) {
            case 0:
                activity.saveGradeType();
                return;
            default:
                activity.handleBackPressed();
        }
    }
}
