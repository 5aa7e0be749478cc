package app.navigation;

/**
 * The host of the library list, which opens a tapped library's address.
 */
public interface LibraryClickListener {
}
