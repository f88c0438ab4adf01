/*
 * Wraps FieldEncryption with one fixed key string that both directions share, so encrypted values
 * decrypt back.
 */
package com.lorralin.rbdatasecurity.db

object FieldEncryptionHelper {
    fun getDecryptedField(value: String): String {
        return FieldEncryption._decrypt(value, "FIELD_ENCRYPTION_KEY_PLACEHOLDER")
    }

    fun getEncryptedField(value: String): String {
        return FieldEncryption._encrypt(value, "FIELD_ENCRYPTION_KEY_PLACEHOLDER")
    }
}
