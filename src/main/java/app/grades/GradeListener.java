package app.grades;

/**
 * The host of the grade type list, which the grade type and evaluation rows call back into.
 */
public interface GradeListener {
}
