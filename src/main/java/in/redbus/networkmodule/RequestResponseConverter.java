package in.redbus.networkmodule;

import java.lang.reflect.Type;

/**
 * Turns request bodies into text and response text into objects.
 */
public interface RequestResponseConverter {
    String serialize(Object body);

    Object deserialize(String body, Type type);
}
