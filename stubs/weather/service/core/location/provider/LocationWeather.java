// Plain stand-in for the location and weather device: start() answers the listeners from the setting
// (system property weather.location, "address,temperature"), or with onNoData when it is unset.
package weather.service.core.location.provider;

import cm.lib.core.im.CMObserver;

public class LocationWeather extends CMObserver<LocationWeather.Listener> {
    private static final LocationWeather sInstance = new LocationWeather();

    public interface Listener {
        void onWeatherUpdated(String address, float temperature);

        void onNoData();
    }

    public static LocationWeather getInstance() {
        return sInstance;
    }

    public void start() {
        String setting = System.getProperty("weather.location");
        if (setting == null) {
            notifyListener(Listener::onNoData);
            return;
        }
        String[] parts = setting.split(",");
        notifyListener(listener -> listener.onWeatherUpdated(parts[0], Float.parseFloat(parts[1])));
    }
}
