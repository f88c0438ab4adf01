/*
 * Passes strings through untouched in every direction: toSql, fromSql and fromString each return
 * their argument as given, null included, so no escaping or trimming happens here.
 */
package com.elririo.storm.types;

import com.elririo.storm.api.Converter;

@SuppressWarnings("unused")
@Converter
public class StringConverter extends TypeConverter<String, String> {

    public static final StringConverter GET = new StringConverter();

    @Override
    public String toSql(String domain) {
        return domain;
    }

    @Override
    public String fromSql(String sql) {
        return sql;
    }

    @Override
    public String fromString(String strValue) {
        return strValue;
    }

}
