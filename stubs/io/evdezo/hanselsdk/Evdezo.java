// Stand-in for the Evdezo SDK (io.evdezo.hanselsdk), which no registry here serves: the user whose
// attributes target the SDK's experiments, kept in memory.
package io.evdezo.hanselsdk;

import java.util.HashMap;
import java.util.Map;

public class Evdezo {
    private static final User USER = new User();

    public static User getUser() {
        return USER;
    }

    public static class User {
        private final Map<String, Object> attributes = new HashMap<>();

        public synchronized void putAttribute(String key, String value) {
            attributes.put(key, value);
        }
    }
}
