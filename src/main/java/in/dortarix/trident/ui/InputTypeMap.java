/*
 * Builds a table from InputType ordinals to case numbers for switches over that enum. A
 * NoSuchFieldError in any one try block leaves only that slot at zero and the rest of the table is
 * still built.
 */
package in.dortarix.trident.ui;

// Switch lookup table mapping InputType ordinals to case numbers.
public abstract class InputTypeMap {
    public static final int[] $SwitchMap$in$dortarix$trident$core$InputType;

    static {
        // Sized from the enum's current constants; any ordinal beyond index 4 keeps the default 0.
        int[] is = new int[in.dortarix.trident.core.InputType.values().length];
        try {
            // Here each index n maps to n + 1, so ordinal 2 gives case 3.
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            in.dortarix.trident.core.InputType type = in.dortarix.trident.core.InputType.TEXT;
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            in.dortarix.trident.core.InputType type = in.dortarix.trident.core.InputType.TEXT;
            is[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            in.dortarix.trident.core.InputType type = in.dortarix.trident.core.InputType.TEXT;
            is[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            in.dortarix.trident.core.InputType type = in.dortarix.trident.core.InputType.TEXT;
            is[4] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$in$dortarix$trident$core$InputType = is;
    }
}
