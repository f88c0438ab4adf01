/*
 * Receives the outcome of a store download, reported from the HTTP status before the response body
 * is read.
 */
package com.lorralin.lota.libraryClasses

interface LotaCallback {
    fun onSuccess()
    fun onFailure(errorMessage: String)
}
