// Stand-in for the ColorPicker library's cell shape (the library is not served by the registry).
// SQAURE is spelled as the app calls it.
package shape;

public enum ColorShape {
    CIRCLE,
    SQAURE
}
