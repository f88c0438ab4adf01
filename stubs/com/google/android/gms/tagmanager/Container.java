// Stand-in for Play services Tag Manager (com.google.android.gms:play-services-tagmanager), which no
// registry here serves: a tag container. This one holds no tags, so no function-call tag fires.
package com.google.android.gms.tagmanager;

import java.util.HashMap;
import java.util.Map;

public class Container {
    private final String containerId;
    private final Map<String, FunctionCallTagCallback> callbacks = new HashMap<>();

    Container(String containerId) {
        this.containerId = containerId;
    }

    public String getContainerId() {
        return containerId;
    }

    public void registerFunctionCallTagCallback(String customTagName, FunctionCallTagCallback customTagCallback) {
        callbacks.put(customTagName, customTagCallback);
    }

    public interface FunctionCallTagCallback {
        void execute(String tagName, Map<String, Object> parameters);
    }
}
