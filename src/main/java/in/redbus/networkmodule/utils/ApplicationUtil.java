package in.redbus.networkmodule.utils;

import in.redbus.networkmodule.RequestResponseConverter;
import in.redbus.networkmodule.config.ConfigProvider;

import java.lang.reflect.Type;

public final class ApplicationUtil {

    private ApplicationUtil() {
    }

    /**
     * Parses json into modelClass, or into type when one is given, with the first configured
     * converter. Blank json gives null.
     */
    public static Object stringToJsonModelConverter(String json, Class<?> modelClass, Type type) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        RequestResponseConverter converter = ConfigProvider.INSTANCE.getConvertors().get(0);
        return converter.deserialize(json, type != null ? type : modelClass);
    }
}
