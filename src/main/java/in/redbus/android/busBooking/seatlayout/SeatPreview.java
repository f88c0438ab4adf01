package in.redbus.android.busBooking.seatlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorralin.core.entities.seat.SeatData;

import in.redbus.android.R;
import in.redbus.android.kotlinExtensionFunctions.CommonExtensionsKt;
import in.redbus.android.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Miniature of one deck of a seat layout. Each seat is a rounded square coloured by its state, the
 * lower deck gets a wheel in the aisle, and a rotated deck label is added when an upper deck
 * exists. Its size comes from the seat grid, not from the parent.
 */
public class SeatPreview extends View {

    public final HashMap<String, SeatData> seatsById;
    /**
     * Gap between two successive seats in pixels
     */
    public int seatGap;
    /**
     * Size (square) of a seat.
     */
    public int seatSize;
    /**
     * Width of the aisle where the wheel is shown
     */
    public int aisleWidth;
    /**
     * If true, preview will be shown horizontally.
     */
    public boolean horizontal;
    /**
     * Color of an unavailable seat.
     */
    public int unavailableColor;
    /**
     * Color of an available seat.
     */
    public int availableColor;
    /**
     * Color of wheels in aisle.
     */
    public int wheelColor;
    /**
     * Color of border around seat preview.
     */
    public int borderColor;
    /**
     * If true, a border around seat preview will be drawn. No border by
     * default.
     */
    public boolean showBorder;
    /**
     * Represents the deck which is being shown.
     */
    public Deck deck;

    public final int selectedColor;
    public final int ladiesColor;
    public List<SeatData> seats;
    public int deckIndex = 0;
    public ArrayList<String> selectedIds;
    public int layoutWidth;
    public int layoutHeight;
    public int textWidth;
    public int textHeight;
    public boolean hasUpperDeck;

    public final int widthSpec;
    public final int heightSpec;

    /**
     * Paints for the different graphics.
     */
    public final Paint selectedPaint = new Paint();
    public final Paint outlinePaint = new Paint();
    public final Paint textPaint = new Paint();
    public int maxY;

    public SeatPreview(Context context) {
        this(context, null);
    }

    public SeatPreview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeatPreview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Get the attributes
        seatGap = Utils.dp2px(5);
        seatSize = Utils.dp2px(15);
        aisleWidth = Utils.dp2px(7);
        horizontal = true;
        unavailableColor = getResources().getColor(R.color.gray_text);
        availableColor = getResources().getColor(R.color.gray_text);

        if (attrs != null) {
            // Attributes are read by raw index, so each index must match the attribute order in
            // the SeatPreview styleable.
            TypedArray arr = context.obtainStyledAttributes(attrs,
                    R.styleable.SeatPreview, 0, 0);
            seatGap = (int) arr
                    .getDimension(5, Utils
                            .dp2px(5));
            seatSize = (int) arr.getDimension(
                    8, Utils.dp2px(15));
            aisleWidth = (int) arr.getDimension(
                    7, Utils.dp2px(7));
            horizontal = arr.getBoolean(
                    4, true);
            unavailableColor = arr.getColor(
                    2, ContextCompat.getColor(context, R.color.gray_text));
            availableColor = arr.getColor(
                    1, ContextCompat.getColor(context, R.color.gray_text));
            wheelColor = arr.getColor(
                    6, ContextCompat.getColor(context, R.color.gray_text));
            borderColor = arr.getColor(
                    0, ContextCompat.getColor(context, R.color.gray_text));
            showBorder = arr.getBoolean(
                    0, false);

            arr.recycle();
        }

        selectedColor = getResources().getColor(R.color.ratings_green);
        ladiesColor = getResources().getColor(R.color.red_variant_light);
        selectedPaint.setColor(Color.RED);
        selectedPaint.setStrokeWidth(Utils.dp2px(2));
        selectedPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        outlinePaint.setColor(Color.GRAY);
        outlinePaint.setStrokeWidth(Utils.dp2px(2));
        outlinePaint.setStyle(Paint.Style.STROKE);

        textPaint.setColor(Color.RED);
        textPaint.setTextSize(Utils.dp2px(12));

