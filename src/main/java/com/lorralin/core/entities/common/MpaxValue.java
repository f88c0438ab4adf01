/*
 * Holds one option read from JSON by Gson: an Integer id, a name and a label, each with a getter
 * and setter, plus a rule string that has only a getter.
 */
package com.lorralin.core.entities.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MpaxValue {

    @SerializedName("idfieldrule")
    private String idfieldrule;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("idLabel")
    private String idLabel;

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

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIdLabel(String idLabel) {
        this.idLabel = idLabel;
    }

    public void setName(String name) {
        this.name = name;
    }
}
