package com.selrenix.easynotes.widget;

import M3.c_2;

import androidx.glance.appwidget.GlanceAppWidgetReceiver;

public final class AddNoteReceiver extends GlanceAppWidgetReceiver {

    /**
     * One instance, built with 0, returned by every getGlanceAppWidget() call.
     */
    public final c_2 actionHandler = new c_2(0);

    @Override
    public final c_2 getGlanceAppWidget() {
        return actionHandler;
    }
}
