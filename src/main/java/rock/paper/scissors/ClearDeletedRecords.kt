/*
 * Finds stored records whose state is DELETE and runs a DeleteRecordBlock for each.
 */
package rock.paper.scissors

import com.solvoza.mod.core.db.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.clearDeletedRecords() {
    AppDatabase.instance.getAll()
        .filter { it.state == RecordState.DELETE }.forEach {
            // withContext waits for each block to finish, so deletions run one at a time on IO.
            withContext(Dispatchers.IO) {
                DeleteRecordBlock(it).invoke()
            }
        }
}
