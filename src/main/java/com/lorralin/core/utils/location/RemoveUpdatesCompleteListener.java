/*
 * Completion listener with an empty body, attached to RbLocation's request and removal tasks so
 * their outcomes are ignored.
 */
package com.lorralin.core.utils.location;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class RemoveUpdatesCompleteListener implements OnCompleteListener {
    @Override
    public final void onComplete(Task it) {
    }
}
