// Stand-in for the storm ORM's TypeConverter base (com.elririo.storm.types): converts a field's Java value J to the
// value S stored in SQLite and back, and S to and from the text used when rows are backed up and restored.
package com.elririo.storm.types;

public abstract class TypeConverter<J, S> {

    public abstract S toSql(J javaValue);

    public abstract J fromSql(S sqlValue);

    public abstract S fromString(String strValue);

    public String toString(S sqlValue) {
        return sqlValue == null ? null : sqlValue.toString();
    }
}
