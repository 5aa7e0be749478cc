/*
 * Static helpers shared by the Robolectric tests. They reach the app's SharedPreferences files,
 * seed subjects straight into the gradebook, and build activities from intents. After each action
 * that can post work, such as opening, clicking, back or a dialog button, the main looper is idled
 * so views, toasts and dialogs are current when read. Navigation is checked through the intents
 * Robolectric records as started, and the next activity is built from them, because those intents
 * are never launched by themselves.
 */
package com.ralrador.gradecalculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import gradebook.PreferencesGradebook;
import kotlin.collections.CollectionsKt;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Drives the app's screens as a user would, for the tests. */
final class Ui {
    private Ui() {
    }

    static SharedPreferences prefs(String name) {
        Context context = RuntimeEnvironment.getApplication();
        // The file name is the package name, a dot, then the suffix, such as GRADES or SETTINGS.
        return context.getSharedPreferences(context.getPackageName() + "." + name, Context.MODE_PRIVATE);
    }

    /** Marks the app as launched before, so no first-run hint covers the main screen. */
    static void notFirstRun() {
        prefs("SETTINGS").edit().putString("language", "en").commit();
    }

    static PreferencesGradebook gradebook() {
        // Each call wraps the GRADES file afresh, so tests need not keep a gradebook instance.
        return new PreferencesGradebook(prefs("GRADES"));
    }

    /** Stores a subject at the end of the list, as the add-subject screen does. */
    static void subject(String name, String colour, boolean counts, Double total) {
        PreferencesGradebook gradebook = gradebook();
        // The name is appended with no duplicate check. The five-entry info list matches the shape
        // the add-subject screen saves, with an empty average text.
        ArrayList<String> subjects = gradebook.getSubjects();
        subjects.add(name);
        gradebook.saveSubjects(subjects);
        gradebook.saveSubjectInfo(name, CollectionsKt.arrayListOf(colour, counts, "", total, null));
    }

    static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return controller(type, intent).get();
    }

    static <T extends Activity> ActivityController<T> controller(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start, resume and visible, and the idle after
        // it lets posted work finish.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    /** Recreates the screen as a rotation does: its state is saved, then handed to a new one. */
    static <T extends Activity> T recreate(ActivityController<T> controller) {
        controller.recreate();
        idle();
        return controller.get();
    }

    static <T extends Activity> T open(Class<T> type) {
        return open(type, intent(type));
    }

    /** Opens the screen the activity started last, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity pops the recorded intent, so each start can be followed only
        // once. A null or a different class fails with the intent in the message.
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + next);
        }
        return open(expected, next);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Dialog dialog() {
        // Idling first lets a dialog shown by posted work exist before the latest one is read.
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The labels of the latest dialog's item list. */
    static List<String> items() {
        // The cast is to the framework AlertDialog; other dialog types throw ClassCastException.
        ListView list = ((android.app.AlertDialog) dialog()).getListView();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            labels.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return labels;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void back(androidx.activity.ComponentActivity activity) {
        // Going through the dispatcher runs any registered back callbacks, as a real back press
        // would.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
    }

    /** The screen started last (Robolectric keeps them newest first), forgetting the ones before it. */
    static Intent lastStarted(Activity activity) {
        Intent last = shadowOf(activity).getNextStartedActivity();
        // Popping until null keeps older intents from being read by a later lastStarted or follow.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drained
        }
        return last;
    }

    static void pickItem(String label) {
        android.app.AlertDialog dialog = (android.app.AlertDialog) dialog();
        // items() is called again for the message, so the failure lists every label on offer.
        int index = items().indexOf(label);
        if (index < 0) {
            throw new AssertionError(label + " not in " + items());
        }
        shadowOf(dialog).clickOnItem(index);
        idle();
    }

    static void button(int which) {
        ((android.app.AlertDialog) dialog()).getButton(which).performClick();
        idle();
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // A fixed 1080 × 4000 px measure and layout makes the RecyclerView bind its rows. Without
        // it the holder lookup returns null, and rows lying past 4000 px stay unbound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Texts of every TextView below the view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Buttons and EditTexts are TextViews, so their texts are collected too, and a TextView's
        // own children are not visited.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
