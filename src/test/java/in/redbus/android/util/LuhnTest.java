/*
 * Checks Luhn.luhnTest on digit strings: two valid numbers pass, a one-digit change fails, and
 * spaced or empty input fails.
 */
package in.redbus.android.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LuhnTest {

    @Test
    public void checksTheMod10Sum() {
        assertTrue(Luhn.luhnTest("4111111111111111"));
        assertTrue(Luhn.luhnTest("79927398713"));
        assertFalse(Luhn.luhnTest("4111111111111112"));
        assertFalse(Luhn.luhnTest("4111 1111 1111 1111"));
        assertFalse(Luhn.luhnTest(""));
    }
}
