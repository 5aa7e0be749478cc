/*
 * Holds one inflated color cell: its card, its check icon and the adapter whose colors and
 * selection it shows. The constructor looks up both views by id and attaches a click listener that
 * receives this holder, with mode 3.
 */
package app.colors.list;

import app.listeners.ClickListener;

import recycler.RecyclerViewHolderBase;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.ralrador.gradecalculator.R;

public final class ColorViewHolder extends RecyclerViewHolderBase {
  public final ColorListAdapter adapter;
  public final AppCompatImageView checkIcon;
  public final CardView colorView;
  public final View itemView;

  public ColorViewHolder(ColorListAdapter colorListAdapter, View inflatedView) {
    super(inflatedView);
    this.adapter = colorListAdapter;
    this.itemView = inflatedView;
    this.colorView = inflatedView.findViewById(R.id.dialogColorAddSubjectColorView);
    this.checkIcon = inflatedView.findViewById(R.id.dialogColorAddSubjectIcon);
    inflatedView.setOnClickListener(new ClickListener(3, this));
  }
}
