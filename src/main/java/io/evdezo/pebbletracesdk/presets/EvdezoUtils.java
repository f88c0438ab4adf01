/*
 * Reflection helper that writes new text into the private value and count fields of one String
 * instance, so every holder of that instance sees it.
 */
package io.evdezo.pebbletracesdk.presets;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class EvdezoUtils {
    // Overwrites the contents and length of an existing String instance in place via reflection.
    public static boolean modifyString(String con, String fin) {
        // Null on either side returns false and leaves con untouched.
        if (con == null || fin == null)
            return false;

        try {
            char[] finArr = fin.toCharArray();

            Field valueField = String.class.getDeclaredField("value");
            valueField.setAccessible(true);

            Field modifiersField = Field.class.getDeclaredField("modifiers");
            modifiersField.setAccessible(true);
            // Clears FINAL in the Field object's own modifiers so that Field.set accepts the write
            // to a final field.
            modifiersField.setInt(valueField, valueField.getModifiers() &~ Modifier.FINAL);
            valueField.set(con, finArr);

            Field offsetField = String.class.getDeclaredField("count");
            offsetField.setAccessible(true);
            modifiersField.setInt(offsetField, offsetField.getModifiers() &~ Modifier.FINAL);
            offsetField.set(con, finArr.length);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
