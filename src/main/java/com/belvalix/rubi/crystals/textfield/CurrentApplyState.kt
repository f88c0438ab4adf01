/*
 * Integer codes for an apply state: success, error, disabled, default and loading.
 */
package com.belvalix.rubi.crystals.textfield

object CurrentApplyState {
    const val SUCCESS = 1
    const val ERROR = 2
    const val DISABLE = 3
    const val DEFAULT = 4
    const val LOADING = 5
}
