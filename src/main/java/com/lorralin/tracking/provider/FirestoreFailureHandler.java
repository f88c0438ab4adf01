/*
 * Passes every failure it receives to PublishDataToFireStore.onPushFailure unchanged.
 */
package com.lorralin.tracking.provider;

import com.google.android.gms.tasks.OnFailureListener;

public final class FirestoreFailureHandler implements OnFailureListener {

    @Override
    public final void onFailure(Exception e) {
        PublishDataToFireStore.onPushFailure(e);
    }
}
