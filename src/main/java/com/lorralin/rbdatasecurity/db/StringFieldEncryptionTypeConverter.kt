/*
 * Room type converters that store a wrapped string encrypted in a column and decrypt it when rows
 * are read.
 */
package com.lorralin.rbdatasecurity.db

import androidx.room.TypeConverter

/**
 * The empty default value gives the class a no-argument constructor.
 */
class StringFieldEncryptionTypeConverter(var value: String = "") {
    class Converter {
        @TypeConverter
        fun decrypt(encrypted: String): StringFieldEncryptionTypeConverter {
            return StringFieldEncryptionTypeConverter(FieldEncryptionHelper.getDecryptedField(encrypted))
        }

        @TypeConverter
        fun encrypt(decrypted: StringFieldEncryptionTypeConverter): String {
            return FieldEncryptionHelper.getEncryptedField(decrypted.value)
        }
    }
}
