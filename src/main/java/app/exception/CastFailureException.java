package app.exception;

/**
 *  Indicates a failed cast. It is an extension of ClassCastException.
 */
public final class CastFailureException extends ClassCastException {
    /**
     * Keeps the ClassCastException type, so existing catch blocks for that exception also catch
     * this one.
     */
    public CastFailureException(String message) {
        super(message);
    }
}
