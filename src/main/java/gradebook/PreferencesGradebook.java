/*
 * Stores a gradebook in SharedPreferences as JSON lists under keys built from subject and
 * grade-type names, and computes weighted averages from that data. The same class also acts as a
 * menu presenter callback, hover listener, reflective instance factory, animation ender and
 * content receiver, each role working on the object held in target. A storage instance (kind 8)
 * holds the SharedPreferences, while a calculator instance (kind 7) holds a storage instance and
 * reads and writes through it. Recalculation flows upward: updateGradeAverage fills a grade type's
 * average and weighted value, updateSubjectTotal sums those weighted values, and saveFinalAverage
 * averages the subject totals, so each step must run after the one below it. Getters return
 * freshly parsed lists, so callers change a copy and must save it back, and every save is
 * committed asynchronously with apply.
 */
package gradebook;

import android.animation.Animator;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Objects;
import java.util.WeakHashMap;

import callbacks.ActionCallback;

import app.util.NullCheckHelpers;

import construction.Allocator;
import construction.InstanceFactory;

import contentinfo.ContentSource;
import contentinfo.CompatContentSource;
import contentinfo.PlatformContentSource;

import com.google.gson.Gson;

import menu.CascadingPopup;
import menu.HoverRunnable;
import menu.MenuEntry;
import menu.MenuInfo;
import menu.MenuModel;
import menu.NestedMenu;
import menu.PresenterCallback;

import reflection.ReflectionHelpers;

import kotlin.collections.CollectionsKt;

import app.util.AnyListHolderToken;
import app.util.AnyListTypeToken;
import app.util.NestedListTypeToken;
import app.util.StringListHolderToken;
import app.util.StringListTypeToken;

import viewsupport.ContentPayload;
import viewsupport.ViewHelpers;

import widgets.ActionPresenter;
import widgets.HoverListener;

/**
 * Each role method casts target to the type it needs, so an instance must only be used through the
 * methods matching the object it was built with, or a ClassCastException follows.
 */
public final class PreferencesGradebook implements InstanceFactory, ActionCallback, HoverListener, PresenterCallback {
    // Selects which of the implemented roles this instance serves.
    public final int kind;
    /**
     * The object the current role acts on: SharedPreferences, another instance of this class, a
     * menu presenter, a Class or Constructor, an Animator, a content source or a view.
     */
    public Object target;

    /**
     * Leaves target null, so it has to be assigned before any role method runs.
     */
    public PreferencesGradebook(int i10) {
        this.kind = i10;
    }

    /**
     * Averages the non-null scores at index 1 of each evaluation and scales the average by the
     * grade type's percentage at index 0 of its info. For example, scores 4 and 5 with percentage
     * 40 give average 4.5 and weighted value 0.4 * 4.5 = 1.8. These land at indices 2 and 3, so
     * the info list must already hold at least four entries.
     */
    public void updateGradeAverage(String subjectName, String gradeType) {
        NullCheckHelpers.checkParameterNotNull(subjectName, "subjectName");
        NullCheckHelpers.checkParameterNotNull(gradeType, "gradeType");
        PreferencesGradebook preferencesService = (PreferencesGradebook) this.target;
        ArrayList<ArrayList<Object>> evaluations = preferencesService.getEvaluations(subjectName, gradeType);
        ArrayList<Double> nonNullValues = new ArrayList<Double>();
        for (ArrayList<Object> evaluation : evaluations) {
            // Going through String.valueOf accepts both numbers and numeric strings; Gson reads
            // JSON numbers back as Double. Any text that is not a number throws
            // NumberFormatException.
            if (evaluation.get(1) != null)
                nonNullValues.add(Double.parseDouble(String.valueOf(evaluation.get(1))));
        }
        Double average = null;
        if (nonNullValues.size() != 0)
            average = CollectionsKt.averageOfDouble(nonNullValues);
        // If the grade type has no stored info, the list parsed from the default is empty and
        // get(0) throws IndexOutOfBoundsException.
        double percentage = Double.parseDouble(String.valueOf(preferencesService.getGradeInfo(subjectName, gradeType).get(0)));
        Double gradeValue = null;
        // With no scores, or a percentage of 0, the weighted value stays null, so
        // updateSubjectTotal skips this grade type.
        if (average != null && percentage != 0) {
            gradeValue = percentage / 100 * average;
        }
        // Read again to get a fresh list; it is changed and then written back whole.
        ArrayList<Object> gradeInfo = preferencesService.getGradeInfo(subjectName, gradeType);
        gradeInfo.set(2, average);
        gradeInfo.set(3, gradeValue);
        preferencesService.saveGradeInfo(subjectName, gradeType, gradeInfo);
    }

