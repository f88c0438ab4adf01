/*
 * Groups snackbar styling values into one immutable value type with equality and copy.
 */
package com.garvevo.internal

/**
 * Only slidable and the five radius floats are non-null; colors and fontSize stay unparsed
 * strings.
 */
data class SnackbarStyle (
    val slidable: Boolean,
    val crossBtnCdnUrl: String?,
    val crossBtnLeftAlign: Boolean?,
    val height: Int?,
    val marginBottom: Int?,
    val rightArrowCdnUrl: String?,
    val adImageRadius: Float,
    val bgRadiusTopLeft: Float,
    val bgRadiusTopRight: Float,
    val bgRadiusBottomLeft: Float,
    val bgRadiusBottomRight: Float,
    val fontFamily: String?,
    val headingText: String?,
    val fontSize: String?,
    val snackbarBgColor: String?,
    val textColor: String?
)
