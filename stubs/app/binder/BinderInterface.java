// Stand-in for the result receiver's binder interface (library internal of androidx.core).
package app.binder;

import android.os.IBinder;

public interface BinderInterface {
    IBinder asBinder();
}
