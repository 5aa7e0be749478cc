// Stand-in for AppCompat's menu presenter callback (library internal).
package menu;

public interface PresenterCallback {
    void onMenuClosed(MenuModel menu, boolean allMenusAreClosing);

    boolean onSubMenuOpened(MenuModel subMenu);
}
