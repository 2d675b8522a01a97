/*
 * Reads the app widget id from the launching intent and hands it, with the activity itself, to
 * NotesWidgetContent as Compose content. Hilt injection goes through an ActivityComponentManager
 * that getComponentManager creates once and reuses, and an InjectionListener is registered when
 * the activity is constructed. onCreate must call initStateHolder first, because that runs the
 * superclass onCreate and attaches the SavedStateHandleHolder before the splash screen,
 * edge-to-edge and content setup. onDestroy clears the holder again.
 */
package com.selrenix.easynotes.widget;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;

import androidx.activity.compose.ComponentActivityKt;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.core.splashscreen.SplashScreen;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import dagger.hilt.android.AndroidEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import javax.inject.Inject;
import kotlin.jvm.functions.Function2;

@AndroidEntryPoint
public final class NotesWidgetActivity extends ComponentActivity implements GeneratedComponentManager {

    public static final int DEFAULT_STATE = 0;

    /**
     * Guards only the one-time creation of componentManager in getComponentManager.
     */
    public final Object lock = new Object();
    /**
     * Volatile so that a thread skipping the lock still sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public boolean injected;
    @Inject
    public WidgetState widgetState;
    @Inject
    public WidgetRepository widgetRepository;
    public SavedStateHandleHolder stateHolder;

    public NotesWidgetActivity() {
        super();
        this.injected = false;
        // Registered in the constructor so it is in place before the activity's context becomes
        // available.
        addOnContextAvailableListener(new InjectionListener(this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so ViewModels requested by this activity are built through
        // Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initStateHolder(savedInstanceState);
        // Splash screen implementation depends on the platform version
        SplashScreen.installSplashScreen(this);
        EdgeToEdge.enable(this);

        // Stays INVALID_APPWIDGET_ID when the intent, its extras or the id extra are missing.
        int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            }
        }

        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-423327844, true,
                new NotesWidgetContent(appWidgetId, this)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when injection was skipped in initStateHolder.
        if (stateHolder != null) {
            stateHolder.clear();
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // The unlocked check skips synchronization once the manager exists, and the second check
        // inside the lock stops two threads from each building one.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public final void initStateHolder(Bundle savedInstanceState) {
        // The superclass onCreate runs here, so onCreate does not call it again.
        super.onCreate(savedInstanceState);
        // Without a Hilt application nothing is injected and stateHolder stays null.
        if (!(getApplication() instanceof GeneratedComponentManager)) {
            return;
        }

        this.stateHolder = getComponentManager().getSavedStateHandleHolder();

        // Attach the creation extras only once per retained session
        if (this.stateHolder.isInvalid()) {
            this.stateHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

}
