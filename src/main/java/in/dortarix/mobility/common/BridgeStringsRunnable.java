/*
 * Captures a MobilityCommonBridge and two strings so a bridge call can run later as a Runnable.
 * The mode set at construction selects one of three static bridge methods, each given the strings
 * in the same first, second order.
 */
package in.dortarix.mobility.common;

public final class BridgeStringsRunnable implements Runnable {
    public final int mode;
    public final MobilityCommonBridge bridge;
    public final String first;
    public final String second;

    public BridgeStringsRunnable(MobilityCommonBridge mobilityCommonBridge, String first, String second, int mode) {
        this.mode = mode;
        this.bridge = mobilityCommonBridge;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        MobilityCommonBridge mobilityCommonBridge = this.bridge;
        String second = this.second;
        String first = this.first;
        // Mode 0 calls runWithStrings, mode 1 calls updateWithStrings, and any other value calls
        // applyWithStrings. The strings are passed exactly as stored, with no null checks here.
        switch (mode) {
            case 0:
                MobilityCommonBridge.runWithStrings(mobilityCommonBridge, first, second);
                return;
            case 1:
                MobilityCommonBridge.updateWithStrings(mobilityCommonBridge, first, second);
                return;
            default:
                MobilityCommonBridge.applyWithStrings(mobilityCommonBridge, first, second);
                return;
        }
    }
}
