/*
 * Models one hotel review as Gson parses it from JSON, with each field bound to the key named in
 * its SerializedName annotation. The review nests a list of ImagesEntity, an optional
 * HotelReplyEntity and a RecommendationsEntity. Each image in turn nests a ProcessedUrlEntity
 * whose five members share the same jpg/dim/webp shape. Fields are private and only a few have
 * getters, so most parsed values are held but not read through this class.
 */
package in.redbus.android.hotel.model;

import com.google.gson.annotations.SerializedName;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.List;

@EvdezoInclude
public class HotelReviewsAndReplyData {

    /**
     * Keys absent from the JSON leave primitive fields at 0 or false, and object fields, including
     * lists and nested entities, at null.
     */
    @SerializedName("approvedImageCount")
    private int approvedImageCount;
    @SerializedName("id")
    private String id;
    @SerializedName("reviewTitle")
    private String reviewTitle;
    @SerializedName("reviewContent")
    private String reviewContent;
    @SerializedName("monthOfStay")
    private int monthOfStay;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("images")
    private List<ImagesEntity> images;
    @SerializedName("imageCount")
    private int imageCount;
    @SerializedName("isLiked")
    private boolean isLiked;
    @SerializedName("likeCount")
    private int likeCount;
    @SerializedName("fromBooking")
    private boolean fromBooking;
    @SerializedName("askQuestion")
    private int askQuestion;
    @SerializedName("voyagerId")
    private String voyagerId;
    /**
     * This is a boxed Double rather than a double, so a missing or null rating stays null instead
     * of becoming 0. Callers of getTotalRating must check for null before unboxing.
     */
    @SerializedName("totalRating")
    private Double totalRating;
    @SerializedName("hotelCity")
    private String hotelCity;
    @SerializedName("hotelReply")
    private HotelReplyEntity hotelReply;
    @SerializedName("reviewerId")
    private String reviewerId;
    @SerializedName("hotelName")
    private String hotelName;
    @SerializedName("submittedAt")
    private String submittedAt;
    @SerializedName("recommendations")
    private RecommendationsEntity recommendations;
    @SerializedName("deviceType")
    private String deviceType;

    public Double getTotalRating() {
        return totalRating;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getReviewContent() {
        return reviewContent;
    }

    /**
     * Returns the parsed list itself, not a copy. It is null when the JSON has no images key.
     */
    public List<ImagesEntity> getImages() {
        return images;
    }

    /**
     * This is null when the review has no hotelReply object, so callers must check for null before
     * calling getResponse.
     */
    public HotelReplyEntity getHotelReply() {

        return hotelReply;
    }

    /**
     * Returned exactly as parsed, with no range check or conversion to a month name.
     */
    public int getMonthOfStay() {
        return monthOfStay;
    }

    /**
     * Holds a single review image. Only url, thumbUrl and mobileThumbUrl can be read through
     * getters, and the remaining metadata is parsed and kept privately.
     */
    @EvdezoInclude
    public static class ImagesEntity {
        @SerializedName("id")
        private String id;
        @SerializedName("hotelReviewId")
        private String hotelReviewId;
        @SerializedName("hotelCityId")
        private String hotelCityId;

        /**
         * The getter sits between the field declarations, but that has no effect on Gson binding,
         * which follows the annotation names.
         */
        public String getUrl() {
            return url;
        }

        @SerializedName("url")
        private String url;
        @SerializedName("moderatedAt")
        private String moderatedAt;
        @SerializedName("status")
        private String status;
        @SerializedName("tagIds")
        private List<String> tagIds;
        @SerializedName("tags")
        private List<String> tags;
        @SerializedName("voyagerId")
        private String voyagerId;
        @SerializedName("reviewerId")
        private String reviewerId;
        @SerializedName("createdAt")
        private String createdAt;
        @SerializedName("updatedAt")
        private String updatedAt;
        @SerializedName("liked")
        private boolean liked;
        @SerializedName("fromCloudinary")
        private boolean fromCloudinary;
        @SerializedName("thumbUrl")
        private String thumbUrl;
        @SerializedName("bigUrl")
        private String bigUrl;
        @SerializedName("mobileThumbUrl")
        private String mobileThumbUrl;
        @SerializedName("processedUrl")
        private ProcessedUrlEntity processedUrl;
        @SerializedName("publishedToWoof")
        private boolean publishedToWoof;

        public String getMobileThumbUrl() {
            return mobileThumbUrl;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

    }

    /**
     * Groups five renditions keyed fs, srp, r, g and th, plus a createdAt string. It has no
     * getters.
     */
    @EvdezoInclude
    public static class ProcessedUrlEntity {
        @SerializedName("fs")
        private FsEntity fs;
        @SerializedName("srp")
        private SrpEntity srp;
        @SerializedName("r")
        private REntity r;
        @SerializedName("g")
        private GEntity g;
        @SerializedName("th")
        private ThEntity th;
        @SerializedName("createdAt")
        private String createdAt;
    }

    /**
     * ThEntity, GEntity, REntity, FsEntity and SrpEntity are identical field for field, each
     * holding jpg, dim and webp strings. A change to the shape of one must be repeated in every
     * other class that should match it.
     */
    @EvdezoInclude
    public static class ThEntity {
        @SerializedName("jpg")
        private String jpg;
        @SerializedName("dim")
        private String dim;
        @SerializedName("webp")
        private String webp;
    }

    @EvdezoInclude
    public static class GEntity {
        @SerializedName("jpg")
        private String jpg;
        @SerializedName("dim")
        private String dim;
        @SerializedName("webp")
        private String webp;
    }

    @EvdezoInclude
    public static class REntity {
        @SerializedName("jpg")
        private String jpg;
        @SerializedName("dim")
        private String dim;
        @SerializedName("webp")
        private String webp;
    }

    @EvdezoInclude
    public static class FsEntity {
        @SerializedName("jpg")
        private String jpg;
        @SerializedName("dim")
        private String dim;
        @SerializedName("webp")
        private String webp;
    }

    @EvdezoInclude
    public static class SrpEntity {
        @SerializedName("jpg")
        private String jpg;
        @SerializedName("dim")
        private String dim;
        @SerializedName("webp")
        private String webp;
    }

    /**
     * Holds the hotel's answer to the review. getResponse returns only the reply text, and the
     * author, timing and moderation fields stay private.
     */
    @EvdezoInclude
    public static class HotelReplyEntity {
        @SerializedName("response")
        private String response;
        @SerializedName("createdAt")
        private String createdAt;
        @SerializedName("repliedAfter")
        private String repliedAfter;
        @SerializedName("name")
        private String name;
        @SerializedName("designation")
        private String designation;
        @SerializedName("moderatedAt")
        private String moderatedAt;
        @SerializedName("moderatedBy")
        private String moderatedBy;

        public String getResponse() {
            return response;
        }
    }

    /**
     * Holds five audience flags, each false when its key is missing, with no getters.
     */
    @EvdezoInclude
    public static class RecommendationsEntity {
        @SerializedName("businessTravel")
        private boolean businessTravel;
        @SerializedName("others")
        private boolean others;
        @SerializedName("couples")
        private boolean couples;
        @SerializedName("groupOfFriends")
        private boolean groupOfFriends;
        @SerializedName("families")
        private boolean families;
    }

}
