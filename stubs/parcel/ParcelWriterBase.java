// Stand-in for androidx.versionedparcelable's VersionedParcel (its constructor and caches are not
// public): the three caches a parcel writer shares with its nested writers, and the field calls.
package parcel;

import collection.CacheMap;

public abstract class ParcelWriterBase {
    public final CacheMap typeMap;
    public final CacheMap nameMap;
    public final CacheMap sizeMap;

    public ParcelWriterBase(CacheMap typeMap, CacheMap nameMap, CacheMap sizeMap) {
        this.typeMap = typeMap;
        this.nameMap = nameMap;
        this.sizeMap = sizeMap;
    }

    public abstract ParcelWriterBase createNestedWriter();

    public abstract boolean hasField(int fieldId);

    public abstract void writeField(int fieldId);
}
