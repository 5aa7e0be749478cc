// Stand-in for the view model store's entry clean-up (library internal): closes an entry that can
// be closed.
package support;

import java.io.Closeable;
import java.io.IOException;

public final class EntryCleaner {
    private EntryCleaner() {
    }

    public static void clear(Object entry) {
        if (entry instanceof Closeable) {
            try {
                ((Closeable) entry).close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
