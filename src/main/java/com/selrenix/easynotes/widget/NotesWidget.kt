/*
 * Draws the two home-screen widgets with Glance. Both open NotesWidgetActivity on click. The note
 * widget also passes its widget id, looks up the chosen note id in WidgetState and loads that note
 * from WidgetRepository.
 */
package com.selrenix.easynotes.widget

import android.appwidget.AppWidgetManager
import android.content.*
import androidx.compose.runtime.remember
import androidx.glance.*
import androidx.glance.action.clickable
import androidx.glance.appwidget.*
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.layout.*
import androidx.glance.text.Text
import com.selrenix.easynotes.R

/** Kind 0 adds a note; kind 1 shows the note chosen for the widget. */
class NotesWidget(private val kind: Int) : GlanceAppWidget() {
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val open = Intent(context, NotesWidgetActivity::class.java)
        // provideContent never returns, so nothing below runs for kind 0.
        if (kind == 0) provideContent { Button("Add note", actionStartActivity(open)) }
        val appWidgetId = GlanceAppWidgetManager(context).getAppWidgetId(id)
        open.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        provideContent {
            // Keyed on the choice counter, so a new choice re-reads the note; with no choice
            // stored, the prompt is shown.
            val note = remember(WidgetState.changes.intValue) { WidgetState(context).noteId(appWidgetId)?.let { WidgetRepository(context).note(it) } }
            Column(GlanceModifier.fillMaxSize().background(R.color.ic_launcher_background).clickable(actionStartActivity(open))) {
                Text(note?.title ?: "Choose a note")
                if (note != null) Text(note.text)
            }
        }
    }
}
