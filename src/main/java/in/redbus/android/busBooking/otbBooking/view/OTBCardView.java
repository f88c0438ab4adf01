/*
 * Card view that renders one Card: operator, fare, boarding and dropping points, bus type, route,
 * date and ratings. Callers set the card and listener, then call setUpFullDetails, or
 * setUpSummary, which also hides both buttons. Every render sends an analytics "cards seen" event
 * and rebinds the quick-book and dismiss buttons to the listener. Rating display switches between
 * the user's own rating and the route's total rating.
 */
package in.redbus.android.busBooking.otbBooking.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.DateOfJourneyData;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.data.objects.rbFb.cardService.Card;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.Utils;

public class OTBCardView extends RelativeLayout {

    @BindView(R.id.travel_name)
    public TextView travelName;

    @BindView(R.id.fb_amount)
    public TextView amount;

    @BindView(R.id.fb_bp_name)
    public TextView bpName;

    @BindView(R.id.fb_bp_time)
    public TextView bpTime;

    @BindView(R.id.fb_dp_time)
    public TextView dpTime;

    @BindView(R.id.fb_dp_name)
    public TextView dpName;

    @BindView(R.id.fb_bus_type)
    public TextView busType;

    @BindView(R.id.fb_source_dest_txt)
    public TextView srcDest;

    @BindView(R.id.fb_doj)
    public TextView dojText;

    @BindView(R.id.fb_quick_book)
    public Button quickBook;

    @BindView(R.id.fb_dismiss)
    public Button dismiss;

    /**
     * Null until setCard; renderCard returns early in that case, leaving the views empty.
     */
    public Card card;

    public final TextView ratingView;
    public final TextView userRatingView;

    public interface OTBCardListener{
        void onCardSelected(String name, Card card, int pos);

        void onCardDismiss(Card card);
    }

    /**
     * May stay null; button clicks are then ignored.
     */
    public OTBCardListener listener;
    /**
     * Set only by the two-argument constructor and 0 otherwise; passed to analytics and to
     * onCardSelected.
     */
    public int cardPosition;

    public OTBCardView(Context context) {
        this(context, null);
    }

    public OTBCardView(Context context, int cardPosition) {
        this(context, null);
        this.cardPosition = cardPosition;
    }

    public OTBCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OTBCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflated without a parent and added as a child; the fields are assigned from the
        // inflated tree here.
        View view = inflater.inflate(R.layout.otb_card,null);

