// Stand-in for androidx.core's rich content handle below API 25 (library internal): the three
// values, with no platform object and no permission to ask for.
package contentinfo;

import android.content.ClipDescription;
import android.net.Uri;

public final class CompatContentSource implements ContentSource {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;

    public CompatContentSource(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }

    @Override
    public Uri getContentUri() {
        return contentUri;
    }

    @Override
    public ClipDescription getDescription() {
        return description;
    }

    @Override
    public Uri getLinkUri() {
        return linkUri;
    }

    @Override
    public Object getInputContentInfo() {
        return null;
    }

    @Override
    public void requestPermission() {
    }
}
