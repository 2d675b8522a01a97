/*
 * Robolectric tests for markdown parsing and rendering and for both widgets. Widget tests bind id
 * 5, send an update broadcast to one receiver and poll the host's view until its texts match.
 * Screen tests start NotesWidgetActivity, click a note and check the stored choice and the
 * activity result. Notes are written straight into the widget database.
 */
package com.selrenix.easynotes

import android.app.Activity.RESULT_OK
import android.appwidget.AppWidgetManager.*
import android.appwidget.AppWidgetProviderInfo
import android.content.*
import android.os.Looper.getMainLooper
import android.view.*
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.unit.dp
import androidx.core.content.contentValuesOf
import androidx.work.impl.WorkManagerImpl
import com.selrenix.easynotes.presentation.screens.edit.components.*
import com.selrenix.easynotes.widget.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Covers a heading, both list markers, a closed code block and plain text. The renderers show
     * list items with a bullet prefix.
     */
    private val note = "# Title\n- one\n* two\n```\nval x = 1\n```\nplain"

    // WorkManager, which runs Glance, would keep the first test's application
    @Before fun newWorkManager() = listOf("sDelegatedInstance", "sDefaultInstance")
        .forEach { WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }

    private fun addNote(title: String) =
        WidgetRepository(app).writableDatabase.insert("notes", null, contentValuesOf("title" to title, "text" to "- $title"))

    private fun show(content: @Composable () -> Unit) {
        Robolectric.setupActivity(ComponentActivity::class.java).setContent(content = content)
        listOf("Title", "• one", "• two", "val x = 1", "plain").forEach { compose.onNodeWithText(it).assertExists() }
    }

    @Test fun markdownView() = show { MarkdownView(note) }

    @Test fun markdownPreview() = show { MarkdownPreview(note, 300.dp) }

    /**
     * Traces each rule: "#c" lacks the space, "+ e" is a list item, the empty line stays text, and
     * the unclosed fence still yields "f\n".
     */
    @Test fun markdownRules() = assertEquals(listOf(Heading("b", 3), NormalText("#c"), ListItem("e"), NormalText(""), CodeBlock("f\n")),
        MarkdownBuilder("### b\n#c\n+ e\n\n```\nf".lines(), listOf(HeadingProcessor(), ListItemProcessor(), CodeBlockProcessor()))
            .apply { parse() }.content)

    private fun showWidget(receiver: Class<*>, vararg texts: String): View {
        val widgets = shadowOf(getInstance(app))
        widgets.addBoundWidget(5, AppWidgetProviderInfo().apply { provider = ComponentName(app, receiver) })
        // Robolectric hands an explicit broadcast to every receiver of its action
        shadowOf(app).registeredReceivers.filter { it.broadcastReceiver.javaClass != receiver }
            .forEach { app.unregisterReceiver(it.broadcastReceiver) }
        app.sendBroadcast(Intent(ACTION_APPWIDGET_UPDATE).setClass(app, receiver).putExtra(EXTRA_APPWIDGET_IDS, intArrayOf(5)))
        // Glance renders on background work, so each round advances the main looper by 100 ms of
        // clock time and also waits in real time for the background threads.
        repeat(200) {
            widgets.getViewFor(5)?.takeIf { it.texts() == texts.toList() }?.let { return it }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
        }
        throw AssertionError("widget 5 does not show ${texts.toList()}")
    }

    /**
     * Collects TextView texts depth-first in child order, so the expected texts must follow the
     * layout order.
     */
    private fun View.texts(): List<String> = if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() }
        else listOfNotNull((this as? TextView)?.text?.toString())

    @Test fun addNoteWidget() {
        showWidget(AddNoteReceiver::class.java, "Add note")
    }

    @Test fun notesWidgetAsksForNoteOpensScreenAndShowsChosenNote() {
        val view = showWidget(NotesWidgetReceiver::class.java, "Choose a note")
        (view as ViewGroup).getChildAt(0).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(NotesWidgetActivity::class.java.name, started.component?.className)
        assertEquals(5, started.getIntExtra(EXTRA_APPWIDGET_ID, 0))
        // Choosing bumps the shared counter, so the widget that is already running re-reads its
        // note and shows the new one.
        WidgetState(app).choose(5, addNote("T"))
        showWidget(NotesWidgetReceiver::class.java, "T", "- T")
    }

    private fun start(intent: Intent) = Robolectric.buildActivity(NotesWidgetActivity::class.java, intent).setup().get()

    @Test fun choosingANoteSetsUpTheWidget() {
        addNote("First")
        val second = addNote("Second")
        val activity = start(Intent().putExtra(EXTRA_APPWIDGET_ID, 7))
        compose.onNodeWithText("First").assertExists()
        compose.onNodeWithText("Second").performClick()
        assertEquals(second, WidgetState(app).noteId(7))
        // New rows get increasing ids, so the id after the last insert has no row and reads as
        // null.
        assertNull(WidgetRepository(app).note(second + 1))
        assertEquals(RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(7, shadowOf(activity).resultIntent.getIntExtra(EXTRA_APPWIDGET_ID, 0))
        assertTrue(activity.isFinishing)
    }

    @Test fun widgetScreenStartsWithoutExtras() {
        addNote("Only")
        // Started without a widget id, the screen still lists the notes and renders their text as
        // markdown.
        assertEquals(R.style.Theme_EasyNotes, start(Intent()).themeResId)
        compose.onNodeWithText("• Only").assertExists()
        assertEquals("EasyNotes", app.getString(R.string.app_name))
    }
}
