/*
 * Stores a character as its integer code, so 'A' becomes 65. fromSql casts back to char and keeps
 * the low 16 bits, so 65601 also yields 'A'. Null passes through, and fromString parses decimal
 * text.
 */
package com.elririo.storm.types;

import com.elririo.storm.api.Converter;

@SuppressWarnings("unused")
@Converter
public class CharConverter extends TypeConverter<Character, Integer> {

    public static final CharConverter GET = new CharConverter();

    @Override
    public Integer toSql(Character domain) {
        return domain == null ? null : Integer.valueOf(domain);
    }

    @Override
    public Character fromSql(Integer sql) {
        return sql == null ? null: (char) sql.intValue();
    }

    @Override
    public Integer fromString(String strValue) {
        return strValue == null ? null : Integer.valueOf(strValue);
    }

}
