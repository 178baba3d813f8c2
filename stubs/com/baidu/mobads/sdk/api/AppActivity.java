// Stand-in for the ad SDK's ad page, not rebuilt: an empty screen.
package com.baidu.mobads.sdk.api;

import android.app.Activity;

public class AppActivity extends Activity {
}
