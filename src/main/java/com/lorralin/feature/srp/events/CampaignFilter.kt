/*
 * Gives each campaign filter a fixed integer id; ids don't follow declaration order, so ordinal
 * cannot stand in for id.
 */
package com.lorralin.feature.srp.events

enum class CampaignFilter(val id: Int) {
    FLEXITICKET(37),
    REDDEAL_RETURN(30),
    REDDEAL_TOPRATED(2),
    REDDEAL_EARLYBIRD(3),
    REDDEAL_TRIAL(4),
    REDDEAL_LASTMINUTE(32),
    RESCHEDULABLE(9),
    REDDEAL_BLOCKBUSTER(1),
    REDDEAL_WOMEN(7)
}
