/*
 * Click handler shared by two screens, with actionType choosing both the behavior and the activity
 * type host is cast to. Type 0 opens a link from a string resource through an app chooser on the
 * about screen. Any other value starts the add-grade-type screen from the subject view, passing
 * the current subject name as an extra.
 */
package app.navigation;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import base.BaseActivity;

import com.ralrador.gradecalculator.ui.about.AboutActivity;
import com.ralrador.gradecalculator.ui.addGradeType.AddGradeTypeActivity;
import com.ralrador.gradecalculator.ui.subjectView.SubjectViewActivity;

import app.util.NullCheckHelpers;

public final class NavigationClickListener implements View.OnClickListener {
    public final BaseActivity host;
    public final int actionType;

    public NavigationClickListener(BaseActivity host, int actionType) {
        this.actionType = actionType;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // host must be the activity that actionType expects, or the cast throws
        // ClassCastException.
        switch (this.actionType) {
            case 0: {
                AboutActivity activity = (AboutActivity) this.host;
                int initialValue = AboutActivity.DEFAULT_ID;
                NullCheckHelpers.checkParameterNotNull(activity, "this$0");
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(activity.getString(2131689641)));
                // The chooser lets the user pick the app that opens the link. If none can handle
                // it, the ActivityNotFoundException is caught and only a line goes to standard
                // error, so the click has no visible effect.
                Intent choser = Intent.createChooser(intent, "Select a browser");
                try {
                    activity.startActivity(choser);
                } catch (ActivityNotFoundException ex) {
                    System.err.println("Activity not found");
                }
                return;
            }
            default: {
                SubjectViewActivity activity = (SubjectViewActivity) this.host;
                int initialPosition = SubjectViewActivity.INITIAL_POSITION;
                NullCheckHelpers.checkParameterNotNull(activity, "this$0");
                Intent intent = new Intent(activity, AddGradeTypeActivity.class);
                // The subject is passed under the key subjectName, which the started screen must
                // read with the same key.
                intent.putExtra("subjectName", activity.subjectName);
                activity.startActivity(intent);
            }
        }
    }
}
