/*
 * Offers a static extension-registration hook that adds nothing to the given registry.
 */
package com.lorralin;

import com.google.protobuf.ExtensionRegistryLite;

public final class Location {
    private Location() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }
}
