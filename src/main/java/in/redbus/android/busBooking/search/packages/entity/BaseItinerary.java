package in.redbus.android.busBooking.search.packages.entity;

import java.util.Date;

/**
 * One entry of an itinerary list: its heading and the moment it takes place. The travel, stay,
 * food and activity entries extend it with their own fields.
 */
public class BaseItinerary {
    protected Date time;
    protected String title;

    public Date getTime() {
        return this.time;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
