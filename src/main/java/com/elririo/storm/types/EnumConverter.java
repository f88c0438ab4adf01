/*
 * Stores an enum constant as the text of its name(). fromString hands the given text through
 * unchanged as the stored value.
 */
package com.elririo.storm.types;

import com.elririo.storm.api.Converter;

@SuppressWarnings("unused")
@Converter
public class EnumConverter extends TypeConverter<Enum, String> {

    public static final EnumConverter GET = new EnumConverter();

    @Override
    public String toSql(Enum domain) {
        return domain.name();
    }

    @Override
    public Enum fromSql(String sql) {
        return null;
    }

    @Override
    public String fromString(String strValue) {
        return strValue;
    }

}
