package app.util;

import java.util.ArrayList;

import reflect.TypeToken;

/**
 * Captures the generic type ArrayList of String at runtime.
 */
public final class StringListTypeToken extends TypeToken<ArrayList<String>> {
}
