/*
 * Gson TypeToken for ArrayList<String>, keeping the element type.
 */
package app.util;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class StringListHolderToken extends TypeToken<ArrayList<String>> {
}
