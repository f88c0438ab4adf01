// Stand-in for the Evdezo SDK (io.evdezo.configs), which no registry here serves: how long a config
// value set by the app is kept.
package io.evdezo.configs;

public enum CacheType {
    APP_SESSION, NEVER, ONCE, TTL;

    private long ttl;

    public long getTtl() {
        return ttl;
    }

    public void setTtl(long ttl) {
        this.ttl = ttl;
    }
}
