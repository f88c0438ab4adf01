// Stand-in for the storm ORM's @Converter marker (com.elririo.storm.api): marks a TypeConverter the ORM may use for a
// field type. The app's tree holds the converters (com.elririo.storm.types) but not the ORM itself.
package com.elririo.storm.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Converter {
}
