/*
 * Defers a call on a MobilityCommonBridge with a fixed boolean, so the call can be posted and run
 * later. The mode chosen at construction decides which static bridge method receives the pair.
 */
package in.dortarix.mobility.common;

public final class BridgeBooleanRunnable implements Runnable {
    public final int mode;
    public final MobilityCommonBridge bridge;
    public final boolean enabled;

    public BridgeBooleanRunnable(MobilityCommonBridge mobilityCommonBridge, boolean enabled, int mode) {
        this.mode = mode;
        this.bridge = mobilityCommonBridge;
        this.enabled = enabled;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        boolean enabled = this.enabled;
        MobilityCommonBridge mobilityCommonBridge = this.bridge;
        // Only mode 0 reaches updateEnabled; every other value, negatives included, falls through
        // to setEnabledState.
        switch (mode) {
            case 0:
                MobilityCommonBridge.updateEnabled(mobilityCommonBridge, enabled);
                return;
            default:
                MobilityCommonBridge.setEnabledState(mobilityCommonBridge, enabled);
                return;
        }
    }
}
