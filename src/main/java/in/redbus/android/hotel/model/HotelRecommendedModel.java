/*
 * Parcelable snapshot of a suggested hotel. The only constructor is protected and takes a Parcel,
 * so CREATOR is how this class itself builds instances, and setCheckInTime is the only mutator.
 * writeToParcel and the Parcel constructor handle the same seventeen fields in the same order and
 * with the same types. A field added, removed or moved on one side must change on the other too,
 * or every later value is read at the wrong position.
 */
package in.redbus.android.hotel.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A hotel suggested for a city (bus cross-sell, recommendations, recently viewed): id, name, image,
 * location and distance, ratings (own, goibibo, star) and review count, red-hotel flag, all-day check-in (adc), check-in
 * time, prices and discount percentage. Parcelable: the cross-sell sheet passes lists of them in its arguments.
 */
public class HotelRecommendedModel implements Parcelable {
    private String id;
    private String name;
    private String image;
    private String loc;
    private double distance;
    private double rating;
    private double goIbIBO_Rating;
    private int hotelRating;
    /**
     * reviewCount is a String while the ratings are numbers, so it must be parsed before any
     * arithmetic.
     */
    private String reviewCount;
    private boolean redHotel;
    private int adc;
    private String checkInTime;
    private double originalPrice;
    private double minimumPrice;
    private double offer;
    private double discPerc;
    private double price;

    /**
     * Reads in writeToParcel's order: four strings, three doubles, an int, a string, a byte, an
     * int, a string, then five doubles.
     */
    protected HotelRecommendedModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        image = in.readString();
        loc = in.readString();
        distance = in.readDouble();
        rating = in.readDouble();
        goIbIBO_Rating = in.readDouble();
        hotelRating = in.readInt();
        reviewCount = in.readString();
        // Any nonzero byte counts as true; writeToParcel only ever writes 1 or 0.
        redHotel = in.readByte() != 0;
        adc = in.readInt();
        checkInTime = in.readString();
        originalPrice = in.readDouble();
        minimumPrice = in.readDouble();
        offer = in.readDouble();
        discPerc = in.readDouble();
        price = in.readDouble();
    }

    /**
     * The Parcelable machinery finds this public static field by its exact name; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<HotelRecommendedModel> CREATOR = new Creator<HotelRecommendedModel>() {
        @Override
        public HotelRecommendedModel createFromParcel(Parcel in) {
            return new HotelRecommendedModel(in);
        }

        @Override
        public HotelRecommendedModel[] newArray(int size) {
            return new HotelRecommendedModel[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getLoc() {
        return loc;
    }

    public double getDistance() {
        return distance;
    }

    public double getRating() {
        return rating;
    }

    public double getGoIbIBO_Rating() {
        return goIbIBO_Rating;
    }

    public int getHotelRating() {
        return hotelRating;
    }

    public String getReviewCount() {
        return reviewCount;
    }

    public boolean isRedHotel() {
        return redHotel;
    }

    public int getAdc() {
        return adc;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    /**
     * The only setter; it lets a caller overwrite the check-in time after unparcelling, and the
     * next writeToParcel sends the new value.
     */
    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public double getMinimumPrice() {
        return minimumPrice;
    }

    public double getOffer() {
        return offer;
    }

    public double getDiscPerc() {
        return discPerc;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Returning 0 means no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(loc);
        dest.writeDouble(distance);
        dest.writeDouble(rating);
        dest.writeDouble(goIbIBO_Rating);
        dest.writeInt(hotelRating);
        dest.writeString(reviewCount);
        // No boolean write is used here, so the flag goes out as a byte, 1 or 0.
        dest.writeByte((byte) (redHotel ? 1 : 0));
        dest.writeInt(adc);
        dest.writeString(checkInTime);
        dest.writeDouble(originalPrice);
        dest.writeDouble(minimumPrice);
        dest.writeDouble(offer);
        dest.writeDouble(discPerc);
        dest.writeDouble(price);
    }
}
