package in.redbus.android.data.objects;

/**
 * Plain holder with no Gson annotations or Parcelable support, so every field keeps its Java
 * default until a setter runs: id and the ints are 0, the booleans are false, and the Strings are
 * null.
 */
public class SaveImage {

    /** The id. */
    private long id;

    /** The upload id. */
    private int uploadId;

    /** The user id. */
    private String userId;

    /** The path. */
    private String path;

    /** The uploader. */
    private String uploader;

    /** The tin. */
    private String tin;

    /** The orientation. */
    private int orientation;

    /** The upload status. */
    private int uploadStatus;

    /** The image info json. */
    private String imageInfoJson;

    /** The is uploaded. */
    private boolean isUploaded;

    /** The is cropped. */
    private boolean isCropped;

    /**
     * Gets the id.
     *
     * @return the id
     */
    public long getId() {
        return id;
    }

    /**
     * Gets the image info json.
     *
     * @return the image info json
     */
    public String getImageInfoJson() {
        return imageInfoJson;
    }

    /**
     * Gets the orientation.
     *
     * @return the orientation
     */
    public int getOrientation() {
        return orientation;
    }

    /**
     * Gets the path.
     *
     * @return the path
     */
    public String getPath() {
        return path;
    }

    /**
     * Gets the tin.
     *
     * @return the tin
     */
    public String getTin() {
        return tin;
    }

    /**
     * Gets the upload id.
     *
     * @return the upload id
     */
    public int getUploadId() {
        return uploadId;
    }

    /**
     * Gets the upload status.
     *
     * @return the upload status
     */
    public int getUploadStatus() {
        return uploadStatus;
    }

    /**
     * Gets the uploader.
     *
     * @return the uploader
     */
    public String getUploader() {
        return uploader;
    }

    /**
     * Gets the user id.
     *
     * @return the user id
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Checks if is cropped.
     *
     * @return true, if is cropped
     */
    public boolean isIsCropped() {
        return isCropped;
    }

    /**
     * Checks if is uploaded.
     *
     * @return true, if is uploaded
     */
    public boolean isUploaded() {
        return isUploaded;
    }

    /**
     * Sets the id.
     *
     * @param id the new id
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Sets the image info json.
     *
     * @param imageInfoJson the new image info json
     */
    public void setImageInfoJson(String imageInfoJson) {
        this.imageInfoJson = imageInfoJson;
    }

    /**
     * Sets the checks if is cropped.
     *
     * @param isCropped the new checks if is cropped
     */
    public void setIsCropped(boolean isCropped) {
        this.isCropped = isCropped;
    }

    /**
     * Sets the checks if is uploaded.
     *
     * @param isUploaded the new checks if is uploaded
     */
    public void setIsUploaded(boolean isUploaded) {
        this.isUploaded = isUploaded;
    }

    /**
     * Sets the orientation.
     *
     * @param orientation the new orientation
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Sets the path.
     *
     * @param path the new path
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Sets the tin.
     *
     * @param tin the new tin
     */
    public void setTin(String tin) {
        this.tin = tin;
    }

    /**
     * Sets the upload id.
     *
     * @param uploadId the new upload id
     */
    public void setUploadId(int uploadId) {
        this.uploadId = uploadId;
    }

    /**
     * Sets the upload status.
     *
     * @param uploadStatus the new upload status
     */
    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    /**
     * Sets the uploader.
     *
     * @param uploader the new uploader
     */
    public void setUploader(String uploader) {
        this.uploader = uploader;
    }

    /**
     * Sets the user id.
     *
     * @param userId the new user id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
