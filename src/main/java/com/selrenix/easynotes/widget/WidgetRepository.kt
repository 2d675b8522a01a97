/*
 * Opens the notes database and reads its rows as plain Note values. The table is created on first
 * open with id, title and text columns.
 */
package com.selrenix.easynotes.widget

import android.content.Context
import android.database.sqlite.*
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

data class Note(val id: Long, val title: String, val text: String)

/** Reads the notes table that the rest of the app keeps. */
class WidgetRepository @Inject constructor(@ApplicationContext context: Context) : SQLiteOpenHelper(context, "notes.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) =
        db.execSQL("CREATE TABLE notes (id INTEGER PRIMARY KEY, title TEXT NOT NULL, text TEXT NOT NULL)")

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    fun notes(): List<Note> = query(null, null)

    fun note(id: Long): Note? = query("id = ?", arrayOf("$id")).firstOrNull()

    private fun query(where: String?, args: Array<String>?) =
        readableDatabase.query("notes", null, where, args, null, null, "id").use {
            // Columns are read by position, which matches the id, title, text order because every
            // column is selected. Rows come sorted by id, and use closes the cursor afterwards.
            generateSequence { if (it.moveToNext()) Note(it.getLong(0), it.getString(1), it.getString(2)) else null }.toList()
        }
}
