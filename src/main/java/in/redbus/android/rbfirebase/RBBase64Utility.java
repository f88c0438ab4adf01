/*
 * Encodes a byte array as Base64 text using the class's own 64-character table and pads with '='
 * to a multiple of four characters. When the crash reporter holds a patch for a, that patch's
 * result is returned instead.
 */
package in.redbus.android.rbfirebase;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

/**
 * Base64 encoder using '+' and '_' as the last two alphabet characters.
 */
@EvdezoInclude
public class RBBase64Utility {

    private static final String table = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+_";


    public static String a(byte buf[]) {
        String retour;

        Patch patch = EvdezoCrashReporter.getPatch(RBBase64Utility.class, "a", byte[].class);
        if (patch != null) {
            retour = (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(RBBase64Utility.class)

                    .setArguments(new Object[]{buf}).toPatchJoinPoint());

            return retour;
        }


        StringBuilder b64_buf = new StringBuilder(buf.length * 4 / 3);

        // Each pass turns up to three input bytes into four output characters; for 0x4D 0x61 0x6E
        // the four 6-bit indices are 19, 22, 5 and 46, giving "TWFu".
        for (int i = 0; i < buf.length; i += 3) {
            // Masking widens the signed byte to an int in 0..255 first, so bytes above 0x7F never
            // produce negative table indices.
            b64_buf.append(table.charAt((buf[i] & 0xfc) >> 2));
            int        a = (buf[i] & 0x03) << 4;
            if (i + 1 < buf.length) {
                b64_buf.append(table.charAt(a | ((buf[i + 1] & 0xf0) >> 4)));
                int b = (buf[i + 1] & 0x0f) << 2;
                if (i + 2 < buf.length) {
                    b64_buf.append(table.charAt(b | ((buf[i + 2] & 0xc0) >> 6)));
                    b64_buf.append(table.charAt(buf[i + 2] & 0x3f));
                } else {
                    b64_buf.append(table.charAt(b));
                    b64_buf.append('=');
                }
            } else {
                // One leftover byte yields two characters plus "==", for example 0x4D alone gives
                // indices 19 and 16, "TQ=="; two leftover bytes yield three characters plus one
                // '='.
                b64_buf.append(table.charAt(a));
                b64_buf.append("==");
            }
        }

        return b64_buf.toString();
    }
}
