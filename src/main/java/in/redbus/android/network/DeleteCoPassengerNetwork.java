/*
 * Deprecated interactor whose getData only stores the given id; nothing else in the class reads it
 * or makes a request.
 */
package in.redbus.android.network;

import in.redbus.android.mvp.network.ModelInteractor;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@Deprecated
@EvdezoInclude
public class DeleteCoPassengerNetwork implements ModelInteractor {
    private int id;

    @Override
    public void getData(int id) {
        this.id = id;
    }

    public interface DeleteCopassengerResponse {
    }
}
