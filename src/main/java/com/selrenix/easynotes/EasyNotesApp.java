/*
 * Sets up Hilt for the whole application and, by implementing the configuration provider, hands
 * WorkManager a default configuration the first time WorkManager is needed.
 */
package com.selrenix.easynotes;

import android.app.Application;
import androidx.work.Configuration;
import dagger.hilt.android.HiltAndroidApp;

/** Also lets WorkManager, which Glance runs on, start on demand. */
@HiltAndroidApp(Application.class)
public class EasyNotesApp extends Hilt_EasyNotesApp implements Configuration.Provider {

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
