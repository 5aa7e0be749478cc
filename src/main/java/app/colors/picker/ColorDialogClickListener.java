/*
 * Reports the adapter's current selection through the holder's notifier when the color dialog's
 * button is clicked.
 */
package app.colors.picker;

import colorpicker.ColorPickerHolder;

import app.colors.list.ColorListAdapter;

import android.content.DialogInterface;
import android.graphics.Color;

import strings.StringUtils;

/**
 * Passes the color selected in the color dialog to the picker's notifier - onClick
 */
public final class ColorDialogClickListener implements DialogInterface.OnClickListener {

  public final ColorPickerHolder holder;
  public final ColorListAdapter adapter;

  public ColorDialogClickListener(ColorPickerHolder holder, ColorListAdapter adapter) {
    this.holder = holder;
    this.adapter = adapter;
  }

  @Override // android.content.DialogInterface.OnClickListener
  public final void onClick(DialogInterface dialogInterface, int which) {
    String selectedColor = this.adapter.selectedColor;
    // With no selection, null or empty, the click does nothing.
    if (!StringUtils.isNullOrEmpty(selectedColor)) {
      // The holder's notifier must be a ColorCallbackNotifier or null; null silently drops the
      // selection.
      ColorCallbackNotifier colorCallbackNotifier = (ColorCallbackNotifier) this.holder.notifier;
      if (colorCallbackNotifier != null) {
        // Color.parseColor throws IllegalArgumentException if the stored string is not a valid
        // color.
        colorCallbackNotifier.notifyColor(
            selectedColor, StringUtils.isNullOrEmpty(selectedColor) ? 0 : Color.parseColor(selectedColor));
      }
    }
  }
}
