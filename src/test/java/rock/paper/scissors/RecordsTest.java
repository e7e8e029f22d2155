/*
 * Inserts two rows into the records table, one NORMAL and one DELETE, each pointing at a real
 * empty file. It then runs the suspend function clearDeletedRecords to completion and checks that
 * only the DELETE row and its file are gone.
 */
package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;

import com.solvoza.mod.core.db.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    private static File record(String name, RecordState state) throws Exception {
        // Files are made under the context's files dir, so PluginEnv.setContext must run before
        // record.
        File file = new File(PluginEnv.getContext().getFilesDir(), name);
        assertTrue(file.createNewFile());
        ContentValues values = new ContentValues();
        values.put("path", file.getPath());
        values.put("state", state.name());
        // The row is written with a raw insert that sets only path and state; state holds the enum
        // constant's name.
        AppDatabase.Companion.getInstance().getWritableDatabase().insert("records", null, values);
        return file;
    }

    @Test
    public void clearDeletedRecordsRemovesOnlyDeleteRecordsAndTheirFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PluginEnv.setContext(app);
        File kept = record("kept.mp4", RecordState.NORMAL);
        File gone = record("gone.mp4", RecordState.DELETE);

        // runBlocking holds the test thread until the suspend function finishes, so the checks
        // below see its final effect.
        BuildersKt.<Object>runBlocking(EmptyCoroutineContext.INSTANCE, ClearDeletedRecordsKt::clearDeletedRecords);

        List<Record> left = AppDatabase.Companion.getInstance().getAll();
        assertEquals(List.of(kept.getPath()), left.stream().map(Record::getPath).toList());
        assertTrue(kept.exists());
        assertFalse(gone.exists());
    }
}
