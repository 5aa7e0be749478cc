/*
 * ContextWrapper with no overrides, forwarding every call to its base context.
 */
package app.util;

import android.content.Context;
import android.content.ContextWrapper;

public final class AppContextWrapper extends ContextWrapper {
    public AppContextWrapper(Context base) {
        super(base);
    }
}
