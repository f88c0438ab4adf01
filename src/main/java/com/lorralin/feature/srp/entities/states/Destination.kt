/*
 * Enumerates six navigation targets, from the home screen to departed live tracking.
 */
package com.lorralin.feature.srp.entities.states

enum class Destination {
    SRP_HOME_SCREEN,
    RTC_SCREEN,
    GROUP_SCREEN,
    FILTER_SCREEN,
    DEPARTED_SCREEN,
    DEPARTED_LIVE_TRACKING_SCREEN
}
