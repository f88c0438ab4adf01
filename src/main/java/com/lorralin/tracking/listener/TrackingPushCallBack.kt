package com.lorralin.tracking.listener

import com.google.android.gms.common.api.ResolvableApiException
import com.lorralin.tracking.data.PublisherNodeError

/**
 * The client's callback for push tracking: what stops the location push from starting.
 */
interface TrackingPushCallBack {
    fun missingPermissions(missingPermissionList: ArrayList<String>)
    fun updateLocationException(resolvableApiException: ResolvableApiException)
    fun publisherTripError(publishTripError: PublisherNodeError)
}
