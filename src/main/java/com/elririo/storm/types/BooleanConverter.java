/*
 * Stores booleans as integers. toSql gives 1 for Boolean.TRUE and 0 otherwise, and fromSql reads 0
 * as false and any other number, such as 5, as true. Null passes through, and fromString parses
 * decimal text.
 */
package com.elririo.storm.types;

import com.elririo.storm.api.Converter;

@SuppressWarnings("unused")
@Converter
public class BooleanConverter extends TypeConverter<Boolean, Integer> {

    public static final BooleanConverter GET = new BooleanConverter();

    @Override
    public Integer toSql(Boolean domain) {
        return domain == null ? null : domain == Boolean.TRUE ? 1 : 0;
    }

    @Override
    public Boolean fromSql(Integer sql) {
        return sql == null ? null : sql == 0 ? Boolean.FALSE : Boolean.TRUE;
    }

    @Override
    public Integer fromString(String strValue) {
        return strValue == null ? null : Integer.valueOf(strValue);
    }
}
