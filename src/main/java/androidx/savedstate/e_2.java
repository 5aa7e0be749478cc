package androidx.savedstate;

import androidx.lifecycle.LifecycleOwner;

/**
 * An owner of saved state; a() returns its SavedStateRegistry.
 */
public interface e_2 extends LifecycleOwner {
  SavedStateRegistry a();
}
