// Stand-in for the keyboard's rich content handle (library internal of androidx.core).
package contentinfo;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentSource {
    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    Object getInputContentInfo();

    void requestPermission();
}
