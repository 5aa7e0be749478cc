package importexport;

/**
 * A host of the reset confirmation dialog.
 */
public interface ImportExportListener {
}
