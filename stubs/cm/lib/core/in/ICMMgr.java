// Stand-in for the maker's SDK (cm.lib), which no registry serves: the marker of a manager.
package cm.lib.core.in;

public interface ICMMgr {
}
