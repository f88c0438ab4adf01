/*
 * Maps an order item response to its activity name, returning an empty string when the name is
 * null.
 */
package com.lorralin.feature.payment.domain.sideeffects.analytics

import com.lorralin.core.entities.payment.reqres.OrderInfoResponse

internal object ActivityNameSelector : (OrderInfoResponse.ItemInfoResponse) -> CharSequence {
    override fun invoke(it: OrderInfoResponse.ItemInfoResponse): CharSequence {
        return it.activityName.orEmpty()
    }
}
