/*
 * Keeps doubles unchanged in SQL but writes text as the hex form of their raw IEEE bits, so values
 * round-trip exactly. For example, 1.0 becomes "3ff0000000000000" and -0.0 becomes
 * "-8000000000000000", and Long.parseLong reads both back.
 */
package com.elririo.storm.types;

import com.elririo.storm.api.Converter;

@SuppressWarnings("unused")
@Converter
public class DoubleConverter extends TypeConverter<Double, Double> {

    public static final DoubleConverter GET = new DoubleConverter();

    @Override
    public Double toSql(Double domain) {
        return domain;
    }

    @Override
    public Double fromSql(Double sql) {
        return sql;
    }

    @Override
    public Double fromString(String strValue) {
        return Double.longBitsToDouble(Long.parseLong(strValue, 16));
    }

    @Override
    public String toString(Double domain) {
        return domain == null ? null : Long.toString(Double.doubleToLongBits(domain), 16);
    }
}
