package app.grades;

/**
 * A host of the grade type and evaluation actions dialog.
 */
public interface GradeTypeCallback {
}