    /**
     * Adds the weighted values at index 3 of every grade type and stores the sum at index 3 of the
     * subject info. Weighted values of 1.8 and 2.4 give a total of 4.2. Since each value is
     * already scaled by its percentage, the plain sum is the weighted result. Grade types without
     * a value are skipped, and if none has one the total is stored as null.
     */
    public void updateSubjectTotal(String subjectName) {
        NullCheckHelpers.checkParameterNotNull(subjectName, "subjectName");
        PreferencesGradebook preferencesService = (PreferencesGradebook) this.target;
        ArrayList<String> gradeTypes = preferencesService.getGradeTypes(subjectName);
        ArrayList<Double> weightedValues = new ArrayList<Double>();
        for (String gradeType : gradeTypes) {
            NullCheckHelpers.checkValueNotNull(gradeType, "gradeType");
            Object weightedValue = preferencesService.getGradeInfo(subjectName, gradeType).get(3);
            if (weightedValue != null) {
                weightedValues.add(Double.parseDouble(weightedValue.toString()));
            }
        }
        Double subjectTotal = null;
        if (weightedValues.size() != 0) {
            subjectTotal = 0.0;  // suma jako double
            for (Double value : weightedValues) {
                subjectTotal += value;
            }
        }
        ArrayList<Object> subjectInfo = preferencesService.getSubjectInfo(subjectName);
        subjectInfo.set(3, subjectTotal);
        preferencesService.saveSubjectInfo(subjectName, subjectInfo);
    }

    /**
     * Averages the totals of the subjects whose info flag at index 1 reads as true. Totals of 4.2
     * and 3.8 give 4.0. Subjects whose flag is anything else are ignored, even when they have a
     * total.
     */
    public void saveFinalAverage() {
        PreferencesGradebook preferencesService = (PreferencesGradebook) this.target;
        ArrayList<String> subjects = preferencesService.getSubjects();
        ArrayList<Double> totals = new ArrayList<Double>();
        boolean shouldClear = false;
        for (String subject : subjects) {
            NullCheckHelpers.checkValueNotNull(subject, "subject");
            // Boolean.parseBoolean is true only for the text "true", in any letter case, so a
            // missing or null flag counts as false.
            if (Boolean.parseBoolean(String.valueOf(preferencesService.getSubjectInfo(subject).get(1)))) {
                Object subjectTotal = preferencesService.getSubjectInfo(subject).get(3);
                if (subjectTotal != null) {
                    totals.add(Double.parseDouble(subjectTotal.toString()));
                } else {
                    // One counted subject without a total is enough to withhold the whole final
                    // average.
                    shouldClear = true;
                }
            }
        }
        // The calculator's target is the storage instance, and that instance's target is the
        // SharedPreferences. The final average is stored as a plain float rather than as JSON.
        SharedPreferences preferences = (SharedPreferences) preferencesService.target;
        SharedPreferences.Editor edit;
        if (shouldClear) {
            edit = preferences.edit().remove("finalAverage"); // usuń, jeśli suma nie jest gotowa
        } else {
            // Reached only when no counted subject is missing a total. If no subjects are counted
            // at all, the totals list is empty and its average is NaN, which is what gets stored.
            float finalAverage = (float) CollectionsKt.averageOfDouble(totals); // docelowa wartość średniej
            edit = preferences.edit().putFloat("finalAverage", finalAverage);// zapisz, jeśli suma jest gotowa
        }
        edit.apply();
    }

