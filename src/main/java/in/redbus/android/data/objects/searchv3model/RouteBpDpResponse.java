/*
 * Carries a route's boarding and dropping point lists, which Gson reads from the bpLt and dpLt
 * keys; each getter returns its parsed list as is, or null when the key was absent.
 */
package in.redbus.android.data.objects.searchv3model;

import com.google.gson.annotations.SerializedName;

import com.lorralin.core.entities.common.BoardingPointData;

import java.util.List;

public class RouteBpDpResponse {

    @SerializedName("bpLt")
    private List<BoardingPointData> BpLt;

    @SerializedName("dpLt")
    private List<BoardingPointData> DpLt;

        public List<BoardingPointData> getBpLt() {
                return BpLt;
        }

        public List<BoardingPointData> getDpLt() {
                return DpLt;
        }

}
