/*
 * Builds the ordered list of rows for the about-us screen from two feature flags read from
 * MemCache. When isOpRegulationEnabled is set, only the privacy, terms and operation-regulation
 * rows appear. Otherwise the list has blog, share, privacy, terms, user agreement, an optional PQR
 * row and library license, with no operation-regulation row. Each row pairs a localized title, a
 * tinted local drawable and an AboutUsType that AboutUsNavigator later switches on.
 */
package com.lorralin.profile.aboutus

import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.resource.R.string
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.profile.R

object AboutUsDataProvider {

    /**
     * Returns a new list on each call, so flag changes in MemCache show up the next time a caller
     * asks. The order of the add calls is the display order. With isOpReg false and isPQREnabled
     * true, the result has seven rows, blog first and library license last. With isOpReg true, it
     * has three rows.
     */
    fun getAboutUsContent(): ArrayList<AboutUsInfo> {

        // The PQR flag only matters when isOpReg is false, because the PQR row is added inside the
        // !isOpReg block below.
        val isPQREnabled = MemCache.getFeatureConfig().isPQRPolicyEnabled
        val isOpReg = MemCache.getFeatureConfig().isOpRegulationEnabled

        val list = ArrayList<AboutUsInfo>()

        // Blog and share lead the list and are dropped entirely under operation regulation.
        if(!isOpReg) {

            list.add(
                AboutUsInfo(
                    AppUtils.getStringResource(string.blog),
                    RContent(
                        RContentType.LOCAL_ID,
                        R.drawable.ic_blog_new,
                        tint = RColor.PRIMARYTEXT
                    ),
                    AboutUsType.BLOG
                )
            )

            list.add(
                AboutUsInfo(
                    AppUtils.getStringResource(string.about_us_share_with_friends),
                    RContent(
                        RContentType.LOCAL_ID,
                        R.drawable.ic_share,
                        tint = RColor.PRIMARYTEXT
                    ),
                    AboutUsType.SHARE
                )
            )

        }
        // Privacy and terms rows are added in both modes.
        list.add(
            AboutUsInfo(
                AppUtils.getStringResource(string.privacy_policy),
                RContent(
                    RContentType.LOCAL_ID,
                    R.drawable.privacy_policy_new,
                    tint = RColor.PRIMARYTEXT
                ),
                AboutUsType.PRIVACY
            )
        )

        list.add(
            AboutUsInfo(
                AppUtils.getStringResource(string.terms_and_conds),
                RContent(
                    RContentType.LOCAL_ID,
                    R.drawable.info_icon,
                    tint = RColor.PRIMARYTEXT
                ),
                AboutUsType.T_C
            )
        )

        if (!isOpReg) {

            list.add(
                AboutUsInfo(
                    AppUtils.getStringResource(string.user_agreement),
                    RContent(
                        RContentType.LOCAL_ID,
                        R.drawable.info_icon,
                        tint = RColor.PRIMARYTEXT
                    ),
                    AboutUsType.USER_AGREEMENT
                )
            )


            if (isPQREnabled) {

                list.add(
                    AboutUsInfo(
                        AppUtils.getStringResource(string.pqr_policy),
                        RContent(
                            RContentType.LOCAL_ID,
                            R.drawable.info_icon,
                            tint = RColor.PRIMARYTEXT
                        ),
                        AboutUsType.PQR_POLICY
                    )
                )
            }

            list.add(
                AboutUsInfo(
                    AppUtils.getStringResource(string.library_license),
                    RContent(
                        RContentType.LOCAL_ID,
                        R.drawable.info_icon,
                        tint = RColor.PRIMARYTEXT
                    ),
                    AboutUsType.LIBRARY_LICENSE
                )
            )
        }

        // This check is the exact opposite of the !isOpReg blocks above, so exactly one of the two
        // row sets ends the list.
        if (isOpReg) {
            list.add(
                AboutUsInfo(
                    AppUtils.getStringResource(string.operation_regulation),
                    RContent(
                        RContentType.LOCAL_ID,
                        R.drawable.info_icon,
                        tint = RColor.PRIMARYTEXT
                    ),
                    AboutUsType.OPERATION_REGULATION
                )
            )
        }

        return list
    }
}
