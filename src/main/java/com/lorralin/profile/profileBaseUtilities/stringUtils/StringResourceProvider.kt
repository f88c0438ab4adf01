/*
 * Turns an optional string resource id into text, giving an empty string for null or -1.
 */
package com.lorralin.profile.profileBaseUtilities.stringUtils

import android.content.Context

object StringResourceProvider {
    fun getMessageFromId(resourceId: Int?, context : Context): String {
        return if(resourceId == null || resourceId==-1) "" else context.getString(resourceId)
    }
}
