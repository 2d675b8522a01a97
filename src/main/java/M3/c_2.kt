package M3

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
import com.selrenix.easynotes.widget.NotesWidgetActivity
import p3.o_2
import r3.d_2

/** Kind 0 adds a note; kind 1 shows the note chosen for the widget. */
class c_2(private val kind: Int) : GlanceAppWidget() {
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val open = Intent(context, NotesWidgetActivity::class.java)
        if (kind == 0) provideContent { Button("Add note", actionStartActivity(open)) }
        val appWidgetId = GlanceAppWidgetManager(context).getAppWidgetId(id)
        open.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        provideContent {
            val note = remember(d_2.changes.intValue) { d_2(context).noteId(appWidgetId)?.let { o_2(context).note(it) } }
            Column(GlanceModifier.fillMaxSize().background(R.color.ic_launcher_background).clickable(actionStartActivity(open))) {
                Text(note?.title ?: "Choose a note")
                if (note != null) Text(note.text)
            }
        }
    }
}
