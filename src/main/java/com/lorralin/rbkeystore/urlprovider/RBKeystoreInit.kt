/*
 * Holds the flag that picks debug over release lookups; its default, false, means release.
 */
package com.lorralin.rbkeystore.urlprovider

object RBKeystoreInit {
    var isBuildTypeDebug = false
}
