/*
 * Checks FieldEncryption's `_encrypt`/`_decrypt`: a value comes back under the same key, stored
 * text differs from the input, two encryptions of one input differ, and another key doesn't return
 * the plaintext.
 */
package com.lorralin.rbdatasecurity.db

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FieldEncryptionTest {

    @Test
    fun valuesRoundTripWithTheSameKey() {
        val stored = FieldEncryption._encrypt("{\"tin\":\"TK123\"}", "device-key")
        assertNotEquals("{\"tin\":\"TK123\"}", stored)
        assertEquals("{\"tin\":\"TK123\"}", FieldEncryption._decrypt(stored, "device-key"))
    }

    @Test
    fun eachEncryptionUsesAFreshIv() {
        // Equal input and key giving unequal output holds only if each call adds fresh randomness.
        assertNotEquals(FieldEncryption._encrypt("same", "k"), FieldEncryption._encrypt("same", "k"))
    }

    @Test
    fun anotherKeyCannotReadTheValue() {
        val stored = FieldEncryption._encrypt("secret value", "key-one")
        // A wrong key may throw or return other text; runCatching turns a throw into null, and
        // both pass.
        val read = runCatching { FieldEncryption._decrypt(stored, "key-two") }.getOrNull()
        assertNotEquals("secret value", read)
    }
}
