/*
 * Sealed set of API request actions; GetReferalData is its only member.
 */
package com.lorralin.profile.referAndEarn.entities.action

import com.alrovex.flywheel.Action

internal sealed interface ReferAndEarnAPIAction : Action {
    object GetReferalData : ReferAndEarnAPIAction
}
