package com.selrenix.easynotes.widget;

import androidx.glance.appwidget.GlanceAppWidgetReceiver;

public final class NotesWidgetReceiver extends GlanceAppWidgetReceiver {

    /**
     * One instance, built with 1, returned by every getGlanceAppWidget() call.
     */
    public final NotesWidget glanceAppWidget = new NotesWidget(1);

    @Override
    public final NotesWidget getGlanceAppWidget() {
        return glanceAppWidget;
    }
}
