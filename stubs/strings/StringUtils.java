// Stand-in for the ColorPicker library's string helper (the library is not served by the registry).
package strings;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
