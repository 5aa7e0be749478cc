// Stand-in for AppCompat's menu model (library internal): a menu knows its root and can be closed.
package menu;

public interface MenuModel {
    MenuModel getRootMenu();

    void close(boolean allMenusAreClosing);
}
