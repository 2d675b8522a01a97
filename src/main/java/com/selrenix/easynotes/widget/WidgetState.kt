/*
 * Stores each widget's chosen note id in private preferences, keyed by the widget id as text. It
 * also bumps a shared counter that composed widgets watch.
 */
package com.selrenix.easynotes.widget

import android.content.Context
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.snapshots.Snapshot
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Which note each notes widget shows. */
class WidgetState @Inject constructor(@ApplicationContext context: Context) {
    private val choices = context.getSharedPreferences("notes_widget", Context.MODE_PRIVATE)

    /**
     * A missing key reads as -1, and any negative id counts as no choice.
     */
    fun noteId(appWidgetId: Int): Long? = choices.getLong("$appWidgetId", -1).takeIf { it >= 0 }

    fun choose(appWidgetId: Int, noteId: Long) {
        choices.edit().putLong("$appWidgetId", noteId).apply()
        // Done in a mutable snapshot so that readers of the counter are notified even when this is
        // called outside composition.
        Snapshot.withMutableSnapshot { changes.intValue++ }
    }

    companion object {
        /** Counts choices, so that a showing notes widget reads its note again. */
        val changes = mutableIntStateOf(0)
    }
}
