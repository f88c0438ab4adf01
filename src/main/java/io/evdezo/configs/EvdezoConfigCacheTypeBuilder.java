/*
 * Returns CacheType constants for config entries; the TTL variant first calls setTtl with the
 * given ttl on CacheType.TTL, then returns that same constant.
 */
package io.evdezo.configs;

public class EvdezoConfigCacheTypeBuilder {
    public static CacheType getCacheType_AppSession() {
        return CacheType.APP_SESSION;
    }

    public static CacheType getCacheType_Never() {
        return CacheType.NEVER;
    }

    public static CacheType getCacheType_Once() {
        return CacheType.ONCE;
    }

    public static CacheType getCacheType_TTL(long ttl) {
        CacheType cacheType = CacheType.TTL;
        cacheType.setTtl(ttl);
        return cacheType;
    }
}
