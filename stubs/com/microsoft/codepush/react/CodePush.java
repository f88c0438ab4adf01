// Stand-in for CodePush's React Native package (com.microsoft.codepush.react, an npm module that no Maven registry serves):
// the over-the-air bundle updater that ReactLoginActivity adds to its React instance. No update server is reached, so no
// update is ever downloaded: the JS bundle is always the one shipped in the app's assets, and the package adds no
// native modules or views.
package com.microsoft.codepush.react;

import android.content.Context;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class CodePush implements ReactPackage {
    private static final String DEFAULT_JS_BUNDLE = "assets://index.android.bundle";

    public CodePush(String deploymentKey, Context context, boolean isDebugMode) {
    }

    public static String getJSBundleFile() {
        return DEFAULT_JS_BUNDLE;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
