// Stand-in for the versioned parcel's reflection caches (library internal): an ArrayMap.
package collection;

import androidx.collection.ArrayMap;

public final class CacheMap extends ArrayMap<String, Object> {
}
