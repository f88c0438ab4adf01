/*
 * Wraps a HomeViewModel as a two-argument function that passes each key and its possibly null
 * CompositeResponse straight to addCompositeResponse.
 */
package com.lorralin.feature.home.countryscreen.common

import com.belvalix.rubi.crystals.models.CompositeResponse
import com.lorralin.feature.home.HomeViewModel

class CompositeResponseAdder(
    private val viewModel: HomeViewModel,
) : (String, CompositeResponse?) -> Unit {
    override fun invoke(key: String, data: CompositeResponse?) {
        viewModel.addCompositeResponse(key, data)
    }
}