        travelName = view.findViewById(R.id.fb_travels_name);
        amount = view.findViewById(R.id.fb_amount);
        bpName = view.findViewById(R.id.fb_bp_name);
        bpTime = view.findViewById(R.id.fb_bp_time);
        dpTime = view.findViewById(R.id.fb_dp_time);
        dpName = view.findViewById(R.id.fb_dp_name);
        busType = view.findViewById(R.id.fb_bus_type);
        srcDest = view.findViewById(R.id.fb_source_dest_txt);
        dojText = view.findViewById(R.id.fb_doj);
        quickBook = view.findViewById(R.id.fb_quick_book);
        dismiss = view.findViewById(R.id.fb_dismiss);
        ratingView = view.findViewById(R.id.rating);
        userRatingView = view.findViewById(R.id.user_rating);
        addView(view);
    }

    /**
     * Three bands: at least 4.0 is green, 2.75 up to below 4.0 is yellow, anything lower is red.
     * For example, 2.75 is yellow and 2.7 is red.
     */
    public final void applyRatingColor(double rating, TextView ratingView) {

        if (rating >= 4.0) {
            ratingView.setBackgroundColor(getContext()
                                                  .getResources()
                                                  .getColor(R.color.ratings_green));
        } else if (rating >= 2.75 && rating < 4.0) {
            ratingView.setBackgroundColor(getContext().getResources().getColor(R.color.ratings_yellow));
        } else {
            ratingView.setBackgroundColor(getContext()
                                                  .getResources()
                                                  .getColor(R.color.ratings_red));
        }
    }

    public final void renderCard() {
        if(card==null){
            return;
        }

        travelName.setText(card.getOpName());
        // Shown as the app currency symbol, a space, then the net fare.
        amount.setText(App.getAppCurrencyUnicode()+" "+String.valueOf(card.getNetFare()));
        bpName.setText(card.getBpName());
        dpName.setText(card.getDpName());
        busType.setText(card.getBusType());
        // Gives "<source> to <destination>" with a fixed English "to".
        srcDest.setText(card.getSrcName()+" "+"to"+" "+card.getDestName());

        DateOfJourneyData dateOfJourneyData = DateUtils.convertFbCardDateToRbFormat(card.getDoj());
        // With OTB date selection enabled, both the date and the boarding time are hidden;
        // otherwise the date reads day of week, day of month and month.
        if (MemCache.getFeatureConfig().isOTBDateSelectionEnabled()) {
            dojText.setVisibility(GONE);
            bpTime.setVisibility(GONE);
        } else {
            dojText.setText(dateOfJourneyData.getDayOfWeekString() + ", " + dateOfJourneyData.getDayOfMonth() + " " + dateOfJourneyData.getMonthString());
            bpTime.setText(" " + getResources().getString(R.string.at) + " " + card.getBpTime());
        }

        // Sent on each renderCard call, so rendering the same card twice logs two events.
        RBAnalyticsEventDispatcher.getInstance().getOTBEvents()
                .sendOTBCardsSeenEvent(card.getSrcName(), card.getDestName(),
                        card.getBusType(), card.getBpId(),card.getDpId(), card.getDepTime(),
                        card.getDoj(), cardPosition, card.getRouteId(),
                        card.getNetFare(), card.getTotalRatingForRoute(), card.getUserRatingForRoute(), card.getInventoryScore());

        // Click listeners are set on every render, replacing earlier ones; the handlers read the
        // card field when clicked.
        quickBook.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onCardSelected(card.getCardName(),card,cardPosition);
                }
            }
        });

        dismiss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                listener.onCardDismiss(card);
                }
            }
        });

        //rating
        TextView ratingView = this.ratingView;
        TextView userRatingView = this.userRatingView;
        // A positive user rating turns ratingView into a plain gray "you rated as" label with no
        // background or padding, and shows the colored value in userRatingView. Otherwise
        // userRatingView is hidden and ratingView shows the colored total rating. Any exception is
        // only logged, and everything set above it stays.
        try {
            double userRating = card.getUserRatingForRoute();
            if ( userRating > 0.0) {
                // Color 0 is fully transparent, which clears any band color set by an earlier
                // render.
                ratingView.setBackgroundColor(0);
                ratingView.setTextColor(getResources().getColor(R.color.gray_text));
                ratingView.setPadding(0, 0, 0, 0);
                ratingView.setText(getContext().getString(R.string.you_rated_as));
                userRatingView.setVisibility(VISIBLE);
                userRatingView.setText(Utils.getFormattedRating(userRating));
                applyRatingColor(userRating, userRatingView);

            } else {
                userRatingView.setVisibility(View.GONE);
                double totalRating = card.getTotalRatingForRoute();
                ratingView.setText(Utils.getFormattedRating(totalRating));
                applyRatingColor(totalRating, ratingView);
            }

        } catch (Exception e) {
            L.d(e);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Only stores the card; nothing is drawn until a setUp method is called.
     */
    public void setCard(Card card){
        this.card = card;
    }

    public void setListener(OTBCardListener listener) {
        this.listener = listener;
    }



    public void setUpFullDetails() {
        renderCard();
    }

    /**
     * Renders first, then hides both buttons, so the card cannot be booked or dismissed from this
     * view.
     */
    public void setUpSummary() {
        renderCard();
        dismiss.setVisibility(GONE);
        quickBook.setVisibility(GONE);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }


}
