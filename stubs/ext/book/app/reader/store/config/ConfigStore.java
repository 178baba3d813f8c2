// Stand-in for the e-book engine's config store: the loaded engine's default preferences.
package ext.book.app.reader.store.config;

import android.preference.PreferenceManager;

import app.core.main.reader.engine.ReaderEngine;

import ext.book.app.reader.ReaderApp;

public class ConfigStore {
    private static final ConfigStore INSTANCE = new ConfigStore();

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public String getValue(String key, String defaultValue) {
        ReaderApp app = (ReaderApp) ReaderEngine.instance;
        return PreferenceManager.getDefaultSharedPreferences(app.context).getString(key, defaultValue);
    }
}
