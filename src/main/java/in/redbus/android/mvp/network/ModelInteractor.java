/*
 * Deprecated generic interface that loads data by int flags, with a Source enum of NETWORK, DB or
 * BOTH.
 */
package in.redbus.android.mvp.network;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@Deprecated
public interface ModelInteractor<T> {
    @EvdezoInclude
    enum Source {
        NETWORK, DB, BOTH
    }

    void getData(int flags);
}
