package com.lorralin.core.utils.communicator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.lorralin.core.entities.common.postbooking.MyBookingsResponse

/**
 * Clients can access this to get specific features without adding the feature
 * module implementation
 *
 */
interface BusPassCommunicator {

    /**
     * This will return intent instance of activity
     * @param context This is the context
     * @return Intent this is intent instance
     */
    fun getBusPassInfoActivityIntent(context: Context): Intent
    /**
     * Defaults declared on an interface method apply to every implementation, because overriding
     * functions may not redeclare default values.
     */
    fun startPassOrderDetailsActivity(couponId: String,activity: Activity, passData: MyBookingsResponse?=null,bundle: Bundle?=null)
    fun startMyPassActivity(context: Activity,bundle: Bundle?=null)

}
