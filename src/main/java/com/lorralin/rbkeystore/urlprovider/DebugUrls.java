package com.lorralin.rbkeystore.urlprovider;

import java.util.Hashtable;

/**
 * The debug table of service addresses. Debug and release builds reach the same server (see
 * ReleaseUrls for the setting that names it), so this table holds the same entries.
 */
public final class DebugUrls {

    public static final DebugUrls INSTANCE = new DebugUrls();

    public final Hashtable<String, String> _debugHashtableInstance =
            new Hashtable<>(ReleaseUrls.INSTANCE._releaseHashtableInstance);

    private DebugUrls() {
    }
}
