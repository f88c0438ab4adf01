/*
 * Referral statuses whose names getStatus matches against raw status strings.
 */
package com.lorralin.profile.referAndEarn.entities.states

enum class ReferralStatus {
    PENDING,
    CREDITED
}