    /**
     * Adds up the percentages at index 0 of each grade type, cutting each to an int before adding,
     * so 33.5 and 66.5 give 33 + 66 = 99. A total of 0 is stored as null at index 4, so the
     * subject info must hold at least five entries.
     */
    public void updateTotalWeight(String subjectName) {
        NullCheckHelpers.checkParameterNotNull(subjectName, "subjectName");
        PreferencesGradebook preferencesService = (PreferencesGradebook) this.target;
        int totalWeight = 0;
        for (String gradeType : preferencesService.getGradeTypes(subjectName)) {
            NullCheckHelpers.checkValueNotNull(gradeType, "item");
            totalWeight += (int) Double.parseDouble(String.valueOf(preferencesService.getGradeInfo(subjectName, gradeType).get(0)));
        }
        ArrayList<Object> subjectInfo = preferencesService.getSubjectInfo(subjectName);
        subjectInfo.set(4, (totalWeight != 0) ? totalWeight : null);
        preferencesService.saveSubjectInfo(subjectName, subjectInfo);
    }

    @Override
    public void onMenuClosed(MenuModel menu, boolean allMenusAreClosing) {
        // When a submenu closes, the root of its parent menu is closed as well; the close is then
        // passed on to the presenter's callback, if one is set.
        if (menu instanceof NestedMenu) {
            (((NestedMenu) menu).parentMenu).getRootMenu().close(false);
        }
        PresenterCallback menuCallback = ((ActionPresenter) this.target).callback;
        if (menuCallback != null) {
            menuCallback.onMenuClosed(menu, allMenusAreClosing);
        }
    }

    @Override
    public boolean onSubMenuOpened(MenuModel subMenu) {
        ActionPresenter menuPresenter = (ActionPresenter) this.target;
        MenuModel rootMenu = menuPresenter.menu;
        // Opening the presenter's own root menu returns false without asking the callback; every
        // other submenu is left to the callback, and the answer is false when there is none.
        if (subMenu == rootMenu) {
            return false;
        }
        PresenterCallback menuCallback = menuPresenter.callback;
        return menuCallback != null ? menuCallback.onSubMenuOpened(subMenu) : false;
    }

    @Override
    public void onMenuItemHoverEnter(MenuModel menu, MenuEntry item) {
        CascadingPopup menuPresenter = (CascadingPopup) this.target;
        Handler menuHandler = menuPresenter.handler;
        // A null token removes every pending callback and message on this handler, cancelling
        // hover actions scheduled for any menu.
        menuHandler.removeCallbacksAndMessages(null);
        ArrayList<MenuInfo> menuListWrappers = menuPresenter.showingMenus;
        int menuListWrappersSize = menuListWrappers.size();
        int indexOfMenu = 0;
        while (true) {
            // Searches the showing menus by identity; if the hovered menu is not among them,
            // nothing is scheduled.
            if (indexOfMenu >= menuListWrappersSize) {
                indexOfMenu = -1;
                break;
            }
            if (menu == (menuListWrappers.get(indexOfMenu)).menu) {
                break;
            }
            indexOfMenu++;
        }
        if (indexOfMenu == -1) return;
        int nextIndex = indexOfMenu + 1;
        // The menu shown after the hovered one, or null when the hovered menu is the last one
        // shown.
        MenuInfo nextCmw = (nextIndex < menuListWrappers.size()) ? menuListWrappers.get(nextIndex) : null;
        HoverRunnable hoverHandler = new HoverRunnable(this, nextCmw, item, menu);
        long uptimeMillis = SystemClock.uptimeMillis() + 200L;
        // Posted 200 ms ahead with the menu as its token, so onMenuItemHoverExit can cancel
        // exactly this runnable before it runs.
        menuHandler.postAtTime(hoverHandler, menu, uptimeMillis);
    }

