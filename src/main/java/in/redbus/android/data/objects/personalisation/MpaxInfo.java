package in.redbus.android.data.objects.personalisation;

import com.google.gson.annotations.SerializedName;

import in.redbus.android.data.objects.Value;

import java.util.List;

/**
 * One passenger or contact field the customer-info form shows: its id, label, input type (text,
 * number, dropdown, radio, tel, ...), optional subtype, validation rule (a regex), hint, display
 * order and, for choice fields, the values to pick from.
 */
public class MpaxInfo {
    @SerializedName("id")
    private Integer id;
    @SerializedName("idLabel")
    private String idLabel;
    @SerializedName("idWaterMark")
    private String idWaterMark;
    @SerializedName("idfieldrule")
    private String idfieldrule;
    @SerializedName("idorder")
    private int idorder;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    @SerializedName("subtype")
    private String subtype;
    @SerializedName("values")
    private List<Value> values;
    @SerializedName("showAtTop")
    private String showAtTop;
    @SerializedName("validationError")
    private String validationError;
    @SerializedName("isRepetitive")
    private boolean isRepetitive;

    public boolean getIsRepetitive() {
        return isRepetitive;
    }

    public Integer getId() {
        return id;
    }

    public String getIdLabel() {
        return idLabel;
    }

    public String getIdWaterMark() {
        return idWaterMark;
    }

    public String getIdfieldrule() {
        return idfieldrule;
    }

    public int getIdorder() {
        return idorder;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getSubtype() {
        return subtype;
    }

    public String getShowAtTop() {
        return showAtTop;
    }

    public List<Value> getValues() {
        return values;
    }

    public void setValues(List<Value> values) {
        this.values = values;
    }

    /** The server's message for an invalid value; null when it sends none. */
    public String getValidationError() {
        return validationError;
    }
}
