/*
 * Static helpers used across the plug-in. They cover vendor ROM detection through system
 * properties, zip extraction, a failed kotlin.Result for Java continuations, dp-to-pixel
 * conversion, and collecting a Flow from Java. registerListener applies drop and then buffer
 * before launching the collection in PluginEnv.task, so values reach the listener on that scope.
 */
package rock.paper.scissors;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlin.ResultKt;

public final class AppUtils {
    /** The system's ROM, detected once; see LaunchCoroutine. */
    public static Rom rom;

    public static final class Rom {
        public final String label;
        public final String name;
        public final String version;

        public Rom(String label, String name, String version) {
            this.label = label;
            this.name = name;
            this.version = version;
        }
    }

    /** Each vendor ROM names its version in a system property of its own. */
    private static final String[][] ROMS = {
            {"miui", "MIUI", "ro.miui.ui.version.name"},
            {"emui", "EMUI", "ro.build.version.emui"},
            {"coloros", "ColorOS", "ro.build.version.opporom"},
            {"funtouch", "Funtouch", "ro.vivo.os.version"},
    };

    public static Rom detectRom() {
        // Rows are checked in table order and the first non-empty property wins, so a device
        // reporting two is labelled by the earlier row.
        for (String[] rom : ROMS) {
            String version = SystemPropertyReader.getInstance().getProperty(rom[2]);
            if (!TextUtils.isEmpty(version)) {
                return new Rom(rom[0], rom[1], version);
            }
        }
        // The fallback uses label android, the manufacturer as name, and a null version; version
        // is null only in this case.
        return new Rom("android", Build.MANUFACTURER, null);
    }

    /** Extracts every entry of the zip file into dir; false when the zip can't be read or written out. */
    public static boolean unzip(String zip, String dir) {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    // If the directory cannot be made, opening a file under it later throws, and
                    // the method returns false.
                    file.mkdirs();
                    continue;
                }
                // Parents are made here too, because an entry can come before its directory's
                // entry or have none at all.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    int read;
                    // read returns -1 at the end of the current entry, not the end of the archive,
                    // so this loop copies exactly one entry.
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                }
            }
            // Files written before a failure stay on disk; false only means the run stopped
            // partway.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** A failed kotlin.Result holding e, for Continuation.resumeWith. */
    public static Object failure(Throwable e) {
        // createFailure wraps e in Result's failure holder, which resumeWith treats as an
        // exception.
        return ResultKt.createFailure(e);
    }

    /** dp to whole pixels, rounded. */
    public static int dp(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values half up. For example, 24dp at density
        // 2.75 gives 66.5 and becomes 66, and 1.1dp gives 3.525 and becomes 3. Negatives round
        // toward zero, so -1.2 gives 0.
        return (int) (dimen(context, dp) + 0.5f);
    }

    /** dp to pixels. */
    public static float dimen(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Collects flow in PluginEnv.task and hands each value to listener, in order. skip: how many of
     * the first values to leave out (0 for none). buffer: how many values may wait while listener
     * is busy before the sender is held up. Cancel the returned Job to stop listening.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static kotlinx.coroutines.Job registerListener(kotlinx.coroutines.flow.Flow<?> flow, int skip,
            kotlinx.coroutines.flow.FlowCollector<Object> listener, int buffer) {
        // drop runs before buffer, so skipped values never take buffer room. SUSPEND holds a fast
        // emitter back instead of losing values. skip must be 0 or more, because drop rejects a
        // negative count.
        kotlinx.coroutines.flow.Flow values = kotlinx.coroutines.flow.FlowKt.buffer(
                kotlinx.coroutines.flow.FlowKt.drop(flow, skip), buffer,
                kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        // Uses launch's static form with no extra context and the default start, so collection
        // begins at once; the lambda passes the coroutine's continuation to collect.
        return kotlinx.coroutines.BuildersKt.launch(PluginEnv.INSTANCE.getTask(),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> values.collect(listener, continuation));
    }
}
