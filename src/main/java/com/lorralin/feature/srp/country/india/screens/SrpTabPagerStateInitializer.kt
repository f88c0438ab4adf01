/*
 * Supplies the constant 2 each time it is called, as a () -> Int function.
 */
package com.lorralin.feature.srp.country.india.screens

internal object SrpTabPagerStateInitializer : () -> Int {
    override fun invoke(): Int = 2
}
