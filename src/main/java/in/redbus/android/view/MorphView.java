/*
 * Custom view drawing a brand-coloured pill button with a drop shadow that morphs between a round
 * button with an arrow and a wide two-half button labelled on each side. expandBtn and collapseBtn
 * clear pending handler work, wait 200 ms and start a CountDownTimer whose ticks post MyRunnable
 * steps to the main-thread handler; each step moves expansion by animStep, rebuilds the hit
 * rectangles and invalidates. onDraw picks the shape from state and expansion, and onTouch uses
 * the same state to route a tap. All geometry comes from centerX, maxExpansion and animStep, which
 * onMeasure sets, so the view must be measured before animating.
 */
package in.redbus.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lorralin.core.utils.L;

import in.redbus.android.R;
import in.redbus.android.util.Utils;

public class MorphView extends View implements View.OnTouchListener {

    public enum BTN {
        LEFT, RIGHT, CENTER
    }

    /**
     * CONTRACTED is set while the button grows, EXPANDED once the labelled halves show and also
     * while shrinking back, DEFAULT when it is the round button again.
     */
    public enum STATE {
        EXPANDED, CONTRACTED, DEFAULT
    }

    /**
     * set when the expansion finishes, so the labels are drawn on the next frame
     */
    public boolean labelsPending;
    // animSTep is disance moved by either btn for each msg.
    public static int animStep = 25;
    /**
     * Brand fill, white label text, the divider between the halves (subTextPaint) and a
     * half-transparent black used for every shadow shape.
     */
    public final Paint brandPaint;
    public final Paint textPaint;
    public final Paint subTextPaint;
    public final Paint shadowPaint;
    /**
     * Pill height in pixels; each end cap is a half circle of radius height / 2.
     */
    public final int height;
    public int centerX;
    /**
     * Set by onMeasure; the grow animation stops one animStep short of this value.
     */
    public int maxExpansion;
    /**
     * Distance from centerX to where each rounded end cap starts; 0 gives a circle of diameter
     * height centred on centerX.
     */
    public int expansion;
    /**
     * Tap areas for the two halves, rebuilt on every animation step; they stay null until the
     * first step, and handleClick ignores a null rectangle.
     */
    public RectF leftRect, rightRect;

    public final Bitmap arrowBitmap;

    public STATE state;
    public BtnListener btnListener;
    public BtnAnimListener animListener;
    /**
     * Bound to the main looper, so every step and delayed reset runs on the UI thread where
     * expansion, state and invalidate are used.
     */
    public final Handler handler;
    /**
     * One animation step: in CONTRACTED it grows expansion by animStep until it reaches
     * maxExpansion - animStep; in any other state it shrinks it by animStep while it is above 0.
     */
    public class MyRunnable implements Runnable {

        public MyRunnable(boolean setupLabels, boolean resetExpansion) {

            this.resetExpansion = resetExpansion;
            this.setupLabels = setupLabels;
        }

        public final boolean setupLabels;
        public final boolean resetExpansion;