    @Override
    public Object createInstance() {
        // Kind 3 allocates the Class held in target through Allocator without calling a
        // constructor; every other kind calls the no-argument Constructor held in target.
        switch (kind) {
            case 3:
                Class<?> rawType = (Class<?>) this.target;
                try {
                    return Allocator.INSTANCE.newInstance(rawType);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + rawType + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
            default:
                Constructor<?> constructor = (Constructor<?>) this.target;
                try {
                    // Passing null as the varargs array calls the constructor with no arguments.
                    return constructor.newInstance(null);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelpers.describeConstructor(constructor) + "' with no args", e);
                } catch (InvocationTargetException e) {
                    // The cause is unwrapped so the exception thrown by the constructor itself
                    // shows up as the cause.
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelpers.describeConstructor(constructor) + "' with no args", e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                }
        }
    }

    @Override
    public void endAnimation() {
        // Kind 10 ends an Animator.
        switch (kind) {
            // Only kind 10 ends an animation; for any other kind the call does nothing.
            case 10:
                ((Animator)this.target).end();
                return;
        }
    }

    /**
     * Inserts a new subject right after the one at <code>subjectPosition</code> and copies
     * that subject's info, grade types and evaluations to <code>newSubjectName</code>.
     *
     * @param newSubjectName The name for the new subject.
     * @param subjectPosition The position of the subject whose data is copied.
     */
    public void copySubject(String newSubjectName, final int subjectPosition) {
        NullCheckHelpers.checkParameterNotNull(newSubjectName, "newSubjectName");

        // Save the copy and its info under the new name
        ArrayList<String> subjectList = getSubjects();
        // A position outside the list throws here, before anything has been saved.
        String oldSubjectName = subjectList.get(subjectPosition);
        NullCheckHelpers.checkValueNotNull(oldSubjectName, "subjectList[subjectPosition]");
        // Inserting at position + 1 places the copy right after the original. Keys are built from
        // the name, so a new name equal to an existing subject's writes over that subject's stored
        // data.
        subjectList.add(subjectPosition + 1, newSubjectName);
        saveSubjects(subjectList);
        // The subject info is copied before the grade-type check, so a subject without grade types
        // still gets its info.
        saveSubjectInfo(newSubjectName, getSubjectInfo(oldSubjectName));

        // Load the grade types of the subject being copied
        ArrayList<String> gradeTypeList = getGradeTypes(oldSubjectName);
        // With no grade types there is nothing left to copy, and no grade-type list is written
        // under the new name.
        if (gradeTypeList.equals(new ArrayList<String>())) {
            return;
        }
        saveGradeTypes(newSubjectName, gradeTypeList);

        // Keys include the subject name, so writing under the new name leaves the original
        // subject's entries as they are.
        for (String gradeType : gradeTypeList) {
            NullCheckHelpers.checkValueNotNull(gradeType, "item");
            saveGradeInfo(newSubjectName, gradeType, getGradeInfo(oldSubjectName, gradeType));
            saveEvaluations(newSubjectName, gradeType, getEvaluations(oldSubjectName, gradeType));
        }
    }

    public ArrayList getEvaluations(String subjectName, String gradeType) {
        NullCheckHelpers.checkParameterNotNull(subjectName, "subjectName");
        NullCheckHelpers.checkParameterNotNull(gradeType, "gradeType");
        Gson gson = new Gson();
        // The key format is evaluations(subject;gradeType), matching saveEvaluations,
        // deleteGradeType and deleteSubject.
        String gradeEvaluationsKey = "evaluations(" + subjectName + ";" + gradeType + ")";
        // An empty ArrayList prints as "[]", a valid empty JSON array, so a missing key parses to
        // an empty list rather than failing.
        String emptyList = new ArrayList().toString();
        String json = ((SharedPreferences) this.target).getString(gradeEvaluationsKey, emptyList);
        Type type = new NestedListTypeToken().getType();
        NullCheckHelpers.checkValueNotNull(type, "object:TypeToken<ArrayList\u2026rayList<Any?>>>() {}.type");
        Object arrayList = gson.fromJson(json, type);
        NullCheckHelpers.checkValueNotNull(arrayList, "gson.fromJson(json, type)");
        return (ArrayList) arrayList;
    }

