package in.redbus.android.feedback.multimedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import in.redbus.android.data.objects.ImageInfo;

/**
 * The upload record sent for the images of one booking once they are stored: the booking's tin,
 * who uploaded them and the image details.
 */
public class MediaData implements Serializable {
    public String bookingReferenceNo;
    public String uploader;
    public String userId;
    public List<ImageInfo> images = new ArrayList<>();
}
