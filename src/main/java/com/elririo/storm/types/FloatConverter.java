/*
 * Passes floats to and from SQL unchanged. fromString parses text with Float.valueOf, so "1.5"
 * yields 1.5, and text that is not a number throws NumberFormatException.
 */
package com.elririo.storm.types;

import com.elririo.storm.api.Converter;

@SuppressWarnings("unused")
@Converter
public class FloatConverter extends TypeConverter<Float, Float> {

    public static final FloatConverter GET = new FloatConverter();

    @Override
    public Float toSql(Float domain) {
        return domain;
    }

    @Override
    public Float fromSql(Float sql) {
        return sql;
    }

    @Override
    public Float fromString(String str) {
        return Float.valueOf(str);
    }
}
