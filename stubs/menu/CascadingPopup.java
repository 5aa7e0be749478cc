// Stand-in for AppCompat's cascading menu popup (library internal): the menus it shows and the
// handler its hover actions are posted on.
package menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class CascadingPopup {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList<MenuInfo> showingMenus = new ArrayList<>();
}
