/*
 * Builds, in a composable, a fixed-order list that pairs each text style read from
 * customTypography.current with its property name as a string. There are 24 entries. Seven size
 * families come first, each with _r, _m and _b variants. Two link styles and xlarge_title_b
 * follow. The call must run inside composition where that local is provided, and the styles
 * reflect whichever theme is in scope at that point.
 */
package com.belvalix.rubi.ions.ui.theme.typography

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import com.belvalix.rubi.ions.ui.theme.customTypography

object TypographyHelper {


    /**
     * Pairs a style with the string label it is listed under; equality, hashing and copy come from
     * the data class.
     */
    data class TypographyDetails(
        val typographyName: String,
        val typography: TextStyle
    )


    /**
     * Returns a new ArrayList on every call, so a caller can change its list without affecting
     * later calls.
     */
    @Composable
    fun getLocalTypographyList(): ArrayList<TypographyDetails> {
        val typographyList: ArrayList<TypographyDetails> = ArrayList()

        /**
         * Each label repeats the name of the property it reads, so keep the two in step when
         * adding or renaming a style; this order is the order callers see.
         */
        typographyList.add(TypographyDetails("large_title_r", customTypography.current.large_title_r))
        typographyList.add(TypographyDetails("large_title_m", customTypography.current.large_title_m))
        typographyList.add(TypographyDetails("large_title_b", customTypography.current.large_title_b))
        typographyList.add(TypographyDetails("title1_r", customTypography.current.title1_r))
        typographyList.add(TypographyDetails("title1_m", customTypography.current.title1_m))
        typographyList.add(TypographyDetails("title1_b", customTypography.current.title1_b))
        typographyList.add(TypographyDetails("title2_r", customTypography.current.title2_r))
        typographyList.add(TypographyDetails("title2_m", customTypography.current.title2_m))
        typographyList.add(TypographyDetails("title2_b", customTypography.current.title2_b))
        typographyList.add(TypographyDetails("body_r", customTypography.current.body_r))
        typographyList.add(TypographyDetails("body_m", customTypography.current.body_m))
        typographyList.add(TypographyDetails("body_b", customTypography.current.body_b))
        typographyList.add(TypographyDetails("subhead_r", customTypography.current.subhead_r))
        typographyList.add(TypographyDetails("subhead_m", customTypography.current.subhead_m))
        typographyList.add(TypographyDetails("subhead_b", customTypography.current.subhead_b))
        typographyList.add(TypographyDetails("footnote_r", customTypography.current.footnote_r))
        typographyList.add(TypographyDetails("footnote_m", customTypography.current.footnote_m))
        typographyList.add(TypographyDetails("footnote_b", customTypography.current.footnote_b))
        typographyList.add(TypographyDetails("caption_r", customTypography.current.caption_r))
        typographyList.add(TypographyDetails("caption_m", customTypography.current.caption_m))
        typographyList.add(TypographyDetails("caption_b", customTypography.current.caption_b))
        typographyList.add(TypographyDetails("body_bu_link", customTypography.current.body_bu_link))
        typographyList.add(TypographyDetails("subhead_bu_link", customTypography.current.subhead_bu_link))
        /**
         * Listed last, after the link styles, not before large_title_r.
         */
        typographyList.add(TypographyDetails("xlarge_title_b", customTypography.current.xlarge_title_b))

        return typographyList
    }
}
