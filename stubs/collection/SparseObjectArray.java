// Stand-in for androidx.collection's sparse array internals (not public): its size and values.
package collection;

public final class SparseObjectArray {
    public int size;
    public Object[] values = new Object[10];
}
