/*
 * Turns a tapped about-us row into its action and logs an analytics event for it. Most types open
 * WebViewActivity through openWebPage, using a URL taken from MemCache configuration. Share and
 * library license go through the core communicator instead. getVersionName supplies the version
 * string shown at the bottom of the screen.
 */
package com.lorralin.profile.aboutus

import android.content.Context
import android.content.Intent
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.MemCache
import com.lorralin.profile.myAccount.events.ProfileAnalyticEvents
import com.lorralin.profile.webViewer.WebViewActivity

object AboutUsNavigator {

    /**
     * Each branch opens its target first and then logs. Blog and privacy log the displayed title,
     * while the other branches log a fixed English label that does not change with the UI
     * language.
     */
    fun aboutUsNavigator(type: AboutUsType, context: Context, title: String) {

        val coreCommunicatorHelper = AppCommunicatorHelper.coreCommunicatorInstance

        when (type) {

            AboutUsType.BLOG -> {

                val baseUrl = "http://blog.redbus."
                // Picks a domain suffix from the app country code. For example, SGP or MYS gives
                // sg, and any code not listed falls back to in.
                val countryPostFix = when (AppUtils.getAppCountryISO()) {
                    "IDN" -> "id"
                    "COL" -> "co"
                    "SGP", "MYS" -> "sg"
                    "PER" -> "pe"
                    else -> "in"
                }

                openWebPage(context, "redBus $title", baseUrl + countryPostFix)
                ProfileAnalyticEvents.userSelectsOptionInAboutUs(title)
            }

            AboutUsType.PRIVACY -> {

                openWebPage(
                    context,
                    title,
                    MemCache.getCountryServerConfiguration().urlConfig.privacyPolicyUrl
                )
                ProfileAnalyticEvents.userSelectsOptionInAboutUs(title)
            }


            AboutUsType.SHARE -> {

                // With no communicator instance, nothing is shared, yet the event below is still
                // logged.
                coreCommunicatorHelper?.shareIntentWithString(
                    context,
                    "https://market.android.com/details?id=in.redbus.android"
                )


                ProfileAnalyticEvents.userSelectsOptionInAboutUs("share with friends")
            }

            AboutUsType.T_C -> {

                openWebPage(context, title, MemCache.getURLConfig().webTermsAndCondition)
                ProfileAnalyticEvents.userSelectsOptionInAboutUs("terms and conditions")

            }

            AboutUsType.USER_AGREEMENT -> {

                openWebPage(context, title, MemCache.getURLConfig().userAgreement)
                ProfileAnalyticEvents.userSelectsOptionInAboutUs("user agreement")
            }

            AboutUsType.PQR_POLICY -> {

                // Nothing opens when the configured PQR URL is null, but the event is still
                // logged. The operation-regulation branch below behaves the same way.
                MemCache.getCountryServerConfiguration().urlConfig.getPQRPrivacyPolicyUrl()?.let {
                    openWebPage(context, title, it)
                }
                ProfileAnalyticEvents.userSelectsOptionInAboutUs("pqr privacy policy")
            }

            AboutUsType.LIBRARY_LICENSE -> {

                AppCommunicatorHelper.coreCommunicatorInstance?.openLicenseActivity(context)
                ProfileAnalyticEvents.userSelectsOptionInAboutUs("library license")
            }

            AboutUsType.OPERATION_REGULATION -> {

                MemCache.getCountryServerConfiguration().getURLConfig().operationalRegUrl?.let {
                    openWebPage(context, title, it)
                }

                ProfileAnalyticEvents.userSelectsOptionInAboutUs("operation regulation")
            }



        }
    }

    /**
     * Starts the viewer from the given context, with title and URL under the TITLE and URL extra
     * keys.
     */
    private fun openWebPage(context: Context, title: String, url: String) {
        context.startActivity(
            Intent(
                context,
                WebViewActivity::class.java
            ).apply {
                putExtra("TITLE", title)
                putExtra("URL", url)
            }
        )
    }

    fun getVersionName(): String {
        // Returns an empty string when no communicator instance is set, so the screen then shows
        // just V.
        return AppCommunicatorHelper.coreCommunicatorInstance?.getAppVersion() ?: ""
    }
}
