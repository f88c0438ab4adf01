/*
 * Stores a Date as its milliseconds since the epoch and rebuilds it with new Date(millis). toSql
 * and fromSql pass null through, and fromString parses decimal text with Long.valueOf.
 */
package com.elririo.storm.types;

import com.elririo.storm.api.Converter;

import java.util.Date;

@SuppressWarnings("unused")
@Converter
public class DateConverter extends TypeConverter<Date, Long> {

    public static final DateConverter GET = new DateConverter();

    @Override
    public Long toSql(Date domain) {
        return domain == null ? null : domain.getTime();
    }

    @Override
    public Date fromSql(Long sql) {
        return sql == null ? null : new Date(sql);
    }

    @Override
    public Long fromString(String str) {
        return Long.valueOf(str);
    }
}
