/*
 * Stores bytes widened to short. fromSql narrows back with byteValue and keeps the low eight bits,
 * so 200 read back becomes -56. Null passes through, and fromString parses decimal text.
 */
package com.elririo.storm.types;

import com.elririo.storm.api.Converter;

@SuppressWarnings("unused")
@Converter
public class ByteConverter extends TypeConverter<Byte, Short> {

    public static final ByteConverter GET = new ByteConverter();

    @Override
    public Short toSql(Byte domain) {
        return domain == null ? null : domain.shortValue();
    }

    @Override
    public Byte fromSql(Short sql) {
        return sql == null ? null : sql.byteValue();
    }

    @Override
    public Short fromString(String strValue) {
        return strValue == null ? null : Short.valueOf(strValue);
    }
}
