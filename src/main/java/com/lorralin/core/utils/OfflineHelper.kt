/*
 * Declares an empty singleton object with no members or state.
 */
package com.lorralin.core.utils

object OfflineHelper {
}
