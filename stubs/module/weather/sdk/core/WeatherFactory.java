// Stand-in for the maker's weather module (module.weather), which no registry serves: its factory.
package module.weather.sdk.core;

import android.app.Application;

import cm.lib.core.im.CMFactory;

public class WeatherFactory extends CMFactory {
    private static final WeatherFactory sInstance = new WeatherFactory();
    private static Application sApplication;

    public static void setApplication(Application application) {
        sApplication = application;
    }

    public static WeatherFactory getFactory() {
        return sInstance;
    }
}
