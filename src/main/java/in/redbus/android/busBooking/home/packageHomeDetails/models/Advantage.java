/*
 * Gson fills the three fields from the title, desc and img keys. The Parcel constructor and
 * writeToParcel carry the same three strings, so an Advantage can be passed inside a Bundle.
 */
package in.redbus.android.busBooking.home.packageHomeDetails.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One advantage of the package home screen: a title, a description and an image URL. Parcelable
 * so each page of the advantages pager receives its own entry.
 */
public class Advantage implements Parcelable {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("desc")
    @Expose
    private String desc;

    @SerializedName("img")
    @Expose
    private String img;

    public Advantage() {
    }

    /**
     * Reads in the order writeToParcel writes, title then desc then img. Changing one order
     * without the other would swap field values.
     */
    protected Advantage(Parcel in) {
        title = in.readString();
        desc = in.readString();
        img = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild an Advantage, or an array of them,
     * from a Parcel.
     */
    public static final Creator<Advantage> CREATOR = new Creator<Advantage>() {
        @Override
        public Advantage createFromParcel(Parcel in) {
            return new Advantage(in);
        }

        @Override
        public Advantage[] newArray(int size) {
            return new Advantage[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    @Override
    public int describeContents() {
        // 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(img);
    }
}
