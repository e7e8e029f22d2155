/*
 * Exposes plugin and host app details to the rest of the plugin: the native methods are
 * implemented in a loaded library, while the static helpers read paths, package data and classes
 * through the shared state and context held by PluginEnv. GameClassLoader is a static slot that
 * getOuterClz reads on every call, so class lookups return null until some caller assigns it. The
 * plugin directory and source getters expect PluginEnv to be filled in before they run and refuse
 * to return when it is not.
 */
package com.solvoza.mod.core.pluginnative;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import java.io.File;

import rock.paper.scissors.NullChecks;
import rock.paper.scissors.AppUtils;
import rock.paper.scissors.ToastRunnable;
import rock.paper.scissors.PluginEnv;
import rock.paper.scissors.MainThreadHolder;

public class PluginNativeBridge {
    /**
     * Stays null until assigned from outside this class; getOuterClz treats null as "no class
     * found".
     */
    public static ClassLoader GameClassLoader;

    public native int getPlatformID();

    public native boolean getGHVerifyIDCard();

    public native int getAdviceAge();

    public native boolean getGdpr();

    public native String getNBID();

    public native String getPkgVerison();

    public native String getPkgID();

    public native String getConfig();

    public native String getGameID();

    public native String getLogConfig();

    public native String getOriActivityName();

    public native String sendMessage(String str);

    public static String getPluginDir() {
        File pluginDir = PluginEnv.pluginDir;
        if (pluginDir == null) {
            // throwUninitialized reports which field is missing; if it ever returned, the
            // following throw null would raise a NullPointerException, so the method never goes on
            // with a null directory.
            NullChecks.throwUninitialized("pluginDir");
            throw null;
        }
        return pluginDir.getAbsolutePath();
    }

    public static String getPluginSource() {
        File pluginSource = PluginEnv.pluginSource;
        if (pluginSource == null) {
            NullChecks.throwUninitialized("pluginSource");
            throw null;
        }
        return pluginSource.getAbsolutePath();
    }

    public static boolean unzipAssets(String libPath) {
        // Extracts the archive at libPath into PluginEnv.unzipDir and returns whatever success
        // flag AppUtils.unzip reports.
        return AppUtils.unzip(libPath, PluginEnv.unzipDir.getAbsolutePath());
    }

    public static void showToast(String text, int duration) {
        ToastRunnable runnable = new ToastRunnable(text, duration);
        // On the main looper the toast is shown right away; from any other thread it is posted to
        // the main-thread handler, so the UI work always runs on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MainThreadHolder.handler.post(runnable);
        }
    }

    public static String getDataDir() {
        // Context.getDataDir exists from API 24; older versions read the same path from
        // ApplicationInfo.dataDir.
        if (Build.VERSION.SDK_INT >= 24) {
            return PluginEnv.getContext().getDataDir().getAbsolutePath();
        }
        return PluginEnv.getContext().getApplicationInfo().dataDir;
    }

    public static String getExternalFilesDir() {
        return PluginEnv.getContext().getExternalFilesDir(null).getAbsolutePath();
    }

    public static String getObbDir() {
        return PluginEnv.getContext().getObbDir().getAbsolutePath();
    }

    public static Class<?> getOuterClz(String clzName) {
        ClassLoader loader = GameClassLoader;
        if (loader == null) {
            return null;
        }
        try {
            // Passing false loads the class without running its static initializers; a class the
            // loader cannot find yields null instead of an exception.
            return Class.forName(clzName, false, loader);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static String getPackageCodePath() {
        return PluginEnv.getContext().getPackageCodePath();
    }

    public static String getPackageName() {
        return PluginEnv.getContext().getPackageName();
    }

    public static int getVersionCode() {
        try {
            // Looks up this app's own package; if the lookup fails, the stack trace is printed and
            // -1 is returned as a sentinel.
            return PluginEnv.getContext().getPackageManager().getPackageInfo(PluginEnv.getContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static String getVersionName() {
        try {
            // Same lookup as getVersionCode, but a failure yields an empty string.
            return PluginEnv.getContext().getPackageManager().getPackageInfo(PluginEnv.getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String nativeLibraryDir() {
        return PluginEnv.getContext().getApplicationInfo().nativeLibraryDir;
    }

    /**
     * Static entry point that hands the given tag object to native initialization.
     */
    public static native void native_init(Object pluginTag);
}
