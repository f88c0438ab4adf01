package in.redbus.networkmodule.cache;

/**
 * A response cache whose entries live in nodes of type N under a root container of type R.
 */
public interface Cache<N, R> {

    N getNodeForKey(String key, R root);

    R getRootContainer();

    FileEntry get(String key, R root);

    void put(String key, FileEntry entry, R root);

    boolean deleteCachedNodeandEntry(String key);
}
