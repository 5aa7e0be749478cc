// Stand-in for Gson's reflection helper (library internal): names a constructor for a message.
package reflection;

import java.lang.reflect.Constructor;

import com.google.gson.internal.reflect.ReflectionHelper;

public final class ReflectionHelpers {
    private ReflectionHelpers() {
    }

    public static String describeConstructor(Constructor<?> constructor) {
        return ReflectionHelper.constructorToString(constructor);
    }
}
