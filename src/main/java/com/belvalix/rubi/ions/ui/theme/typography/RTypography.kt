/*
 * Holds the app theme's 24 Compose text styles as one immutable value. Seven size steps
 * (large_title down to caption) each come in regular, medium and bold weights; two link styles and
 * an extra-large bold title complete the set. The secondary constructor supplies default sizes and
 * passes every style through withDefaultFontFamily, so one font family argument fills in any style
 * that names none. The primary constructor stores styles unchanged and is also what the data class
 * copy() uses.
 */
package com.belvalix.rubi.ions.ui.theme.typography

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Immutable
data class RTypography(
    val large_title_r: TextStyle,
    val large_title_m: TextStyle,
    val large_title_b: TextStyle,
    val title1_r: TextStyle,
    val title1_m: TextStyle,
    val title1_b: TextStyle,
    val title2_r: TextStyle,
    val title2_m: TextStyle,
    val title2_b: TextStyle,
    val body_r: TextStyle,
    val body_m: TextStyle,
    val body_b: TextStyle,
    val subhead_r: TextStyle,
    val subhead_m: TextStyle,
    val subhead_b: TextStyle,
    val footnote_r: TextStyle,
    val footnote_m: TextStyle,
    val footnote_b: TextStyle,
    val caption_r: TextStyle,
    val caption_m: TextStyle,
    val caption_b: TextStyle,
    val body_bu_link: TextStyle,
    val subhead_bu_link: TextStyle,
    val xlarge_title_b: TextStyle
) {

    /**
     * Each r/m/b trio shares one size and line height, and only the weight differs. For example,
     * body is 16 sp on a 24 sp line and caption is 11 sp on a 16 sp line. The two link styles copy
     * the metrics of body_b and subhead_b. A caller's own style goes through the same fill-in:
     * TextStyle(fontSize = 18.sp) with defaultFontFamily = FontFamily.Serif comes out as an 18 sp
     * serif style. A style that already sets FontFamily.Monospace stays monospace.
     */
    constructor(
        defaultFontFamily: FontFamily = FontFamily.Default,
        large_title_r: TextStyle = TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Normal, lineHeight = 40.sp),
        large_title_m: TextStyle = TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Medium, lineHeight = 40.sp),
        large_title_b: TextStyle = TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Bold, lineHeight = 40.sp),
        title1_r: TextStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Normal, lineHeight = 32.sp),
        title1_m: TextStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Medium, lineHeight = 32.sp),
        title1_b: TextStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold, lineHeight = 32.sp),
        title2_r: TextStyle = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Normal, lineHeight = 28.sp),
        title2_m: TextStyle = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Medium, lineHeight = 28.sp),
        title2_b: TextStyle = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold, lineHeight = 28.sp),
        body_r: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, lineHeight = 24.sp),
        body_m: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, lineHeight = 24.sp),
        body_b: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, lineHeight = 24.sp),
        subhead_r: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, lineHeight = 20.sp),
        subhead_m: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 20.sp),
        subhead_b: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, lineHeight = 20.sp),
        footnote_r: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, lineHeight = 16.sp),
        footnote_m: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, lineHeight = 16.sp),
        footnote_b: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold, lineHeight = 16.sp),
        caption_r: TextStyle = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Normal, lineHeight = 16.sp),
        caption_m: TextStyle = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Medium, lineHeight = 16.sp),
        caption_b: TextStyle = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Bold, lineHeight = 16.sp),
        body_bu_link: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, lineHeight = 24.sp),
        subhead_bu_link: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, lineHeight = 20.sp),
        xlarge_title_b: TextStyle = TextStyle(
            fontSize = 45.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 52.sp
        ),
    ) : this(
        large_title_r = large_title_r.withDefaultFontFamily(defaultFontFamily),
        large_title_m = large_title_m.withDefaultFontFamily(defaultFontFamily),
        large_title_b = large_title_b.withDefaultFontFamily(defaultFontFamily),
        title1_r = title1_r.withDefaultFontFamily(defaultFontFamily),
        title1_m = title1_m.withDefaultFontFamily(defaultFontFamily),
        title1_b = title1_b.withDefaultFontFamily(defaultFontFamily),
        title2_r = title2_r.withDefaultFontFamily(defaultFontFamily),
        title2_m = title2_m.withDefaultFontFamily(defaultFontFamily),
        title2_b = title2_b.withDefaultFontFamily(defaultFontFamily),
        body_r = body_r.withDefaultFontFamily(defaultFontFamily),
        body_m = body_m.withDefaultFontFamily(defaultFontFamily),
        body_b = body_b.withDefaultFontFamily(defaultFontFamily),
        subhead_r = subhead_r.withDefaultFontFamily(defaultFontFamily),
        subhead_m = subhead_m.withDefaultFontFamily(defaultFontFamily),
        subhead_b = subhead_b.withDefaultFontFamily(defaultFontFamily),
        footnote_r = footnote_r.withDefaultFontFamily(defaultFontFamily),
        footnote_m = footnote_m.withDefaultFontFamily(defaultFontFamily),
        footnote_b = footnote_b.withDefaultFontFamily(defaultFontFamily),
        caption_r = caption_r.withDefaultFontFamily(defaultFontFamily),
        caption_m = caption_m.withDefaultFontFamily(defaultFontFamily),
        caption_b = caption_b.withDefaultFontFamily(defaultFontFamily),
        body_bu_link = body_bu_link.withDefaultFontFamily(defaultFontFamily),
        subhead_bu_link = subhead_bu_link.withDefaultFontFamily(defaultFontFamily),
        xlarge_title_b = xlarge_title_b.withDefaultFontFamily(defaultFontFamily),
    )

    /**
     * This replaces the field-by-field string that a data class would otherwise generate. Printing
     * or logging an instance therefore never lists the 24 styles.
     */
    override fun toString(): String = ""
}

/**
 * A style that names its own font family keeps it; the others take the typography's default.
 */
private fun TextStyle.withDefaultFontFamily(default: FontFamily): TextStyle =
    if (fontFamily != null) this else copy(fontFamily = default)
