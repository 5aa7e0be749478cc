// Stand-in for AppCompat's menu item (library internal).
package menu;

public interface MenuEntry {
}
