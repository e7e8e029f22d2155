/*
 * A singleton Function0 that reads PluginEnv's app only when invoked, so it can be handed out
 * before the app is set.
 */
package rock.paper.scissors;

import android.app.Application;

import kotlin.jvm.functions.Function0;

/**
 * Gives the plug-in's Application (PluginEnv.app); fails like the lateinit field before the start
 * has set it.
 */
public final class AppHolder implements Function0<Application> {
    public static final AppHolder app = new AppHolder();

    private AppHolder() {
    }

    @Override
    public Application invoke() {
        return PluginEnv.INSTANCE.getApp();
    }
}
