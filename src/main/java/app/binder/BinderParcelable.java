/*
 * Writes itself into a Parcel as a strong binder rather than as fields, lazily creating one
 * BinderStub around this object on the first write and reusing it after.
 */
package app.binder;

import parcel.ParcelCreatorFactory;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class BinderParcelable implements Parcelable {
  public static final Parcelable.Creator<BinderParcelable> CREATOR = new ParcelCreatorFactory(5);
  public BinderInterface binder;

  @Override // android.os.Parcelable
  public final int describeContents() {
    return 0;
  }

  public void handleRequest(int code, Bundle bundle) {
  }

  @Override // android.os.Parcelable
  public final void writeToParcel(Parcel parcel, int flag) {
    // The lock keeps concurrent writes from creating two stubs.
    synchronized (this) {
      if (this.binder == null) {
        this.binder = new BinderStub(this);
      }
      parcel.writeStrongBinder(this.binder.asBinder());
    }
  }
}
