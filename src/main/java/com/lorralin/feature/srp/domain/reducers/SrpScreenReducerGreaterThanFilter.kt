package com.lorralin.feature.srp.domain.reducers

// Matches values strictly greater than the captured threshold
internal class SrpScreenReducerGreaterThanFilter(private val threshold: Int) : (Int) -> Boolean {
    /**
     * With threshold 5, 6 matches, while 5 and anything lower do not.
     */
    override fun invoke(value: Int): Boolean {
        return value > threshold
    }
}
