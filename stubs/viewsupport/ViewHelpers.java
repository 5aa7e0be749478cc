// Stand-in for androidx.core's view helper (library internal): hands content to a view through
// the public ViewCompat call and returns what the view did not take.
package viewsupport;

import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

public final class ViewHelpers {
    private ViewHelpers() {
    }

    public static ContentPayload receiveContent(View view, ContentPayload payload) {
        ContentInfoCompat remaining = ViewCompat.performReceiveContent(view,
                new ContentInfoCompat.Builder(payload.clip, payload.source)
                        .setLinkUri(payload.linkUri).setExtras(payload.extras).build());
        if (remaining == null) {
            return null;
        }
        ContentPayload rest = new ContentPayload(remaining.getClip(), remaining.getSource());
        rest.linkUri = remaining.getLinkUri();
        rest.extras = remaining.getExtras();
        return rest;
    }
}
