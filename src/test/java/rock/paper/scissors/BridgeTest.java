/*
 * Robolectric tests of PluginNativeBridge's static helpers. They show that the helpers fail before
 * PluginModelLauncher.start and answer from PluginEnv afterwards: folders, package data, toasts
 * from any thread, class lookup through GameClassLoader and asset unzipping into
 * PluginEnv.unzipDir.
 */
package rock.paper.scissors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solvoza.mod.core.pluginnative.PluginNativeBridge;

import kotlin.UninitializedPropertyAccessException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    @Test
    public void helpersAnswerTheHostAfterTheStart() throws Exception {
        // Writing null to the lateinit backing field makes its getter throw, as if start had never
        // run.
        PluginEnv.pluginDir = null;
        try {
            PluginNativeBridge.getPluginDir();
            fail();
        } catch (UninitializedPropertyAccessException expected) {
        }
        // The test server only needs to run while the plug-in starts.
        try (standin.ApiServer ignored = PluginTestSupport.apiServer()) {
            PluginTestSupport.startPlugin();
        }
        // Gives Robolectric an external storage dir so getExternalFilesDir returns a path.
        ShadowEnvironment.addExternalDir("sdcard");
        PluginEnv.getContext().getApplicationInfo().nativeLibraryDir = "/data/app/game/lib";
        assertTrue(PluginNativeBridge.getPluginDir().endsWith("dir"));
        assertTrue(PluginNativeBridge.getPluginSource().endsWith("plugin.apk"));
        for (String dir : new String[]{PluginNativeBridge.getDataDir(), PluginNativeBridge.getExternalFilesDir(),
                PluginNativeBridge.getObbDir(), PluginNativeBridge.getPackageCodePath()}) {
            assertNotNull(dir);
        }
        assertEquals("/data/app/game/lib", PluginNativeBridge.nativeLibraryDir());
        assertEquals(PluginEnv.getContext().getPackageName(), PluginNativeBridge.getPackageName());
        assertEquals(1, PluginNativeBridge.getVersionCode());
        assertEquals("1.0.2", PluginNativeBridge.getVersionName());

        PluginNativeBridge.showToast("main", 0);
        assertEquals("main", ShadowToast.getTextOfLatestToast());
        // A toast requested off the main thread only appears after idle runs the main looper.
        Thread other = new Thread(() -> PluginNativeBridge.showToast("other", 0));
        other.start();
        other.join();
        PluginTestSupport.idle();
        assertEquals("other", ShadowToast.getTextOfLatestToast());

        // With no game class loader, lookups return null rather than throwing.
        PluginNativeBridge.GameClassLoader = null;
        assertNull(PluginNativeBridge.getOuterClz("java.lang.String"));
        PluginNativeBridge.GameClassLoader = getClass().getClassLoader();
        assertEquals(String.class, PluginNativeBridge.getOuterClz("java.lang.String"));
        // An unknown class name also yields null.
        assertNull(PluginNativeBridge.getOuterClz("no.such.Game"));

        File zip = File.createTempFile("assets", ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("lib/data.txt"));
            out.write("asset".getBytes());
        }
        assertTrue(PluginNativeBridge.unzipAssets(zip.getPath()));
        // The entry keeps its path, lib/data.txt, under PluginEnv.unzipDir.
        assertEquals("asset", Files.readString(new File(PluginEnv.unzipDir, "lib/data.txt").toPath()));
    }
}
