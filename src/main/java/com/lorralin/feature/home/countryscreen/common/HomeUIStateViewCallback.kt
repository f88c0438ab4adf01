/*
 * Makes an optional callback non-null; a null one does nothing.
 */
package com.lorralin.feature.home.countryscreen.common

internal fun callbackInvoker(callback: (() -> Unit)?): () -> Unit = {
    callback?.invoke()
}
