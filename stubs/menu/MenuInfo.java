// Stand-in for AppCompat's record of a showing cascading menu (library internal).
package menu;

public final class MenuInfo {
    public final MenuModel menu;

    public MenuInfo(MenuModel menu) {
        this.menu = menu;
    }
}
