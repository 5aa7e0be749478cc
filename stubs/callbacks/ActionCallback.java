// Stand-in for an animation's end callback (library internal).
package callbacks;

public interface ActionCallback {
    void endAnimation();
}
