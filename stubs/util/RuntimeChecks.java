// Stand-in for the ColorPicker library's colour table cache (the library is not served by the
// registry): shade to hex colours, filled once from the app's assets.
package util;

import java.util.List;
import java.util.Map;

public final class RuntimeChecks {
    public static Map<String, List<String>> mColorMap;

    private RuntimeChecks() {
    }
}
