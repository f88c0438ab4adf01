/*
 * Plays an animated GIF by decoding it into a Movie, either from a raw resource named in XML or
 * from setMovie or setMovieResource. onMeasure picks one uniform scale that fits the movie inside
 * the parent's limits, and onLayout centres the scaled frame. On each draw, onDraw derives the
 * frame time from the uptime clock modulo the movie's duration and, while the view is visible,
 * posts another frame so playback loops. Pausing freezes movieTime, and resuming backdates
 * startTime so playback continues from the same frame.
 */
package in.redbus.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import in.redbus.android.R;

/**
 * Draw animated GIF.
 */
public class GifMovieView extends View {

    /**
     * Null until a resource decodes; onDraw and onMeasure check it, but drawMovie assumes it is
     * set.
     */
    public Movie movie;
    public int movieResource;
    /**
     * Uptime in milliseconds that maps to movie time 0; the value 0 means playback has not started
     * yet.
     */
    public long startTime;
    public int movieTime = 0;
    /**
     * Volatile, so a change made on another thread is seen by the next onDraw.
     */
    public volatile boolean paused = false;
    /**
     * Uniform factor of at most 1, set by onMeasure and used by both drawMovie and the offsets.
     */
    public float scale;
    /**
     * Gates whether onDraw schedules the next frame, so a hidden or screen-off view stops
     * animating.
     */
    public boolean visible = true;
    public float offsetY;
    public float offsetX;
    public int scaledHeight;
    public int scaledWidth;


    public GifMovieView(Context context) {
        this(context, null);
    }

    public GifMovieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifMovieView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Movie frames are drawn on a software layer rather than a hardware-accelerated canvas.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // read attr values specified in XML
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GifMoviewView, defStyle, R.style.Widget_GifMoviewView);

        // Attributes are read by index; -1 marks that no movie resource was given, which skips
        // decoding below.
        movieResource = ta.getResourceId(0, -1);
        paused = ta.getBoolean(1, false);
        ta.recycle();

        // load movie
        if (movieResource != -1) {
            movie = decodeMovie(movieResource);
        }
    }

    /**
     * Draw the current frame, scaling the canvas by the scale calculated in onMeasure
     */
    public final void drawMovie(Canvas canvas) {
        movie.setTime(movieTime);
        canvas.save();
        canvas.scale(scale, scale);
        // The canvas is already scaled, so the offsets are divided by scale to stay in view
        // pixels: offsetX 50 at scale 0.5 becomes 100 scaled units, which is 50 pixels on screen.
        movie.draw(canvas, offsetX / scale, offsetY / scale);
        canvas.restore();
    }

    /**
     * Get the movie
     */
    public Movie getMovie() {
        return movie;
    }

    /**
     * Are we paused?
     */
    public boolean isPaused() {
        return this.paused;
    }

    /**
     * Movie's are drawn by hand
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (movie != null) {

            // are we paused?
            if (!paused) {
                // calculate movieTime by looping within the total duration of the GIF
                long now = android.os.SystemClock.uptimeMillis();
                // The first unpaused frame anchors the clock to the current uptime.
                if (startTime == 0) {
                    startTime = now;
                }
                int duration = movie.duration();
                // A movie that reports zero duration is looped over 1000 ms instead, which also
                // avoids a modulo by zero.
                if (duration == 0) {
                    duration = 1000;
                }
                // With startTime 5000, now 7300 and duration 1000, the frame shown is at 300 ms.
                movieTime = (int) ((now - startTime) % duration);
                drawMovie(canvas);
                if (visible) {
                    // Asks for another frame, which keeps the loop going for as long as the view
                    // stays visible.
                    postInvalidateOnAnimation();
                }
            } else {
                drawMovie(canvas);
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Centres the frame: a width of 400 with a scaledWidth of 300 gives offsetX 50.
        offsetX = (getWidth() - scaledWidth) / 2.0f;
        offsetY = (getHeight() - scaledHeight) / 2.0f;
        visible = getVisibility() == View.VISIBLE;
    }

    /**
     * Calculate the correct height and width based on the movie's
     * actual height and width, and the parent view's allocated height and width
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null) {
            int movieWidth = movie.width();
            int movieHeight = movie.height();
            float scaleW = (float) 1.0;
            float scaleH = (float) 1.0;
            // An UNSPECIFIED mode sets no limit, so that axis keeps a factor of 1.
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                int maximumWidth = MeasureSpec.getSize(widthMeasureSpec);
                if (movieWidth > maximumWidth) {
                    scaleW = (float) movieWidth / (float) maximumWidth;
                }
            }
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                int maximumHeight = MeasureSpec.getSize(heightMeasureSpec);
                if (movieHeight > maximumHeight) {
                    scaleH = (float) movieHeight / (float) maximumHeight;
                }
            }
            // The larger shrink factor wins so both axes fit: a 600x300 movie in a 300x300 limit
            // gives scaleW 2, scaleH 1, scale 0.5 and a measured size of 300x150.
            scale = 1.0f / Math.max(scaleW, scaleH);
            scaledWidth = (int) (movieWidth * scale);
            scaledHeight = (int) (movieHeight * scale);
            setMeasuredDimension(scaledWidth, scaledHeight);
        } else {
            setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        // Turning the screen on restarts the frame loop; turning it off lets the loop stop after
        // its current frame.
        visible = screenState == SCREEN_STATE_ON;
        if (visible)
            postInvalidateOnAnimation();
    }

    @SuppressLint("NewApi")
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        visible = visibility == View.VISIBLE;
        if (visible)
            postInvalidateOnAnimation();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = visibility == View.VISIBLE;
        if (visible)
            postInvalidateOnAnimation();
    }

    /**
     * Set the movie
     */
    public void setMovie(Movie movie) {
        this.movie = movie;
        // Re-measuring recomputes scale and the offsets for the new movie's size.
        requestLayout();
    }

    /**
     * Set the movie by resource
     * Re-request the layout
     *
     * @param movieResId raw resource id
     */
    public void setMovieResource(int movieResId) {
        this.movieResource = movieResId;
        movie = decodeMovie(movieResource);
        requestLayout();
    }

    private Movie decodeMovie(int resId) {
        InputStream is = getResources().openRawResource(resId);
        try {
            // The stream is closed in the finally block whatever decoding returns, and any error
            // on close is ignored.
            return Movie.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Set the current movie time (to loop it)
     *
     * @param movieTime time within the movie in milliseconds
     */
    public void setMovieTime(int movieTime) {
        this.movieTime = movieTime;
        invalidate();
    }

    /**
     * Set if the movie is paused or not
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused) {
            // Backdates the clock by the frozen position: with movieTime 400 at uptime 10000,
            // startTime becomes 9600, so the next frame is at 400 ms.
            this.startTime = android.os.SystemClock.uptimeMillis() - this.movieTime;
        }
        invalidate();
    }
}
