/*
 * Adapts a request callback so each response string is passed to a static PhonePe method together
 * with a stored callback. Kind 0 treats the stored object as a show callback, and any other kind
 * treats it as an availability callback.
 */
package payments;

import com.phonepe.intent.sdk.api.CheckPhonePeAvailabilityCallback;
import com.phonepe.intent.sdk.api.PhonePe;
import com.phonepe.intent.sdk.api.RequestCallback;
import com.phonepe.intent.sdk.api.ShowPhonePeCallback;

public final class PhonePeResponseCallback implements RequestCallback {
    public final int kind;
    public final Object callback;

    public PhonePeResponseCallback(Object callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // com.phonepe.intent.sdk.api.RequestCallback
    public final void onResponse(String str) {
        switch (this.kind) {
            case 0:
                // A stored object that is not of the type this kind expects fails with
                // ClassCastException at this cast.
                PhonePe.irjuc((ShowPhonePeCallback) this.callback, str);
                break;
            default:
                PhonePe.irjuc((CheckPhonePeAvailabilityCallback) this.callback, str);
                break;
        }
    }
}
