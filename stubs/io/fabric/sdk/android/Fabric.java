// Stand-in for Fabric (io.fabric.sdk.android:fabric), which no registry here serves. Fabric is
// never set up here.
package io.fabric.sdk.android;

public class Fabric {
    public static boolean isInitialized() {
        return false;
    }
}
