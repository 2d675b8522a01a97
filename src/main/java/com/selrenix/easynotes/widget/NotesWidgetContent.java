/*
 * Wraps NotesWidgetScreen as a composable content function for one widget id and activity, so Java
 * code can pass it where a Compose lambda is expected.
 */
package com.selrenix.easynotes.widget;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NotesWidgetContent implements Function2<Composer, Integer, Unit> {

    private final int appWidgetId;
    private final NotesWidgetActivity activity;

    public NotesWidgetContent(int appWidgetId, NotesWidgetActivity activity) {
        this.appWidgetId = appWidgetId;
        this.activity = activity;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        NotesWidgetScreenKt.NotesWidgetScreen(appWidgetId, activity, composer, 0);
        return Unit.INSTANCE;
    }
}
