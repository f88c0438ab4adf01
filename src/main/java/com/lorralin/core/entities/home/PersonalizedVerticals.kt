/*
 * Enumerates the personalized verticals, pairing each tag and display name with a string resource.
 */
package com.lorralin.core.entities.home

import androidx.annotation.StringRes
import com.lorralin.core.resource.R

enum class PersonalizedVerticals(val verticalTag:String,val verticalName:String,@StringRes val resId:Int) {
    AUTO("AUTO","Auto Rides",R.string.auto_rides),
    METRO("METRO","Metro",R.string.metro),
}
