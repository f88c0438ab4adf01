/*
 * Draws a bus seat map on a canvas and turns taps on it into seat selections with a running fare
 * total. For each seat, identifySeatPosition builds an image name from the seat's shape,
 * reservation, selection and highlight state, stores it on the seat, and fills the shared fields
 * currentSeat, seatPrefix, seatX, seatY, cellWidth and cellHeight. The draw helpers, computeSeatY
 * and the hit test in onTouchEvent then read those fields, so it must run for a seat before any of
 * them. Selected seats live in the booking store's list, and the fare listener's list holds one
 * fare per selected seat at the same index. Selection, deselection and the delayed seat-wise fare
 * fetch keep these two lists aligned before updateFareDisplay sums them and pushes text to the
 * SeatCallback, while MemCache feature flags switch between plain bitmaps and tinted, multi-size
 * seat drawing.
 */
package in.redbus.android.view.element;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.lorralin.core.entities.seat.Farelist;
import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.entities.seat.SeatLayoutData;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.currency.CurrencyUtils;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.seatlayout.FareListner;
import in.redbus.android.busBooking.seatlayout.SeatCallback;
import in.redbus.android.common.ApiCommunicator;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.Events;
import in.redbus.android.data.objects.search.AmenityIconMap;
import in.redbus.android.data.objects.seat.OOFareBreakUpData;
import in.redbus.android.data.objects.seat.RoundTripOnwardSelectedBusInfo;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.util.BitmapUtils;
import in.redbus.android.util.Constants;
import in.redbus.android.util.ET;
import in.redbus.android.util.PriceFormatter;
import in.redbus.android.util.Utils;
import in.redbus.android.util.seatlayout.SeatLayoutUtils;
import in.redbus.android.view.SeatWiseFareNetworkManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

@TargetApi(9)
public class SeatLargeView extends View {
   /**
    * Image of the seat last passed to identifySeatPosition; dividing its size by the seat's width
    * and height in cells gives cellWidth and cellHeight.
    */
   public Bitmap seatBitmap;
   public final ArrayList<SeatData> allSeats;
   public final ArrayList<SeatData> selectedSeats;
   public final ArrayList<SeatData> amenitySeats;
   /**
    * Reset to seatSpacing on every identifySeatPosition call and added to both seat coordinates as
    * an outer margin.
    */
   public int originY;
   public int cellWidth;
   public int cellHeight;
   /**
    * Left and top pixel of the current seat, written by identifySeatPosition and read by every
    * draw helper and the hit test.
    */
   public int seatX;
   public int seatY;
   /**
    * Point of the last ACTION_DOWN; onTouchEvent compares the ACTION_UP point with it to tell a
    * tap from a drag.
    */
   public int touchDownX;
   public int touchDownY;
   /**
    * Set to the steering icon height in onDraw when layoutType is 0 and otherwise left at 0; every
    * seat Y includes it, so positions computed before the first draw lack this offset.
    */
   public int paddingTop;
   /**
    * Highest seat x met while drawing, starting at Integer.MIN_VALUE; manipulateSeats compares a
    * tapped seat's x with it for the last-row message, so that check can only match once onDraw
    * has run.
    */
   public int maxX;
   public final int rowCount;
   /**
    * Image name being assembled by identifySeatPosition, for example nor_avl_high; the name stored
    * on a seat is this text plus _color.
    */
   public String seatPrefix;
   public SeatWiseFareNetworkManager fareNetworkManager;

   public final int viewWidth;
   public final int layoutType;
   public final int maxSeats;
   /**
    * Seat or amenity currently being positioned or drawn; the draw helpers take no seat argument
    * and read this field instead.
    */
   public SeatData currentSeat;
   public final BitmapUtils bitmapLoader;
   public final Constants.GenderTentativeFailureAction genderFailureAction;
   public final ArrayList<SeatData> bookedSeats;
   public final SeatCallback seatCallback;
   public Bitmap steeringBitmap;
   public final String journeyKey;
   /**
    * Becomes true after the first successful seat-wise fare response; updateFareDisplay uses it to
    * choose between a fare error and a fresh fetch when fares are missing.
    */
   public boolean offerFetched;
   /**
    * True when the current seat's height is smaller than its width; together with a width above 1
    * it selects the column formula in identifySeatPosition.
    */
   public Boolean isTall;
   public final int seatSpacing;
   public final BookingDataStore bookingStore;
   /**
    * Pending delay before the seat-wise fare request; every scheduleFareFetch call cancels it, so
    * only the last selection change within 500 ms sends a request.
    */
   public CountDownTimer fetchTimer;
   public final List<Farelist> fareList;
   /**
    * Filled from the seatWiseFareEnable constructor argument; when true, each fare recalculation
    * also schedules the seat-wise fare fetch.
    */
   public boolean roundTripEnabled;
   public boolean forcedReservedOnly;
   /**
    * Read only while forcedReservedOnly is true; showOnlyForcedReservedSeats sets both together.
    */
   public List<String> forcedReservedSeatIds;
   /**
    * Set per seat in identifySeatPosition; a seat marked here never gets the _high suffix.
    */
   public boolean socialDistancingBlocked;
   /**
    * When true, double berths are drawn unhighlighted and ignored by taps.
    */
   public boolean doubleSeatsBlocked;
   public boolean socialDistancingRequired;
   /**
    * Fare filter from setSelectedPriceRange; in onDraw a value of 0 or below highlights every
    * seat, otherwise only seats whose fare equals it exactly.
    */
   public float selectedPrice;
   public final Paint primaryPaint;
   public final Paint secondaryPaint;
   public final Paint overlayPaint;
   /**
    * Its list holds one fare per selected seat in the same order as selectedSeats; addSeatFare,
    * deselectSeat and the fetch callback all rely on this index match.
    */
   public FareListner fareListener;
   /**
    * Collects base fares added through addSeatFare; no method here removes entries from it.
    */
   public final ArrayList<Float> baseFares;
   /**
    * Ids of selected seats reserved for women or for men, kept so the snack bar can list them;
    * manipulateSeats adds and removes entries as seats are toggled.
    */
   public final ArrayList<String> reservedFemaleIds;
   public final ArrayList<String> reservedMaleIds;
   public final TextPaint textPaint;
   /**
    * Maps a seat's x, its row counted from the top, to a seat type; computeSeatY requires an entry
    * for the seat's own x and falls back to SEATER only for the rows above it.
    */
   public final HashMap<Integer, String> seatTypeByColumn;
   public boolean strikePriceEnabled;
   /**
    * New-user fare amount; 0 disables the strike-price branches in addSeatFare and
    * updateFareDisplay even when strikePriceEnabled is true.
    */
   public double strikePrice;
   /**
    * Source of the original and discounted fare lists compared by isFareListUnchanged, which reads
    * it without a null check.
    */
   public SeatLayoutData layoutData;

