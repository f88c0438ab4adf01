/*
 * Plain holder for the review state of one uploaded image: transfer id and status, file name and
 * path, display URL and an approval flag. The accessors carry no logic of their own. toString
 * prints the approval flag, the two transfer numbers and the file fields for logging.
 */
package in.redbus.android.data.objects.capi_mmr;

public class MMRImageReviewStatusModel {

    /**
     * These ints default to 0 until setTransferId or setTransferStatus runs, so a 0 cannot be told
     * apart from an unset value.
     */
    private int mTransferId;
    private int mTransferStatus;
    private String mFileName;
    private String mFilePath;
    private String mDisplayURL;
    private boolean isApproved;



    public String getDisplayURL() {
        return mDisplayURL;
    }

    public String getFileName() {
        return mFileName;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public int getTransferId(){
        return mTransferId;
    }

    public int getTransferStatus(){
        return mTransferStatus;
    }

    public boolean isApproved() {
        return isApproved;
    }

    /**
     * The setter is named setApproved, not setIsApproved, so bean-style tools see the property as
     * "approved".
     */
    public void setApproved(boolean approved) {
        isApproved = approved;
    }

    public void setDisplayURL(String displayURL) {
        mDisplayURL = displayURL;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public void setTransferId(int transferId){
        mTransferId = transferId;
    }

    public void setTransferStatus(int transferStatus){
        mTransferStatus = transferStatus;
    }

    @Override
    public String toString() {
        return "MMRImageReviewStatusModel{" +
                "isApproved=" + isApproved +
                ", mTransferId=" + mTransferId +
                ", mTransferStatus=" + mTransferStatus +
                ", mFileName='" + mFileName + '\'' +
                ", mFilePath='" + mFilePath + '\'' +
                '}';
    }
}
