package com.lorralin.redpay.corev2.ui.navigation

import com.lorralin.redpay.foundationv2.entities.states.RedPayState.RedPayUiState.Destination

/** The graph's own destination names; a route outside them is a caller-supplied destination. */
internal val entriesToString: List<String> = Destination.entries.map(Destination::toString)

/** A route's destination name without its argument template (e.g. "BS_GENERIC_INFO?amount={amount}" -> "BS_GENERIC_INFO"). */
internal fun getNameFromDestination(route: String?): String = route?.substringBefore('?').orEmpty()
