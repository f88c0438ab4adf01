/*
 * Reports what happened to the restore-session prompt: shown, accepted or explicitly dismissed.
 * Each outcome has its own event name and carries the destination attribute built by
 * EventParams.of.
 */
package in.redbus.android.analytics.bus;

import in.redbus.android.analytics.EventParams;

import com.lorralin.analytics.AnalyticsEngine;

import java.util.HashMap;

public class RestoreAnalyticsEvents {

    public void sendRestoreShown(String destination) {
        HashMap eventMap = EventParams.of("destination", destination);
        AnalyticsEngine.Companion.getInstance().pushEvent("busRestoreSessionShown", eventMap);
    }

    public void sendRestoreYes(String destination) {
        HashMap eventMap = EventParams.of("destination", destination);
        AnalyticsEngine.Companion.getInstance().pushEvent("busRestoreSession", eventMap);
    }

    public void sendRestoreDismiss(String destination) {
        HashMap eventMap = EventParams.of("destination", destination);
        AnalyticsEngine.Companion.getInstance().pushEvent("busRestoreSessionExplictDismissal", eventMap);
    }
}
