/*
 * Wraps a two-argument lambda as a Comparator over nullable values.
 */
package com.lorralin.vehicledetail.ui

class FunctionComparator(private val function: (item_1: Any?, item_2: Any?) -> Int) :
    Comparator<Any?> {
    override fun compare(a: Any?, b: Any?) = function(a, b)
}
