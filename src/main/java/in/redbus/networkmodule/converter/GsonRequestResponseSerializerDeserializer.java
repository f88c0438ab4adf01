/*
 * Converts between JSON text and objects with a single Gson instance that lives as long as the
 * converter.
 */
package in.redbus.networkmodule.converter;

import com.google.gson.Gson;

import in.redbus.networkmodule.RequestResponseConverter;

import java.lang.reflect.Type;

/**
 * JSON through Gson.
 */
public class GsonRequestResponseSerializerDeserializer implements RequestResponseConverter {

    private final Gson gson = new Gson();

    @Override
    public String serialize(Object body) {
        return gson.toJson(body);
    }

    @Override
    public Object deserialize(String body, Type type) {
        // type may be a generic Type, so parameterized lists and maps keep their element types.
        return gson.fromJson(body, type);
    }
}
