/*
 * Lists every note so the user can pick one for a notes widget. Tapping a note stores the choice,
 * asks that widget to redraw, returns the widget id as the activity's result and closes the
 * screen.
 */
package com.selrenix.easynotes.widget

import android.app.Activity
import android.appwidget.AppWidgetManager.*
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selrenix.easynotes.presentation.screens.edit.components.MarkdownPreview

@Composable
fun NotesWidgetScreen(appWidgetId: Int, activity: NotesWidgetActivity) {
    // Read once when the screen enters composition, so notes added later appear only after the
    // activity is recreated.
    val notes = remember { activity.widgetRepository.notes() }
    MaterialTheme {
        LazyColumn(Modifier.safeDrawingPadding()) {
            items(notes) { note ->
                Column(Modifier.clickable { choose(activity, appWidgetId, note.id) }.padding(16.dp)) {
                    Text(note.title, style = MaterialTheme.typography.titleMedium)
                    MarkdownPreview(note.text, maxHeight = 120.dp)
                }
            }
        }
    }
}

private fun choose(activity: NotesWidgetActivity, appWidgetId: Int, noteId: Long) {
    activity.widgetState.choose(appWidgetId, noteId)
    // An explicit update broadcast to the receiver, limited to this one widget id, makes the
    // widget draw the new choice.
    activity.sendBroadcast(Intent(ACTION_APPWIDGET_UPDATE, null, activity, NotesWidgetReceiver::class.java)
        .putExtra(EXTRA_APPWIDGET_IDS, intArrayOf(appWidgetId)))
    // RESULT_OK with the widget id tells the widget host that setup succeeded.
    activity.setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_APPWIDGET_ID, appWidgetId))
    activity.finish()
}
