/*
 * Builds the body of a crowd-sourcing answers request. The caller sets an auth token, a tin and a
 * list of answer entries, and Gson serializes them under the snake_case keys in the annotations.
 */
package in.redbus.android.data.objects.crowdSourcing;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnswersRequest {

    @SerializedName("auth_token")
    private String auth_token;

    @SerializedName("tin")
    private String tin;


    @SerializedName("a_entries")
    private List<AnswerEntries> aEntries;

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }

    public void setTin(String tin) {
        this.tin = tin;
    }

    public void setaEntries(List<AnswerEntries> aEntries) {
        this.aEntries = aEntries;
    }

    public static class AnswerEntries {

        /**
         * q_id is a primitive int, so an entry whose id was never set serializes with 0.
         */
        @SerializedName("q_id")
        public int q_id;


        @SerializedName("a_response")
        public String a_response;

        public void setA_response(String a_response) {
            this.a_response = a_response;
        }

        public void setQ_id(int q_id) {
            this.q_id = q_id;
        }
    }


}
