// Stand-in for the colour list loader of the tint tables, through AppCompat's public call.
package resources;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.content.res.AppCompatResources;

public final class ResourceCompat {
    private ResourceCompat() {
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return AppCompatResources.getColorStateList(context, resId);
    }
}
