/*
 * Builds an email chooser for sending feedback to the support address, with the subject and body
 * pre-filled with device and app details. The ACTION_SEND intent carries the address, subject and
 * body. Its mailto ACTION_SENDTO selector limits the choice to apps that handle email links. The
 * communicator and support address are read once, when the object is first used.
 */
package com.lorralin.profile.myAccount.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.data.MemCache

object FeedbackHelper {
    const val subject = "Feedback for TravelApp"
    val communicator: CommunicatorValueProvider? = AppCommunicatorHelper.coreCommunicatorInstance
    /**
     * Evaluated once at object initialization, so a later change to the common config is not seen;
     * the fallback address is used when no customer-care email is configured.
     */
    private val supportEmail = MemCache.getCommonConfig().customerCare?.emailID ?: "support@mail.example"
    fun sendEmail(activity: Context) {
        val selectorIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
        }
        val mailIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(supportEmail))
            // When the communicator is null, each template call here and in the body renders as
            // the text null.
            putExtra(Intent.EXTRA_SUBJECT, "$subject - ${communicator?.getAndroidId()}")
            putExtra(
                Intent.EXTRA_TEXT,
                "Below information helps us expedite the process to look into your feedback. It is recommended not to edit \n" +
                        " \nBrand: ${Build.BRAND}" +
                        " \nModel: ${Build.MODEL}" +
                        " \nApp_Version: ${communicator?.getAppVersion()}" +
                        " \nOS_Version: ${Build.VERSION.RELEASE}" +
                        " \nMRI_ID: ${communicator?.getLastMriID()}"
            )
            // The selector makes only mailto handlers eligible, while the SEND intent still
            // supplies the extras.
            selector = selectorIntent
        }
        activity.startActivity(Intent.createChooser(mailIntent, "Send email..."))
    }
}