        selectedIds = new ArrayList<>();

        seatsById = new HashMap<>();

        // Zero-size UNSPECIFIED specs place no constraint, so the size set in onMeasure is the one
        // kept.
        widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no seats, the size chosen by super stays.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // If there are no seats, do not do anything
        if (seats == null)
            return;

        // Apply the computed size of the layout
        setMeasuredDimension(layoutWidth, layoutHeight);

    }

    /**
     * Returns {width, height, maxX, maxY}: width and height in pixels, maxX and maxY in grid
     * cells, all for seats on deckIndex only. With a 5dp gap and 15dp seats, a seat at x = 2 with
     * height 1 reaches 5 + 20 * 2 + 15 = 60dp.
     */
    private int[] getMaxWidthHeightAndMaxXMaxY() {
        int width = Integer.MIN_VALUE;
        int height = Integer.MIN_VALUE;
        int maxX = Integer.MIN_VALUE;
        int maxY = Integer.MIN_VALUE;
        hasUpperDeck = false;
        for (int i = 0; i < seats.size(); i++) {
            SeatData seatData = seats.get(i);
            // Ignore this seat if it does not belong to showing deck
            if (seatData.getZ() == deckIndex) {
                // A seat's height runs along the preview's x axis and its width along y, matching
                // computeSeatBounds.
                int thumbWidth = seatGap + (seatGap + seatSize) * seatData.getX()
                        + seatData.getHeight() * seatSize;
                int thumbHeight = seatGap + (seatGap + seatSize) * seatData.getY()
                        + seatData.getWidth() * seatSize;

                if (width < thumbWidth) {
                    width = thumbWidth;
                }

                if (height < thumbHeight) {
                    height = thumbHeight;
                }

                if (maxX < seatData.getX()) {
                    maxX = seatData.getX();
                }

                if (maxY < seatData.getY()) {
                    maxY = seatData.getY();
                }
            }
            // Checked for every seat, whichever deck is shown. The flag is reset before the loop
            // and set to true here.
            if (seatData.getZ() == 1) {
                hasUpperDeck = true;
            }
        }

        // deck must already be set. updateLayout sets it only for deckIndex 0 or 1.
        textWidth = (int) textPaint.measureText(deck.toString());
        textHeight = (int) (Math.abs(textPaint.ascent()) + Math.abs(textPaint
                .descent()));

        // Add space for aisle and wheels

        width += (seatGap + seatGap) + aisleWidth;
        // Room for the deck label, which is drawn rotated so its height lies across the width.
        if (hasUpperDeck) {
            width += textHeight;
        }
        height += seatGap * 2;

        if (!horizontal) {
            // On switching to vertical layout, swap these two values
            int temp = width;
            width = height;
            height = temp;
        }
        int[] arry = new int[4];
        arry[0] = width;
        arry[1] = height;
        arry[2] = maxX;
        arry[3] = maxY;
        return arry;
    }

    /**
     * Stores the state, then recomputes the size. Measuring, invalidating and requesting layout
     * refresh both the size and the drawing. For any deckIndex other than 0 or 1, the previous
     * deck value stays.
     */
    public final void updateLayout(int deckIndex, ArrayList<String> selectedIds, List<SeatData> seats) {
        this.deckIndex = deckIndex;
        this.seats = seats;
        this.selectedIds = selectedIds;
        if (deckIndex == 0) {
            deck = Deck.LOWER;
        } else if (deckIndex == 1) {
            deck = Deck.UPPER;
        }

        int[] arr = getMaxWidthHeightAndMaxXMaxY();
        layoutWidth = arr[0];
        layoutHeight = arr[1];
        int maxX = arr[2];
        // Kept in a field because the vertical layout mirrors rows as maxY - y in
        // computeSeatOrigin.
        maxY = arr[3];
        this.measure(widthSpec, heightSpec);
        invalidate();

        requestLayout();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        if (seats == null)
            return;

        // For getting the total width
        int totalWidth = Integer.MIN_VALUE;
        int totalHeight = Integer.MIN_VALUE;

        for (int i = 0; i < seats.size(); i++) {
            SeatData seat = seats.get(i);
            // Ignore this seat if it does not belong to showing deck
            if (seat.getZ() != deckIndex)
                continue;

            int[] seatOrigin = computeSeatOrigin(seat);

            int x = seatOrigin[0];
            int y = seatOrigin[1];
            int[] seatBounds = computeSeatBounds(x, y, seat);

            int boundX = seatBounds[0];
            int boundY = seatBounds[1];

            // Get the width and height of full layout. These will be used while
            // drawing the box
            if (totalWidth < boundX) {
                totalWidth = boundX;
            }

            if (totalHeight < boundY) {
                totalHeight = boundY;
            }

            // if the seat is not available for booking
            if (!seat.isAvailable() && !selectedIds.contains(seat.getId())) {
                selectedPaint.setColor(unavailableColor);
                canvas.drawRoundRect(x + seatGap, y + seatGap, boundX, boundY, CommonExtensionsKt.toPx(1), CommonExtensionsKt.toPx(1), selectedPaint);

            } else if (selectedIds.contains(seat.getId())) { //if the seat is selected
                // Collects each selected seat as it is drawn. Entries are not removed here.
                seatsById.put(seat.getId(), seat);
                selectedPaint.setColor(selectedColor);
                canvas.drawRoundRect(x + seatGap, y + seatGap, boundX, boundY, CommonExtensionsKt.toPx(1), CommonExtensionsKt.toPx(1), selectedPaint);

            } else { // Seat is available to be book
                // Available seats are outlined only, not filled. Ladies seats take ladiesColor.
                if(seat.isLadies()){
                    outlinePaint.setColor(ladiesColor);
                }else{
                    outlinePaint.setColor(availableColor);
                }
                canvas.drawRoundRect(x + seatGap, y + seatGap, boundX, boundY, CommonExtensionsKt.toPx(1), CommonExtensionsKt.toPx(1), outlinePaint);
            }
        }

        if (showBorder) {
            outlinePaint.setColor(borderColor);
            canvas.drawRect(Utils.dp2px(1), Utils.dp2px(1),
                    totalWidth + seatGap, totalHeight + seatGap, outlinePaint);
        }
        // The wheel is drawn only on the lower deck. In horizontal mode, only lower-deck seats are
        // shifted by the aisle in computeSeatOrigin.
        if(deck!= Deck.UPPER) {
        // Draw the aisle along with wheels
        outlinePaint.setStrokeWidth(Utils.dp2px(2));
        outlinePaint.setColor(wheelColor);

        // Calculate the coordinates of aisle


            float radius = aisleWidth / 2;

            int[] cords = new int[2];
            // The horizontal wheel sits at the top left of the aisle, the vertical one at the top
            // right.
            if (horizontal) {
                cords[0] = (int) (seatGap + radius);
                cords[1] = (int) (seatGap + radius);
            } else {
                cords[0] = (int) (totalWidth - radius);
                cords[1] = (int) (seatGap + radius);
            }

            // Draw the wheel circle
            canvas.drawCircle(cords[0], cords[1], radius, outlinePaint);

            if (horizontal) {
                // Draw Horizontal bar
                canvas.drawLine(cords[0] - radius, cords[1], cords[0], cords[1], outlinePaint);

                float stopx = cords[0] + (float) (radius * Math.cos(150));
                float stopy = cords[1] - (float) (radius * Math.sin(150));

                canvas.drawLine(cords[0], cords[1], stopx, stopy, outlinePaint);

                stopy = cords[1] + (float) (radius * Math.sin(150));

                canvas.drawLine(cords[0], cords[1], stopx, stopy, outlinePaint);
            } else {
                // Draw vertical bar
                canvas.drawLine(cords[0], cords[1] - radius, cords[0], cords[1], outlinePaint);

                float stopx = cords[0] - (float) (radius * Math.sin(150));
                float stopy = cords[1] + (float) (radius * Math.cos(150));

                canvas.drawLine(cords[0], cords[1], stopx, stopy, outlinePaint);

                stopx = cords[0] + (float) (radius * Math.sin(150));

                canvas.drawLine(cords[0], cords[1], stopx, stopy, outlinePaint);

            }
        }

        // Print the TopText
        if (horizontal && hasUpperDeck) {
            // Rotate the text depending on whether the layout is horizontal or
            // not
            Matrix matrix = new Matrix();
            matrix.postRotate(90);

            Bitmap bmpText = Bitmap.createBitmap(textWidth,
                    textHeight, Bitmap.Config.ARGB_4444);

            Canvas temp = new Canvas(bmpText);
            // Drawing at baseline textHeight keeps the descent inside the bitmap.
            temp.drawText(deck.toString(), 0, textHeight, textPaint);

            // Rotating by 90 degrees swaps the sides, so the bitmap becomes textHeight wide and
            // textWidth tall, which the offsets below assume.
            bmpText = Bitmap.createBitmap(bmpText, 0, 0, bmpText.getWidth(), bmpText.getHeight(), matrix, true);

            canvas.drawBitmap(bmpText,
                    (getMeasuredWidth() - textHeight), (getMeasuredHeight() - textWidth) / 2, null);

        }
    }

    /**
     * Returns the top top left coordinates from where the drawing of seats
     * should start
     *
     * @param seat {@link SeatData}
     * @return an array of {@link Integer} with {@code x} being the first
     * element and {@code y} being the second one
     */
    public final int[] computeSeatOrigin(SeatData seat) {
        int[] arry = new int[2];
        // Find the top left of a block
        if(horizontal){
            // On the lower deck, seats start after the aisle and a gap so the wheel has room. A
            // lower seat at x = 1 starts at 7 + 5 + 20 = 32dp.
            if (deck == Deck.UPPER) {
                arry[0] = (seatSize + seatGap) * seat.getX();
            } else
                arry[0] = aisleWidth + seatGap + (seatSize + seatGap)
                        * seat.getX();


            arry[1] = (seatSize + seatGap) * seat.getY();

        }else{
            // Vertical mode mirrors rows, so the seat with the largest y lands at the left edge.
            arry[0] = (seatSize + seatGap) * (maxY - seat.getY());

            if (deck == Deck.UPPER)
                arry[1] = aisleWidth + seatGap + (seatSize + seatGap)
                        * seat.getX();
            else
                arry[1] = aisleWidth + seatGap + (seatSize + seatGap)
                        * seat.getX();
        }
        return arry;
    }

    /**
     *
     * @param x - top left coordinate of the seat
     * @param y  - top left coordinate of the seat
     * @param seat the seat whose bounds are computed
     * @return an array of 2 {@code x} and {@code y}
     */
    public final int[] computeSeatBounds(final int x, final int y, final SeatData seat) {
        // Gives the bottom-right corner. Drawing starts at origin + seatGap, so a seat spans
        // seatSize times its width or height. With x = 0 and height 2, the right edge is 5 + 30 =
        // 35dp.
        int[] arry = new int[2];
        // Find positions for different size of blocks
        if (horizontal) {
            arry[0] = (seatGap + x + seatSize
                    * (seat.getHeight()));
            arry[1] = (seatGap + y + seatSize
                    * (seat.getWidth()));
        } else {
            arry[0] = (seatGap + x + seatSize
                    * (seat.getWidth()));
            arry[1] = (seatGap + y + seatSize
                    * (seat.getHeight()));
        }
        return arry;
    }

    /**
     * Update the list of {@link SeatData}.
     *
     * @param seats    a List of {@link SeatData}
     * @param intersection the seats to be shown as selected
     */
    public void setSeatData(List<SeatData> seats, List<SeatData> intersection) {
        // selectedIds is cleared and refilled in place, and the same list goes to updateLayout.
        selectedIds.clear();
        int i = 0;
        for (SeatData prev : intersection) {
            for (SeatData current : seats) {
                if (current.getId().equals(prev.getId())) {
                    // The shown deck is the z of the last matching seat. With no match it stays 0,
                    // the lower deck. A duplicated id is added again.
                    i = current.getZ();
                    selectedIds.add(current.getId());
                }
            }
        }
        updateLayout(i, selectedIds, seats);
    }

    /**
     * Represents the deck which belongs to upper deck of bus or lower deck.
     *
     *
     */
    public enum Deck {
        LOWER, UPPER
    }
}
