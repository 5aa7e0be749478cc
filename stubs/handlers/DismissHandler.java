// Stand-in for a dismissable dialog's handle (library internal, not public).
package handlers;

public interface DismissHandler {
    void dismiss();
}
