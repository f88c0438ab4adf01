/*
 * A no-argument lambda that does nothing when it is invoked.
 */
package com.lorralin.feature.payment.ui.components.items

internal val PreferredOfferComponentEmptyAction = {}
