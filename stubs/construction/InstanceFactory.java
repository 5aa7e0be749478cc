// Stand-in for Gson's object constructor type (library internal): makes one instance.
package construction;

public interface InstanceFactory {
    Object createInstance();
}
