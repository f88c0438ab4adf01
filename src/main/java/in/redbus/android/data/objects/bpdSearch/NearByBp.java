/*
 * Gson fills the two response sections. Callers reach the points through getResponse().getDocs()
 * and the matched query through getResponseHeader().getParams().getQ(). Any level of that chain is
 * null when its key is absent.
 */
package in.redbus.android.data.objects.bpdSearch;

import com.google.gson.annotations.SerializedName;
import com.lorralin.core.entities.common.CityData;

import java.util.ArrayList;

/**
 * Search-index answer of the nearest boarding points: the points under response.docs, and the
 * query the server matched (the detected location) under responseHeader.params.q.
 */
public class NearByBp {

    @SerializedName("response")
    private Response response;

    @SerializedName("responseHeader")
    private ResponseHeader responseHeader;

    public Response getResponse() {
        return response;
    }

    public ResponseHeader getResponseHeader() {
        return responseHeader;
    }

    public static class Response {

        /**
         * There is no initialiser, so docs is null rather than empty when the key is missing;
         * check it before iterating.
         */
        @SerializedName("docs")
        private ArrayList<CityData> docs;

        public ArrayList<CityData> getDocs() {
            return docs;
        }
    }

    public static class ResponseHeader {

        @SerializedName("params")
        private Params params;

        public Params getParams() {
            return params;
        }
    }

    public static class Params {

        @SerializedName("q")
        private String q;

        public String getQ() {
            return q;
        }
    }
}
