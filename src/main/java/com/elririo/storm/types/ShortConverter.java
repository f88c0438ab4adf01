/*
 * Passes shorts to and from SQL unchanged. fromString parses decimal text with Short.valueOf,
 * which rejects values outside -32768 to 32767, such as "40000", with NumberFormatException.
 */
package com.elririo.storm.types;

import com.elririo.storm.api.Converter;

@SuppressWarnings("ALL")
@Converter
public class ShortConverter extends TypeConverter<Short, Short> {

    public static final ShortConverter GET = new ShortConverter();

    @Override
    public Short toSql(Short domain) {
        return domain;
    }

    @Override
    public Short fromSql(Short sql) {
        return sql;
    }

    @Override
    public Short fromString(String strValue) {
        return Short.valueOf(strValue);
    }

}
