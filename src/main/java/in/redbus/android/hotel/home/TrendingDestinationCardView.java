/*
 * Shows one trending destination as a card with its city name and image, and opens the hotel list
 * for that city when the card is tapped. The adapter builds the card with the position
 * constructor, passes it a destination through setView, then calls a(), which runs b() to bind the
 * name, click handler and image. Because binding happens only then, setView alone changes nothing
 * on screen. Each method other than the constructors first asks EvdezoCrashReporter for a patch
 * keyed by class, method name and parameter types. When one exists and callSuper() is false, the
 * patch runs with the target and arguments, and the method returns without running its own body.
 */
package in.redbus.android.hotel.home;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import com.lorralin.core.utils.data.DateOfJourneyData;
import in.redbus.android.data.objects.hotel.HomePageStatics;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.data.HotelInputData;
import in.redbus.android.hotel.model.RoomsInputDetail;
import in.redbus.android.hotel.srp.HotelsListActivity;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

@EvdezoInclude
public class TrendingDestinationCardView extends RelativeLayout {

    private final CardView cardView;
    private final ImageView destinationImage;
    private final TextView cityNameView;
    /**
     * Set by setView and read by b() and later by the click handler; while it is null the card
     * stays unbound.
     */
    private HomePageStatics.Data.Destinations destination;
    /**
     * Assigned only in the position constructor; used to start the hotel list activity and to load
     * the image with Picasso.
     */
    private Context context;

    /**
     * Chains to the attribute constructor with null attributes, then keeps the context for b() and
     * the click handler.
     */
    public TrendingDestinationCardView(Context context, int position) {
        this(context, null);
        this.context = context;
    }

    public TrendingDestinationCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrendingDestinationCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated with a null root and then added as this RelativeLayout's single
        // child; the three child views are looked up once and kept in final fields.
        View inflate = LayoutInflater.from(context).inflate(R.layout.trending_destination_card, null);
        destinationImage = inflate.findViewById(R.id.img_destination);
        cityNameView = inflate.findViewById(R.id.tv_destination_name);
        cardView = inflate.findViewById(R.id.cardview_destination);
        addView(inflate);
    }

    /**
     * Entry point the adapter calls after setView; with no patch it only runs b(), which does the
     * binding.
     */
    public void a() {
        Patch patch = EvdezoCrashReporter.getPatch(TrendingDestinationCardView.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        b();
    }

    /**
     * Only stores the destination and touches no view; a() must be called afterwards to show it.
     */
    public void setView(HomePageStatics.Data.Destinations destination) {
        Patch patch = EvdezoCrashReporter.getPatch(TrendingDestinationCardView.class, "setView", HomePageStatics.Data.Destinations.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{destination}).toPatchJoinPoint());
            return;
        }
        this.destination = destination;
    }

    /**
     * Without a patch this just runs the superclass method; the same holds for
     * onDetachedFromWindow.
     */
    @Override
    protected void onFinishInflate() {
        Patch patch = EvdezoCrashReporter.getPatch(TrendingDestinationCardView.class, "onFinishInflate", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        super.onFinishInflate();
    }

    @Override
    protected void onDetachedFromWindow() {
        Patch patch = EvdezoCrashReporter.getPatch(TrendingDestinationCardView.class, "onDetachedFromWindow", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Binds the stored destination: the city name text, a click listener on the card, and the
     * image when a URL is present. With a null destination it does nothing, leaving the views as
     * inflated.
     */
    private void b() {
        Patch patch = EvdezoCrashReporter.getPatch(TrendingDestinationCardView.class, "b", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        if (destination != null) {
            cityNameView.setText(destination.getCityName());
            cardView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Inside the listener, getClass() is the anonymous listener's class, so a
                    // patch for this handler is looked up under that class, and the patch target
                    // is the listener rather than the card.
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onClick", View.class);
                    if (patch != null && !patch.callSuper()) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                                .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{view}).toPatchJoinPoint());
                        return;
                    }
                    // Builds a one-night stay starting now: check-out is check-in plus 86,400,000
                    // ms, so a check-in at 1,000 ms gives a check-out at 86,401,000 ms.
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    DateOfJourneyData dateOfJourneyData = new DateOfJourneyData();
                    dateOfJourneyData.setCheckInCheckOut(currentTime, currentTime + TimeUnit.DAYS.toMillis(1));

                    // The search always asks for one room with one adult and no children.
                    RoomsInputDetail roomsInputDetail = new RoomsInputDetail();
                    roomsInputDetail.setNoOfAdults(1);
                    roomsInputDetail.setNoOfChildren(0);

                    ArrayList<RoomsInputDetail> roomsInputDetails = new ArrayList<>();
                    roomsInputDetails.add(roomsInputDetail);

                    // The city name and the city id, turned into a string, come from the same
                    // destination the card displays.
                    HotelInputData hotelInputData = new HotelInputData(destination.getCityName(), String.valueOf(destination.getCityId()), roomsInputDetails, dateOfJourneyData);

                    // The search input is handed over through the HotelDataStore singleton, not
                    // the intent; the intent carries only a launch_from value of 2.
                    HotelDataStore.getInstance().setHotelInputData(hotelInputData);
                    Intent hotelListActivityIntent = new Intent(context, HotelsListActivity.class);
                    hotelListActivityIntent.putExtra("launch_from", 2);
                    context.startActivity(hotelListActivityIntent);
                    // The analytics event is sent after startActivity returns.
                    RBAnalyticsEventDispatcher.getInstance().getHotelEvents().onTrendingDestinationClicked();
                }

            });
            // The image loads only for a non-empty URL; a null or empty URL leaves the image view
            // as inflated. While loading, ic_placeholder shows, and a failed load shows
            // ic_no_hotel_image_placeholder, which is read with the App context.
            if (!TextUtils.isEmpty(destination.getImgUrl())) {
                Picasso.with(context).load(destination.getImgUrl()).placeholder(R.drawable.ic_placeholder).error(AppCompatResources.getDrawable(App.getContext(), R.drawable.ic_no_hotel_image_placeholder)).into(destinationImage);
            }
        }
    }
}
