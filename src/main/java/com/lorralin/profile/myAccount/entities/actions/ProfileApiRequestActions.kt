/*
 * Defines the closed set of profile request actions as Action types; objects need no input, and
 * data classes carry their request's input.
 */
package com.lorralin.profile.myAccount.entities.actions

import android.content.Context
import com.alrovex.flywheel.Action

internal sealed interface ProfileApiRequestActions : Action {
    object GetWalletBalance : ProfileApiRequestActions

    object GetAllConfigData : ProfileApiRequestActions

    /**
     * The review defaults to empty, so a rating can be posted without text.
     */
    data class PostUserRatings(val rating: Float, val review: String = "") :
        ProfileApiRequestActions

    data class EnableUserWallet(val phoneCode: String, val mobileNo: String, val otp: String) :
        ProfileApiRequestActions

    /**
     * Holds a Context, which stays reachable for as long as this action is kept.
     */
    data class GetProfileScreenItems(val context: Context) : ProfileApiRequestActions
}
