/*
 * Builds the ordered help rows from string resources and the common config read through MemCache.
 * A chat row always comes first. After it come either one call row per configured customer care
 * entry or, when none are configured, up to one call row and one email row from the single
 * fallback contact.
 */
package com.lorralin.profile.help

import android.content.Context
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.profile.R
import com.lorralin.core.resource.R as R0

object HelpUtils {
    /**
     * Each call builds a fresh list from the config current at that moment.
     */
    fun getHelpData(context: Context): ArrayList<HelpSectionData> {
        val options = arrayListOf<HelpSectionData>()

        options.add(
            HelpSectionData(
                icon = RContent(
                    type = RContentType.ICON,
                    source = R.drawable.ic_chat_with_us
                ),
                title = context.getString(R0.string.chat_with_us),
                navigationType = HelpSectionNavigation.HELP
            )
        )

        val customerCareInfo = MemCache.getCommonConfig().customerCareInfo
        // Null and empty are treated the same, since both send control to the fallback branch, so
        // per-entry rows and fallback rows never appear together.
        if (!customerCareInfo.isNullOrEmpty()) {
            // Keys are ignored, and rows follow the iteration order of customerCareInfo, each
            // titled by its header and showing its mobile number.
            for ((_, config) in customerCareInfo) {
                options.add(
                    HelpSectionData(
                        icon = RContent(
                            type = RContentType.ICON,
                            source = R.drawable.ic_call
                        ),
                        title = config.header,
                        subTitle = config.mobileNumber,
                        navigationType = HelpSectionNavigation.MOBILE
                    )
                )
            }
        } else {
            // No per-entry info configured: fall back to the single customer care contact
            val customerCare = MemCache.getCommonConfig().customerCare
            customerCare?.let {
                // A missing or empty number skips only the call row, and the email row is still
                // considered.
                if (!it.mobileNumber.isNullOrEmpty()) {
                    options.add(
                        HelpSectionData(
                            icon = RContent(
                                type = RContentType.ICON,
                                source = R.drawable.ic_call
                            ),
                            title = context.getString(R0.string.bus_support_txt),
                            subTitle = it.mobileNumber,
                            navigationType = HelpSectionNavigation.MOBILE
                        )
                    )
                }
                // The email row needs both the feature flag and a non-empty address; e.g. with the
                // flag off and a number set, the result is just the chat and call rows.
                if (MemCache.getFeatureConfig().isNewEmailEnabled && !it.emailID.isNullOrEmpty()) {
                    options.add(
                        HelpSectionData(
                            icon = RContent(
                                type = RContentType.ICON,
                                source = R.drawable.ic_email_support
                            ),
                            title = context.getString(R0.string.email_support),
                            subTitle = it.emailID,
                            navigationType = HelpSectionNavigation.EMAIL
                        )
                    )
                }
            }
        }
        return options
    }
}
