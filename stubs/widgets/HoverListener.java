// Stand-in for AppCompat's menu item hover listener (library internal).
package widgets;

import menu.MenuEntry;
import menu.MenuModel;

public interface HoverListener {
    void onMenuItemHoverEnter(MenuModel menu, MenuEntry item);

    void onMenuItemHoverExit(MenuModel menu, MenuEntry item);
}
