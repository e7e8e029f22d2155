/*
 * A plain holder of String fields. SlsLog copies each non-null one into a log under the field's
 * own name, so renaming a field renames the log key.
 */
package rock.paper.scissors;

/**
 * The device and game, as every log sent with update describes them; filled at launch.
 */
public final class Device {
    public String platform;
    public String romLabel;
    public String romName;
    public String model;
    public String osVersion;
    public String sdkInt;
    public String androidId;
    public String packageName;
    public String channel;
    public String firstLaunch;
    public String gameCenterEnabled;
    public String gamePackageName;
    public String signature;
    public String versionName;
    public String uuid;
    public String sessionId;
    public String sdkVersion;
}
