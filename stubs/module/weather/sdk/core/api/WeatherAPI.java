// Stand-in for the maker's weather module (module.weather), which no registry serves: its service address.
package module.weather.sdk.core.api;

public class WeatherAPI {
    public static String sWeatherAPIBaseUrl;
}
