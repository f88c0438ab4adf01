package com.lorralin.kmp_activity.feature.activityDetails.model

import kotlinx.serialization.Serializable

/**
 * Decoded from the activity details response; nothing reads its keys, and unknown keys are
 * ignored, so it declares none.
 */
@Serializable
class FixedDay
