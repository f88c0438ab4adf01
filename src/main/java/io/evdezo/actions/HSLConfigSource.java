/*
 * Base for config sources. Each one keeps a context and version for its subclasses and must answer
 * typed key lookups, report its source code and priority, and clear itself.
 */
package io.evdezo.actions;

import android.content.Context;

import io.evdezo.core.base.utils.HSLVersion;

public abstract class HSLConfigSource {

    protected Context mContext;
    protected HSLVersion mVersion;

    protected HSLConfigSource(Context context, HSLVersion version) {
        mContext = context;
        mVersion = version;
    }

    public abstract Object getConfig(String key, HSLConfigDataType configDataType);
    /**
     * Variant lookups return null unless a subclass overrides this method.
     */
    public Object getConfig(String key, HSLConfigDataType configDataType, String variantName) {
        return null;
    }
    public abstract HSLConfigSourceCode getConfigSourceCode();
    public abstract void clear();
    public abstract int getPriority();
}
