/*
 * Gson TypeToken for ArrayList<ArrayList<Object>>, keeping the nested type at runtime.
 */
package app.util;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class NestedListTypeToken extends TypeToken<ArrayList<ArrayList<Object>>> {
}
