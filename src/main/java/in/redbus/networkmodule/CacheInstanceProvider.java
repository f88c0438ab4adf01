/*
 * Gives static access to the disk-based response cache. Creation goes to DiskBasedCache's own
 * provider, and reads return the instance DiskBasedCache holds.
 */
package in.redbus.networkmodule;

import in.redbus.networkmodule.cache.Cache;
import in.redbus.networkmodule.cache.DiskBasedCache;

import java.io.File;

/**
 * Holds the app's response cache.
 */
public final class CacheInstanceProvider {

    /**
     * No instances: only the static methods are used.
     */
    private CacheInstanceProvider() {
    }

    public static Cache<File, File> provideDiscBaseCachecInstance(File rootDirectory, int maxSizeInBytes) {
        return DiskBasedCache.DiskBaseCacheCommunicator.provideDiscBaseCachecInstance(rootDirectory, maxSizeInBytes);
    }

    /**
     * Null until provideDiscBaseCachecInstance has been called.
     */
    public static DiskBasedCache getDiskBasedCache() {
        return DiskBasedCache.instance;
    }
}
