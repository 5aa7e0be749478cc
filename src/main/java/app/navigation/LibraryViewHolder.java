/*
 * Row holder for the library list: it finds the three text views once when built and listens for
 * taps on the whole row. A tap looks up the row's current item in the owning adapter and opens its
 * url with a VIEW intent started from the adapter's listener, which must be the about screen.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.ralrador.gradecalculator.ui.about.AboutActivity;

import app.util.NullCheckHelpers;

import recycler.ViewHolderBase;

public final class LibraryViewHolder extends ViewHolderBase implements View.OnClickListener {
    public final LibraryAdapter adapter;
    public final TextView libraryNameText;
    public final TextView copyrightNameText;
    public final TextView licenseNameText;

    @Override
    public final void onClick(View v) {
        // getAdapterPosition gives -1 (NO_POSITION) when the row has no current adapter position.
        // The tap is ignored then, instead of indexing items with -1.
        int index = getAdapterPosition();
        if (index == -1) {
            return;
        }
        LibraryAdapter adapter = this.adapter;
        String url = ((AboutLibraryItem) adapter.items.get(index)).url;
        // The listener is cast through LibraryClickListener to AboutActivity, so any other
        // listener type throws ClassCastException. getClass() turns a null listener into a
        // NullPointerException.
        Context context = (AboutActivity) (LibraryClickListener) adapter.listener;
        context.getClass();
        NullCheckHelpers.checkParameterNotNull(url, "linkedUrl");
        // Uri.parse does no validation. If no app handles the intent, startActivity throws
        // ActivityNotFoundException, and nothing here catches it.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        context.startActivity(intent);
    }

    public LibraryViewHolder(LibraryAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Each lookup goes through checkExpressionNotNull with a message naming the expected id
        // before it is cast to TextView.
        View findViewById = itemView.findViewById(2131231021);
        NullCheckHelpers.checkExpressionNotNull(findViewById, "itemView.findViewById(R.id.libraryName)");
        this.libraryNameText = (TextView) findViewById;
        View findViewById2 = itemView.findViewById(2131230877);
        NullCheckHelpers.checkExpressionNotNull(findViewById2, "itemView.findViewById(R.id.copyrightName)");
        this.copyrightNameText = (TextView) findViewById2;
        View findViewById3 = itemView.findViewById(2131231022);
        NullCheckHelpers.checkExpressionNotNull(findViewById3, "itemView.findViewById(R.id.licenseName)");
        this.licenseNameText = (TextView) findViewById3;
        // The listener is set on the whole row view, so a tap anywhere in the row reaches onClick.
        itemView.setOnClickListener(this);
    }
}
