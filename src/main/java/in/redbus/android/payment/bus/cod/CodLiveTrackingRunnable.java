/*
 * Runnable that carries a message and a CODLiveTrackingView. When run, it passes the message to
 * one of two static view methods, chosen by an index fixed at construction.
 */
package in.redbus.android.payment.bus.cod;

public final class CodLiveTrackingRunnable implements Runnable {
    public final int index;
    public final CODLiveTrackingView view;
    public final String message;

    public CodLiveTrackingRunnable(CODLiveTrackingView cODLiveTrackingView, String str, int i) {
        this.index = i;
        this.view = cODLiveTrackingView;
        this.message = str;
    }

    @Override
    public final void run() {
        int i = this.index;
        String str = this.message;
        CODLiveTrackingView cODLiveTrackingView = this.view;
        // Index 0 updates the agent-arrived data; any other value shows the progress dialog with
        // the message.
        switch (i) {
            case 0:
                CODLiveTrackingView.updateAgentArrivedDataStatic(cODLiveTrackingView, str);
                return;
            default:
                CODLiveTrackingView.showProgressDialogStatic(cODLiveTrackingView, str);
                return;
        }
    }
}
