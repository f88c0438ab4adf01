/*
 * Names an SMS template and carries that template's values as a single string in DataJsonStr, not
 * as a nested object; Gson writes each field under its annotated key.
 */
package in.redbus.android.data.objects.sms;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The template of an SMS and its values, as a JSON string.
 */
public class CustomMessageDetails implements Serializable {

    @SerializedName("TemplateName")
    private String templateName;

    @SerializedName("DataComplexity")
    private String dataComplexity;

    /**
     * Holds JSON text, so it is written as a quoted string inside the request, not as an object.
     */
    @SerializedName("DataJsonStr")
    private String dataJsonStr;

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public void setDataComplexity(String dataComplexity) {
        this.dataComplexity = dataComplexity;
    }

    public void setDataJsonStr(String dataJsonStr) {
        this.dataJsonStr = dataJsonStr;
    }
}
