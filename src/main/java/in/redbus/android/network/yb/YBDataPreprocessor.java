package in.redbus.android.network.yb;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lorralin.core.entities.velrenia.LiveTrackingPoko;

/**
 * Turns a live-tracking socket message (JSON text) into the LiveTrackingPoko that the socket
 * service's clients read (RBNowService casts it, LiveTrackFragmentV2 checks for it). Anything
 * else, or text that is not such JSON, passes on unchanged.
 */
public class YBDataPreprocessor {

    private final Gson gson = new Gson();

    public Object preprocess(Object data) {
        if (data instanceof String) {
            try {
                LiveTrackingPoko trackModel = gson.fromJson((String) data, LiveTrackingPoko.class);
                if (trackModel != null) {
                    return trackModel;
                }
            } catch (JsonSyntaxException e) {
                return data;
            }
        }
        return data;
    }
}
