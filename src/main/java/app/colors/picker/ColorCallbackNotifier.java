/*
 * Forwards a chosen color, as both its int value and hex string, to a callback that must be a
 * ColorListener; mode picks a branch, and both branches shown make the same call.
 */
package app.colors.picker;

import app.addsubject.ColorListener;

import callback.ColorCallback;

import app.util.NullCheckHelpers;

public final class ColorCallbackNotifier {

  public final int mode;
  public final ColorCallback callback;

  public ColorCallbackNotifier(ColorCallback callback, int mode) {
    this.mode = mode;
    this.callback = callback;
  }

  public final void notifyColor(String colorHex, int color) {
    switch (this.mode) {
      case 0:
        NullCheckHelpers.checkParameterIsNotNull(colorHex, "colorHex");
        ((ColorListener) this.callback).onColorSelected(Integer.valueOf(color), colorHex);
        return;
      default:
        NullCheckHelpers.checkParameterIsNotNull(colorHex, "colorHex");
        ((ColorListener) this.callback).onColorSelected(Integer.valueOf(color), colorHex);
        return;
    }
  }
}