   public SeatLargeView(Context context, List<SeatData> allSeats, List<SeatData> amenitySeats, int seatSpacing, int rowCount, int viewWidth, int layoutType, int maxSeatsAllowed, BitmapUtils bitmapLoader, Constants.GenderTentativeFailureAction genderFailureAction, ArrayList<SeatData> bookedSeats, SeatCallback seatCallback, String journeyKey, boolean seatWiseFareEnable, List<Farelist> fareList, boolean strikePriceEnabled, double newUserFare, SeatLayoutData seatLayoutData, HashMap<Integer, String> seatTypeByColumn) {
      super(context);
      this.isTall = Boolean.FALSE;
      this.maxX = Integer.MIN_VALUE;
      this.baseFares = new ArrayList<>();
      this.reservedFemaleIds = new ArrayList<>();
      this.reservedMaleIds = new ArrayList<>();
      this.offerFetched = false;
      this.roundTripEnabled = false;
      this.forcedReservedOnly = false;
      this.socialDistancingBlocked = false;
      this.doubleSeatsBlocked = false;
      this.socialDistancingRequired = false;
      this.primaryPaint = new Paint();
      this.secondaryPaint = new Paint();
      this.overlayPaint = new Paint();
      this.strikePriceEnabled = false;
      this.strikePrice = 0.0D;
      this.layoutData = null;
      // A round-trip selection in progress works on the round-trip store; otherwise the main store
      // is used, and selectedSeats plus fare fetches follow whichever store is chosen here.
      if (BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection()) {
         this.bookingStore = BookingDataStore.getRoundTripBookingDataStore();
      } else {
         this.bookingStore = BookingDataStore.getInstance();
      }

      // Holds the list the store returns; every selection change in this view is made on that
      // list.
      this.selectedSeats = this.bookingStore.getSelectedSeats();
      // Both seat lists are new ArrayLists, so later additions or removals in the caller's lists
      // do not reach this view, but the SeatData objects are shared and their selection and name
      // changes are visible outside.
      this.allSeats = new ArrayList<>(allSeats);
      this.amenitySeats = new ArrayList<>(amenitySeats);
      this.seatSpacing = seatSpacing;
      // Keeps drawing enabled so the framework calls onDraw for this view.
      this.setWillNotDraw(false);
      this.rowCount = rowCount;
      this.viewWidth = viewWidth;
      this.layoutType = layoutType;
      this.maxSeats = maxSeatsAllowed;
      this.bitmapLoader = bitmapLoader;
      this.genderFailureAction = genderFailureAction;
      this.bookedSeats = bookedSeats;
      this.seatCallback = seatCallback;
      this.journeyKey = journeyKey;
      this.roundTripEnabled = seatWiseFareEnable;
      this.steeringBitmap = bitmapLoader.getBitmap("steering_icon");
      // Flag 1 is Paint.ANTI_ALIAS_FLAG; the 10 times scaledDensity size is the default seat-label
      // size that onDraw switches between 8 and 10.
      this.textPaint = new TextPaint(1);
      this.textPaint.setTextSize(this.getResources().getDisplayMetrics().scaledDensity * 10.0F);
      this.textPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.charcoal_grey));
      this.textPaint.setTextAlign(Paint.Align.CENTER);
      applyFont(this.textPaint, R.font.montserrat);
      this.fareList = fareList;
      this.strikePrice = newUserFare;
      this.strikePriceEnabled = strikePriceEnabled;
      this.layoutData = seatLayoutData;
      this.seatTypeByColumn = seatTypeByColumn;
   }

   /**
    * Used by the timer in scheduleFareFetch to obtain the onward-bus info for the fare request.
    */
   public static RoundTripOnwardSelectedBusInfo roundTripInfoOf(SeatLargeView view) {
      return view.getRoundTripSelectedBusInfo();
   }

   private int getNumberOfSeatsSelected() {
      return this.selectedSeats.size();
   }

   /**
    * During a round-trip selection packs the onward booking from the main store: its route id,
    * journey date and selected seat ids joined with commas; otherwise returns null and the fare
    * request carries no onward info.
    */
   private RoundTripOnwardSelectedBusInfo getRoundTripSelectedBusInfo() {
      if (BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection()) {
         return new RoundTripOnwardSelectedBusInfo(BookingDataStore.getInstance().getSelectedBus().getRouteId(), BookingDataStore.getInstance().getDateOfJourneyData().getDateOfJourney(11), joinSeatIds(BookingDataStore.getInstance().getSelectedSeats()));
      } else {
         return null;
      }
   }

   /**
    * Picks the bitmap name used to measure a seat's row height. With multi-seat support on, a seat
    * type maps to a fixed available-seat image, for example LEGREST gives nor_avl_legrest_color;
    * SEATER maps only for 1 by 1 seats and otherwise, like unknown types, falls through to the
    * seat's own name. With the flag off the seat name is returned unchanged, which can be null
    * before identifySeatPosition has named the seat.
    */
   public static String getSeatColorResource(String seatType, SeatData seat) {
      if (MemCache.getFeatureConfig().isMultiSeatSupportEnabled()) {
         switch (seatType) {
         case "SEATER":
            if (seat.getWidth() == 1 && seat.getHeight() == 1) {
               return "nor_avl_seater_color";
            }
            break;
         case "DLEGREST":
            return "nor_avl_dlegrest_color";
         case "CAPSEATLEGREST":
            return "nor_avl_clegrest_color";
         case "LEGREST":
            return "nor_avl_legrest_color";
         case "CAPSEAT":
            return "nor_avl_cseater_color";
         case "CAPSEATDLEGREST":
            return "nor_avl_cdlegrest_color";
         default:
            break;
         }

         // An unnamed seat falls back to the plain seater image so the bitmap lookup still gets a
         // name.
         if (seat.getSeatName() == null) {
            return "nor_avl_seater_color";
         }

         return seat.getSeatName();
      }

      return seat.getSeatName();
   }

   /**
    * Joins seat ids with commas in list order, for example seats A1 and B2 give "A1,B2"; an empty
    * list gives an empty string.
    */
   public static String joinSeatIds(ArrayList<SeatData> seats) {
      String ids = "";

      for (int index = 0; index < seats.size(); ++index) {
         // A comma is placed only once the collected text is non-blank, so no separator precedes
         // the first id.
         if (ids.trim().isEmpty()) {
            ids = ids + seats.get(index).getId();
         } else {
            ids = ids + "," + seats.get(index).getId();
         }
      }

      return ids;
   }

   /**
    * Resizes a bitmap to a multiple of the seat side length from resources, so amenity images
    * match seat cells regardless of their source size.
    */
   public static Bitmap scaleSeatBitmap(Bitmap bitmap, float widthFactor, float heightFactor) {
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      float sideLength = App.getContext().getResources().getDimension(R.dimen.seat_side_length);
      Matrix matrix = new Matrix();
      // Each axis is scaled by factor times side length over source size; for a 96 px wide image,
      // a 48 px side and factor 2 the scale is 1.0 and the result stays 96 px wide.
      matrix.postScale(widthFactor * sideLength / width, heightFactor * sideLength / height);
      return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
   }

   /**
    * Loads the font resource and sets it on the paint; when loading returns null or throws, the
    * paint keeps its current typeface and drawing goes on.
    */
   public static void applyFont(TextPaint paint, int fontRes) {
      try {
         Typeface font = ResourcesCompat.getFont(App.getContext(), fontRes);
         if (font != null) {
            paint.setTypeface(font);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public void addListner(FareListner listener) {
      this.fareListener = listener;
   }

   /**
    * Appends one fare for a newly selected seat to the fare listener list, keeping it aligned with
    * selectedSeats. With red deals on: a seat-level operator offer with a discount above 0 uses
    * the discount, else a seat without discount uses the strike price when enabled and non-zero,
    * else the original price. With red deals off: the same strike-price rule, then base fare when
    * above 0, then the plain fare. Example: red deals off, discount 0, strike 100 enabled gives
    * 100.
    */
   public final void addSeatFare(SeatData seat) {
      if (MemCache.getFeatureConfig().isCapiRedDealsEnabled()) {
         if (SeatLayoutUtils.Companion.isSeatLevelOperatorOffer() && MemCache.getFeatureConfig().isCapiRedDealsEnabled() && seat.getDiscountPrice() > 0.0F) {
            this.fareListener.getList().add(seat.getDiscountPrice());
         } else if (seat.getDiscountPrice() <= 0.0F && this.strikePriceEnabled && this.strikePrice != 0.0D) {
            this.fareListener.getList().add((float) this.strikePrice);
         } else {
            this.fareListener.getList().add(seat.getOriginalPrice());
         }
      } else if (seat.getDiscountPrice() <= 0.0F && this.strikePriceEnabled && this.strikePrice != 0.0D) {
         this.fareListener.getList().add((float) this.strikePrice);
      } else if (seat.getBaseFare() > 0.0F) {
         // Only this branch records into baseFares; the other branches add to the listener list
         // alone.
         this.baseFares.add(seat.getBaseFare());
         this.fareListener.getList().add(seat.getBaseFare());
      } else {
         this.fareListener.getList().add(seat.getFare());
      }

   }

   public void blockFemaleDoubleSeats(boolean b) {
      this.doubleSeatsBlocked = b;
   }

   /**
    * Draws an available seat as a translucent tinted image. The alpha of 60 out of 255 keeps the
    * seat faint, and the paint is a shared field, so its tint and alpha carry over to later seats
    * until changed.
    */
   public final void drawAvailableSeatOverlay(Canvas canvas, String seatColor) {
      PorterDuffColorFilter colorFilter = Utils.getColorFilter(seatColor);
      this.overlayPaint.setColorFilter(colorFilter);
      this.overlayPaint.setAlpha(60);
      // With multi-seat support the fixed grey tint replaces the seat color passed in.
      if (MemCache.getFeatureConfig().isMultiSeatSupportEnabled()) {
         this.overlayPaint.setColorFilter(Utils.getColorFilter("#6B6B6B"));
         this.overlayPaint.setAlpha(60);
         if (this.currentSeat.getHeight() == 1 && this.currentSeat.getWidth() == 1) {
            // In multi-seat mode single-cell seats are placed by computeSeatY, which stacks rows
            // of different heights, instead of the uniform seatY.
            int top = this.computeSeatY(this.currentSeat, this.bitmapLoader.getBitmap(getSeatColorResource(this.currentSeat.getFareBreakUp().getSeatType(), this.currentSeat)));
            this.currentSeat.getSeatName();
            // A booked seat reaching this path is drawn as a faint base image under the booked
            // image with the _disable marker removed from its name.
            if (this.currentSeat.getSeatName().contains("_bkd")) {
               String bookedName = this.currentSeat.getSeatName().replace("_disable", "");
               Bitmap baseBitmap = this.bitmapLoader.getBitmap("nor_std_high_color");
               int baseHeight = this.bitmapLoader.getBitmap("nor_avl_high_color").getHeight();
               // Offset is the height difference between this seat type's image and the standard
               // one, so the base image lines up with the bottom of a taller seat; for a 60 px
               // legrest image and a 48 px standard image the base is drawn 12 px lower.
               int offset = this.bitmapLoader.getBitmap(getSeatColorResource(this.currentSeat.getFareBreakUp().getSeatType(), this.currentSeat)).getHeight() - baseHeight;
               Paint basePaint = new Paint();
               basePaint.setColorFilter(Utils.getColorFilter("#E9E9E9"));
               basePaint.setAlpha(30);
               canvas.drawBitmap(baseBitmap, this.seatX, offset + top, basePaint);
               canvas.drawBitmap(this.bitmapLoader.getBitmap(bookedName), this.seatX, top, this.overlayPaint);
            } else {
               canvas.drawBitmap(this.bitmapLoader.getBitmap(getSeatColorResource(this.currentSeat.getFareBreakUp().getSeatType(), this.currentSeat)), this.seatX, top, this.overlayPaint);
            }
         } else {
            canvas.drawBitmap(this.bitmapLoader.getBitmap("nor_avl_high_color"), this.seatX, this.seatY, this.overlayPaint);
         }
      } else {
         // Without multi-seat support every seat uses the same tall image, and offer seats get the
         // deals image drawn on top with the same faint paint.
         canvas.drawBitmap(this.bitmapLoader.getBitmap("nor_avl_high_color"), this.seatX, this.seatY, this.overlayPaint);
         if (this.currentSeat.isOfferSeat()) {
            canvas.drawBitmap(this.bitmapLoader.getBitmap("nor_red_deals_seat"), this.seatX, this.seatY, this.overlayPaint);
         }
      }

   }

   /**
    * Refreshes the fare display from the fares already in the listener list, then, when seat-wise
    * fares are enabled, schedules the delayed fetch that replaces them.
    */
   public void calculateAndDisplaySeatFare() {
      ArrayList<SeatData> seats = this.selectedSeats;
      this.updateFareDisplay(joinSeatIds(seats), this.offerFetched);
      if (this.roundTripEnabled) {
         BookingDataStore store = this.bookingStore;
         this.scheduleFareFetch(store.getSelectedBus().getRouteId(), store.getDateOfJourneyData().getDateOfJourney(11), joinSeatIds(seats));
      }

   }

   /**
    * Clears the selected flag on every seat; the selected list and fare list are emptied together,
    * and only when the selected list holds something.
    */
   public void clearSelectedSeats() {
      for (SeatData seat : this.allSeats) {
         seat.setSelected(false);
      }

      ArrayList<SeatData> seats = this.selectedSeats;
      if (seats != null && seats.size() > 0) {
         seats.clear();
         this.fareListener.getList().clear();
      }

   }

   /**
    * Draws an amenity icon inside its frame, inset by a fraction of the frame size chosen by
    * shape. Single cells and the short side of longer shapes use a sixth, the long side and 2 by 2
    * frames use a third; for a 96 by 96 frame of a 2 by 2 amenity the icon sits 32 px in on both
    * axes. Square shapes of other sizes draw no icon.
    */
   public final void drawSeatIcon(Canvas canvas, Bitmap icon, Bitmap frame) {
      if (this.currentSeat.getWidth() == 1 && this.currentSeat.getHeight() == 1) {
         if (MemCache.getFeatureConfig().isMultiSeatSupportEnabled()) {
            int top = this.computeSeatY(this.currentSeat, frame);
            canvas.drawBitmap(icon, frame.getWidth() / 6 + this.seatX, frame.getHeight() / 6 + top, null);
         } else {
            canvas.drawBitmap(icon, frame.getWidth() / 6 + this.seatX, frame.getHeight() / 6 + this.seatY, null);
         }
      } else if (this.currentSeat.getHeight() > this.currentSeat.getWidth()) {
         canvas.drawBitmap(icon, frame.getWidth() / 6 + this.seatX, frame.getHeight() / 3 + this.seatY, null);
      } else if (this.currentSeat.getHeight() < this.currentSeat.getWidth()) {
         canvas.drawBitmap(icon, frame.getWidth() / 3 + this.seatX, frame.getHeight() / 6 + this.seatY, null);
      } else if (this.currentSeat.getWidth() == 2 && this.currentSeat.getHeight() == 2) {
         canvas.drawBitmap(icon, frame.getWidth() / 3 + this.seatX, frame.getHeight() / 3 + this.seatY, null);
      }

   }

   /**
    * Draws a booked seat. The tint is chosen by comparing seatPrefix with the prefix plus
    * social_bkd_color; in multi-seat mode single cells instead get a base image under the seat's
    * own named image.
    */
   public final void drawBookedSeat(String prefix, Canvas canvas) {
      String bookedColor;
      if (this.seatPrefix.equals(prefix.concat("social_bkd_color"))) {
         bookedColor = "#FD9404";
      } else {
         bookedColor = "#828282";
      }

      if (MemCache.getFeatureConfig().isMultiSeatSupportEnabled() && this.currentSeat.getWidth() == 1 && this.currentSeat.getHeight() == 1) {
         int top = this.computeSeatY(this.currentSeat, this.bitmapLoader.getBitmap(getSeatColorResource(this.currentSeat.getFareBreakUp().getSeatType(), this.currentSeat)));
         Bitmap baseBitmap = this.bitmapLoader.getBitmap("nor_std_seater_color");
         this.overlayPaint.setColorFilter(Utils.getColorFilter("#E9E9E9"));
         int baseHeight = this.bitmapLoader.getBitmap("nor_avl_seater_color").getHeight();
         int offset = this.bitmapLoader.getBitmap(getSeatColorResource(this.currentSeat.getFareBreakUp().getSeatType(), this.currentSeat)).getHeight() - baseHeight;
         // The base image is shifted by the height difference between this seat type and the
         // standard seater so both share a bottom edge.
         canvas.drawBitmap(baseBitmap, this.seatX, offset + top, this.overlayPaint);
         canvas.drawBitmap(this.bitmapLoader.getBitmap(this.currentSeat.getSeatName()), this.seatX, top, null);
      } else {
         // Outside the multi-seat path both the standard and the available image are drawn with
         // the same tinted paint at alpha 50.
         Bitmap selectedBitmap = this.bitmapLoader.getBitmap(prefix.concat("std_high_color"));
         PorterDuffColorFilter colorFilter = Utils.getColorFilter(bookedColor);
         this.overlayPaint.setAlpha(50);
         this.overlayPaint.setColorFilter(colorFilter);
         canvas.drawBitmap(selectedBitmap, this.seatX, this.seatY, this.overlayPaint);
         canvas.drawBitmap(this.bitmapLoader.getBitmap(prefix.concat("avl_high_color")), this.seatX, this.seatY, this.overlayPaint);
      }

   }

   /**
    * Outlines an amenity with a rounded dashed rectangle: stroke 3 px, a dash pattern of 6 on, 4
    * off, 8 on, 4 off, and corner radius 8.
    */
   public final void drawDashedBorder(Canvas canvas, RectF bounds) {
      Paint paint = new Paint();
      paint.setStyle(Paint.Style.STROKE);
      paint.setColor(ContextCompat.getColor(this.getContext(), R.color.darkBackground));
      paint.setStrokeWidth(3.0F);
      paint.setPathEffect(new DashPathEffect(new float[]{6.0F, 4.0F, 8.0F, 4.0F}, 0.0F));
      float radius = 8;
      canvas.drawRoundRect(bounds, radius, radius, paint);
   }

   /**
    * Draws an available seat. In multi-seat mode single cells use the seat's own named image with
    * no paint, so the color filter set first has no effect there; other shapes use the tall image
    * tinted by seatColor.
    */
   public final void drawAvailableSeatImage(Canvas canvas, String seatColor, String prefix) {
      PorterDuffColorFilter colorFilter = Utils.getColorFilter(seatColor);
      this.primaryPaint.setColorFilter(colorFilter);
      if (MemCache.getFeatureConfig().isMultiSeatSupportEnabled()) {
         if (this.currentSeat.getHeight() == 1 && this.currentSeat.getWidth() == 1) {
            int top = this.computeSeatY(this.currentSeat, this.bitmapLoader.getBitmap(getSeatColorResource(this.currentSeat.getFareBreakUp().getSeatType(), this.currentSeat)));
            canvas.drawBitmap(this.bitmapLoader.getBitmap(this.currentSeat.getSeatName()), this.seatX, top, null);
         } else {
            canvas.drawBitmap(this.bitmapLoader.getBitmap(prefix.concat("avl_high_color")), this.seatX, this.seatY, this.primaryPaint);
         }
      } else {
         canvas.drawBitmap(this.bitmapLoader.getBitmap(prefix.concat("avl_high_color")), this.seatX, this.seatY, this.primaryPaint);
         // Offer seats get the deals overlay drawn untinted on top.
         if (this.currentSeat.isOfferSeat()) {
            canvas.drawBitmap(this.bitmapLoader.getBitmap(prefix.concat("red_deals_seat")), this.seatX, this.seatY, null);
         }
      }

   }

   /**
    * Returns the selected seats that also occur in allSeats by equals, in selection order; a
    * selected seat matching several entries appears once per match, and one missing from this view
    * is left out.
    */
   public ArrayList<SeatData> getSelectedSeats() {
      ArrayList<SeatData> result = new ArrayList<>();

      for (SeatData selected : this.selectedSeats) {
         for (SeatData seat : this.allSeats) {
            if (seat.equals(selected)) {
               result.add(selected);
            }
         }
      }

      return result;
   }

   /**
    * Draws a selected seat as two layers: a standard image and an available image on top. In
    * multi-seat mode both tints are fixed greens, ignoring seatColor, and single cells use the
    * type-specific image with the base shifted to a shared bottom edge.
    */
   public final void drawStandardSeat(Canvas canvas, String seatColor, String prefix) {
      PorterDuffColorFilter colorFilter = Utils.getColorFilter(seatColor);
      this.primaryPaint.setColorFilter(colorFilter);
      Bitmap selectedBitmap = this.bitmapLoader.getBitmap(prefix.concat("std_high_color"));
      if (MemCache.getFeatureConfig().isMultiSeatSupportEnabled()) {
         this.primaryPaint.setColorFilter(Utils.getColorFilter("#0E7143"));
         this.secondaryPaint.setColorFilter(Utils.getColorFilter("#38B87C"));
         if (this.currentSeat.getWidth() == 1 && this.currentSeat.getHeight() == 1) {
            int top = this.computeSeatY(this.currentSeat, this.bitmapLoader.getBitmap(getSeatColorResource(this.currentSeat.getFareBreakUp().getSeatType(), this.currentSeat)));
            Bitmap baseBitmap = this.bitmapLoader.getBitmap("nor_std_seater_color");
            int baseHeight = this.bitmapLoader.getBitmap("nor_avl_seater_color").getHeight();
            int offset = this.bitmapLoader.getBitmap(getSeatColorResource(this.currentSeat.getFareBreakUp().getSeatType(), this.currentSeat)).getHeight() - baseHeight;
            canvas.drawBitmap(baseBitmap, this.seatX, offset + top, this.secondaryPaint);
            canvas.drawBitmap(this.bitmapLoader.getBitmap(getSeatColorResource(this.currentSeat.getFareBreakUp().getSeatType(), this.currentSeat)), this.seatX, top, this.primaryPaint);
         } else {
            canvas.drawBitmap(selectedBitmap, this.seatX, this.seatY, this.secondaryPaint);
            canvas.drawBitmap(this.bitmapLoader.getBitmap(prefix.concat("avl_high_color")), this.seatX, this.seatY, this.primaryPaint);
         }
      } else {
         // Without multi-seat support the base takes the seat color and the top layer is drawn
         // untinted at alpha 60; the filter is removed here because the shared paint may still
         // carry an earlier tint.
         canvas.drawBitmap(selectedBitmap, this.seatX, this.seatY, this.primaryPaint);
         this.secondaryPaint.setAlpha(60);
         this.secondaryPaint.setColorFilter(null);
         canvas.drawBitmap(this.bitmapLoader.getBitmap(prefix.concat("avl_high_color")), this.seatX, this.seatY, this.secondaryPaint);
      }

   }

   /**
    * Debounces the seat-wise fare request: any pending timer is cancelled first, and a new 500 ms
    * timer is started only while at least one seat is selected. The route, date and ids are
    * captured now, so a response always refers to the selection at scheduling time.
    */
   public final void scheduleFareFetch(int routeId, String dateOfJourney, String seatIds) {
      ArrayList<SeatData> seats = this.selectedSeats;
      CountDownTimer timer = this.fetchTimer;
      if (timer != null) {
         timer.cancel();
      }

      // With no seats selected nothing is fetched and the fare list is left as it is.
      if (seats != null && seats.size() != 0) {

         // restarts a 500 ms delay before the seat-wise fares are fetched
         this.fetchTimer = new CountDownTimer(500L, 1L) {
            @Override
            public void onFinish() {
               RoundTripOnwardSelectedBusInfo info = SeatLargeView.roundTripInfoOf(SeatLargeView.this);
               SeatLargeView.this.fareNetworkManager = new SeatWiseFareNetworkManager();
               // Listeners get a true in-flight event before the request and a false one on
               // success, network failure or error alike.
               EventBus.getDefault().post(new Events.IsSeatLevelOfferOnFly(true));
               SeatLargeView.this.fareNetworkManager.fetchSeatWiseFare(routeId, dateOfJourney, seatIds, SeatLargeView.this.journeyKey, info, new ApiCommunicator<Map<String, OOFareBreakUpData>>() {
                  @Override
                  public void onSuccess(Map<String, OOFareBreakUpData> fareData) {
                     EventBus.getDefault().post(new Events.IsSeatLevelOfferOnFly(false));

                     try {
                        // Fares are keyed by the route id as text; a missing route entry throws
                        // here and is caught below, leaving the fare list as it was before the
                        // clear.
                        Map<String, OOFareBreakUpData.SeatLevelFare> seatLevelFares = fareData.get(Integer.toString(routeId)).getSeatLevelFares();
                        // The list is rebuilt from scratch in selectedSeats order so index i again
                        // matches selected seat i.
                        SeatLargeView.this.fareListener.getList().clear();

                        for (int index = 0; index < SeatLargeView.this.selectedSeats.size(); ++index) {
                           if (seatLevelFares.containsKey(SeatLargeView.this.selectedSeats.get(index).getId())) {
                              OOFareBreakUpData.SeatLevelFare fare = seatLevelFares.get(SeatLargeView.this.selectedSeats.get(index).getId());
                              // A key present with a null value still adds an entry, 0, so the
                              // alignment holds.
                              SeatLargeView.this.fareListener.getList().add(fare != null ? fare.getDiscFare() : 0.0F);
                           } else {
                              // Seats without a seat-level fare fall back to the local fare rules
                              // in addSeatFare.
                              SeatLargeView.this.addSeatFare(SeatLargeView.this.selectedSeats.get(index));
                           }
                        }
                     } catch (Exception e) {
                        L.e(e);
                     }

                     // Marks fares as fetched even when parsing failed, so updateFareDisplay will
                     // refetch rather than show an error if fares are still short.
                     SeatLargeView.this.offerFetched = true;
                     SeatLargeView.this.updateFareDisplay(seatIds, true);
                  }

                  @Override
                  public void onInternetFailure() {
                     EventBus.getDefault().post(new Events.IsSeatLevelOfferOnFly(false));
                  }

                  @Override
                  public void onError(@NotNull NetworkErrorType type) {
                     EventBus.getDefault().post(new Events.IsSeatLevelOfferOnFly(false));
                  }
               });
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
         };
         this.fetchTimer.start();
      }

   }

   /**
    * Resolves one seat or amenity: loads its image, derives cell size and pixel position, and for
    * seats builds the image name from shape, state and highlight and stores it on the seat.
    * highlighted adds _high, or in multi-seat mode keeps available single cells from getting
    * _disable. Every draw helper and the hit test depend on the fields set here, and because the
    * stored seat name changes, calling it again with another highlight value changes what onDraw
    * draws.
    */
   public void identifySeatPosition(int index, boolean highlighted, boolean isSeat) {
      this.originY = this.seatSpacing;
      if (isSeat) {
         this.currentSeat = this.allSeats.get(index);
      } else {
         this.currentSeat = this.amenitySeats.get(index);
      }

      if (isSeat) {
         // Shape prefix: equal width and height give nor, wider than high gives tall, higher than
         // wide gives long.
         this.isTall = this.currentSeat.getHeight() < this.currentSeat.getWidth();
         if (this.currentSeat.getHeight() == this.currentSeat.getWidth()) {
            this.seatPrefix = "nor";
            this.seatBitmap = this.bitmapLoader.getBitmap("nor_avl");
         } else if (this.currentSeat.getHeight() < this.currentSeat.getWidth()) {
            this.seatPrefix = "tall";
            this.isTall = Boolean.TRUE;
            this.seatBitmap = this.bitmapLoader.getBitmap("tall_avl");
         } else if (this.currentSeat.getHeight() > this.currentSeat.getWidth()) {
            this.seatPrefix = "long";
            this.seatBitmap = this.bitmapLoader.getBitmap("long_avl");
         }

         // Offer seats get _offer in the name, except seats reserved for social distancing.
         if (this.currentSeat.isOfferSeat() && this.currentSeat.getSeatReservedType() != SeatData.SeatReservationStatus.RESERVED_FOR_SOCIAL_DISTANCING) {
            this.seatPrefix = this.seatPrefix + "_offer";
            this.seatBitmap = this.bitmapLoader.getBitmap(this.seatPrefix + "_avl");
         }
      } else {
         this.isTall = this.currentSeat.getHeight() < this.currentSeat.getWidth();
         // Amenities get their icon scaled to their cell count and no name is built for them.
         this.seatBitmap = scaleSeatBitmap(AmenityIconMap.getInstance().getSeatAmentiyIconBitmap(this.currentSeat.getId()), this.currentSeat.getWidth(), this.currentSeat.getHeight());
      }

      // Per-cell size; a 2 cell wide seat with a 96 px wide image gives cellWidth 48.
      this.cellWidth = this.seatBitmap.getWidth() / this.currentSeat.getWidth();
      this.cellHeight = this.seatBitmap.getHeight() / this.currentSeat.getHeight();

      // appends the reservation and availability state to the seat image name
      resolveState:
      {
         if (isSeat) {
            // An unavailable social-distancing seat is only marked _social_bkd and skips every
            // gender and availability suffix.
            if (this.currentSeat.getSeatReservedType() == SeatData.SeatReservationStatus.RESERVED_FOR_SOCIAL_DISTANCING && !this.currentSeat.isAvailable()) {
               this.socialDistancingBlocked = true;
               this.seatPrefix = this.seatPrefix + "_social_bkd";
            } else {
               this.socialDistancingBlocked = false;
               if (this.currentSeat.isLadies()) {
                  // Ladies seats get _lad only when multi-seat support is off, since the
                  // multi-seat images carry no gender variant.
                  if (!MemCache.getFeatureConfig().isMultiSeatSupportEnabled()) {
                     this.seatPrefix = this.seatPrefix + "_lad";
                  }

                  // With DISABLE_SELECTED_SEAT a ladies seat whose id occurs within any booked
                  // seat id becomes _bkd and stops there; other listed actions go on to the
                  // availability suffix, and any other action adds nothing.
                  switch (this.genderFailureAction) {
                  case DISABLE_SELECTED_SEAT:
                     for (SeatData booked : this.bookedSeats) {
                        // Matching uses contains on the booked id, so a booked id that includes
                        // this seat's id as a substring also matches.
                        if (booked.getId().contains(this.currentSeat.getId())) {
                           this.seatPrefix = this.seatPrefix + "_bkd";
                           break resolveState;
                        }
                     }
                     break;
                  case MARK_MALE_SEAT:
                  case DISABLE_NON_FEMALE_SEATS:
                  case NO_ACTION:
                     break;
                  default:
                     break resolveState;
                  }

                  // Ladies seats end in _std when available and selected, _avl when available, and
                  // _bkd otherwise.
                  if (this.currentSeat.isAvailable()) {
                     if (this.currentSeat.isSelected()) {
                        this.seatPrefix = this.seatPrefix + "_std";
                     } else {
                        this.seatPrefix = this.seatPrefix + "_avl";
                     }
                  } else {
                     this.seatPrefix = this.seatPrefix + "_bkd";
                  }
               } else {
                  // NO_ACTION skips the booked male seat check
                  checkMaleBooking:
                  {
                     // For other seats the action decides first: DISABLE_SELECTED_SEAT marks seats
                     // found among booked ids, DISABLE_NON_FEMALE_SEATS marks every such seat
                     // _bkd, NO_ACTION skips the male check, and any unlisted action leaves the
                     // name without a state suffix.
                     switch (this.genderFailureAction) {
                     case DISABLE_SELECTED_SEAT:
                        for (SeatData booked : this.bookedSeats) {
                           if (booked.getId().contains(this.currentSeat.getId())) {
                              this.seatPrefix = this.seatPrefix + "_bkd";
                              break resolveState;
                           }
                        }
                        break;
                     case MARK_MALE_SEAT:
                        break;
                     case DISABLE_NON_FEMALE_SEATS:
                        this.seatPrefix = this.seatPrefix + "_bkd";
                        break resolveState;
                     case NO_ACTION:
                        break checkMaleBooking;
                     default:
                        break resolveState;
                     }

                     // An unavailable seat reserved for men is shown as _bkd_male and gets no
                     // further suffix.
                     if (!this.currentSeat.isAvailable() && this.currentSeat.getSeatReservedType() == SeatData.SeatReservationStatus.RESERVED_FOR_MALE) {
                        this.seatPrefix = this.seatPrefix + "_bkd_male";
                        break resolveState;
                     }
                  }

                  // Available seats end in _std when selected, else _avl; outside multi-seat mode
                  // seats reserved for men use the _gents_ variants. Unavailable seats end in
                  // _bkd, or _gents_bkd for male reservations outside multi-seat mode.
                  if (this.currentSeat.isAvailable()) {
                     if (MemCache.getFeatureConfig().isMultiSeatSupportEnabled()) {
                        if (this.currentSeat.isSelected()) {
                           this.seatPrefix = this.seatPrefix + "_std";
                        } else {
                           this.seatPrefix = this.seatPrefix + "_avl";
                        }
                     } else if (this.currentSeat.getSeatReservedType() == SeatData.SeatReservationStatus.RESERVED_FOR_MALE) {
                        if (this.currentSeat.isSelected()) {
                           this.seatPrefix = this.seatPrefix + "_gents_std";
                        } else {
                           this.seatPrefix = this.seatPrefix + "_gents_avl";
                        }
                     } else if (this.currentSeat.isSelected()) {
                        this.seatPrefix = this.seatPrefix + "_std";
                     } else {
                        this.seatPrefix = this.seatPrefix + "_avl";
                     }
                  } else if (MemCache.getFeatureConfig().isMultiSeatSupportEnabled()) {
                     this.seatPrefix = this.seatPrefix + "_bkd";
                  } else if (this.currentSeat.getSeatReservedType() == SeatData.SeatReservationStatus.RESERVED_FOR_MALE) {
                     this.seatPrefix = this.seatPrefix + "_gents_bkd";
                  } else {
                     this.seatPrefix = this.seatPrefix + "_bkd";
                  }
               }
            }
         }
      }

      // Multi-seat single cells add a suffix from the fare breakup seat type, for example LEGREST
      // gives nor_avl_legrest; a seat without a fare breakup gets neither this suffix nor _disable
      // nor _high.
      if (MemCache.getFeatureConfig().isMultiSeatSupportEnabled() && this.currentSeat.getWidth() == 1 && this.currentSeat.getHeight() == 1) {
         if (this.currentSeat.getFareBreakUp() != null) {
            if (this.currentSeat.getFareBreakUp().getSeatType().equals("CAPSEAT")) {
               this.seatPrefix = this.seatPrefix + "_cseater";
            } else if (this.currentSeat.getFareBreakUp().getSeatType().equals("LEGREST")) {
               this.seatPrefix = this.seatPrefix + "_legrest";
            } else if (this.currentSeat.getFareBreakUp().getSeatType().equals("DLEGREST")) {
               this.seatPrefix = this.seatPrefix + "_dlegrest";
            } else if (this.currentSeat.getFareBreakUp().getSeatType().equals("CAPSEATLEGREST")) {
               this.seatPrefix = this.seatPrefix + "_clegrest";
            } else if (this.currentSeat.getFareBreakUp().getSeatType().equals("CAPSEATDLEGREST")) {
               this.seatPrefix = this.seatPrefix + "_cdlegrest";
            } else if (this.currentSeat.getFareBreakUp().getSeatType().equals("SEATER")) {
               this.seatPrefix = this.seatPrefix + "_seater";
            }

            // An unhighlighted available seat becomes nor_avl_seater_disable instead of getting
            // _high, which these images use in place of the highlight.
            if (!highlighted && this.seatPrefix.contains("_avl")) {
               this.seatPrefix = this.seatPrefix + "_disable";
            }
         }
      } else if (highlighted && !this.socialDistancingBlocked) {
         this.seatPrefix = this.seatPrefix + "_high";
      }

      // The layout is turned sideways: a seat's y counts from the right, so larger y values sit
      // further left. Wide seats use one column less and never go below column 0.
      if (this.currentSeat.getWidth() > 1 && this.isTall) {
         int column = this.rowCount - this.currentSeat.getY() - 1;
         if (column <= 0) {
            column = 0;
         }

         // With rowCount 5, y 2, cellWidth 40 and spacing 8 the wide seat sits in column 2 at 2
         // times 48 plus 8, that is 104.
         this.seatX = (this.cellWidth + this.seatSpacing) * column + this.originY;
      } else {
         // With rowCount 5, y 2, cellWidth 40, spacing 8 and originY 8: (5 minus 2) times 48 plus
         // 8 gives seatX 152.
         this.seatX = (this.rowCount - this.currentSeat.getY()) * (this.cellWidth + this.seatSpacing) + this.originY;
      }

      // Rows stack downward by x: with paddingTop 30, spacing 8, x 2 and cellHeight 40 the result
      // is 30 plus 8 plus 2 times 48 plus 8, that is 142.
      this.seatY = this.paddingTop + this.seatSpacing + this.currentSeat.getX() * (this.cellHeight + this.seatSpacing) + this.originY;
      // currentSeat is the same object as allSeats.get(index), so the second setSeatName decides
      // the stored name: with seat coloring on it ends in _color, otherwise it is the bare prefix
      // used directly as the bitmap name.
      if (isSeat) {
         if (MemCache.getFeatureConfig().isSeatColoringEnabled()) {
            this.currentSeat.setSeatName(this.seatPrefix + "_color");
            this.allSeats.get(index).setSeatName(this.seatPrefix + "_color");
         } else {
            this.currentSeat.setSeatName(this.seatPrefix + "_color");
            this.allSeats.get(index).setSeatName(this.seatPrefix);
         }
      }

   }

   /**
    * Builds "old price, new price" text: the currency symbol and originalFare, placed before or
    * after the number per config, is greyed, struck through and shrunk to 0.9, then a space and
    * offerFare formatted with the currency follow unstyled.
    */
   public final SpannableStringBuilder buildStrikePriceText(String offerFare, String originalFare) {
      ForegroundColorSpan colorSpan = new ForegroundColorSpan(this.getResources().getColor(android.R.color.darker_gray));
      SpannableStringBuilder builder;
      if (MemCache.getFeatureConfig().isCurrencySymbolAfterPrice()) {
         builder = new SpannableStringBuilder(originalFare);
         builder.append(App.getAppCurrencyUnicode());
      } else {
         builder = new SpannableStringBuilder(App.getAppCurrencyUnicode());
         builder.append(originalFare);
      }

      // The spans cover only the original fare text because the space and the offer fare are
      // appended after them.
      builder.setSpan(colorSpan, 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      builder.setSpan(new StrikethroughSpan(), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      builder.setSpan(new RelativeSizeSpan(0.9F), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      builder.append(" ");
      builder.append(CurrencyUtils.getCountryFareFormat(offerFare, App.getAppCurrencyUnicode(), true));
      return builder;
   }

   /**
    * Bounds of a bitmap drawn at seatX, using the computeSeatY top in multi-seat mode, or seatY
    * otherwise; identifySeatPosition must have set seatX for this seat.
    */
   public final RectF getSeatRect(SeatData seat, Bitmap bitmap) {
      Rect rect = new Rect();
      if (MemCache.getFeatureConfig().isMultiSeatSupportEnabled()) {
         int top = this.computeSeatY(seat, bitmap);
         rect.set(this.seatX, top, bitmap.getWidth() + this.seatX, bitmap.getHeight() + top);
      } else {
         rect.set(this.seatX, this.seatY, bitmap.getWidth() + this.seatX, bitmap.getHeight() + this.seatY);
      }

      return new RectF(rect);
   }

   /**
    * Toggles the seat at index in allSeats. Deselecting removes it and its reservation id and may
    * hide the snack bar. Selecting is refused with a toast when one senior citizen seat or four
    * cat card seats are already chosen or when maxSeats is reached; otherwise the seat and its
    * fare are added, tap analytics and a selection event are sent, and reservation, last-row and
    * social-distancing messages are shown.
    */
   public void manipulateSeats(int index) {
      ArrayList<SeatData> seats = this.allSeats;
      boolean selected = seats.get(index).isSelected();
      ArrayList<String> maleIds = this.reservedMaleIds;
      ArrayList<String> femaleIds = this.reservedFemaleIds;
      ArrayList<SeatData> chosenSeats = this.selectedSeats;
      if (selected) {
         this.deselectSeat(seats.get(index));
         if (seats.get(index).getSeatReservedType() == SeatData.SeatReservationStatus.RESERVED_FOR_FEMALE) {
            femaleIds.remove(seats.get(index).getId());
            // After a removal the remaining reserved ids are shown again; when none are left the
            // message methods show nothing.
            this.showLadiesReservedMsg();
         } else if (seats.get(index).getSeatReservedType() == SeatData.SeatReservationStatus.RESERVED_FOR_MALE) {
            maleIds.remove(seats.get(index).getId());
            this.showGentsReservedMsg();
         }

         // The snack bar hides when social-distancing messages are on and no seats remain, or when
         // they are off and no gender-reserved seats remain selected.
         if (this.socialDistancingRequired && chosenSeats != null && chosenSeats.size() == 0 || maleIds.size() == 0 && femaleIds.size() == 0 && !this.socialDistancingRequired) {
            this.seatCallback.hideSnackBar();
         }
      } else {
         BookingDataStore store = this.bookingStore;
         // Senior-citizen booking caps selection at 1 seat and cat card booking at 4, checked
         // before the general maxSeats limit.
         if (store.isSeniorCitizenAvail() && chosenSeats != null && chosenSeats.size() == 1) {
            String message = this.getContext().getString(R.string.max_single_senior_citizen);
            Toast.makeText(this.getContext(), message, 0).show();
         } else if (store.isCatCardCitizenAvail() && chosenSeats != null && chosenSeats.size() == 4) {
            Toast.makeText(this.getContext(), this.getContext().getString(R.string.max_cat_card_citizen), 0).show();
         } else {
            int selectedCount = this.getNumberOfSeatsSelected();
            int maxAllowed = this.maxSeats;
            if (selectedCount < maxAllowed) {
               seats.get(index).isLadies();
               SeatData seat = seats.get(index);
               L.d("ADDSEAT time = " + System.currentTimeMillis());
               ET.trackSeatLayoutSelectSeatEvent();
               // The seat is added to the selected list before its fare so both lists grow at the
               // same index.
               chosenSeats.add(seat);
               this.addSeatFare(seat);
               seats.get(index).setSelected(true);
               if (seats.get(index).getFareBreakUp() != null && MemCache.getFeatureConfig().isMultiSeatSupportEnabled()) {
                  RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendSeatTapped(seats.get(index).getFareBreakUp().getSeatType());
               }

               this.invalidate();
               // Refreshes the fare text right away and may schedule the seat-wise fare fetch.
               this.calculateAndDisplaySeatFare();
               if (MemCache.getFeatureConfig().isCapiRedDealsEnabled()) {
                  // With red deals on, the event carries the discount only when one exists and is
                  // below a non-zero original price; otherwise it carries the original price, and
                  // without red deals the base fare.
                  if (seat.getDiscountPrice() != -1.0F && seat.getOriginalPrice() != 0.0F && seat.getOriginalPrice() - seat.getDiscountPrice() > 0.0F) {
                     EventBus.getDefault().post(new Events.SeatLayoutInteraction(seat.getDiscountPrice(), seats.get(index), true));
                  } else {
                     EventBus.getDefault().post(new Events.SeatLayoutInteraction(seat.getOriginalPrice(), seats.get(index), true));
                  }
               } else {
                  EventBus.getDefault().post(new Events.SeatLayoutInteraction(seat.getBaseFare(), seats.get(index), true));
               }

               // In forced-reserved mode choosing a second seat from the forced list drops the
               // earlier choice, so only one such seat stays selected.
               if (this.forcedReservedOnly && this.forcedReservedSeatIds.contains(seats.get(index).getId()) && chosenSeats.size() == 2) {
                  this.deselectSeat(chosenSeats.get(0));
                  if (chosenSeats.get(0).getSeatReservedType() == SeatData.SeatReservationStatus.RESERVED_FOR_FEMALE) {
                     femaleIds.remove(chosenSeats.get(0).getId());
                  } else if (chosenSeats.get(0).getSeatReservedType() == SeatData.SeatReservationStatus.RESERVED_FOR_MALE) {
                     maleIds.remove(chosenSeats.get(0).getId());
                  }
               }

               // A single-cell seat in the row with the highest x shows the last-row message when
               // the country enables it, and that replaces the reservation messages for this tap.
               if (seats.get(index).getX() == this.maxX && seats.get(index).getWidth() == 1 && seats.get(index).getHeight() == 1 && App.getCountryFeatures().isLastRowMsgEnabled()) {
                  this.seatCallback.showSnackBar(this.getContext().getString(R.string.last_row_seat_msg), this.getContext().getString(R.string.okay_text), false, false, false);
               } else if (seats.get(index).getSeatReservedType() == SeatData.SeatReservationStatus.RESERVED_FOR_FEMALE) {
                  femaleIds.add(seats.get(index).getId());
                  this.showLadiesReservedMsg();
               } else if (seats.get(index).getSeatReservedType() == SeatData.SeatReservationStatus.RESERVED_FOR_MALE) {
                  maleIds.add(seats.get(index).getId());
                  this.showGentsReservedMsg();
               }

               if (this.socialDistancingRequired) {
                  this.seatCallback.showSnackBar(this.getContext().getString(R.string.social_distancing_msg), " ", true, true, false);
               }
            } else {
               // The limit message reads the configured maximum followed by the plural seat text
               // for that count.
               String message = this.getContext().getString(R.string.text_maximum) + " " + maxAllowed + " " + this.getContext().getResources().getQuantityString(R.plurals.text_seats_allowed, maxAllowed);
               Toast.makeText(this.getContext(), message, 0).show();
            }
         }
      }
   }

   /**
    * Vertical pixel position for multi-seat layouts, where rows can have different heights. The
    * seat's own row type from seatTypeByColumn gives a row height; a shorter seat image is pushed
    * down by the difference so it sits on the row's bottom. For x above 0 the heights of all rows
    * above, plus spacing each, are added. Example: row image 60, seat image 48, one row above of
    * 48, spacing 8, originY 8, paddingTop 30 gives 12 plus 56 plus 8 plus 30 plus 8, that is 114.
    */
   public final int computeSeatY(SeatData seat, Bitmap bitmap) {
      int spacing = this.seatSpacing;
      int top;
      if (seat.getX() == 0) {
         String seatType = this.seatTypeByColumn.get(seat.getX());
         // A seat whose x has no entry in seatTypeByColumn throws a NullPointerException here.
         Objects.requireNonNull(seatType);
         int rowHeight = this.bitmapLoader.getBitmap(getSeatColorResource(seatType, seat)).getHeight();
         int bitmapHeight = bitmap.getHeight();
         top = (rowHeight > bitmapHeight ? rowHeight - bitmapHeight : 0) + this.originY;
      } else {
         int offset = 0;
         int row = seat.getX();
         String seatType = this.seatTypeByColumn.get(row);
         Objects.requireNonNull(seatType);
         int rowHeight = this.bitmapLoader.getBitmap(getSeatColorResource(seatType, seat)).getHeight();
         int bitmapHeight = bitmap.getHeight();
         if (rowHeight > bitmapHeight) {
            offset = rowHeight - bitmapHeight;
         }

         // adds the heights of all rows above this one
         while (row > 0) {
            --row;
            int previousHeight;
            // Rows above without a recorded type count as SEATER height.
            if (this.seatTypeByColumn.containsKey(row)) {
               String previousType = this.seatTypeByColumn.get(row);
               Objects.requireNonNull(previousType);
               previousHeight = this.bitmapLoader.getBitmap(getSeatColorResource(previousType, seat)).getHeight();
            } else {
               previousHeight = this.bitmapLoader.getBitmap(getSeatColorResource("SEATER", seat)).getHeight();
            }

            offset += previousHeight + spacing;
         }

         top = offset + this.originY;
      }

      return this.paddingTop + spacing + top;
   }

   /**
    * Removes every selected entry with the seat's id and the fare at the same index, then clears
    * the seat's flag, redraws, recalculates fares and sends a deselection event carrying
    * selectedPrice rather than the seat's fare.
    */
   public final void deselectSeat(SeatData seat) {
      L.d("REMOVESEAT " + System.currentTimeMillis());
      int index = 0;

      while (true) {
         ArrayList<SeatData> seats = this.selectedSeats;
         if (index >= seats.size()) {
            seat.setSelected(false);
            this.invalidate();
            this.calculateAndDisplaySeatFare();
            EventBus.getDefault().post(new Events.SeatLayoutInteraction(this.selectedPrice, seat, false));
            return;
         }

         if (seat.getId().equals(seats.get(index).getId())) {
            seats.remove(index);
            // The fare is removed only when the fare list reaches that index, so a shorter list
            // cannot throw here.
            if (index < this.fareListener.getList().size()) {
               this.fareListener.getList().remove(index);
            }
         }

         ++index;
      }
   }

   @Override
   public void onDraw(Canvas canvas) {
      // The description is rebuilt from empty on each draw and gets one entry per seat below.
      this.setContentDescription("");
      int width = this.viewWidth;
      Integer.toString(width);
      boolean seatNumberShown = MemCache.getFeatureConfig().isSeatNumberShown();
      if (this.layoutType == 0) {
         this.steeringBitmap = this.bitmapLoader.getBitmap("steering_icon");
         // Seat positions depend on paddingTop, so this must be set before any seat is positioned.
         this.paddingTop = this.steeringBitmap.getHeight();
         // Without left-hand drive the wheel goes at the right edge, inset by one spacing in
         // multi-seat mode and two otherwise; with left-hand drive it sits at the top left.
         if (!App.getCountryFeatures().isLeftHandDrive()) {
            if (MemCache.getFeatureConfig().isMultiSeatSupportEnabled()) {
               canvas.drawBitmap(this.steeringBitmap, width - this.seatSpacing - this.steeringBitmap.getWidth(), this.seatSpacing, null);
            } else {
               canvas.drawBitmap(this.steeringBitmap, width - this.seatSpacing * 2 - this.steeringBitmap.getWidth(), this.seatSpacing, null);
            }
         } else {
            canvas.drawBitmap(this.steeringBitmap, (float) this.seatSpacing, (float) this.seatSpacing, null);
         }
      }

      for (int index = 0; index < this.allSeats.size(); ++index) {
         this.currentSeat = this.allSeats.get(index);
         if (MemCache.getFeatureConfig().isCapiRedDealsEnabled()) {
            if (this.currentSeat.getDiscountPrice() > 0.0F) {
               float discountPrice = this.currentSeat.getDiscountPrice();
               // The fare compared with selectedPrice follows the same source as the totals:
               // discount or original price with red deals, base fare otherwise; a non-positive
               // selectedPrice highlights all seats.
               this.identifySeatPosition(index, discountPrice == this.selectedPrice || this.selectedPrice <= 0.0F, true);
            } else {
               float originalPrice = this.currentSeat.getOriginalPrice();
               this.identifySeatPosition(index, originalPrice == this.selectedPrice || this.selectedPrice <= 0.0F, true);
            }
         } else {
            float baseFare = this.currentSeat.getBaseFare();
            this.identifySeatPosition(index, baseFare == this.selectedPrice || this.selectedPrice <= 0.0F, true);
         }

         // Seats outside the forced list, and double berths when blocked, are repositioned
         // unhighlighted so they always appear dimmed.
         if (this.forcedReservedOnly && !this.forcedReservedSeatIds.contains(this.currentSeat.getId())) {
            this.identifySeatPosition(index, false, true);
         }

         if (this.doubleSeatsBlocked && this.currentSeat.isDoubleBirth()) {
            this.identifySeatPosition(index, false, true);
         }

         // Fetched after the last identifySeatPosition so the name reflects the final highlight
         // state.
         Bitmap seatImage = this.bitmapLoader.getBitmap(this.currentSeat.getSeatName());
         if (MemCache.getFeatureConfig().isSeatColoringEnabled()) {
            String seatName = this.currentSeat.getSeatName();
            // The seat coloring path needs a fare breakup on every seat; an empty or null color
            // falls back to one of two fixed defaults depending on multi-seat support.
            String seatColor = this.currentSeat.getFareBreakUp().getSeatColor();
            if (seatColor == null || seatColor.isEmpty()) {
               if (MemCache.getFeatureConfig().isMultiSeatSupportEnabled()) {
                  seatColor = "#6B6B6B";
               } else {
                  seatColor = "#6A994E";
               }
            }

            // The stored seat name picks the drawing style: booked, standard (selected) or
            // available, each with a nor_ or long_ image set; unlisted names go to the booked
            // style when they contain bkd and to the faint overlay otherwise.
            switch (seatName) {
            case "nor_social_bkd_color":
            case "nor_bkd_dlegrest_color":
            case "nor_bkd_legrest_color":
            case "nor_bkd_clegrest_color":
            case "nor_bkd_high_color":
            case "nor_bkd_cseater_color":
            case "nor_bkd_seater_color":
            case "nor_bkd_cdlegrest_color":
            case "nor_bkd_color":
               this.drawBookedSeat("nor_", canvas);
               break;
            case "nor_std_clegrest_color":
            case "nor_std_cdlegrest_color":
            // Cap-seat selected variants draw the standard seater image in the lighter green under
            // the seat's own image, aligned to a shared bottom edge.
            case "nor_std_cseater_color": {
               Bitmap baseBitmap = this.bitmapLoader.getBitmap("nor_std_seater_color");
               this.secondaryPaint.setColorFilter(Utils.getColorFilter("#38B87C"));
               int top = this.computeSeatY(this.currentSeat, this.bitmapLoader.getBitmap(getSeatColorResource(this.currentSeat.getFareBreakUp().getSeatType(), this.currentSeat)));
               int baseHeight = this.bitmapLoader.getBitmap("nor_avl_seater_color").getHeight();
               int offset = this.bitmapLoader.getBitmap(getSeatColorResource(this.currentSeat.getFareBreakUp().getSeatType(), this.currentSeat)).getHeight() - baseHeight;
               canvas.drawBitmap(baseBitmap, this.seatX, offset + top, this.secondaryPaint);
               canvas.drawBitmap(this.bitmapLoader.getBitmap(this.currentSeat.getSeatName()), this.seatX, top, null);
               break;
            }
            case "long_std_high_color":
            case "long_std_color":
            case "long_offer_std_high_color":
               this.drawStandardSeat(canvas, seatColor, "long_");
               break;
            case "nor_std_color":
            case "nor_std_legrest_color":
            case "nor_std_high_color":
            case "nor_std_seater_color":
            case "nor_offer_std_high_color":
            case "nor_std_dlegrest_color":
               this.drawStandardSeat(canvas, seatColor, "nor_");
               break;
            case "long_avl_high_color":
            case "long_offer_avl_high_color":
               this.drawAvailableSeatImage(canvas, seatColor, "long_");
               break;
            case "nor_avl_legrest_color":
            case "nor_avl_seater_color":
            case "nor_avl_cseater_color":
            case "nor_avl_cdlegrest_color":
            case "nor_avl_high_color":
            case "nor_avl_dlegrest_color":
            case "nor_offer_avl_high_color":
            case "nor_avl_clegrest_color":
               this.drawAvailableSeatImage(canvas, seatColor, "nor_");
               break;
            case "nor_avl_color":
            case "nor_offer_avl_color":
               this.drawAvailableSeatOverlay(canvas, seatColor);
               break;
            case "long_bkd_color":
            case "long_bkd_high_color":
            case "long_social_bkd_color":
               this.drawBookedSeat("long_", canvas);
               break;
            default:
               if (seatName.contains("bkd")) {
                  this.drawBookedSeat("nor_", canvas);
                  break;
               }

               this.drawAvailableSeatOverlay(canvas, seatColor);
               break;
            }
         } else {
            // Without seat coloring the seat name is the bitmap name itself, drawn untinted at
            // seatX and seatY.
            canvas.drawBitmap(seatImage, this.seatX, this.seatY, null);
         }

         try {
            // Each seat appends its position, id, ladies and availability flags followed by a
            // double colon; any exception is printed and drawing continues.
            this.setContentDescription(this.getContentDescription() + "X_" + this.seatX + ",Y_" + this.seatY + ",Id_" + this.currentSeat.getId() + ",IsLadies_" + this.currentSeat.isLadies() + ",IsAvailable_" + this.currentSeat.isAvailable() + "::");
         } catch (Exception e) {
            e.printStackTrace();
         }

         if (seatNumberShown && this.currentSeat != null) {
            String seatLabel;
            // The label is the part of the id before the first hyphen, for example 12-A gives 12.
            if (this.currentSeat.getId().contains("-")) {
               seatLabel = this.currentSeat.getId().split("-")[0];
            } else {
               seatLabel = this.currentSeat.getId();
            }

            // Labels of 3 or more characters use 8 scaled units instead of 10 so they fit the
            // seat.
            if (seatLabel.length() >= 3) {
               this.textPaint.setTextSize(this.getResources().getDisplayMetrics().scaledDensity * 8.0F);
            } else {
               this.textPaint.setTextSize(this.getResources().getDisplayMetrics().scaledDensity * 10.0F);
            }

            int textColor;
            // A seat color from the fare breakup also colors the label; without it the label is
            // grey when a price filter is set and this seat's base fare differs, else black.
            if (this.currentSeat.getFareBreakUp() != null && this.currentSeat.getFareBreakUp().getSeatColor() != null && !this.currentSeat.getFareBreakUp().getSeatColor().isEmpty()) {
               textColor = Color.parseColor(this.currentSeat.getFareBreakUp().getSeatColor());
            } else {
               float baseFare = this.currentSeat.getBaseFare();
               float price = this.selectedPrice;
               if (baseFare != price && price != 0.0D) {
                  textColor = ContextCompat.getColor(this.getContext(), R.color.grey);
               } else {
                  textColor = ContextCompat.getColor(this.getContext(), R.color.black);
               }
            }

            // Selected seats in coloring mode get a white bold label over the filled seat; the
            // font is reapplied every time because the paint is shared across seats.
            if (MemCache.getFeatureConfig().isSeatColoringEnabled() && this.currentSeat.isSelected()) {
               this.textPaint.setColor(-1);
               applyFont(this.textPaint, R.font.montserrat_bold);
            } else {
               this.textPaint.setColor(textColor);
               applyFont(this.textPaint, R.font.montserrat);
            }

            // Multi-seat single cells label only available seats; the label is placed from the
            // seat's bottom-aligned top plus half the standard height, or five eighths for cap
            // seats, for example 24 versus 30 px with a 48 px standard image.
            if (MemCache.getFeatureConfig().isMultiSeatSupportEnabled() && this.currentSeat.getWidth() == 1 && this.currentSeat.getHeight() == 1) {
               if (this.currentSeat.isAvailable()) {
                  int top = this.computeSeatY(this.currentSeat, seatImage);
                  int baseHeight = this.bitmapLoader.getBitmap("nor_avl_high_color").getHeight();
                  int textTop = this.bitmapLoader.getBitmap(getSeatColorResource(this.currentSeat.getFareBreakUp().getSeatType(), this.currentSeat)).getHeight() - baseHeight + top;
                  int textOffset;
                  if (!this.currentSeat.getFareBreakUp().getSeatType().equals("CAPSEAT") && !this.currentSeat.getFareBreakUp().getSeatType().equals("CAPSEATLEGREST") && !this.currentSeat.getFareBreakUp().getSeatType().equals("CAPSEATDLEGREST")) {
                     textOffset = baseHeight / 2;
                  } else {
                     textOffset = baseHeight * 5 / 8;
                  }

                  canvas.drawText(seatLabel, seatImage.getWidth() / 2 + this.seatX, textTop + textOffset, this.textPaint);
               }
            } else {
               // Other layouts center the label on the seat image, using the baseline at half
               // height.
               canvas.drawText(seatLabel, seatImage.getWidth() / 2 + this.seatX, seatImage.getHeight() / 2 + this.seatY, this.textPaint);
            }
         }

         // maxX ends as the largest seat x; manipulateSeats uses it for the last-row message.
         if (this.maxX < this.currentSeat.getX()) {
            this.maxX = this.currentSeat.getX();
         }
      }

      ArrayList<SeatData> amenities = this.amenitySeats;
      if (amenities != null) {
         for (int index = 0; index < amenities.size(); ++index) {
            this.currentSeat = amenities.get(index);
            // Amenities are positioned with highlight off; no name is stored for them, only
            // position and cell fields change.
            this.identifySeatPosition(index, false, false);
            Bitmap frame;
            Bitmap icon;
            if (this.currentSeat.getWidth() == 1 && this.currentSeat.getHeight() == 1) {
               // An amenity with id 1 and a single cell is drawn as its plain image without
               // border; every other amenity gets a dashed border and a 0.7 scaled icon inside.
               if (this.currentSeat.getId().equals("1")) {
                  frame = scaleSeatBitmap(AmenityIconMap.getInstance().getSeatAmentiyIconBitmap(this.currentSeat.getId()), 1.0F, 1.0F);
                  if (MemCache.getFeatureConfig().isMultiSeatSupportEnabled()) {
                     int top = this.computeSeatY(this.currentSeat, frame);
                     canvas.drawBitmap(frame, this.seatX, top, null);
                  } else {
                     canvas.drawBitmap(frame, this.seatX, this.seatY, null);
                  }
               } else {
                  icon = scaleSeatBitmap(AmenityIconMap.getInstance().getSeatAmentiyIconBitmap(this.currentSeat.getId()), 0.7F, 0.7F);
                  frame = scaleSeatBitmap(AmenityIconMap.getInstance().getSeatAmentiyIconBitmap(this.currentSeat.getId()), this.currentSeat.getWidth(), this.currentSeat.getHeight());
                  this.drawDashedBorder(canvas, this.getSeatRect(this.currentSeat, frame));
                  this.drawSeatIcon(canvas, icon, frame);
               }
            } else {
               icon = scaleSeatBitmap(AmenityIconMap.getInstance().getSeatAmentiyIconBitmap(this.currentSeat.getId()), 0.7F, 0.7F);
               frame = scaleSeatBitmap(AmenityIconMap.getInstance().getSeatAmentiyIconBitmap(this.currentSeat.getId()), this.currentSeat.getWidth(), this.currentSeat.getHeight());
               this.drawDashedBorder(canvas, this.getSeatRect(this.currentSeat, frame));
               this.drawSeatIcon(canvas, icon, frame);
            }
         }
      }

   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      int action = event.getAction();
      L.d("onTouchEvent time = " + System.currentTimeMillis() + " Action: Up = " + (event.getAction() == 1));
      // While the layout is disabled an ACTION_UP is consumed and ignored; ACTION_DOWN is still
      // recorded.
      if (action == 1 && !this.seatCallback.isSeatLayoutEnabled()) {
         return true;
      }

      int touchX = (int) event.getX();
      int touchY = (int) event.getY();
      if (action != 0) {
         if (action == 1) {
            int deltaX = touchX - this.touchDownX;
            int deltaY = touchY - this.touchDownY;
            if (Math.abs(deltaX) < Utils.dpToPx(5, this.getContext()) && Math.abs(deltaY) < Utils.dpToPx(5, this.getContext())) {
               for (int index = 0; index < this.allSeats.size(); ++index) {
                  // Seats outside the forced list, and double berths when blocked, cannot be
                  // tapped.
                  if ((!this.forcedReservedOnly || this.forcedReservedSeatIds.contains(this.allSeats.get(index).getId())) && (!this.doubleSeatsBlocked || !this.allSeats.get(index).isDoubleBirth())) {
                     if (MemCache.getFeatureConfig().isCapiRedDealsEnabled()) {
                        if (this.allSeats.get(index).getDiscountPrice() > 0.0F) {
                           // Highlight here requires an exact fare match, with no non-positive
                           // filter rule as in onDraw, and it rewrites the stored seat name until
                           // the next draw.
                           this.identifySeatPosition(index, this.allSeats.get(index).getDiscountPrice() == this.selectedPrice, true);
                        } else {
                           this.identifySeatPosition(index, this.allSeats.get(index).getOriginalPrice() == this.selectedPrice, true);
                        }
                     } else {
                        this.identifySeatPosition(index, this.allSeats.get(index).getBaseFare() == this.selectedPrice, true);
                     }

                     // cellWidth and cellHeight are per cell, so a tall or long seat's hit box is
                     // widened or heightened to its two cells.
                     if (this.allSeats.get(index).getSeatName().contains("tall")) {
                        this.cellWidth *= 2;
                     } else if (this.allSeats.get(index).getSeatName().contains("long")) {
                        this.cellHeight *= 2;
                     }

                     int top = this.seatY;
                     if (MemCache.getFeatureConfig().isMultiSeatSupportEnabled() && this.allSeats.get(index).getHeight() == 1 && this.allSeats.get(index).getWidth() == 1) {
                        // Legrest variants have taller images, so their hit box grows by 1.2 and
                        // double-legrest variants by 1.5; a 40 px cell becomes 48 or 60 px.
                        if (this.allSeats.get(index).getSeatName().contains("avl_legrest") || this.allSeats.get(index).getSeatName().contains("avl_clegrest") || this.allSeats.get(index).getSeatName().contains("std_clegrest") || this.allSeats.get(index).getSeatName().contains("bkd_legrest")) {
                           this.cellHeight = (int) (this.cellHeight * 1.2);
                        }

                        if (this.allSeats.get(index).getSeatName().contains("avl_dlegrest") || this.allSeats.get(index).getSeatName().contains("avl_cdlegrest") || this.allSeats.get(index).getSeatName().contains("std_cdlegrest") || this.allSeats.get(index).getSeatName().contains("bkd_dlegrest")) {
                           this.cellHeight = (int) (this.cellHeight * 1.5);
                        }

                        SeatData seat = this.allSeats.get(index);
                        String colorResource = getSeatColorResource(this.allSeats.get(index).getFareBreakUp().getSeatType(), this.allSeats.get(index));
                        top = this.computeSeatY(seat, this.bitmapLoader.getBitmap(colorResource));
                     }

                     int left = this.seatX;
                     // The hit test is half-open: the left and top edges belong to the seat, the
                     // right and bottom edges do not.
                     if (touchX >= left && touchX < left + this.cellWidth && touchY >= top && touchY < top + this.cellHeight) {
                        // Tapping an unavailable social-distancing seat only shows a toast.
                        if (!this.allSeats.get(index).isAvailable() && this.allSeats.get(index).getSeatReservedType() == SeatData.SeatReservationStatus.RESERVED_FOR_SOCIAL_DISTANCING) {
                           Utils.showToast(App.getContext(), App.getContext().getString(R.string.Social_Distancing_seat_Tap_message));
                        }

                        // Only available seats whose name has no bkd marker can be toggled.
                        if (this.allSeats.get(index).isAvailable() && !this.allSeats.get(index).getSeatName().contains("bkd")) {
                           if (this.selectedPrice != 0.0F && this.allSeats.get(index).getBaseFare() != this.selectedPrice) {
                              this.allSeats.get(index).isSelected();
                           }

                           this.manipulateSeats(index);
                        }
                     }

                     // This check runs once for every eligible seat in the loop, keeping at most
                     // one seat selected while a bus pass is in use.
                     if (this.bookingStore.getBusPassDataForInFunnel() != null) {
                        ArrayList<SeatData> seats = this.selectedSeats;
                        if (seats.size() == 2) {
                           this.deselectSeat(seats.get(0));
                           this.seatCallback.showSnackBar(this.getResources().getString(R.string.bus_pass_infunnel_msg), "", false, false, true);
                        }
                     }
                  }
               }

               return true;
            }
         }
      } else {
         this.touchDownX = touchX;
         this.touchDownY = touchY;
      }

      return true;
   }

   /**
    * Totals the selected seats and sends fare text to the callback. More seats than fares is an
    * error before any fetch succeeded and triggers a new fetch after one; otherwise the original
    * fares, the listener fares as offer and the convenience fees are summed and shown as a plain
    * price, or as struck price with savings when they differ.
    */
   public final void updateFareDisplay(String seatIds, boolean fareFetched) {
      SeatCallback callback = this.seatCallback;
      // Clears any earlier savings banner first, so it only shows when this call finds a saving.
      callback.setRedDealPromoView(null);
      ArrayList<SeatData> seats = this.selectedSeats;
      if (seats != null && seats.size() > this.fareListener.getList().size() && !fareFetched) {
         this.fareListener.showFareErrorAndFinish();
         return;
      }

      if (seats != null && seats.size() > this.fareListener.getList().size() && fareFetched) {
         BookingDataStore store = this.bookingStore;
         this.scheduleFareFetch(store.getSelectedBus().getRouteId(), store.getDateOfJourneyData().getDateOfJourney(11), joinSeatIds(seats));
         return;
      }

      float totalFare = 0.0F;
      float offerFare = 0.0F;
      float convenienceFee = 0.0F;

      // Every selected seat must have a fare breakup for its convenience fee, and the listener
      // list must be at least as long as selectedSeats, which the checks above ensure.
      for (int index = 0; index < seats.size(); ++index) {
         if (MemCache.getFeatureConfig().isCapiRedDealsEnabled()) {
            totalFare += seats.get(index).getOriginalPrice();
         } else if (seats.get(index).getBaseFare() > 0.0F) {
            totalFare += seats.get(index).getBaseFare();
         } else {
            totalFare += seats.get(index).getFare();
         }

         // The offer total comes from the listener list, the original total from the seat fields;
         // their difference is the saving shown.
         offerFare += this.fareListener.getList().get(index);
         convenienceFee += seats.get(index).getFareBreakUp().getConvenienceFee();
      }

      callback.setSeatTextView(seatIds);
      String formattedFare = PriceFormatter.getInstance().getFormattedFare((double) totalFare, true);
      boolean fareListUnchanged = this.isFareListUnchanged();
      boolean strikeEnabled = this.strikePriceEnabled;
      double strikeAmount = this.strikePrice;
      // With unchanged fare lists and a non-zero strike price the offer total becomes the original
      // total minus that amount: 1000 minus 100 gives 900.
      if (fareListUnchanged && strikeEnabled && strikeAmount != 0.0D) {
         BookingDataStore.getInstance().setNewUserStrikePriceApplied(true);
         offerFare = totalFare - (float) strikeAmount;
      }

      if (MemCache.getFeatureConfig().isSeatColoringEnabled()) {
         // In coloring mode a new-user strike shows a dedicated breakup and returns; other
         // differences show struck text with convenience fees and a savings banner for a positive
         // saving, and equal totals show the plain fare with fees.
         if (totalFare != offerFare) {
            if (this.isFareListUnchanged() && strikeEnabled && strikeAmount != 0.0D) {
               BookingDataStore.getInstance().setNewUserStrikePriceApplied(true);
               callback.setDiscountedNewUserPriceBreakup(PriceFormatter.getInstance().getFormattedFare((double) offerFare, true), formattedFare);
               return;
            }

            // The store flag records whether the new-user strike price was the one applied, and is
            // cleared on the other branches.
            BookingDataStore.getInstance().setNewUserStrikePriceApplied(false);
            callback.setDiscountedCFFareBreakUp(seatIds, this.buildStrikePriceText(PriceFormatter.getInstance().getFormattedFare((double) offerFare, true), formattedFare), convenienceFee, seatIds);
            float saving = totalFare - offerFare;
            if (saving > 0.0F) {
               callback.setRedDealPromoView(CurrencyUtils.getCountryFareFormat(PriceFormatter.getInstance().getFormattedFare((double) saving, true), App.getAppCurrencyUnicode(), true));
            }
         } else {
            BookingDataStore.getInstance().setNewUserStrikePriceApplied(false);
            callback.setConvenienceFeeFareBreakUp(seatIds, CurrencyUtils.getCountryFareFormat(formattedFare, App.getAppCurrencyUnicode(), true), convenienceFee, seatIds);
         }

         return;
      }

      // Without coloring the same choice is made without convenience fees, and the offer fare is
      // reported to the callback afterwards when above 0.
      if (totalFare != offerFare) {
         String formattedOfferFare = PriceFormatter.getInstance().getFormattedFare((double) offerFare, true);
         if (this.isFareListUnchanged() && strikeEnabled && strikeAmount != 0.0D) {
            BookingDataStore.getInstance().setNewUserStrikePriceApplied(true);
            callback.setDiscountedNewUserPriceBreakup(formattedOfferFare, formattedFare);
         } else {
            BookingDataStore.getInstance().setNewUserStrikePriceApplied(false);
            callback.setDiscountedFareText(this.buildStrikePriceText(formattedOfferFare, formattedFare));
         }

         float saving = totalFare - offerFare;
         if (saving > 0.0F) {
            callback.setRedDealPromoView(CurrencyUtils.getCountryFareFormat(PriceFormatter.getInstance().getFormattedFare((double) saving, true), App.getAppCurrencyUnicode(), true));
         }
      } else {
         callback.setFareTextView(CurrencyUtils.getCountryFareFormat(formattedFare, App.getAppCurrencyUnicode(), true));
      }

      if (offerFare > 0.0F) {
         callback.setOfferFare(offerFare);
      }

   }

   /**
    * Compares the layout's original and discounted fare lists; if either is null or empty the
    * lists count as unchanged, so a missing discount list never blocks the new-user strike price.
    */
   public final boolean isFareListUnchanged() {
      SeatLayoutData data = this.layoutData;
      if (data.getOriginalFareList() != null && data.getOriginalFareList().size() >= 1 && data.getDiscountedFareList() != null && data.getDiscountedFareList().size() != 0 && data.getDiscountedFareList().size() >= 1) {
         return data.getOriginalFareList().equals(data.getDiscountedFareList());
      }

      return true;
   }

   /**
    * Stores the fare filter and redraws; 0 or below highlights every seat.
    */
   public void setSelectedPriceRange(float price) {
      this.selectedPrice = price;
      this.invalidate();
   }

   /**
    * Splits the comma-separated ids into a fixed list, for example "A1,B2" gives A1 and B2; the
    * list is read by onDraw and onTouchEvent while the flag is true.
    */
   public void showOnlyForcedReservedSeats(boolean b, String seats) {
      this.forcedReservedOnly = b;
      this.forcedReservedSeatIds = Arrays.asList(seats.split(","));
   }

   public void socialDistancingMsgRequired(boolean b) {
      this.socialDistancingRequired = b;
   }

   /**
    * Shows the ids of selected seats reserved for women, joined with commas such as A1,A2, inside
    * the ladies reservation message; nothing is shown when none are selected.
    */
   public final void showLadiesReservedMsg() {
      ArrayList<String> ids = this.reservedFemaleIds;
      if (ids.size() > 0) {
         StringBuilder builder = new StringBuilder();

         for (int index = 0; index < ids.size(); ++index) {
            if (index == 0) {
               builder.append(ids.get(index));
            } else {
               builder.append(",");
               builder.append(ids.get(index));
            }
         }

         this.seatCallback.showSnackBar(this.getContext().getString(R.string.reserved_ladies_seat, builder.toString()), this.getContext().getString(R.string.okay_text), true, false, false);
      }

   }

   /**
    * Shows the ids of selected seats reserved for men in the same comma-joined form; nothing is
    * shown when none are selected.
    */
   public final void showGentsReservedMsg() {
      ArrayList<String> ids = this.reservedMaleIds;
      if (ids.size() > 0) {
         StringBuilder builder = new StringBuilder();

         for (int index = 0; index < ids.size(); ++index) {
            if (index == 0) {
               builder.append(ids.get(index));
            } else {
               builder.append(",");
               builder.append(ids.get(index));
            }
         }

         this.seatCallback.showSnackBar(this.getContext().getString(R.string.reserved_gents_seat, builder.toString()), this.getContext().getString(R.string.okay_text), true, false, false);
      }

   }
}
