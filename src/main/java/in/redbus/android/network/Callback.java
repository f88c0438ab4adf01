package in.redbus.android.network;

/**
 * Result of a background operation: progress while it runs, then its result.
 */
public interface Callback<T> {

    default void onProgress() {
    }

    void onResult(T result);
}
