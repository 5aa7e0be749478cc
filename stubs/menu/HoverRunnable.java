// Stand-in for AppCompat's delayed hover action (library internal): hovering an item closes the
// menu shown after the hovered one.
package menu;

public final class HoverRunnable implements Runnable {
    public final Object owner;
    public final MenuInfo next;
    public final MenuEntry item;
    public final MenuModel menu;

    public HoverRunnable(Object owner, MenuInfo next, MenuEntry item, MenuModel menu) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        // AppCompat's hover action also opens the hovered item's sub-menu.
        if (next != null) {
            next.menu.close(false);
        }
    }
}
