// Stand-in for AppCompat's sub-menu (library internal): its root is its parent's root, and closing
// it closes its parent.
package menu;

public final class NestedMenu implements MenuModel {
    public final MenuModel parentMenu;

    public NestedMenu(MenuModel parentMenu) {
        this.parentMenu = parentMenu;
    }

    @Override
    public MenuModel getRootMenu() {
        return parentMenu.getRootMenu();
    }

    @Override
    public void close(boolean allMenusAreClosing) {
        parentMenu.close(allMenusAreClosing);
    }
}
