/*
 * Navigation options lambda that leaves the builder untouched, so default options apply.
 */
package com.lorralin.feature.seatlayout.domain.sideeffects

import androidx.navigation.NavOptionsBuilder

internal object NoOpNavOptionsB : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {}
}
