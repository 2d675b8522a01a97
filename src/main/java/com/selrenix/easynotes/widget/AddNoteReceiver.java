package com.selrenix.easynotes.widget;

import androidx.glance.appwidget.GlanceAppWidgetReceiver;

public final class AddNoteReceiver extends GlanceAppWidgetReceiver {

    /**
     * One instance, built with 0, returned by every getGlanceAppWidget() call.
     */
    public final NotesWidget glanceAppWidget = new NotesWidget(0);

    @Override
    public final NotesWidget getGlanceAppWidget() {
        return glanceAppWidget;
    }
}
