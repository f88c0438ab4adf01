/*
 * Picks the FreeCancellationCard layout; every non-SRP value gets the HOME-style layout.
 */
package com.lorralin.streaks.ui.components.common

enum class FreeCancellationCardType {
    HOME,
    SRP,
}
