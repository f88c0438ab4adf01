/*
 * A VideoView that shrinks one measured dimension so the view keeps the aspect ratio of the size
 * passed to setVideoSize.
 */
package `in`.redbus.android.videoview

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

class ResizableVideoView : VideoView {
    private var videoWidth = 0
    private var videoHeight = 0

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?) : super(context)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpec = widthMeasureSpec
        var heightMeasureSpec = heightMeasureSpec
        // getDefaultSize turns the specs into plain pixel sizes, so from here these variables hold
        // sizes, not specs.
        widthMeasureSpec = getDefaultSize(videoWidth, widthMeasureSpec)
        heightMeasureSpec = getDefaultSize(videoHeight, heightMeasureSpec)
        if (videoWidth > 0 && videoHeight > 0) {
            // Ratios are compared by cross-multiplying. For a 1920x1080 video in a 1080x1080 slot,
            // 1920*1080 > 1080*1080, so the height becomes 1080*1080/1920 = 607.
            if (videoWidth * heightMeasureSpec > widthMeasureSpec * videoHeight) {
                heightMeasureSpec = widthMeasureSpec * videoHeight / videoWidth
            } else if (videoWidth * heightMeasureSpec < widthMeasureSpec * videoHeight) {
                widthMeasureSpec = heightMeasureSpec * videoWidth / videoHeight
            }
        }
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Only stores the size and requests no layout, so it takes effect at the next measure pass;
     * zero leaves default sizing.
     */
    fun setVideoSize(width: Int, height: Int) {
        videoWidth = width
        videoHeight = height
    }
}
