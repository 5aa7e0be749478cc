/*
 * Shows a list of hex color strings as cards, marking the one equal to selectedColor with a check
 * icon. The constructor measures every color's luminance once to decide whether the check icons
 * are tinted white or black. onCreateViewHolder inflates cells, and onBindViewHolder fills their
 * holders with the color, shape and check state. Empty color strings are treated as 0 throughout.
 */
package app.colors.list;

import colormath.ColorMath;

import recycler.RecyclerAdapterBase;
import recycler.RecyclerViewHolderBase;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.ralrador.gradecalculator.R;

import shape.ColorShape;

import app.util.NullCheckHelpers;

import strings.StringUtils;

import java.util.Iterator;
import java.util.List;

public final class ColorListAdapter extends RecyclerAdapterBase {
  public final List<String> colors;
  public String selectedColor;
  public ColorShape shape;
  /**
   * True when at least half the colors are dark, so the check icon is tinted white; also true for
   * an empty list, where 0 * 2 >= 0.
   */
  public final boolean lightText;

  public ColorListAdapter(List colors) {
    this.colors = colors;
    this.selectedColor = "";
    this.shape = ColorShape.CIRCLE;
    int darkColors = 0;
    if (!colors.isEmpty()) {
      Iterator it = colors.iterator();
      int darkCount = 0;
      while (it.hasNext()) {
        String hexColor = (String) it.next();
        NullCheckHelpers.checkParameterIsNotNull(hexColor, "color");
        // Color.parseColor throws IllegalArgumentException for an unparseable string, so one bad
        // entry makes construction fail.
        int parsedColor = StringUtils.isNullOrEmpty(hexColor) ? 0 : Color.parseColor(hexColor);
        // Reuses a per-thread 3-element buffer from ColorMath, creating and storing it on first
        // use.
        ThreadLocal<double[]> threadLocal = ColorMath.xyzBuffer;
        double[] xyz = threadLocal.get();
        if (xyz == null) {
          xyz = new double[3];
          threadLocal.set(xyz);
        }
        double red = (double) Color.red(parsedColor);
        double green = (double) Color.green(parsedColor);
        double blue = (double) Color.blue(parsedColor);
        if (xyz.length != 3) {
          throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        // Convert to CIE XYZ; a luminance (Y) of 0.4 or less counts as a dark color
        double linearRed = red / 255.0d;
        // Undo sRGB gamma: small values are divided by 12.92, the rest raised to 2.4; e.g. 255
        // gives 1.0 and 0 gives 0.
        if (linearRed < 0.04045d) {
          linearRed /= 12.92d;
        } else {
          linearRed = Math.pow((linearRed + 0.055d) / 1.055d, 2.4d);
        }
        double linearGreen = green / 255.0d;
        if (linearGreen < 0.04045d) {
          linearGreen /= 12.92d;
        } else {
          linearGreen = Math.pow((linearGreen + 0.055d) / 1.055d, 2.4d);
        }
        double linearBlue = blue / 255.0d;
        if (linearBlue < 0.04045d) {
          linearBlue /= 12.92d;
        } else {
          linearBlue = Math.pow((linearBlue + 0.055d) / 1.055d, 2.4d);
        }
        xyz[0] =
            ((linearBlue * 0.1805d) + ((linearGreen * 0.3576d) + (linearRed * 0.4124d))) * 100.0d;
        // Y, relative luminance on a 0..100 scale, is the value the dark test reads; white gives
        // 100, black 0.
        xyz[1] =
            ((linearBlue * 0.0722d) + ((linearGreen * 0.7152d) + (linearRed * 0.2126d))) * 100.0d;
        xyz[2] =
            ((linearBlue * 0.9505d) + ((linearGreen * 0.1192d) + (linearRed * 0.0193d))) * 100.0d;
        // A color is dark when Y/100 is at most 0.4; the count only grows for dark colors, and
        // wrapping below zero throws.
        if (xyz[1] / 100.0d <= 0.4d && ++darkCount < 0) {
          throw new ArithmeticException("Count overflow has happened.");
        }
      }
      darkColors = darkCount;
    }
    // Example: 3 colors with 2 dark gives 4 >= 3, so light text; with 1 dark, 2 < 3, so dark text.
    this.lightText = darkColors * 2 >= this.colors.size();
  }

  @Override
  public final int getItemCount() {
      return this.colors.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerViewHolderBase viewHolder, int position) {
    ColorViewHolder colorViewHolder = (ColorViewHolder) viewHolder;
    ColorListAdapter colorListAdapter = colorViewHolder.adapter;
    String color = colorListAdapter.colors.get(position);
    colorViewHolder.itemView.setTag(Integer.valueOf(position));
    CardView cardView = colorViewHolder.colorView;
    NullCheckHelpers.checkExpressionValueIsNotNull(cardView, "colorView");
    NullCheckHelpers.checkParameterIsNotNull(color, "hexColor");
    // An empty entry is drawn as 0 (transparent black), as the constructor counts it.
    cardView.setCardBackgroundColor(StringUtils.isNullOrEmpty(color) ? 0 : Color.parseColor(color));
    ColorShape shape = colorListAdapter.shape;
    NullCheckHelpers.checkParameterIsNotNull(shape, "colorShape");
    // Only SQAURE sets the corner radius from the dimension resource; CIRCLE leaves the card's
    // radius untouched.
    if (shape == ColorShape.SQAURE) {
      Context context = cardView.getContext();
      NullCheckHelpers.checkExpressionValueIsNotNull(context, "cardView.context");
      cardView.setRadius(context.getResources().getDimension(R.dimen.ui_colorpicker_dialog_colorview_edges));
    }
    boolean equals = color.equals(colorListAdapter.selectedColor);
    AppCompatImageView appCompatImageView = colorViewHolder.checkIcon;
    NullCheckHelpers.checkExpressionValueIsNotNull(appCompatImageView, "checkIcon");
    // 0 is View.VISIBLE and 8 is View.GONE, so only the selected color shows the check.
    appCompatImageView.setVisibility(equals ? 0 : 8);
    // -1 is opaque white and -16777216 opaque black.
    appCompatImageView.setColorFilter(colorListAdapter.lightText ? -1 : -16777216);
  }

  @Override
  public final RecyclerViewHolderBase onCreateViewHolder(ViewGroup parent) {
    NullCheckHelpers.checkParameterIsNotNull(parent, "parent");
    View inflatedView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.dialog_color_add_subject_cell, parent, false);
    NullCheckHelpers.checkExpressionValueIsNotNull(inflatedView, "inflater.inflate(\n      …          false\n        )");
    return new ColorViewHolder(this, inflatedView);
  }
}
