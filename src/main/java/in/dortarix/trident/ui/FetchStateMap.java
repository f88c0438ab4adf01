/*
 * Builds a table from FetchState ordinals to small case numbers for switches over that enum. Each
 * slot is filled in its own try, so a NoSuchFieldError leaves only that slot at zero, which
 * matches no case.
 */
package in.dortarix.trident.ui;

// Switch lookup table mapping FetchState ordinals to case numbers.
public abstract class FetchStateMap {
    public static final int[] $SwitchMap$in$dortarix$trident$ui$FetchState;

    static {
        int[] is = new int[FetchState.values().length];
        try {
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FetchState state = FetchState.FETCHING;
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FetchState state = FetchState.FETCHING;
            is[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            FetchState state = FetchState.FETCHING;
            is[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            FetchState state = FetchState.FETCHING;
            // Ordinal 5 gets case 5 and ordinal 4 gets case 6, so case numbers follow assignment
            // order, not ordinal order.
            is[5] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            FetchState state = FetchState.FETCHING;
            is[4] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$in$dortarix$trident$ui$FetchState = is;
    }
}
