// Stand-in for androidx.core's content payload and its builder (library internal): what a view is
// handed to insert.
package viewsupport;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public final class ContentPayload {
    public final ClipData clip;
    public final int source;
    public Uri linkUri;
    public Bundle extras;

    public ContentPayload(ClipData clip, int source) {
        this.clip = clip;
        this.source = source;
    }

    public ContentPayload(ContentPayload builder) {
        this(builder.clip, builder.source);
        this.linkUri = builder.linkUri;
        this.extras = builder.extras;
    }
}
