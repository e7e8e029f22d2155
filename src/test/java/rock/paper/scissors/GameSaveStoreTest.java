/*
 * Round-trips a save slot through GameSaveStore. It writes a progress file under the app's files
 * folder, saves slot1, overwrites the file, restores, and expects the saved contents back. It also
 * checks that the plug-in folder is not copied into the save and that restoring a slot that was
 * never saved fails.
 */
package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.solvoza.mod.core.moduiconfig.ModUiConfig.GameSaveItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class GameSaveStoreTest {
    @Test
    public void restoreBringsBackTheSavedFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File files = app.getFilesDir();
        PluginEnv.setContext(app);
        // the plug-in's own folder inside the game's files is left out of saves
        PluginEnv.INSTANCE.setPluginDir(new File(files, "plugin"));
        Files.createDirectories(files.toPath().resolve("plugin"));
        Files.writeString(files.toPath().resolve("plugin/classes.dex"), "plug-in");
        Path progress = files.toPath().resolve("save/progress.txt");
        Files.createDirectories(progress.getParent());
        Files.writeString(progress, "level 3");
        // slot1 is the only slot saved here, so the restore of slot2 at the end has nothing to
        // bring back and returns false.
        GameSaveItem slot = new GameSaveItem("slot1", "存档", "", false, "", -1);

        assertTrue(GameSaveStore.INSTANCE.save(slot));
        Files.writeString(progress, "level 1");
        assertTrue(GameSaveStore.INSTANCE.restore(slot));
        assertEquals("level 3", Files.readString(progress));
        // The saves sit inside the plug-in folder, so a copied plug-in folder would appear at
        // plugin/saves/slot1/plugin.
        assertFalse(new File(files, "plugin/saves/slot1/plugin").exists());
        assertFalse(GameSaveStore.INSTANCE.restore(new GameSaveItem("slot2", "存档", "", true, "", -1)));
    }
}
