/*
 * Forwards each dispatched map to the dispatcher's handler, together with the key, data and target
 * given at construction and a final false argument. Kind selects a branch, but every branch,
 * including the default, makes the same call, so the outcome does not depend on kind.
 */
package network;

import java.util.Map;

import dispatch.DispatchTarget;
import dispatch.Dispatcher;

public final class DispatchCallback implements Dispatcher.Listener {
    public final int kind;
    public final String key;
    public final String data;
    public final DispatchTarget target;
    public final Dispatcher dispatcher;

    public DispatchCallback(Dispatcher dispatcher, String key, String data, DispatchTarget target, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.key = key;
        this.data = data;
        this.target = target;
    }

    @Override // Dispatcher.Listener
    public final void onDispatch(Map map) {
        switch (this.kind) {
            case 0:
                // The map from the listener goes in second place, between the stored key and data.
                this.dispatcher.handler.handle(this.key, map, this.data, this.target, false);
                break;
            case 1:
                this.dispatcher.handler.handle(this.key, map, this.data, this.target, false);
                break;
            case 2:
                this.dispatcher.handler.handle(this.key, map, this.data, this.target, false);
                break;
            default:
                this.dispatcher.handler.handle(this.key, map, this.data, this.target, false);
                break;
        }
    }
}
