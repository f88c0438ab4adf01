// Stand-in for react-native-localization's package (com.babisoft.ReactNativeLocalization, an npm module that no Maven
// registry serves), which ReactLoginActivity adds to its React instance. It adds no native modules or views here, so the
// JS side falls back to its own default language.
package com.babisoft.ReactNativeLocalization;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class ReactNativeLocalizationPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
