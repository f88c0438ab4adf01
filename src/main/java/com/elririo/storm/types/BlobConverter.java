/*
 * Passes byte arrays to and from SQL unchanged and converts them to and from text with Android
 * Base64, encoding without line breaks. For example, bytes {1, 2, 3} become "AQID", and null stays
 * null.
 */
package com.elririo.storm.types;

import android.util.Base64;

import com.elririo.storm.api.Converter;

@Converter
public class BlobConverter extends TypeConverter<byte[], byte[]> {

    public static final BlobConverter GET = new BlobConverter();

    @Override
    public byte[] toSql(byte[] domain) {
        return domain;
    }

    @Override
    public byte[] fromSql(byte[] sql) {
        return sql;
    }

    @Override
    public byte[] fromString(String strValue) {
        return strValue == null ? null : Base64.decode(strValue, Base64.DEFAULT);
    }

    @Override
    public String toString(byte[] domain) {
        return domain == null ? null : Base64.encodeToString(domain, Base64.NO_WRAP);
    }
}
