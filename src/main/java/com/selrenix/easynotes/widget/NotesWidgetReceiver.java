package com.selrenix.easynotes.widget;

import M3.c_2;

import androidx.glance.appwidget.GlanceAppWidgetReceiver;

public final class NotesWidgetReceiver extends GlanceAppWidgetReceiver {

    /**
     * One instance, built with 1, returned by every getGlanceAppWidget() call.
     */
    public final c_2 actionHandler = new c_2(1);

    @Override
    public final c_2 getGlanceAppWidget() {
        return actionHandler;
    }
}
