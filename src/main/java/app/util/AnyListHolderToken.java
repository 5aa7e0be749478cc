/*
 * Gson TypeToken for ArrayList<Object>, keeping the generic type at runtime.
 */
package app.util;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class AnyListHolderToken extends TypeToken<ArrayList<Object>> {
}
