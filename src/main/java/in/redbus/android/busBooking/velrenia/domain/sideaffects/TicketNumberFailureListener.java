/*
 * Play Services failure listener that attaches the current ticket number to Firebase Crashlytics
 * under the key tin, then records the exception. The key is set first so the recorded report
 * carries it.
 */
package in.redbus.android.busBooking.velrenia.domain.sideaffects;

import com.google.android.gms.tasks.OnFailureListener;

import in.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState;

public final class TicketNumberFailureListener implements OnFailureListener {

    public final VelreNiaActionListenerSideEffect sideEffect;
    public final VelreNiaScreenState screenState;

    public TicketNumberFailureListener(VelreNiaActionListenerSideEffect sideEffect, VelreNiaScreenState screenState) {
        this.sideEffect = sideEffect;
        this.screenState = screenState;
    }

    @Override
    public final void onFailure(Exception e) {
        sideEffect.firebaseCrashlytics.setCustomKey("tin", screenState.getTicketDetailState().getTicket().getTicketNo());
        sideEffect.firebaseCrashlytics.recordException(e);
    }
}
