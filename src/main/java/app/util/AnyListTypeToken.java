/*
 * Captures ArrayList<Object> as a Gson TypeToken, surviving type erasure.
 */
package app.util;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class AnyListTypeToken extends TypeToken<ArrayList<Object>> {
}
