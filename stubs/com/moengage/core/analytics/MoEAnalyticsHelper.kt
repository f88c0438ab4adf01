// Stand-in for the MoEngage SDK, which no registry here serves: events and user attributes. There is no MoEngage server here, so nothing is sent.
package com.moengage.core.analytics

import android.content.Context
import com.moengage.core.Properties
import com.moengage.core.model.AppStatus
import com.moengage.core.model.UserGender

object MoEAnalyticsHelper {
    fun trackEvent(context: Context, eventName: String, properties: Properties) {
    }

    fun setAlias(context: Context, alias: Any) {
    }

    fun setAppStatus(context: Context, status: AppStatus) {
    }

    fun setUniqueId(context: Context, uniqueId: Any) {
    }

    fun setUserName(context: Context, userName: String) {
    }

    fun setEmailId(context: Context, emailId: String) {
    }

    fun setGender(context: Context, gender: UserGender) {
    }

    fun setUserAttribute(context: Context, attributeName: String, attributeValue: Any) {
    }

    fun setMobileNumber(context: Context, mobileNumber: String) {
    }
}
