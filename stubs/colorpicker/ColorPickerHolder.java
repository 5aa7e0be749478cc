// Stand-in for the ColorPicker library's dialog options (the library is not served by the
// registry): what the add-subject screen hands to its colour dialog, members read only.
package colorpicker;

import android.content.Context;

import colormodel.ColorShade;
import shape.ColorShape;

public final class ColorPickerHolder {
    public final Object notifier;
    public final Object colorShape;
    public final Object defaultColor;
    public final Object positiveButtonText;

    /**
     * title, negativeButtonText, colorShade and colors are what the dialog shows; the app builds
     * that dialog itself from the same values, so only the members read later are kept.
     */
    public ColorPickerHolder(Context context, String title, String positiveButtonText, String negativeButtonText,
                             Object notifier, String defaultColor, ColorShade colorShade, ColorShape colorShape,
                             Object colors) {
        this.notifier = notifier;
        this.colorShape = colorShape;
        this.defaultColor = defaultColor;
        this.positiveButtonText = positiveButtonText;
    }
}