        @Override
        public void run() {
            switch (state) {
                case CONTRACTED:
                    if (setupLabels) {

                        // Final grow step: snapping to maxExpansion - 2 * animStep makes the
                        // increment below land exactly on maxExpansion - animStep, and
                        // labelsPending makes the next onDraw draw the labels and switch to
                        // EXPANDED. With maxExpansion 371 and animStep 18 this gives 335, then
                        // 353.
                        expansion = maxExpansion - (animStep * 2);
                        labelsPending = true;
                    }
                    if (expansion < maxExpansion - animStep) {

                        expansion += animStep;
                        invalidate();
                    }
                    break;
                default:
                    if (resetExpansion) {
                        // Final shrink step: setting expansion to one step makes the decrement
                        // below reach exactly 0 whatever value the ticks left.
                        expansion = animStep;
                    }
                    if (expansion > 0) {
                        expansion -= animStep;
                        invalidate();
                    }
                    break;

            }
            // The left rectangle stops 10 dp short of centerX while the right one starts at
            // centerX, so the two never overlap and the gap sits just left of the centre.
            leftRect = new RectF(centerX - expansion - height / 2,
                    0, centerX - Utils.dp2px(10), height);

            rightRect = new RectF(centerX, 0, centerX + expansion
                    + height / 2, height);

            // 400 ms after the final shrink step, expansion is pinned to 0 and state goes back to
            // DEFAULT; nothing is invalidated here, so the round button appears on the next
            // redraw.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (setupLabels) {

                    }
                    if (resetExpansion) {
                        expansion = 0;
                        state = STATE.DEFAULT;

                    }
                }
            }, 400);
        }
    };

    public MorphView(Context context) {
        this(context, null, 0);
    }

    public MorphView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Shadow offset of 1 dp; shadow shapes are shifted by this much and onMeasure adds it to the
     * measured size.
     */
    private int getShadow() {
        return Utils.dp2px(1);
    }

    public MorphView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        brandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        brandPaint.setColor(getContext().getResources().getColor(
                R.color.brand_color));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(Utils.dp2px(17));
        subTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        subTextPaint.setColor(getResources().getColor(R.color.morph_sub));
        subTextPaint.setTextSize(Utils.dp2px(12 - 1));

        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(0x80000000);

        state = STATE.DEFAULT;

         // Read before any measure pass because onMeasure builds the view's height from it.
         height = (int) getContext().getResources().getDimension(R.dimen._50sdp);

        new TextView(context).setText("Travel Later");
        arrowBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.right_arrow_home);
        handler = new Handler(Looper.getMainLooper());

        setOnTouchListener(this);
    }

    /**
     * Centre-out shape used in DEFAULT and while shrinking: shadow shapes shifted by getShadow
     * first, brand shapes over them, then the arrow centred on centerX and the vertical middle.
     * Each half is a rectangle of width expansion plus a 180 degree arc; starting at 90 gives the
     * left cap, starting at 270 the right.
     */
    private void drawDefaultState(Canvas canvas) {

        canvas.drawRect(centerX - expansion, 0, centerX, getShadow() + height,
                shadowPaint);
        canvas.drawArc(new RectF(
                centerX - expansion - height / 2 + getShadow(), getShadow(),
                centerX - expansion + height / 2 + getShadow(), getShadow()
                + height), 90, 180, false, shadowPaint);
        canvas.drawRect(centerX, 0, centerX + expansion, getShadow() + height,
                shadowPaint);
        canvas.drawArc(new RectF(
                centerX + expansion - height / 2 + 0, getShadow(), centerX
                + expansion + height / 2 + getShadow(), getShadow() + height),
                270, 180, false, shadowPaint);


        canvas.drawRect(centerX - expansion, 0, centerX, height,
                brandPaint);
        canvas.drawArc(new RectF(centerX - expansion - height / 2,
                0, centerX - expansion + height / 2, height), 90, 180, false, brandPaint);
        canvas.drawRect(centerX, 0, centerX + expansion, height,
                brandPaint);
        canvas.drawArc(new RectF(
                centerX + expansion - height / 2, 0, centerX + expansion + height / 2, height),
                270, 180, false, brandPaint);




        canvas.drawBitmap(arrowBitmap, centerX - arrowBitmap.getWidth()/2, (height/2) - arrowBitmap.getHeight()/2,
        textPaint);

    }

    /**
     * Calls the listener method for btn only when the tap lies inside rect; with no listener set
     * it logs instead.
     */
    private void handleClick(float x, float y, RectF rect, BTN btn) {
        if (rect != null && rect.contains(x, y)) {
            if (btnListener == null) {
                L.e("oops you forgot to provide listener for btn");
            } else {
                switch (btn) {
                    case CENTER:
                        btnListener.onCenterClicked();
                        break;
                    case LEFT:
                        btnListener.onLeftBtnClicked();
                        break;
                    case RIGHT:
                        btnListener.onRightBtnClicked();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * collapse to default mode
     */
    public void collapseBtn() {
        // Drops any pending step, reset or delayed start so none can change expansion or state
        // after this call; running timers are not stopped by this.
        handler.removeCallbacksAndMessages(null);
        // Only an expanded button animates back; in any other state the view is just redrawn.
        if (state == STATE.EXPANDED) {
            if (animListener != null) {
                animListener.onAnimationStart();
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // State is read when this runs 200 ms later, not when collapseBtn was called.
                    switch (state) {
                        case CONTRACTED:
                            expandTimer.start();
                            break;
                        case EXPANDED:

                            contractTimer.start();
                            break;
                        default:
                            break;
                    }
                }
            }, 200);
        } else {
            invalidate();
        }
    }

    public void expandBtn() {
        handler.removeCallbacksAndMessages(null);
        // Cancelling both timers stops an unfinished shrink from stepping further, and expansion 0
        // makes the grow start from the round shape; CONTRACTED makes the delayed runnable start
        // expandTimer.
        contractTimer.cancel();
        expandTimer.cancel();
        state = STATE.CONTRACTED;
        expansion = 0;

        if (animListener != null) {
            animListener.onAnimationStart();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (state) {
                    case CONTRACTED:
                        expandTimer.start();
                        break;
                    case EXPANDED:

                        contractTimer.start();
                        break;
                    default:
                        break;
                }
            }
        }, 200);

    }

    public STATE getState() {
        return state;
    }

    /**
     * Shrink animation: a 300 ms timer with a 15 ms interval whose ticks each post a shrinking
     * step. onFinish reports the end before posting the final step, which brings expansion to 0
     * and schedules the return to DEFAULT.
     */
    public final CountDownTimer contractTimer = new CountDownTimer(300, 15) {
        @Override
        public void onTick(long millisUntilFinished) {
            handler.post(new MyRunnable(false, false));
        }

        @Override
        public void onFinish() {
            if (animListener != null) {
                animListener.onAnimationEnd();
            }
            handler.post(new MyRunnable(false, true));
        }
    };
    /**
     * Grow animation with the same timing; ticks post growing steps while state is CONTRACTED, and
     * onFinish posts the step that snaps to full width and sets labelsPending.
     */
    public final CountDownTimer expandTimer = new CountDownTimer(300, 15) {
        @Override
        public void onTick(long millisUntilFinished) {
            handler.post(new MyRunnable(false, false));
        }

        @Override
        public void onFinish() {
            if (animListener != null) {
                animListener.onAnimationEnd();
            }
            handler.post(new MyRunnable(true, false));
        }
    };


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // EXPANDED with expansion more than one step short of full means a shrink is running, so
        // the centre-out shape with the arrow is drawn; otherwise this falls through to the
        // two-half drawing shared with CONTRACTED.
        switch (state) {
            case EXPANDED:
                if (expansion < maxExpansion - animStep) {
                    drawDefaultState(canvas);
                    break;
                }
            case CONTRACTED:

                // Each half's shadow is pushed outward by getShadow and stops 1 dp short of
                // centerX, leaving a seam between the halves.
                canvas.drawRect(centerX - expansion - getShadow(), 0, centerX
                        - Utils.dp2px(1), getShadow() + height, shadowPaint);
                canvas.drawArc(new RectF(centerX - expansion - height / 2
                                - getShadow(), getShadow(), centerX - expansion
                                + height / 2 - getShadow(), getShadow() + height), 90,
                        180, false, shadowPaint);
                canvas.drawRect(centerX + Utils.dp2px(1), 0, centerX
                        + expansion + getShadow(), getShadow() + height, shadowPaint);
                canvas.drawArc(new RectF(centerX + expansion + getShadow()
                                - height / 2, getShadow(), centerX + expansion
                                + height / 2 + getShadow(), getShadow() + height), 270, 180,
                        false, shadowPaint);

                canvas.drawRect(centerX - expansion, 0, centerX,
                        height, brandPaint);

                canvas.drawArc(new RectF(centerX - expansion - height / 2,
                        0, centerX - expansion + height / 2, height), 90, 180, false, brandPaint);

                canvas.drawRect(centerX, 0, centerX + expansion, height,
                        brandPaint);

                canvas.drawArc(new RectF(
                        centerX + expansion - height / 2, 0, centerX + expansion + height / 2, height),
                        270, 180, false, brandPaint);

                // The labels and divider are drawn on the frame that consumes labelsPending, which
                // also moves state to EXPANDED, and on every later fully expanded frame.
                if (labelsPending || state == STATE.EXPANDED) {
                    state = STATE.EXPANDED;
                    labelsPending = false;
                    // Labels are placed from leftRect and rightRect, which the final grow step
                    // builds before setting labelsPending. Each is centred in its rectangle, then
                    // nudged: Search 8 dp left, Travel Now 5 dp right, both baselines 4 dp above
                    // the middle.
                    Paint textPaint = this.textPaint;
                    float x = textPaint.measureText("Search");
                    float y = Math.abs(textPaint.ascent()) + Math.abs(textPaint.descent());
                    int drawY = (int) (rightRect.height() / 2);

                    canvas.drawText("Search", rightRect.left + (rightRect.width() / 2) - (x / 2) - Utils.dpToPx(8, getContext()), drawY - Utils.dpToPx(4, getContext()), textPaint);

                    x = textPaint.measureText("Travel Now");
                    canvas.drawText("Travel Now", leftRect.left + (leftRect.width() / 2) - (x / 2) + Utils.dpToPx(5, getContext()), drawY - Utils.dpToPx(4, getContext()), textPaint);

                    // A 2 dp wide bar centred on centerX divides the two halves.
                    canvas.drawRect(new RectF(centerX - Utils.dp2px(1), 0, centerX + Utils.dp2px(1), height), subTextPaint);
                }
                break;

            case DEFAULT:

                // The round button is drawn whatever value expansion held.
                expansion = 0;
                drawDefaultState(canvas);
                break;


        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the screen width divided by 1.2 plus a shadow on each side; centerX is its
        // middle, maxExpansion is centerX / 1.2 less two shadows, and animStep a twentieth of
        // that. For a 1080 px screen and a 3 px shadow: w = 906, centerX = 453, maxExpansion = 377
        // - 6 = 371, animStep = 18.
        int w = (int) (Utils.getScreenWidthAndHeight(getContext())[0] / 1.2);
        w += getShadow() * 2;
        int h = height + getShadow();
        centerX = w / 2;
        maxExpansion = (int) ((centerX) / 1.2);
        maxExpansion -= getShadow() * 2;
        // animStep is static, so measuring any MorphView changes the step used by every instance.
        animStep = (maxExpansion) / 20;
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // These locals shadow the height field for the rest of the method; the wanted size is
        // clamped to the spec sizes whatever the spec mode.
        int width, height;
        width = Math.min(w, widthSize);

        height = Math.min(h, heightSize);

        // MUST CALL THIS
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_UP is acted on, but returning true consumes every event so the whole gesture
        // keeps reaching this listener.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            switch (state) {
                case CONTRACTED:
                case DEFAULT:
                    // While round or growing, the whole pill including both caps is one centre
                    // target.
                    handleClick(x, y, new RectF(centerX - expansion - height / 2,
                            0, centerX + expansion + height / 2, height), BTN.CENTER);
                    break;
                case EXPANDED:

                    // The rectangles do not overlap, so at most one of these calls fires.
                    handleClick(x, y, leftRect, BTN.LEFT);
                    handleClick(x, y, rightRect, BTN.RIGHT);
                    break;
                default:
                    break;

            }
        }
        return true;
    }

    public void setBtnAnimListener(BtnAnimListener listner) {
        this.animListener = listner;
    }

    public void setBtnListener(BtnListener listener) {
        this.btnListener = listener;
    }

    /**
     * LEFT and RIGHT arrive only in EXPANDED, CENTER only in CONTRACTED or DEFAULT.
     */
    public static interface BtnListener {

        public void onLeftBtnClicked();

        public void onRightBtnClicked();

        public void onCenterClicked();

    }

    /**
     * onAnimationStart comes from expandBtn or a collapse started by collapseBtn; onAnimationEnd
     * comes when either timer finishes, before its final step is drawn.
     */
    public static interface BtnAnimListener {

        public void onAnimationStart();

        public void onAnimationEnd();

    }

}
