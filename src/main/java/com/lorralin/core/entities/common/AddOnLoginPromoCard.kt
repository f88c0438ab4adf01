/*
 * Carries nullable text and image fields for a login promotion card; Parcelize generates its
 * Parcelable code so it can pass between Android components.
 */
package com.lorralin.core.entities.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddOnLoginPromoCard (
    val title : String?,
    val subTitle: String?,
    val loginPromptText: String?,
    val cardTitle: String?,
    val cardSubTitle: String?,
    val imageUrl: String?,
    val textCTA: String?,
    val textWithPrice: String?
) : Parcelable
