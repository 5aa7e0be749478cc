package app.util;

import java.util.ArrayList;

import reflect.TypeToken;

/**
 * Captures the generic type ArrayList of Object at runtime.
 */
public final class AnyListHolderToken extends TypeToken<ArrayList<Object>> {
}
