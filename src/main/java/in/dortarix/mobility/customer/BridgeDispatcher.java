/*
 * Wraps a bridge, a label, a payload and a selector in a Runnable so that a later run call passes
 * the label and payload to one of two static task methods on the bridge.
 */
package in.dortarix.mobility.customer;

import android.content.Context;

public final class BridgeDispatcher implements Runnable {
    public final MobilityCustomerBridge bridge;
    public final String label;
    public final Object payload;
    public final int selector;

    public BridgeDispatcher(MobilityCustomerBridge mobilityCustomerBridge, String str, Object obj, int i) {
        this.selector = i;
        this.bridge = mobilityCustomerBridge;
        this.label = str;
        this.payload = obj;
    }

    @Override
    public final void run() {
        // selector 0 carries a String payload, any other value a Context
        switch (this.selector) {
            case 0:
                MobilityCustomerBridge.runStringTask(this.bridge, this.label, (String) this.payload);
                return;
            // Every non-zero selector, negatives included, lands here, so a payload that is not a
            // Context throws ClassCastException when cast.
            default:
                MobilityCustomerBridge.runContextTask(this.bridge, this.label, (Context) this.payload);
                return;
        }
    }
}