    public ArrayList getGradeInfo(String subjectName, String gradeType) {
        NullCheckHelpers.checkParameterNotNull(subjectName, "subjectName");
        NullCheckHelpers.checkParameterNotNull(gradeType, "gradeType");
        Gson gson = new Gson();
        // This key format differs from the subject info key only by the semicolon and the grade
        // type. As used by the calculators, index 0 holds the percentage, 2 the average and 3 the
        // weighted value.
        String gradeInfoKey = "info(" + subjectName + ";" + gradeType + ")";
        String emptyList = new ArrayList().toString();
        String json = ((SharedPreferences) this.target).getString(gradeInfoKey, emptyList);
        Type type = new AnyListTypeToken().getType();
        NullCheckHelpers.checkValueNotNull(type, "object:TypeToken<ArrayList<Any?>>() {}.type");
        Object arrayList = gson.fromJson(json, type);
        NullCheckHelpers.checkValueNotNull(arrayList, "gson.fromJson(json, type)");
        return (ArrayList) arrayList;
    }

    public ArrayList<String> getGradeTypes(String subjectName) {
        NullCheckHelpers.checkParameterNotNull(subjectName, "subjectName");
        Gson gson = new Gson();
        // Lists the grade type names for one subject, in the order their positions refer to.
        String gradeProgramKey = "gradeType(" + subjectName + ")";
        String emptyList = new ArrayList().toString();
        String json = ((SharedPreferences) this.target).getString(gradeProgramKey, emptyList);
        Type type = new StringListTypeToken().getType();
        NullCheckHelpers.checkValueNotNull(type, "object:TypeToken<ArrayList<String>>() {}.type");
        Object arrayList = gson.fromJson(json, type);
        NullCheckHelpers.checkValueNotNull(arrayList, "gson.fromJson(json, type)");
        return (ArrayList) arrayList;
    }

    @Override
    public void onMenuItemHoverExit(MenuModel menu, MenuEntry item) {
        ((CascadingPopup) this.target).handler.removeCallbacksAndMessages(menu);
    }

    public ArrayList getSubjectInfo(String subjectName) {
        NullCheckHelpers.checkParameterNotNull(subjectName, "subjectName");
        Gson gson = new Gson();
        // As used by the calculators, index 1 holds the counted flag, 3 the subject total and 4
        // the total weight.
        String subjectKey = "info(" + subjectName + ")";
        String json = ((SharedPreferences) this.target).getString(subjectKey,
                new ArrayList<Object>().toString());
        Type type = new AnyListHolderToken().getType();
        NullCheckHelpers.checkValueNotNull(type, "object: TypeToken<ArrayList<Any>>() {}.type");
        Object arrayList = gson.fromJson(json, type);
        NullCheckHelpers.checkValueNotNull(arrayList, "gson.fromJson(json, type)");
        return (ArrayList) arrayList;
    }

    public ArrayList<String> getSubjects() {
        Gson gson = new Gson();
        // The stored order of this list is the order that subject positions refer to in
        // copySubject and deleteSubject.
        String subjectListJson = ((SharedPreferences) this.target)
                .getString("subjectList", new ArrayList<String>().toString());
        Type type = new StringListHolderToken().getType();
        NullCheckHelpers.checkValueNotNull(type, "object: TypeToken<ArrayList<String>>() {}.type");
        Object arrayList = gson.fromJson(subjectListJson, type);
        NullCheckHelpers.checkValueNotNull(arrayList, "gson.fromJson(json, type)");
        return (ArrayList) arrayList;
    }

    public void executePendingTransactions() {
        ((androidx.fragment.app.FragmentActivity) this.target).getSupportFragmentManager().executePendingTransactions();
    }

