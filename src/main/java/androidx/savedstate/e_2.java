package androidx.savedstate;

import androidx.lifecycle.j_2;

/**
 * Owner handed to d_2; a() returns its SavedStateRegistry.
 */
public interface e_2 extends j_2 {
  SavedStateRegistry a();
}
