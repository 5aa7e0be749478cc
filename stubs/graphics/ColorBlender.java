// Stand-in for the colour compositing helper of the tint tables, through androidx.core.
package graphics;

import androidx.core.graphics.ColorUtils;

public final class ColorBlender {
    private ColorBlender() {
    }

    public static int compositeColors(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }
}
