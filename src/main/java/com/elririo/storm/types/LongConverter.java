/*
 * Passes longs to and from SQL unchanged. fromString parses decimal text with Long.valueOf and
 * throws NumberFormatException on text that is not a valid long.
 */
package com.elririo.storm.types;

import com.elririo.storm.api.Converter;

@SuppressWarnings("unused")
@Converter
public class LongConverter extends TypeConverter<Long, Long> {

    public static final LongConverter GET = new LongConverter();

    @Override
    public Long toSql(Long domain) {
        return domain;
    }

    @Override
    public Long fromSql(Long sql) {
        return sql;
    }

    @Override
    public Long fromString(String str) {
        return Long.valueOf(str);
    }
}
