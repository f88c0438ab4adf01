// Stand-in for the DraneTec live-location SDK (com.dranetec.sdk), which no registry here serves: the base of the items its map widget shows, each of a type.
package com.dranetec.sdk.views.maps.models;

public abstract class MapObject {
    public final int type;

    protected MapObject(int type) {
        this.type = type;
    }
}
