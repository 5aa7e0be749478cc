// Stand-in for AppCompat's menu presenter (library internal): its menu and the callback it reports to.
package widgets;

import menu.MenuModel;
import menu.PresenterCallback;

public final class ActionPresenter {
    public MenuModel menu;
    public PresenterCallback callback;
}
