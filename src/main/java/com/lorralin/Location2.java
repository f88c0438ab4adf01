/*
 * Provides a static registerAllExtensions that leaves the supplied registry unchanged;
 * construction is private.
 */
package com.lorralin;

import com.google.protobuf.ExtensionRegistryLite;

public final class Location2 {
    private Location2() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }
}
