package importexport;

/**
 * A host of the import confirmation dialog.
 */
public interface ImportExportContract {
}
