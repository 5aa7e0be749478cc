package h1;

/**
 * A mutable int that a dialog and its listeners share.
 */
public final class d_2 {
    public int a;
}
