/*
 * Sends fixed-name analytics events for photo capture, gallery, cropping, tagging, comments,
 * uploading, an education screen and a rating screen. Each method makes a single parameterless
 * pushEvent call on the AnalyticsEngine singleton with a hard-coded event name. The class holds no
 * state, so its methods can be called in any order and on any instance.
 */
package in.redbus.android.analytics.bus;

import com.lorralin.analytics.AnalyticsEngine;

public class MMREvents {

    public void sendCropScreenOpenEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("mmrCropActivityOpen");
    }

    public void sendCommentTapEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("mmrPhotoCommentTap");
    }

    public void sendTagTapEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("mmrPhotoTagTap");
    }

    public void sendTagSelectEvent(){
        AnalyticsEngine.Companion.getInstance().pushEvent("mmrPhotoTagSelect");
    }

    public void sendCropTapEvent(){
        AnalyticsEngine.Companion.getInstance().pushEvent("mmrPhotoCropTap");
    }

    public void sendCropDoneEvent(){
        AnalyticsEngine.Companion.getInstance().pushEvent("mmrPhotoCropDone");
    }

    public void sendEduCloseEvent(){
        AnalyticsEngine.Companion.getInstance().pushEvent("mmrEducationClose");
    }

    public void sendEduCapturePhotosEvent(){
        AnalyticsEngine.Companion.getInstance().pushEvent("mmrEducationCapturePhotos");

    }

    public void sendMMRUploadEvent(){
        AnalyticsEngine.Companion.getInstance().pushEvent("mmrUploadPhotos");
    }

    public void sendPhotoFlipEvent(){
        AnalyticsEngine.Companion.getInstance().pushEvent("mmrPhotoCaptureFlip");

    }

    public void sendPhotoFlashEvent(){
        AnalyticsEngine.Companion.getInstance().pushEvent("mmrPhotoCaptureFlash");
    }

    /**
     * Submit is reported under the rating-screen name boRatingScreenSubmit, which pairs with
     * sendBoRatingScreenEvent below.
     */
    public void sendMMRSubmitEvent(){
        AnalyticsEngine.Companion.getInstance().pushEvent("boRatingScreenSubmit");
    }

    public void sendAddMorePhotosEvent(){
        AnalyticsEngine.Companion.getInstance().pushEvent("mmrAddMorePhotos");
    }

    public void sendBoRatingScreenEvent(){
        AnalyticsEngine.Companion.getInstance().pushEvent("boRatingScreen");
    }

    /**
     * Reports the education screen itself; the close and capture-photos events above report
     * actions taken on it.
     */
    public void sendMMREDUEvent(){
        AnalyticsEngine.Companion.getInstance().pushEvent("mmrEducation");
    }

    public void sendGalleryEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("mmrPhotoOpenGallery");
    }

    public void sendImageCapturedEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("mmrImageCaptured");
    }

    public void sendPhotoCaptureScreenAppearEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("mmrPhotoCaptureScreen");
    }
}
