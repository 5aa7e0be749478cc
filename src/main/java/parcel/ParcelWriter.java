/*
 * Writes and scans a Parcel laid out as a run of fields, each starting with an int size and an int
 * field id. writeField fills in the previous field's size once the next field begins, so a size
 * covers header plus payload. hasField jumps from header to header by those sizes, up to
 * endPosition. createNestedWriter gives a child writer the same parcel and caches, bounded to the
 * field just reached.
 */
package parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import collection.CacheMap;

public final class ParcelWriter extends ParcelWriterBase {

  public final Parcel parcel;

  /**
   * Maps each field id to the offset of its size int, so that size can be patched later.
   */
  public final SparseIntArray fieldOffsets = new SparseIntArray();

  public final int startPosition;

  public final int endPosition;

  public final String prefix;

  public int currentPosition;

  /**
   * -1 means no field has been written yet, so writeField skips the back-patch.
   */
  public int lastFieldId = -1;
  /**
   * Id of the last header read by hasField; -1 until one is read, and kept between calls.
   */
  public int readFieldId = -1;

  public ParcelWriter(Parcel parcel) {
    // Scans from the current data position up to the data size, with fresh caches.
    this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new CacheMap(), new CacheMap(),
          new CacheMap());
  }

  public ParcelWriter(final Parcel parcel, final int startPosition, final int endPosition,
      final String prefix, final CacheMap typeMap, final
      CacheMap nameMap, final CacheMap sizeMap) {
    super(typeMap, nameMap, sizeMap);
    this.parcel = parcel;
    this.startPosition = startPosition;
    this.endPosition = endPosition;
    this.currentPosition = startPosition;
    this.prefix = prefix;
  }

  @Override
  public final ParcelWriter createNestedWriter() {
    final Parcel parcel = this.parcel;
    final int dataPosition = parcel.dataPosition();
    final int currentPosition = this.currentPosition;
    // Nested start is the data position, which after hasField sits just past the header just read;
    // the end is endPosition if nothing was scanned yet, else currentPosition, the end of that
    // field.
    return new ParcelWriter(parcel, dataPosition,
        currentPosition == startPosition ? endPosition : currentPosition,
        prefix + "  ",
        typeMap, nameMap, sizeMap);
  }

  // Skips forward over field headers until the requested field is reached or passed.
  @Override
  public final boolean hasField(final int fieldId) {
    while (true) {
      if (currentPosition >= endPosition) {
        return readFieldId == fieldId;
      }
      if (readFieldId == fieldId) {
        return true;
      }
      // Fields are written in ascending id order. Scanning stops once the last header read is
      // past the requested id.
      if (readFieldId > fieldId) {
        return false;
      }
      final int currentPosition = this.currentPosition;
      final Parcel parcel = this.parcel;
      parcel.setDataPosition(currentPosition);
      final int size = parcel.readInt();
      // Because readFieldId persists, a second hasField call for the same id returns true without
      // reading again.
      readFieldId = parcel.readInt();
      this.currentPosition += size;
    }
  }

  // Stores the size of the previous field in its header, then writes the header of the new field.
  @Override
  public final void writeField(final int fieldId) {
    final int lastFieldId = this.lastFieldId;
    final SparseIntArray fieldOffsets = this.fieldOffsets;
    final Parcel parcel = this.parcel;

    if (lastFieldId >= 0) {
      final int fieldStart = fieldOffsets.get(lastFieldId);
      final int dataPosition = parcel.dataPosition();
      parcel.setDataPosition(fieldStart);
      // Example: a header at offset 100 with data ending at 120 gets size 20, so hasField's
      // currentPosition += size lands on the next header.
      parcel.writeInt(dataPosition - fieldStart);
      parcel.setDataPosition(dataPosition);
    }
    this.lastFieldId = fieldId;
    fieldOffsets.put(fieldId, parcel.dataPosition());
    parcel.writeInt(0);
    parcel.writeInt(fieldId);
  }
}