    public boolean performReceiveContent(PreferencesGradebook payload, int flags, Bundle extras) {
        if (Build.VERSION.SDK_INT >= 25) {
            // With flag bit 1 on API 25 or later, the content source has to be granted permission
            // first; if that fails, the content is refused and false is returned.
            if ((flags & 1) != 0) {
                try {
                    ((ContentSource) payload.target).requestPermission();
                } catch (Exception e) {
                    Log.w("ReceiveContent", "Can't insert content from IME; requestPermission() failed", e);
                    return false;
                }
                InputContentInfo inputContentInfo = (InputContentInfo) ((ContentSource) payload.target).getInputContentInfo();
                // The input content info goes into a copy of the bundle, so the caller's extras
                // are never changed.
                extras = extras == null ? new Bundle() : new Bundle(extras);
                extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
            }
        }

        ContentSource activityServiceClient = (ContentSource) payload.target;
        // Wraps the content URI and its description in a single-item ClipData for the target view.
        ClipData clip = new ClipData(activityServiceClient.getDescription(), new ClipData.Item(activityServiceClient.getContentUri()));
        ContentPayload builder = new ContentPayload(clip, 2);
        builder.linkUri = activityServiceClient.getLinkUri();
        builder.extras = extras;

        // The content counts as received when the view's handler leaves no content over, that is,
        // when receiveContent returns null.
        return ViewHelpers.receiveContent((View)this.target, new ContentPayload(builder)) == null;
    }

    /**
     * Removes one evaluation after recording where it was and what it held, so it can later be put
     * back. The record lives under fixed keys, so only the most recent deletion is kept.
     */
    public void deleteEvaluation(int evaluationPosition, String subjectName, String gradeName) {
        NullCheckHelpers.checkParameterNotNull(subjectName, "subjectName");

        // 1. Read the evaluation list saved in the preferences
        ArrayList<ArrayList<Object>> evaluationsList = getEvaluations(subjectName, gradeName);

        // 2. Pick the evaluation that is going to be deleted
        ArrayList<Object> rootEvaluation = evaluationsList.get(evaluationPosition);
        NullCheckHelpers.checkValueNotNull(rootEvaluation, "evaluations[evaluationPosition]");

        // 3. Save the deleted evaluation details for potential future "undo" operations
        SharedPreferences.Editor editor = ((SharedPreferences) this.target).edit();
        editor.putString("deletedEvaluationSubject", subjectName);
        editor.putString("deletedEvaluationGradeType", gradeName);
        editor.putInt("deletedEvaluationPosition", evaluationPosition);
        // The evaluation is stored as JSON so it can be parsed back into the same list shape.
        editor.putString("deletedEvaluation", new Gson().toJson(rootEvaluation));
        editor.apply();

        // 4. Remove the evaluation from the list and save the updated list
        evaluationsList.remove(evaluationPosition);
        saveEvaluations(subjectName, gradeName, evaluationsList);
    }

    /**
     * Removes the grade type from the subject's list and then deletes its info and evaluation
     * keys. The grade type's name is taken before removal because the keys are built from it.
     */
    public void deleteGradeType(String subjectName, int gradeTypePosition) {
        NullCheckHelpers.checkParameterNotNull(subjectName, "subjectName");
        ArrayList<String> gradeTypeList = getGradeTypes(subjectName);
        String gradeType = gradeTypeList.get(gradeTypePosition);
        NullCheckHelpers.checkValueNotNull(gradeType, "gradeTypeList[gradeTypePosition]");
        gradeTypeList.remove(gradeTypePosition);
        saveGradeTypes(subjectName, gradeTypeList);
        SharedPreferences.Editor editor = ((SharedPreferences) this.target).edit();
        editor.remove("info(" + subjectName + ";" + gradeType + ")");
        editor.remove("evaluations(" + subjectName + ";" + gradeType + ")");
        editor.apply();
    }

    public void deleteSubject(int subjectPosition) {
        ArrayList<String> subjectList = getSubjects();
        // A position outside the list throws here, before anything is changed.
        String subjectName = subjectList.get(subjectPosition);
        NullCheckHelpers.checkValueNotNull(subjectName, "subjectList[subjectPosition]");
        subjectList.remove(subjectPosition);
        saveSubjects(subjectList);
        SharedPreferences.Editor editor = ((SharedPreferences) this.target).edit();
        editor.remove("info(" + subjectName + ")");
        // The grade types are still readable because the editor has not removed the grade-type
        // key; the loop below needs their names to build the keys it deletes.
        ArrayList<String> gradeTypeList = getGradeTypes(subjectName);
        // With no grade types stored, only the subject info removal is applied.
        if (gradeTypeList.equals(new ArrayList<String>())) {
            editor.apply();
            return;
        }
        editor.remove("gradeType(" + subjectName + ")");
        for (String str : gradeTypeList) {
            editor.remove("info(" + subjectName + ";" + str + ")");
            editor.remove("evaluations(" + subjectName + ";" + str + ")");
        }
        editor.apply();
    }

