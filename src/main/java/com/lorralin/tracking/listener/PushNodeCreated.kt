package com.lorralin.tracking.listener

import android.content.Context
import com.lorralin.tracking.data.PublisherNodeError

/**
 * Outcome of setting up the publisher's Firestore node.
 */
interface PushNodeCreated {
    fun nodeCreated(context: Context, status: Boolean)
    fun nodeError(publishTripError: PublisherNodeError)
}
