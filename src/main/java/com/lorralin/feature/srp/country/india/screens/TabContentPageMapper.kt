/*
 * Returns each page index unchanged, typed as Any, so distinct pages give distinct values.
 */
package com.lorralin.feature.srp.country.india.screens

internal object TabContentPageMapper : (Int) -> Any {
    override fun invoke(page: Int) = page
}
