/*
 * Gives StateReserve a module-internal name for payment states; it adds no behaviour.
 */
package com.lorralin.redpay.core.base

import com.alrovex.flywheel.StateReserve

internal typealias PaymentStateReserve<S> = StateReserve<S>
