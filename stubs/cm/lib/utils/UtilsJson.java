// Stand-in for the maker's SDK (cm.lib), which no registry serves: keeps the factories JSON beans come from.
package cm.lib.utils;

import java.util.ArrayList;
import java.util.List;

import cm.lib.core.in.ICMFactory;

public class UtilsJson {
    private static final List<ICMFactory> factories = new ArrayList<>();

    public static void addFactory(ICMFactory factory) {
        if (!factories.contains(factory)) factories.add(factory);
    }
}