    /**
     * Serialises the list to JSON under the same key format that getEvaluations reads.
     */
    public void saveEvaluations(String subjectName,
                                String gradeName,
                                ArrayList evaluations) {
        NullCheckHelpers.checkParameterNotNull(subjectName, "subjectName");
        SharedPreferences.Editor editor = ((SharedPreferences) this.target).edit();
        String evaluationsJson = new Gson().toJson(evaluations);
        editor.putString("evaluations(" + subjectName + ";" + gradeName + ")", evaluationsJson);
        editor.apply();
    }

    /**
     * Writes the whole info list; callers usually read it, change single indices and pass it back.
     */
    public void saveGradeInfo(String subjectName,
                              String gradeType,
                              ArrayList arrayList) {
        NullCheckHelpers.checkParameterNotNull(subjectName, "subjectName");
        NullCheckHelpers.checkParameterNotNull(gradeType, "gradeType");
        SharedPreferences.Editor editor = ((SharedPreferences) this.target).edit();
        String gradeInfoJson = new Gson().toJson(arrayList);
        editor.putString("info(" + subjectName + ";" + gradeType + ")", gradeInfoJson);
        editor.apply();
    }

    /**
     * The stored order sets the positions deleteGradeType takes.
     */
    public void saveGradeTypes(String subjectName,
                               ArrayList gradeTypes) {
        NullCheckHelpers.checkParameterNotNull(subjectName, "subjectName");
        SharedPreferences.Editor editor = ((SharedPreferences) this.target).edit();
        String gradeTypeListJson = new Gson().toJson(gradeTypes);
        editor.putString("gradeType(" + subjectName + ")", gradeTypeListJson);
        editor.apply();
    }

    /**
     * Writes the whole list, replacing every index at once.
     */
    public void saveSubjectInfo(String subjectName,
                                ArrayList arrayList) {
        NullCheckHelpers.checkParameterNotNull(subjectName, "subjectName");
        SharedPreferences.Editor editor = ((SharedPreferences) this.target).edit();
        String subjectInfoJson = new Gson().toJson(arrayList);
        editor.putString("info(" + subjectName + ")", subjectInfoJson);
        editor.apply();
    }

    /**
     * Replaces the whole subject list, so any insertion or removal has to be made on the list read
     * just before.
     */
    public void saveSubjects(ArrayList subjectList) {
        SharedPreferences.Editor editor = ((SharedPreferences) this.target).edit();
        String subjectListJson = new Gson().toJson(subjectList);
        editor.putString("subjectList", subjectListJson);
        editor.apply();
    }

    public PreferencesGradebook(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 7 wraps a storage instance; the calculation methods read and write through it.
     */
    public PreferencesGradebook(PreferencesGradebook preferencesGradebook) {
        this.kind = 7;
        NullCheckHelpers.checkParameterNotNull(preferencesGradebook, "preferencesService");
        this.target = preferencesGradebook;
    }

    /**
     * Kind 8 holds the SharedPreferences that every getter, save and delete method casts target
     * to.
     */
    public PreferencesGradebook(SharedPreferences sharedPreferences) {
        this.kind = 8;
        NullCheckHelpers.checkParameterNotNull(sharedPreferences, "sharedPrefs");
        this.target = sharedPreferences;
    }

    public PreferencesGradebook(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.kind = 5;
        // On API 25 and later the platform-backed source is used, and performReceiveContent then
        // relies on it to request permission and give the input content info.
        this.target = Build.VERSION.SDK_INT >= 25
                ? new PlatformContentSource(uri, clipDescription, uri2)
                : new CompatContentSource(uri, clipDescription, uri2);
    }

    public PreferencesGradebook(ConstraintLayout constraintLayout, TextView textView) {
        // Kind 6 keeps only the text view as target.
        this.kind = 6;
        this.target = textView;
    }

}
