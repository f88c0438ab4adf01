/*
 * Pairs a document type's display name with the regex that its number is checked against.
 */
package com.lorralin.redpay.foundationv2.utilities

data class DavipalataDniNumberCategory(val name: String, val regex: String)
