package in.redbus.android.data.objects.crowdSourcing;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One group of crowd-sourcing questions of a type (q_type_id, e.g. "01"), as stored in the
 * questions file: Gson fills the public fields.
 */
public class Questions {

    @SerializedName("q_type_id")
    public String q_type_id;

    @SerializedName("q_entries")
    public List<Qentries> q_entries;

    // GUESS: key named like its siblings; AlarmNotifyService shows it as the push text.
    @SerializedName("q_notif")
    public String q_notif;

    /**
     * One question: its id and the text shown to the user.
     */
    public static class Qentries {

        @SerializedName("q_id")
        public int q_id;

        @SerializedName("q_desc")
        public String q_desc;
    }
}
