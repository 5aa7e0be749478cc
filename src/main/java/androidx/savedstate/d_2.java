package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.h_2;
import androidx.lifecycle.l_2;

import java.util.Map;

import n.f_2;

public final class d_2 {
  public final e_2 a;
  public final SavedStateRegistry b;

  public d_2(e_2 owner) {
    this.a = owner;
    SavedStateRegistry registry = new SavedStateRegistry();
    registry.a = new f_2();
    registry.e = true;
    this.b = registry;
  }

  /**
   * Must run while the owner's lifecycle is still INITIALIZED, and only once per registry. A null
   * bundle means a fresh start with nothing restored.
   */
  public final void a(Bundle bundle) {
    e_2 owner = this.a;
    l_2 lifecycle = owner.e();
    if (lifecycle.b != h_2.INITIALIZED) {
      throw new IllegalStateException(
          "Restarter must be created only during owner's initialization stage");
    }
    // The Recreator is added to the lifecycle before the registry's own observer.
    lifecycle.a(new Recreator(owner));
    SavedStateRegistry registry = this.b;
    if (registry.c) {
      throw new IllegalStateException("SavedStateRegistry was already restored.");
    }
    if (bundle != null) {
      registry.b = bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
    }
    lifecycle.a(new SavedStateRegistry$1(registry));
    registry.c = true;
  }

  public final void b(Bundle bundle) {
    SavedStateRegistry registry = this.b;
    registry.getClass();
    // Starts from the restored state, so saved entries with no registered provider survive. A
    // provider's fresh bundle replaces any restored entry under the same key.
    Bundle savedState = new Bundle();
    Bundle restoredState = registry.b;
    if (restoredState != null) {
      savedState.putAll(restoredState);
    }
    f_2 providers = registry.a;
    providers.getClass();
    n.d_2 iterator = new n.d_2(providers);
    providers.c.put(iterator, Boolean.FALSE);
    while (iterator.hasNext()) {
      Map.Entry entry = (Map.Entry) iterator.next();
      savedState.putBundle((String) entry.getKey(), ((b_2) entry.getValue()).a());
    }
    bundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", savedState);
  }
}
