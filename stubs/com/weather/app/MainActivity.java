// Plain stand-in for the weather module's screen: an empty activity.
package com.weather.app;

import android.app.Activity;

public class MainActivity extends Activity {
}
