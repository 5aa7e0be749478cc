package ui;

/**
 * The host of the subject list, which the subject rows call back into.
 */
public interface SubjectListener {
}
