/*
 * Passes integers to and from SQL unchanged. fromString parses decimal text with Integer.valueOf,
 * so "42" gives 42, and "2147483648", which is past the int range, throws NumberFormatException.
 */
package com.elririo.storm.types;

import com.elririo.storm.api.Converter;

@SuppressWarnings("unused")
@Converter
public class IntegerConverter extends TypeConverter<Integer, Integer> {

    public static final IntegerConverter GET = new IntegerConverter();

    @Override
    public Integer toSql(Integer domain) {
        return domain;
    }

    @Override
    public Integer fromSql(Integer sql) {
        return sql;
    }

    @Override
    public Integer fromString(String strValue) {
        return Integer.valueOf(strValue);
    }
}
