/*
 * Toggles the main screen's option menu with mainActivity.needsRefresh as the open flag. When the
 * flag is true, close animations play, the option buttons and labels stop taking clicks, and the
 * flag is cleared. When it is false and subjects exist, open animations play, the options take
 * clicks again and the flag is set. With no subjects, the add subject screen opens and nothing
 * else changes.
 */
package ui;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralrador.gradecalculator.ui.addSubject.AddSubjectActivity;
import com.ralrador.gradecalculator.ui.main.MainActivity;

/**
 * Opens or closes the floating action button menu of the main activity.
 * If there are no subjects yet, the add subject screen is opened instead.
 */
public final class FabMenuClickListener implements View.OnClickListener {
    /**
     * All references are supplied by the caller; the listener keeps no state of its own apart from
     * the shared flag on the activity.
     */
    public final MainActivity mainActivity;
    public final FloatingActionButton fab;
    public final Animation fabCloseAnim;
    public final FloatingActionButton fabOpen;
    public final FloatingActionButton fabClose;
    public final Animation fabCloseAnimRotate;
    public final Animation fabLabelCloseAnimRotate;
    /**
     * fab and fabOpen share one fade animation, while fabClose and the labels use rotating ones.
     */
    public final Animation fabOpenAnim;
    public final Animation fabOpenAnimRotate;
    public final Animation fabLabelOpenAnimRotate;

    public FabMenuClickListener(
            MainActivity mainActivity,
            FloatingActionButton fab,
            Animation fabCloseAnim,
            FloatingActionButton fabOpen,
            FloatingActionButton fabClose,
            Animation fabCloseAnimRotate,
            Animation fabLabelCloseAnimRotate,
            Animation fabOpenAnim,
            Animation fabOpenAnimRotate,
            Animation fabLabelOpenAnimRotate) {
        this.mainActivity = mainActivity;
        this.fab = fab;
        this.fabCloseAnim = fabCloseAnim;
        this.fabOpen = fabOpen;
        this.fabClose = fabClose;
        this.fabCloseAnimRotate = fabCloseAnimRotate;
        this.fabLabelCloseAnimRotate = fabLabelCloseAnimRotate;
        this.fabOpenAnim = fabOpenAnim;
        this.fabOpenAnimRotate = fabOpenAnimRotate;
        this.fabLabelOpenAnimRotate = fabLabelOpenAnimRotate;
    }

    @Override
    public final void onClick(View view) {
        // The flag flips on each click that animates, so the open and close branches alternate.
        if (mainActivity.needsRefresh) {
            fab.startAnimation(fabCloseAnim);
            fabOpen.startAnimation(fabCloseAnim);
            fabClose.startAnimation(fabCloseAnimRotate);
            // The options cannot be tapped while the menu is closed.
            fab.setClickable(false);
            mainActivity.fabBinding.fabOptionAddEvaluationLabel.setClickable(false);
            fabOpen.setClickable(false);
            mainActivity.fabBinding.fabOptionAddSubjectLabel.setClickable(false);
            mainActivity.fabBinding.fabOptionAddEvaluationLabel.startAnimation(fabLabelCloseAnimRotate);
            mainActivity.fabBinding.fabOptionAddSubjectLabel.startAnimation(fabLabelCloseAnimRotate);
            mainActivity.needsRefresh = false;
        } else {
            // This check runs before any animation, so with an empty subject list the flag stays
            // false and each click opens the add subject screen again.
            if (mainActivity.preferencesService.getSubjects().size() == 0) {
                mainActivity.startActivity(new Intent(mainActivity, AddSubjectActivity.class));
                return;
            }
            fab.startAnimation(fabOpenAnim);
            fabOpen.startAnimation(fabOpenAnim);
            fabClose.startAnimation(fabOpenAnimRotate);
            fab.setClickable(true);
            mainActivity.fabBinding.fabOptionAddEvaluationLabel.setClickable(true);
            fabOpen.setClickable(true);
            mainActivity.fabBinding.fabOptionAddSubjectLabel.setClickable(true);
            mainActivity.fabBinding.fabOptionAddEvaluationLabel.startAnimation(fabLabelOpenAnimRotate);
            mainActivity.fabBinding.fabOptionAddSubjectLabel.startAnimation(fabLabelOpenAnimRotate);
            mainActivity.needsRefresh = true;
        }
    }

}
