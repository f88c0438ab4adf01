/*
 * A second function object that returns its Int argument unchanged.
 */
package com.lorralin.feature.seatlayout.ui.components

private object IntIdentityCopy : Function1<Int, Int> {
    override fun invoke(value: Int): Int = value
}
