package in.redbus.android.data.objects;

import com.google.gson.annotations.SerializedName;

/**
 * One choice of a passenger or contact field (e.g. a gender or an ID proof type), with the input
 * rule that applies when it is picked.
 */
public class Value {
    @SerializedName("id")
    private Integer id;
    @SerializedName("idLabel")
    private String idLabel;
    @SerializedName("idfieldrule")
    private String idfieldrule;
    @SerializedName("name")
    private String name;

    public Integer getId() {
        return id;
    }

    public String getIdLabel() {
        return idLabel;
    }

    public String getIdfieldrule() {
        return idfieldrule;
    }

    public String getName() {
        return name;
    }
}
