/*
 * A SQLiteOpenHelper over one database file holding a records table that is read back as Record
 * objects. One shared instance is built lazily from PluginEnv.context.
 */
package com.solvoza.mod.core.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import rock.paper.scissors.PluginEnv
import rock.paper.scissors.Record
import rock.paper.scissors.RecordState

/** The plug-in's database in the host's databases dir: one records table. */
class AppDatabase(context: Context) : SQLiteOpenHelper(context, "solvoza_mod.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        // Runs only when the file is first created; state stores the name of a RecordState
        // constant.
        db.execSQL("CREATE TABLE records (id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT NOT NULL, state TEXT NOT NULL)")
    }

    /**
     * With the version fixed at 1, this is never reached.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * Rows come back in id order. use closes the cursor even when valueOf throws on a state name
     * that no RecordState has.
     */
    fun getAll(): List<Record> =
        readableDatabase.query("records", arrayOf("id", "path", "state"), null, null, null, null, "id").use { c ->
            buildList { while (c.moveToNext()) add(Record(c.getLong(0), c.getString(1), RecordState.valueOf(c.getString(2)))) }
        }

    companion object {
        /**
         * Built on first access, so PluginEnv.context must already be set by then.
         */
        val instance by lazy { AppDatabase(PluginEnv.context) }
    }
}
