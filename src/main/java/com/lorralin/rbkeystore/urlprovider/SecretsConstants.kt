/*
 * Holds one compile-time string constant, DB_PASS_PHRASE.
 */
package com.lorralin.rbkeystore.urlprovider

object SecretsConstants {
    const val DB_PASS_PHRASE = "DBPassPhrase"
}
