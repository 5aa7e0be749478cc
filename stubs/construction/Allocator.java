// Stand-in for Gson's allocator of classes without a no-argument constructor (library internal),
// through Gson's own allocator.
package construction;

import com.google.gson.internal.UnsafeAllocator;

public final class Allocator {
    public static final Allocator INSTANCE = new Allocator();

    public <T> T newInstance(Class<T> type) throws Exception {
        return UnsafeAllocator.INSTANCE.newInstance(type);
    }
}
