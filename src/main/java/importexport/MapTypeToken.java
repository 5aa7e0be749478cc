/*
 * Gives Gson the generic type Map<String, ? extends Object>, which a plain Class object cannot
 * express, for ImportResultCallback.
 */
package importexport;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class MapTypeToken extends TypeToken<Map<String, ? extends Object>> {
}
