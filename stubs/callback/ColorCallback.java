// Stand-in for the ColorPicker library's colour callback type (the library is not served by the
// registry): what its notifier is handed; the app's ColorListener is one.
package callback;

public interface ColorCallback {
}
