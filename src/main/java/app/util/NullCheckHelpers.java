/*
 * Thin static passthroughs to Kotlin's Intrinsics null checks, plus one step that builds a context
 * in a given language. Several names share one body: four route to the expression-value check,
 * three to the parameter check, two to the plain null check and two to the uninitialized-property
 * throw, while three aliases call createLocalizedContext. A change to any target therefore reaches
 * every alias. The class holds no state and cannot be built.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null checks under the names the screens call them by, and the step that gives a context
 * in the stored language ("en", "pt"; other codes fall back to the default strings).
 */
public final class NullCheckHelpers {
    private NullCheckHelpers() {
    }

    /**
     * Null-safe equality: true when both are null, otherwise the result of first.equals(second).
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkLanguageNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /**
     * Returns quietly for a non-null value; for null it throws, with the expression text in the
     * message.
     */
    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkValueNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Throws on a null value with the parameter name in the message, and returns normally
     * otherwise.
     */
    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterIsNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /**
     * Never returns normally: it always throws Kotlin's UninitializedPropertyAccessException
     * naming the property.
     */
    public static void throwUninitialized(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static void throwUninitializedProperty(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    /**
     * The copy keeps the rest of the current configuration, such as density, orientation and night
     * mode, and replaces only the locale. The passed context itself is left unchanged.
     */
    public static Context createLocalizedContext(Context context, String language) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        // createConfigurationContext yields a new context whose resources resolve for that locale;
        // for example, "pt" picks pt-qualified strings where they exist.
        return new AppContextWrapper(context.createConfigurationContext(configuration));
    }

    public static Context localizedContext(Context context, String language) {
        return createLocalizedContext(context, language);
    }

    public static Context applyLanguage(Context context, String language) {
        return createLocalizedContext(context, language);
    }

    public static Context wrapContext(Context context, String language) {
        return createLocalizedContext(context, language);
    }
}
