package in.redbus.android.busBooking.ratingAndReview.repository.model;

import com.google.gson.annotations.SerializedName;

public class FilterByOptions {

    @SerializedName("Count")
    private int  count;

    public int getCount() {
        return count;
    }

    public int getId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(int itemId) {
        this.itemId = itemId;
    }

    public void setName(String name) {
        this.name = name;
    }

    @SerializedName("Id")
    private int itemId;

    @SerializedName("Name")
    private String name;



}
