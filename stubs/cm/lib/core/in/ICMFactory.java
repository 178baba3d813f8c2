// Stand-in for the maker's SDK (cm.lib), which no registry serves: a factory of managers.
package cm.lib.core.in;

public interface ICMFactory {
    <T> T createInstance(Class<T> clazz);
}
