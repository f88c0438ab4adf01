/*
 * Enumerates the tax handling modes, each carrying an integer code from 0 to 2.
 */
package com.lorralin.core.entities.custinfo

enum class Tax (val value: Int) {
    NO_TAX(0),
    TAX_EXCLUSION(1),
    TAX_INCLUSION(2)
}
