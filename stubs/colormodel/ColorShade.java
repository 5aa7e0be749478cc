// Stand-in for the ColorPicker library's shade names (the library is not served by the registry):
// the shade the app opens the picker on.
package colormodel;

public enum ColorShade {
    _300
}
