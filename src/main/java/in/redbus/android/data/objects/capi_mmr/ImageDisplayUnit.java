/*
 * Holds three image URL strings (thumbnail, display and big) with plain accessors and a toString
 * for logging.
 */
package in.redbus.android.data.objects.capi_mmr;

public class ImageDisplayUnit{
    private String mThumbnailUrl;
    private String mDisplayUrl;
    private String mBigImage;

    public String getBigImage() {
        return mBigImage;
    }

    public String getDisplayUrl() {
        return mDisplayUrl;
    }

    public String getThumbnailUrl() {
        return mThumbnailUrl;
    }

    public void setBigImage(String mBigImage) {
        this.mBigImage = mBigImage;
    }

    public void setDisplayUrl(String mDisplayUrl) {
        this.mDisplayUrl = mDisplayUrl;
    }

    public void setThumbnailUrl(String mThumbnailUrl) {
        this.mThumbnailUrl = mThumbnailUrl;
    }

    @Override
    public String toString() {
        // A null field prints as 'null' inside the quotes instead of being dropped, so an unset
        // URL can be told apart from an empty one.
        return "ImageDisplayUnit{" +
                "mThumbnailUrl='" + mThumbnailUrl + '\'' +
                ", mDisplayUrl='" + mDisplayUrl + '\'' +
                ", mBigImage='" + mBigImage + '\'' +
                '}';
    }
}
