/*
 * Carries add-on lists keyed by rpc through a Parcel. writeToParcel writes a count, or -1 for a
 * null map, and then one key string and one typed AddOnData list for each entry. The Parcel
 * constructor reads the same sequence back into a new HashMap, so the two sides must change
 * together.
 */
package in.redbus.android.hotel.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Add-ons of a hotel stay, grouped by room plan code (rpc). Parcelable so the room selection
 * screen can receive it as an extra.
 */
@EvdezoInclude
public class AddOnsResponse implements Parcelable {
    private HashMap<String, ArrayList<AddOnData>> addonDataWithRPCMap;

    protected AddOnsResponse(Parcel in) {
        int size = in.readInt();
        // A negative count marks a null map, so a null map comes back as null, while an empty map
        // (count 0) comes back as an empty HashMap.
        if (size >= 0) {
            addonDataWithRPCMap = new HashMap<>();
            for (int i = 0; i < size; i++) {
                String rpc = in.readString();
                // The key is read before its list, matching writeToParcel; a list written as null
                // reads back as null.
                addonDataWithRPCMap.put(rpc, in.createTypedArrayList(AddOnData.CREATOR));
            }
        }
    }

    public HashMap<String, ArrayList<AddOnData>> getAddonDataWithRPCMap() {
        return addonDataWithRPCMap;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (addonDataWithRPCMap == null) {
            dest.writeInt(-1);
            return;
        }
        dest.writeInt(addonDataWithRPCMap.size());
        for (Map.Entry<String, ArrayList<AddOnData>> entry : addonDataWithRPCMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeTypedList(entry.getValue());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AddOnsResponse> CREATOR = new Creator<AddOnsResponse>() {
        @Override
        public AddOnsResponse createFromParcel(Parcel in) {
            return new AddOnsResponse(in);
        }

        @Override
        public AddOnsResponse[] newArray(int size) {
            return new AddOnsResponse[size];
        }
    };
}
