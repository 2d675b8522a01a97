/*
 * Injects a NotesWidgetActivity from its component as soon as the activity's context is available.
 * The activity's injected flag makes any repeated callback on the same instance skip the work.
 */
package com.selrenix.easynotes.widget;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

/** Injects NotesWidgetActivity once, as Hilt's generated activity does. */
public final class InjectionListener implements OnContextAvailableListener {

    private final NotesWidgetActivity activity;

    public InjectionListener(NotesWidgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((NotesWidgetActivity_GeneratedInjector) activity.generatedComponent()).injectNotesWidgetActivity(activity);
        }
    }
}
