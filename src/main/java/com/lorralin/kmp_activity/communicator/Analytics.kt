/*
 * Names the analytics consumers an event can go to; AnalyticsController.pushEvent defaults to GA.
 */
package com.lorralin.kmp_activity.communicator

enum class Analytics {
    GA,
    Branch,
    CLM
}
