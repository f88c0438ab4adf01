/*
 * Carries the content for a coupon: only couponCode is required, while texts, icons and images are
 * nullable and flags default to enabled, not loading and no animation.
 */
package com.belvalix.rubi.crystals.paymentOffer

import androidx.compose.runtime.Stable
import androidx.compose.ui.text.AnnotatedString
import com.belvalix.rubi.crystals.foundation.crystal.Data
import com.belvalix.rubi.crystals.imageview.RContent

/**
 * Data-class equality lets Compose skip recomposition for an equal instance.
 */
@Stable
data class CouponData(
    val couponCode: String,
    val buttonText: String? = null,
    val altText: String? = null,
    val subtitle: AnnotatedString? = null,
    val buttonEnable: Boolean = true,
    val isLoading: Boolean = false,
    val couponAppliedText: AnnotatedString? = null,
    val leadingIcon: RContent? = null,
    val isSlidingAnimationVisible: Boolean = false,
    val couponCodeAnimationImage: RContent? = null,
    val trailingIcon: RContent? = null,
    val isSubTitleClickEnabled: Boolean = true
) : Data
