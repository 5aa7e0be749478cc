// Stand-in for androidx.core's rich content handle on API 25 and up (library internal): the
// platform's InputContentInfo.
package contentinfo;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class PlatformContentSource implements ContentSource {
    public final InputContentInfo info;

    public PlatformContentSource(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }

    @Override
    public Uri getContentUri() {
        return info.getContentUri();
    }

    @Override
    public ClipDescription getDescription() {
        return info.getDescription();
    }

    @Override
    public Uri getLinkUri() {
        return info.getLinkUri();
    }

    @Override
    public Object getInputContentInfo() {
        return info;
    }

    @Override
    public void requestPermission() {
        info.requestPermission();
    }
}
