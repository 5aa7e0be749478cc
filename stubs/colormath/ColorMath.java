// Stand-in for the ColorPicker library's colour maths (the library is not served by the registry):
// the per-thread XYZ buffer the colour list reuses while it measures luminance.
package colormath;

public final class ColorMath {
    public static final ThreadLocal<double[]> xyzBuffer = new ThreadLocal<>();

    private ColorMath() {
    }
}
