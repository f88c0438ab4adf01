/*
 * Forwards each key and response to an optional handler; with a null handler every call does
 * nothing.
 */
package com.lorralin.feature.home.components

import com.belvalix.rubi.crystals.models.CompositeResponse

class OffersV2ResponseLambda(
    private val handler: ((String, CompositeResponse?) -> Unit)?
) : (String, CompositeResponse?) -> Unit {
    override fun invoke(key: String, response: CompositeResponse?) {
        handler?.invoke(key, response)
    }
}
