/*
 * Rows of the records table name files the plug-in keeps and mark whether each is to be deleted.
 * DeleteRecordBlock removes one row and then its file.
 */
package rock.paper.scissors

import com.solvoza.mod.core.db.AppDatabase
import java.io.File

enum class RecordState { NORMAL, DELETE }

/** A row of the records table: a file the plug-in keeps, and whether it is to be deleted. */
data class Record(val id: Long, val path: String, val state: RecordState)

/** Removes [record]'s row and the file it names. */
class DeleteRecordBlock(private val record: Record) {
    fun invoke() {
        // Deletes the row by id, passed as a bound argument. The file is removed afterwards;
        // File.delete returns false rather than throwing when the file is already gone.
        AppDatabase.instance.writableDatabase.delete("records", "id = ?", arrayOf(record.id.toString()))
        File(record.path).delete()
    }
}
