// Stand-in for the result receiver's binder (library internal of androidx.core): a local binder
// that hands requests to its parcelable.
package app.binder;

import android.os.Binder;
import android.os.IBinder;

public final class BinderStub extends Binder implements BinderInterface {
    public final BinderParcelable owner;

    public BinderStub(BinderParcelable owner) {
        this.owner = owner;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
