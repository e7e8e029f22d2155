/*
 * Static helpers that read install facts from PackageManager: the installer package name and an
 * MD5 hex fingerprint of the signing certificate.
 */
package rock.paper.scissors;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

public final class DeviceUtils {
    /** This install's id, kept in the "halo_certification" preferences; see LaunchCoroutine. */
    public static String uuid;

    /** The store the game was installed from, or an empty string. */
    public static String getChannel(Context context) {
        // Returns null when no installer is recorded for the package, which this maps to an empty
        // result.
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer == null ? "" : installer;
    }

    /** The MD5 of the package's first signing certificate in hex, or an empty string. */
    public static String getSignature(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            StringBuilder hex = new StringBuilder();
            // Only the first certificate is hashed. MD5 gives 16 bytes, so a successful result is
            // 32 lowercase hex characters.
            for (byte b : MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray())) {
                // %02x keeps leading zeros, so byte 0x0a gives 0a. A negative byte such as -1
                // prints ff, because %x on a Byte uses its unsigned value.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure, including a package that is not found, gives the same result as a
            // package with no signatures.
            return "";
        }
    }
}
