package com.selrenix.easynotes.widget;

import A.x_2;

import F3.u_2;

import P.a_2;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.Y_2;

import b.o_2;
import b.q_2;

import c.e_2;

import c4.b_2;

import d3.c_2;

import i.k_2;

import r3.d_2;

public final class NotesWidgetActivity extends o_2 implements b_2 {

    public static final int DEFAULT_STATE = 0;

    public final Object lock = new Object();
    public volatile a4.b_2 componentManager;
    public boolean injected;
    public d_2 widgetState;
    public p3.o_2 widgetRepository;
    public x_2 widgetSession;

    public NotesWidgetActivity() {
        super();
        this.injected = false;
        l(new k_2(this, 2));
    }

    @Override
    public final Object c() {
        return getComponentManager().c();
    }

    @Override
    public final Y_2 e() {
        return a_2.y(this, (Y_2) v.getValue());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        initWidget(savedInstanceState);
        // Splash screen implementation depends on the platform version
        (Build.VERSION.SDK_INT >= 31
                ? new q1.b_2(this)
                : new c_2(15, this)).I();
        q_2.a(this);

        // Stays invalid when the intent, its extras or the id extra is missing, and is passed on
        // as is.
        int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            }
        }

        u_2 content = new u_2(appWidgetId, 2, this);
        e_2.a(this, new c0.a_2(-423327844, content, true));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when injection was skipped in initWidget.
        if (widgetSession != null) {
            widgetSession.g = null;
        }
    }

    public final a4.b_2 getComponentManager() {
        // Double-checked locking: the field is volatile, so the check inside the lock sees another
        // thread's write and only one manager is created.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new a4.b_2(this, 0);
                }
            }
        }
        return this.componentManager;
    }

    public final void initWidget(Bundle savedInstanceState) {
        // Runs super.onCreate first; onCreate calls this instead of calling super directly, so it
        // must stay the first step.
        super.onCreate(savedInstanceState);
        // Without a b_2 application nothing is injected and widgetSession stays null.
        if (!(getApplication() instanceof b_2)) {
            return;
        }

        a4.b_2 activityComponentManager = (a4.b_2) getComponentManager().i;
        a4.d_2 entryPoint = (a4.d_2) a4.b_2.b(activityComponentManager.g, (o_2) activityComponentManager.i).a(t4.x_2.a(a4.d_2.class));

        this.widgetSession = entryPoint.c;

        // Attach the creation extras only once per retained session
        if (this.widgetSession.g == null) {
            this.widgetSession.g = f();
        }
    }

}
