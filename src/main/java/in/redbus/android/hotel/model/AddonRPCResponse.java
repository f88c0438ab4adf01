package in.redbus.android.hotel.model;

import java.util.ArrayList;

/**
 * The add-ons of one rate plan (the rpc-addons call).
 */
public class AddonRPCResponse {
    private ArrayList<AddOnData> data;

    public ArrayList<AddOnData> getData() {
        return data;
    }
}
