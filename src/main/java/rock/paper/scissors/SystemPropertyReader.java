/*
 * A singleton that reads android.os.SystemProperties values by reflection, returning an empty
 * string when reflection fails.
 */
package rock.paper.scissors;

import java.lang.reflect.Method;

/**
 * Reads android.os.SystemProperties, which is hidden from the SDK, by reflection.
 */
public final class SystemPropertyReader {
    private static final SystemPropertyReader instance = new SystemPropertyReader();

    public static SystemPropertyReader getInstance() {
        return instance;
    }

    /** Returns the property's value, or an empty string when it is unset or can't be read. */
    public String getProperty(String name) {
        try {
            // The class and method are looked up again on every call; nothing is cached.
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            // get is static, so the invoke receiver is null.
            return (String) get.invoke(null, name);
        } catch (ReflectiveOperationException e) {
            // Only reflective failures land here, for example when the class is absent off-device.
            return "";
        }
    }
}
