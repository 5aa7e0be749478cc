// Stand-in for the parcelable creators of androidx.core (library internal): kind 5 reads back a
// binder parcelable written by BinderParcelable.writeToParcel.
package parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.binder.BinderInterface;
import app.binder.BinderParcelable;

public final class ParcelCreatorFactory implements Parcelable.Creator<BinderParcelable> {
    public final int kind;

    public ParcelCreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public BinderParcelable createFromParcel(Parcel parcel) {
        BinderParcelable parcelable = new BinderParcelable();
        IBinder binder = parcel.readStrongBinder();
        if (binder instanceof BinderInterface) {
            parcelable.binder = (BinderInterface) binder;
        }
        return parcelable;
    }

    @Override
    public BinderParcelable[] newArray(int size) {
        return new BinderParcelable[size];
    }
}
