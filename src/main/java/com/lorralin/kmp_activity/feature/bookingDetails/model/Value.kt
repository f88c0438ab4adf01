package com.lorralin.kmp_activity.feature.bookingDetails.model

import kotlinx.serialization.Serializable

/**
 * The value of a discount component; nothing reads its keys, and unknown keys are ignored, so it
 * declares none.
 */
@Serializable
class Value
