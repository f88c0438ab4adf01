/*
 * Renders the details screen for one bus ticket as a fragment that serves as the view side of a
 * presenter pair. newInstance packs the ticket and its flags into arguments. onCreateView unpacks
 * them, creates TicketDetailsFragmentPresenter, binds the widgets and sets up the feature-flag
 * banners and click handlers. onViewCreated then hands control to presenter.setUpView(). The set,
 * show and hide methods below are the TicketDetailsFragmentInterface.View callbacks that fill
 * text, append passenger, contact, note and refund rows, and toggle sections. showBottomBar and
 * setBackgroundOnBpText only store state, so they must be called before the view is created or the
 * fragment is attached.
 */
package in.redbus.android.myBookings.busBooking;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lorralin.core.entities.common.ReferAndEarnDetails;
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import com.lorralin.core.entities.common.mytrips.PassengerDetail;
import com.lorralin.core.utils.ConstantsCore;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import com.lorralin.core.entities.home.RefundStatusData;
import in.redbus.android.events.BusEvents;
import in.redbus.android.mvp.interfaces.TicketDetailsFragmentInterface;
import in.redbus.android.mvp.presenter.TicketDetailsFragmentPresenter;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.rescheduleDetailsView.FlexiDetailsActivity;
import in.redbus.android.seatAssuranceView.SeatAssuranceView;
import in.redbus.android.util.ET;
import in.redbus.android.util.Utils;
import in.redbus.android.util.animations.RBAnimationUtils;
import in.redbus.android.util.animations.ViewAnimationUtils;
import in.redbus.android.view.ExpandedImageDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Besides being the presenter's view, the fragment is also the click listener for the QR code
 * image and its expand text, which showQrCode wires up once the image has loaded.
 */
public class TicketDetailFragment extends Fragment implements TicketDetailsFragmentInterface.View, View.OnClickListener {

    /**
     * Created in onCreateView from the host activity, this view and the argument values. Click
     * handlers later use it for scratch card data and contact numbers, and onDetach cancels its
     * request.
     */
    public TicketDetailsFragmentPresenter presenter;
    public RelativeLayout bpDetailView;
    public RelativeLayout dpDetailView;
    public RelativeLayout busDetailView;
    /**
     * Ticket parcel taken from the arguments. onCreateView and the click listeners read it, so it
     * must be set before any of them run.
     */
    public JourneyFeatureData journeyFeatureData;
    public TextView fromCity;
    public TextView destinationCity;
    public TextView boardingTime;
    public TextView boardingPoint;
    public TextView droppingTime;
    public TextView droppingAddress;
    public TextView busDetail;
    public TextView dateOfJourney;
    public TextView bpDetail;
    public TextView dpDetail;
    /**
     * Holds the views built by the most recent setBpContactNumber or setDpContactNumber call. Each
     * call replaces the array, while the views themselves stay in their containers.
     */
    public TextView[] phoneNumberViews;
    public LinearLayout bpContactContainer;
    public LinearLayout dpContactContainer;
    public TextView mimSupport;
    public TextView mimTin;
    public TextView mimTime;
    public TextView tripIdText;

    public LinearLayout cancelledLayout;
    public RelativeLayout shortRoutesConfirmationLayout;
    public RelativeLayout shortRoutesBusDetailsLayout;

    /**
     * Tag values for the ticket summary view; onCreateView marks the summary with TAG_EXPAND as
     * its starting state.
     */
    public static final String TAG_EXPAND = "tag_expand";
    public static final String TAG_COLLAPSE = "tag_collapse";
    public RelativeLayout ticketNoLayout;
    public RelativeLayout pnrHolder;
    public TextView ticketNoText;
    public TextView totalFareText;
    public TextView mealPref;
    public View mealPrefLayout;
    public View rootView;
    public View separatorView;
    /**
     * Read once, in onCreateView. showBottomBar sets it, so it has effect only when called before
     * the view is created.
     */
    public boolean bottomBarEnabled;
    public RelativeLayout bottomBar;
    public View detailHolder;
    public RelativeLayout boardingPointLayout;
    public RelativeLayout droppingPointView;
    public TextView travelledDateText;
    public ImageView velreNiaArrow;
    /**
     * Cached in onCreate and used by addNote for dimensions and colours.
     */
    public Resources resources;
    public CardView notesCard;
    public CardView mimCard;
    public ProgressBar progressBar;
    public TextView pnrNumber;
    public TextView pnrLabel;

    public RelativeLayout ticketView;
    public ImageView expandCollapseImage;
    public LinearLayout ticketNoteHolder;

    public CardView otgBanner;
    public CardView rescheduleBanner;
    public TextView rescheduleBannerText;
    public ImageView closeImage;
    public TextView surveyLinkText;

    public TextView travelName;
    public TextView pnrText;

    public ConstraintLayout rescheduleSummaryCongrats;
    public TextView offerConfirmationMessage;
    public ImageView cityExpressLogo;
    public TextView discountedFareText;
    public TextView vehicleNoText;
    public TextView scratchCardText;
    public TextView scratchCardSubtext;
    public ConstraintLayout scratchCardHolder;
    public CardView referEarnCard;
    public TextView referTitle;
    public TextView referMessage;
    public TextView referNowText;

    public ConstraintLayout insuranceLayout;
    public TextView insurancePoweredBy;
    public ConstraintLayout referenceNoLayout;

    public ConstraintLayout boardingPassLayout;
    public TextView boardingPassSubtitle;
    /**
     * Set by setBackgroundOnBpText and posted from onAttach; it stays null until that setter runs.
     */
    public Runnable removeBpBackgroundTask;

    public SeatAssuranceView seatAssuranceView;

    /**
     * Stores the ticket and flags under string keys. onCreateView reads the same literal keys
     * back, so renaming a key means changing both places.
     */
    public static TicketDetailFragment newInstance(JourneyFeatureData ticketDetail, boolean isBookingConfirmation , boolean isUpcoming ,String Country_Name , boolean isCardEligibleForOffer) {
        TicketDetailFragment fragment = new TicketDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("ticket_detail",ticketDetail);
        args.putBoolean("booking_confirmation",isBookingConfirmation);
        args.putBoolean("isUpcoming",isUpcoming);
        args.putString("Country_Name",Country_Name);
        args.putBoolean("is_card_eligible_for_offer",isCardEligibleForOffer);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment framework adds the
        // returned view itself. Every later findViewById in this class searches this tree.
        rootView = inflater.inflate(R.layout.ticket_details_fragment, container, false);
        Bundle arguments = getArguments();
        journeyFeatureData = arguments.getParcelable("ticket_detail");
        boolean isBookingConfirmation = arguments.getBoolean("booking_confirmation");
        // isUpcoming and the offer flag default to false when absent; booking_confirmation falls
        // back to the Bundle default, which is also false.
        boolean isUpcoming = arguments.getBoolean("isUpcoming", false);
        boolean isCardEligibleForOffer = arguments.getBoolean("is_card_eligible_for_offer", false);
        String country = arguments.getString("Country_Name");
        // The presenter exists before any widget is bound, but it is only asked to set up the view
        // from onViewCreated, after all the fields below are assigned.
        presenter = new TicketDetailsFragmentPresenter(getActivity(), this, journeyFeatureData,isBookingConfirmation ,isUpcoming);
        bottomBar = (RelativeLayout) rootView.findViewById(R.id.bottom_bar);
        // The summary starts tagged as expandable. Its clicks go to OldVelreNiaActivity only when
        // that activity is the host; under any other host it has no click listener.
        rootView.findViewById(R.id.layout_ticket_summary).setTag(TAG_EXPAND);
        if (getActivity() instanceof OldVelreNiaActivity) {
            rootView.findViewById(R.id.layout_ticket_summary).setOnClickListener((OldVelreNiaActivity) getActivity());
        }
        detailHolder = rootView.findViewById(R.id.detail_holder);
        expandCollapseImage = (ImageView) rootView.findViewById(R.id.image_expand_collapse);

        dateOfJourney = (TextView) rootView.findViewById(R.id.dateOfJourney);
        cityExpressLogo = (ImageView) rootView.findViewById(R.id.imageView_city_express);

        ticketNoteHolder=(LinearLayout)rootView.findViewById(R.id.ticket_note_holder);
        bpContactContainer = (LinearLayout) rootView.findViewById(R.id.bp_detail_contact_container);
        dpContactContainer = (LinearLayout) rootView.findViewById(R.id.dp_detail_contact_container);
        fromCity = (TextView) rootView.findViewById(R.id.from_city);
        destinationCity = (TextView) rootView.findViewById(R.id.destination_city);
        boardingTime = (TextView) rootView.findViewById(R.id.boarding_time);
        boardingPoint = (TextView) rootView.findViewById(R.id.boarding_point);
        droppingTime = (TextView) rootView.findViewById(R.id.dropping_time);
        droppingAddress = (TextView) rootView.findViewById(R.id.dropping_address);
        TextView seatNames = (TextView) rootView.findViewById(R.id.seat_names);
        TextView passengerNames = (TextView) rootView.findViewById(R.id.passenger_names);
        busDetail = (TextView) rootView.findViewById(R.id.bus_detail);
        bpDetail = (TextView) rootView.findViewById(R.id.bp_detail);
        dpDetail = (TextView) rootView.findViewById(R.id.dp_detail);
        mealPref = (TextView) rootView.findViewById(R.id.meal_pref);
        mealPrefLayout = rootView.findViewById(R.id.meal_pref_layout);
        bpDetailView = (RelativeLayout) rootView.findViewById(R.id.bp_detail_view);
        dpDetailView = (RelativeLayout) rootView.findViewById(R.id.dp_detail_view);
        RelativeLayout pnrLayout = (RelativeLayout) rootView.findViewById(R.id.pnr_layout);

        pnrHolder = (RelativeLayout) rootView.findViewById(R.id.pnr_holder);
        ticketNoLayout = (RelativeLayout) rootView.findViewById(R.id.ticket_no_layout);
        ticketNoText = (TextView) rootView.findViewById(R.id.ticketNo);
        totalFareText = (TextView) rootView.findViewById(R.id.totalFare);
        RelativeLayout dateOfJourneyLayout = (RelativeLayout) rootView.findViewById(R.id.travelled_date_layout);
        RelativeLayout fromAndToLayout = (RelativeLayout) rootView.findViewById(R.id.places_layout);
        // arrow and velreNiaArrow look up the same id, so both refer to one ImageView.
        ImageView arrow = (ImageView) rootView.findViewById(R.id.velrenia_arrow);
        boardingPointLayout = (RelativeLayout) rootView.findViewById(R.id.boarding_point_layout);
        droppingPointView = (RelativeLayout) rootView.findViewById(R.id.dropping_point_view);
        travelledDateText = (TextView) rootView.findViewById(R.id.travelled_date_text);
        velreNiaArrow = (ImageView) rootView.findViewById(R.id.velrenia_arrow);
        cancelledLayout = (LinearLayout) rootView.findViewById(R.id.cancelled_layout);

        notesCard = (CardView) rootView.findViewById(R.id.notes_card);
        mimCard = (CardView) rootView.findViewById(R.id.mim_card);

        progressBar = (ProgressBar) rootView.findViewById(R.id.bar);
        pnrNumber = (TextView) rootView.findViewById(R.id.pnrNo);
        pnrLabel = (TextView) rootView.findViewById(R.id.pnrLabel);
        ticketView = (RelativeLayout) rootView.findViewById(R.id.mTicketView);
        separatorView = rootView.findViewById(R.id.seperator_view);

        otgBanner = (CardView) rootView.findViewById(R.id.otg_banner);
        rescheduleBanner = rootView.findViewById(R.id.reschedule_banner);
        rescheduleBannerText = rootView.findViewById(R.id.reschedule_banner_text);
        closeImage = (ImageView) rootView.findViewById(R.id.img_close);

        shortRoutesConfirmationLayout = (RelativeLayout) rootView.findViewById(R.id.rellay_short_routes_confirmation);
        shortRoutesBusDetailsLayout = (RelativeLayout) rootView.findViewById(R.id.rellay_short_routes_bus_details);
        travelName = rootView.findViewById(R.id.travel_name);
        pnrText = rootView.findViewById(R.id.text_pnr);
        vehicleNoText = rootView.findViewById(R.id.text_vehical_no);

        offerConfirmationMessage = rootView.findViewById(R.id.offer_confirmation_message_view);
        discountedFareText = (TextView) rootView.findViewById(R.id.discounted_fare_text);
        scratchCardText = (TextView) rootView.findViewById(R.id.tv_scratch_card_text);
        scratchCardSubtext = (TextView) rootView.findViewById(R.id.tv_scratch_card_subtext);
        scratchCardHolder = (ConstraintLayout) rootView.findViewById(R.id.scratch_card_holder);
        referEarnCard = (CardView) rootView.findViewById(R.id.refer_earn_card_holder);
        referTitle = (TextView)rootView.findViewById(R.id.tv_refer_title);
        referMessage = (TextView)rootView.findViewById(R.id.tv_refer_message);
        referNowText = (TextView)rootView.findViewById(R.id.tv_refer_now);

        referenceNoLayout = rootView.findViewById(R.id.referenceNoLayout);

        // Hides the OTG banner with a shrink animation and reports the close tap to analytics.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RBAnimationUtils.hideViewWithShrinkAnim(otgBanner, 800, 0);
                RBAnalyticsEventDispatcher.getInstance().getVelreNiaScreenEvents().sendOTGCloseTapEvent();
            }
        });

        seatAssuranceView = rootView.findViewById(R.id.seatAssuranceView);

        // With the feature flag on, the seat assurance view is shown but its call-to-action is
        // turned off. Otherwise the whole view is removed from the layout.
        if(MemCache.getFeatureConfig().isSeatAssuranceEnabled()){
            seatAssuranceView.setVisibility(View.VISIBLE);
            seatAssuranceView.setVisibilityOfCallToAction(false);
        }else{
            seatAssuranceView.setVisibility(View.GONE);
        }

        // The offer confirmation message follows the is_card_eligible_for_offer argument alone.
        if (isCardEligibleForOffer){
            offerConfirmationMessage.setVisibility(View.VISIBLE);
        }
        else
            offerConfirmationMessage.setVisibility(View.GONE);



        rescheduleSummaryCongrats = rootView.findViewById(R.id.reschedule_summary_congrats);
        // Shown only when the feature flag is on and the ticket is reschedulable, not yet
        // rescheduled, and has a country other than INDIA. INDIA tickets are handled by the
        // reschedule banner further down. A click opens FlexiDetailsActivity with the
        // reschedulable flag.
        if (MemCache.getFeatureConfig().isRescheduleDetailMessageShown() && journeyFeatureData.isReschedulable() && !journeyFeatureData.isRescheduled() && !journeyFeatureData.getCountry().equals("INDIA")) {
            rescheduleSummaryCongrats.setVisibility(View.VISIBLE);
            rescheduleSummaryCongrats.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), FlexiDetailsActivity.class);
                    intent.putExtra("isReschedulable",journeyFeatureData.isReschedulable());
                    startActivity(intent);
                }
            });
        } else {
            rescheduleSummaryCongrats.setVisibility(View.GONE);
        }

        insuranceLayout = rootView.findViewById(R.id.insuranceLayout);
        insurancePoweredBy = rootView.findViewById(R.id.insurancePoweredBy);

        surveyLinkText = (TextView) rootView.findViewById(R.id.survey_link_tv);
        // The underline comes from OR-ing UNDERLINE_TEXT_FLAG into the existing paint flags, which
        // keeps the other flags. The survey URL is built from the ticket number at click time, not
        // at bind time.
        if (MemCache.getFeatureConfig().isSurveyLinkEnabled()) {
            surveyLinkText.setVisibility(View.VISIBLE);
            surveyLinkText.setPaintFlags(surveyLinkText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            surveyLinkText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = MemCache.getURLConfig().getSurveyLinkURL(journeyFeatureData.getTicketNo());
                    Navigator.openSurveyMonkeyLink(getActivity(), url);
                }
            });
        } else {
            surveyLinkText.setVisibility(View.GONE);
        }

        // The arrow is made visible, and the date and route headers get the card head colour,
        // before any bottom-bar adjustments are made.
        arrow.setVisibility(View.VISIBLE);
        dateOfJourneyLayout.setBackgroundColor(getResources().getColor((R.color.card_head_background)));
        fromAndToLayout.setBackgroundColor(getResources().getColor((R.color.card_head_background)));
        busDetailView = (RelativeLayout) rootView.findViewById(R.id.bus_detail_view);

        // Applies only when showBottomBar ran before this point. E-voucher tickets show the
        // details directly; other tickets show the bottom bar and hide the detail holder.
        if (bottomBarEnabled) {
            if(App.isEVoucherTicket()) {
                bottomBar.setVisibility(View.GONE);
                detailHolder.setVisibility(View.VISIBLE);
            } else {
                bottomBar.setVisibility(View.VISIBLE);
                detailHolder.setVisibility(View.GONE);
            }
            // When the host is OldVelreNiaActivity, GPS-enabled tickets get the share option. The
            // host's start time is subtracted from now to report the load time; for example, a
            // start of 1000 ms with now at 3500 ms sends 2500.
            if(getActivity() instanceof OldVelreNiaActivity && journeyFeatureData!=null && journeyFeatureData.isGPSEnabled()){
                ((OldVelreNiaActivity)getActivity()).showShareTicket();
            }
            if (getActivity() instanceof OldVelreNiaActivity) {
                ((OldVelreNiaActivity) getActivity()).pausedTimeMillis = System.currentTimeMillis();
                BusEvents.gaBookingConfirmSpeedEvent(((OldVelreNiaActivity) getActivity()).pausedTimeMillis - ((OldVelreNiaActivity) getActivity()).startTimeMillis);
                L.d("Load Time:" + (((OldVelreNiaActivity) getActivity()).pausedTimeMillis - ((OldVelreNiaActivity) getActivity()).startTimeMillis));
            }
            // Clears both the background drawable and the background colour of the bus detail
            // section in bottom-bar mode.
            busDetailView.setBackgroundDrawable(null);
            busDetailView.setBackgroundColor(0);
        }

        // Only slideUp gets a listener, and that listener hides the bottom bar once the animation
        // ends.
        Animation slideUp = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
        Animation slideDown = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
        slideUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bottomBar.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Banner precedence: the OTG banner wins. Failing that, the reschedule banner appears for
        // reschedulable, not cancelled, not yet rescheduled INDIA tickets with the feature on, and
        // its text depends on booking_confirmation. Only the last branch sets both banners to
        // GONE; the first two leave the other banner as the layout defines it.
        if (Utils.shouldOTGBannerShow()) {
            otgBanner.setVisibility(View.VISIBLE);
            RBAnalyticsEventDispatcher.getInstance().getVelreNiaScreenEvents().sendOTGShownEvent();
        } else if (MemCache.getFeatureConfig().isRescheduleEnabled() && journeyFeatureData.isReschedulable() && !journeyFeatureData.isCancelled() && !journeyFeatureData.isRescheduled() && journeyFeatureData.getCountry().equals("INDIA")) {
            rescheduleBanner.setVisibility(View.VISIBLE);
            if (getArguments().getBoolean("booking_confirmation")) {
                rescheduleBannerText.setText(getString(R.string.reschedule_msg_on_bus_buddy_payment_confirmed));
            } else {
                rescheduleBannerText.setText(getString(R.string.reschedule_msg_on_bus_buddy_upcomming));
            }
        } else {
            rescheduleBanner.setVisibility(View.GONE);
            otgBanner.setVisibility(View.GONE);
        }

        // Opens the scratch card dialog only while the presenter holds a non-empty coupon code and
        // the fragment has an activity; otherwise the tap does nothing.
        scratchCardHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(presenter.getMCouponCode()) && getActivity()!=null){
                        ScratchCardDialog scdf = new ScratchCardDialog();
                        Bundle args = new Bundle();
                        args.putString(ConstantsCore.MCOUPON_CODE, presenter.getMCouponCode());
                        args.putString(ConstantsCore.SCRATCH_CARD_DESCRIPTION,presenter.getScratchCardDescription());
                        args.putString(ConstantsCore.SCRATCH_CARD_BANNER,presenter.getScratchCardBanner());
                        args.putString(ConstantsCore.SCRATCH_CARD_LANDING_PAGE_URL,presenter.getScratchCardLandingPageUrl());
                        // Because && binds before ||, the expiry text is added when the status is
                        // CANCELLATION_INITIATED, or when it is CANCELLED and this is a booking
                        // confirmation.
                        if (getArguments().getBoolean("booking_confirmation") && journeyFeatureData.getTicketStatus().equals("CANCELLED")||journeyFeatureData.getTicketStatus().equals("CANCELLATION_INITIATED")){
                            args.putString(ConstantsCore.MCOUPON_EXPIRY_TEXT,getResources().getString(R.string.scratch_card_cancel_text));
                        }
                        // The dialog cannot be dismissed with back or an outside touch.
                        // commitAllowingStateLoss lets the add go through even after the activity
                        // saved its state, though the dialog is then not restored.
                        scdf.setCancelable(false);
                        scdf.setArguments(args);

                        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                        ft.add(scdf, ScratchCardDialog.TAG);
                        ft.commitAllowingStateLoss();
                        RBAnalyticsEventDispatcher.getInstance().getVelreNiaScreenEvents().sendScratchCardTapEvent();
                }
            }
        });
        // These last three are bound after the listeners but still before onViewCreated, so
        // presenter callbacks can use them.
        boardingPassLayout = rootView.findViewById(R.id.boardingPassLayout);
        boardingPassSubtitle = rootView.findViewById(R.id.subTitleBoardingPass);
        tripIdText = rootView.findViewById(R.id.tripIdTv);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the presenter only after onCreateView has bound the widgets, so its callbacks
        // find the fields assigned.
        presenter.setUpView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = getResources();
    }

    @Override
    public void setBpTime(String firstBoardingTime) {
        boardingTime.setText(firstBoardingTime);
    }

    @Override
    public void setBpLocation(String birdingPoint) {
        boardingPoint.setText(birdingPoint);
    }

    @Override
    public void setDpTime(String droppingPointTime) {
        droppingTime.setText(droppingPointTime);
    }

    @Override
    public void setDpLoc(String droppingPointLocation) {
        droppingAddress.setText(droppingPointLocation);
    }

    @Override
    public void setBusDetails(String bustype) {
        busDetail.setText(bustype);
    }

    @Override
    public void setPassengerDetails(List<PassengerDetail> passengerDetails) {
        // Appends one row per passenger without clearing the container, so calling it again adds
        // the rows a second time. E-voucher tickets use the layout with a third column filled from
        // getPnr; other tickets show only seat and name.
        ViewGroup container = (ViewGroup) rootView.findViewById(R.id.parent_passenger_container);
        for (int i = 0; i < passengerDetails.size(); i++) {
            String seats = passengerDetails.get(i).getSeatNumber();
            String passengerName = passengerDetails.get(i).getName();
            String passengerPhone = passengerDetails.get(i).getPnr();
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View convertView = null;
            if (App.isEVoucherTicket()) {
                convertView = inflater.inflate(R.layout.include_pnr_passenger_details, null);
                ((TextView) convertView.findViewById(R.id.seat_names)).setText(seats);
                ((TextView) convertView.findViewById(R.id.passenger_names)).setText(passengerName);
                ((TextView) convertView.findViewById(R.id.pnr)).setText(passengerPhone);
            } else {
                convertView = inflater.inflate(R.layout.include_passenger_details, null);
                ((TextView) convertView.findViewById(R.id.seat_names)).setText(seats);
                ((TextView) convertView.findViewById(R.id.passenger_names)).setText(passengerName);
            }
            container.addView(convertView);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Posts removeBpBackgroundTask to the current thread's looper instead of running it now.
        // The lambda looks up bpTextLayout in rootView when it runs, so it needs the view to exist
        // by then.
        new Handler().post(removeBpBackgroundTask);
        super.onAttach(activity);
    }


    @Override
    public void setDestinationCity(String destination) {
        destinationCity.setText(destination);
    }

    @Override
    public void setSourceCity(String source) {
        fromCity.setText(source);
    }

    @Override
    public void setBpAddressDetails(String bpAddress) {
        bpDetail.setText(bpAddress);
    }

    @Override
    public void setDpAddressDetails(String dpAddress) {
        dpDetail.setText(dpAddress);
    }

    @Override
    public void setBpContactNumber(final List<String> mBpPhoneNumber) {
        // Each boarding contact becomes an underlined, selectable TextView. Its id is its list
        // index and its tag is "BP", which contactClickListener uses to find the number again; for
        // example, the second number gets id 1.
        phoneNumberViews = new TextView[mBpPhoneNumber.size()];
        for (int i = 0; i < mBpPhoneNumber.size(); i++) {
            phoneNumberViews[i] = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.view_phone_text, null);

            phoneNumberViews[i].setText(mBpPhoneNumber.get(i));
            phoneNumberViews[i].setId(i);
            phoneNumberViews[i].setTag("BP");
            phoneNumberViews[i].setPadding(5, 5, 5, 5);
            phoneNumberViews[i].setPaintFlags(phoneNumberViews[i].getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            phoneNumberViews[i].setTextColor(ContextCompat.getColor(getActivity(), R.color.revamp_black));
            phoneNumberViews[i].setTextIsSelectable(true);
            phoneNumberViews[i].setFocusableInTouchMode(false);

            ViewGroup.MarginLayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins and padding are raw pixel values, not dp.
            param.setMargins(0, 5, 0, 3);
            phoneNumberViews[i].setLayoutParams(param);

            bpContactContainer.addView(phoneNumberViews[i]);

            phoneNumberViews[i].setOnClickListener(contactClickListener);
        }
    }

    // The clicked view's id is its index in the contact number list; its tag tells boarding from dropping point.
    public final View.OnClickListener contactClickListener = new View.OnClickListener() {
        @Override
        @SuppressLint("ResourceType")
        public void onClick(View v) {
            // The number to dial is looked up again from journeyFeatureData through
            // presenter.getContactNumber rather than read from the view text. Both the BP and DP
            // lists are indexed by the view id. An id past a list's end leaves that number null,
            // and a null number means no dial.
            try {
                if (journeyFeatureData == null)
                    return;
                String bpPhoneNumber = null, dpPhoneNumber = null;
                if (journeyFeatureData.getBPDetails() != null && journeyFeatureData.getBPDetails().getContactNo() != null) {
                    List<String> contactNumber = presenter.getContactNumber(journeyFeatureData.getBPDetails().getContactNo());
                    if (v.getId() < contactNumber.size()) {
                        bpPhoneNumber = contactNumber.get(v.getId());
                    }
                }
                if (journeyFeatureData.getDPDetails() != null && journeyFeatureData.getDPDetails().getContactNo() != null) {
                    List<String> contactNumber = presenter.getContactNumber(journeyFeatureData.getDPDetails().getContactNo());
                    if (v.getId() < contactNumber.size()) {
                        dpPhoneNumber = contactNumber.get(v.getId());
                    }
                }
                String phoneNumber;
                // Any tag other than "BP" selects the DP number.
                if ("BP".equals(v.getTag())) {
                    phoneNumber = bpPhoneNumber;
                } else {
                    phoneNumber = dpPhoneNumber;
                }
                if (phoneNumber != null) {
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:".concat(phoneNumber))));
                }
            } catch (Exception e) {
                L.e(e);
            }
        }
    };

    @Override
    public void setDpContactNumber(final List<String> mDpContactNumber) {
        // Same as setBpContactNumber, but tagged "DP" and added to dpContactContainer. It also
        // replaces phoneNumberViews, so after both calls the field holds only the DP views.
        phoneNumberViews = new TextView[mDpContactNumber.size()];
        for (int i = 0; i < mDpContactNumber.size(); i++) {
            phoneNumberViews[i] = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.view_phone_text, null);

            phoneNumberViews[i].setText(mDpContactNumber.get(i));
            phoneNumberViews[i].setId(i);
            phoneNumberViews[i].setTag("DP");
            phoneNumberViews[i].setPadding(5, 5, 5, 5);
            phoneNumberViews[i].setPaintFlags(phoneNumberViews[i].getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            phoneNumberViews[i].setTextColor(ContextCompat.getColor(getActivity(), R.color.revamp_black));
            phoneNumberViews[i].setTextIsSelectable(true);
            phoneNumberViews[i].setFocusableInTouchMode(false);

            ViewGroup.MarginLayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            param.setMargins(0, 5, 0, 3);
            phoneNumberViews[i].setLayoutParams(param);

            dpContactContainer.addView(phoneNumberViews[i]);

            phoneNumberViews[i].setOnClickListener(contactClickListener);
        }
    }


    @Override
    public void setJourneyDate(String journeyDate) {
        try {
            // Parses text in the English pattern "EEEE, dd MMMM , yyyy" (day name, two-digit day,
            // month name, year) and prints it in the device locale's short date style. Input that
            // fails to parse is shown unchanged.
            DateFormat readableDateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
            SimpleDateFormat dateDmy = new SimpleDateFormat("EEEE, dd MMMM , yyyy", Locale.ENGLISH);
            dateOfJourney.setText(readableDateFormat.format(dateDmy.parse(journeyDate)));
        } catch (Exception e) {
            dateOfJourney.setText(journeyDate);
        }
    }

    @Override
    public void setPnrLable(String text) {
        pnrLabel.setText(text);
    }

    @Override
    public void setPnrText(String text) {
        // The same text goes to both PNR views: the regular one and the short-routes one.
        pnrNumber.setText(text);
        pnrText.setText(text);
    }

    @Override
    public void setMimData(String tin) {
        // The MIM views are looked up on each call rather than in onCreateView. The strings are
        // HTML resources with format arguments, and the status line is replaced by the booking
        // request text.
        mimTime = (TextView) rootView.findViewById(R.id.mim_time);
        mimTin = (TextView) rootView.findViewById(R.id.mim_tin);
        mimSupport = (TextView) rootView.findViewById(R.id.mim_support);
        mimTin.setText(Html.fromHtml(getString(R.string.mim_tin, tin)));
        mimTime.setText(Html.fromHtml(getString(R.string.mim_time, App.getMIMConfirmationTime())));
        mimSupport.setText(Html.fromHtml(getString(R.string.mim_support, App.getCustomerCareEmailID(), App.getCustomerCareMobileNumber())));
        travelledDateText.setText(getString(R.string.booking_request));
        if (getActivity() instanceof OldVelreNiaActivity)
            ((OldVelreNiaActivity) getActivity()).setMimSubtitle();
    }

    @Override
    public void addNote(String note) {
        // Each note becomes a new full-width TextView appended to the note holder, using the
        // resources cached in onCreate, so notes accumulate across calls.
        TextView textView = new TextView(getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) resources.getDimension(R.dimen.padding_medium),
                (int) resources.getDimension(R.dimen.padding_medium), 0,
                (int) resources.getDimension(R.dimen.padding_medium));
        textView.setTextColor(resources.getColor(R.color.text_color));
        textView.setText(note);
        textView.setLayoutParams(params);
        textView.setPadding(0, 0, 5, 0);
        ticketNoteHolder.addView(textView);
    }

    @Override
    public void setFareValue(String s) {
        // s must be a numeric string. A non-numeric one makes Float.parseFloat throw
        // NumberFormatException, which is not caught here.
        totalFareText.setText(Utils.formatDouble(Float.parseFloat(s)));
    }

    @Override
    public void setTicketNo(String ticketNo) {
        ticketNoText.setText(ticketNo);
    }

    @Override
    public void setTicketStatus(String ticketStatus) {
        // The ticket status shares travelledDateText with the cancellation and MIM texts, so
        // whichever of them runs last is what shows.
        travelledDateText.setText(ticketStatus);
    }

    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * The three snack message methods are empty in this view, so messages passed through them are
     * not displayed.
     */
    @Override
    public void showSnackMessage(String message) {

    }

    @Override
    public void showSnackMessage(int resId) {

    }

    @Override
    public void hideSnackMessage() {

    }

    @Override
    public void setupCancelledArrow() {
        // The image is replaced by a transparent colour and the cancelled logo is set as the
        // background, so the logo shows in place of the arrow.
        velreNiaArrow.setImageResource(android.R.color.transparent);
        velreNiaArrow.setBackgroundResource(R.drawable.cancelled_logo_min);
    }

    @Override
    public void setupCancelledTravelledText() {
        // CANCELLATION_INITIATED gets its own text, and any other status shows the cancelled text.
        // Both are drawn in red.
        if (journeyFeatureData.getTicketStatus().equals("CANCELLATION_INITIATED")) {
            travelledDateText.setText(getString(R.string.cancellation_initiated));
        } else {
            travelledDateText.setText(getResources().getString(R.string.cancelled));
        }
        travelledDateText.setTextColor(getResources().getColor(R.color.red_color));
    }

    @Override
    public void showCancelledLayout() {
        cancelledLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCancelledLayout() {
        cancelledLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNoteLayout() {
        // notesCard and mimCard, like pnrHolder in hidePnrLayout, are null-checked before use.
        if (notesCard != null) {
            notesCard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideNoteLayout() {
        if (notesCard != null) {
            notesCard.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMIMCard() {
        if (mimCard != null) {
            mimCard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideMIMCard() {
        if (mimCard != null) {
            mimCard.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideDpTimeLocLayout() {
        droppingPointView.setVisibility(View.GONE);
    }

    @Override
    public void hideBPContactNumber() {
        bpContactContainer.setVisibility(View.GONE);
    }

    @Override
    public void hideBpAddressDetailsLayout() {
        bpDetailView.setVisibility(View.GONE);
    }

    @Override
    public void hideBpTimeLocLayout() {
        boardingPointLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideDPContactNumber() {
        dpContactContainer.setVisibility(View.GONE);
    }

    @Override
    public void hideDpAddressLayout() {
        dpDetailView.setVisibility(View.GONE);
    }

    @Override
    public void hideQrCode() {
        // The QR code, instructions and reference number are children of referenceNoLayout, so
        // these hide methods reach them through it. Hiding the children leaves the layout itself
        // visible.
        referenceNoLayout.findViewById(R.id.qrCode).setVisibility(View.GONE);
    }

    @Override
    public void hidePnrLayout() {
        if (pnrHolder != null) {
            pnrHolder.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideReferenceInstructions() {
        referenceNoLayout.findViewById(R.id.titleInstructions).setVisibility(View.GONE);
        referenceNoLayout.findViewById(R.id.layoutInstructionSet).setVisibility(View.GONE);
    }

    @Override
    public void hideReferenceNo() {
        referenceNoLayout.findViewById(R.id.textReferenceNo).setVisibility(View.GONE);
    }

    @Override
    public void hideReferenceNoLayout() {
        referenceNoLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideMealLayout() {
        mealPrefLayout.setVisibility(View.GONE);
    }

    @Override
    public void addCancellationDetails(View inflate) {
        cancelledLayout.addView(inflate);
    }

    public void showBottomBar() {
        // Only records the request; onCreateView applies it, so call this before the view is
        // created.
        bottomBarEnabled = true;
    }

    @Override
    public RelativeLayout getInflatedCancelLayout() {
        // Returns null when the fragment has no activity; onRefundStatusSuccess then hides the
        // cancelled section.
        if (getActivity() != null)
            return (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.include_cancel_entry, null);
        else
            return null;
    }


    @Override
    public void onClick(View v) {
        // Only the QR image and its expand text carry a URL tag, set by showQrCode after a
        // successful load. Any other view, or an empty URL, does nothing. The dialog is shown only
        // while the fragment is added.
        String imageUrl=null;
        if(v.getId()==R.id.qrCode || v.getId()== R.id.textClickToExpand) {
            imageUrl = (String) v.getTag();
        }
        if(imageUrl!=null && imageUrl.length()>0) {
            if(getActivity()!=null && isAdded()) {
                ExpandedImageDialog.Companion.newInstance(imageUrl)
                        .show(getActivity().getSupportFragmentManager(), "imageExpandedView");
            }
        }
    }

    public void showLess() {
        // Animates the detail holder from its current height down to zero. The end callback then
        // hides it, turns the arrow back to 0 degrees and hides the separator.
        RBAnimationUtils.collapse(detailHolder.getHeight(), 0, detailHolder, new RBAnimationUtils.AnimatorListener() {
            @Override
            public void animationStart(Animator animation) {

            }

            @Override
            public void animationEnd(Animator animation) {
                detailHolder.setVisibility(View.GONE);
                expandCollapseImage.setRotation(0);
                separatorView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationComplete(View view) {

            }
        });
    }

    public void showMore() {
        // Expands the details and turns the arrow to 180 degrees, the reverse of showLess.
        ViewAnimationUtils.expand(detailHolder);
        detailHolder.setVisibility(View.VISIBLE);
        separatorView.setVisibility(View.VISIBLE);
        expandCollapseImage.setRotation(180f);
        ET.trackViewTicket();
    }

    @Override
    public void showQrCode(String qrCodeUrl) {
        // The URL is trimmed before loading. The views are shown, tagged with the URL and made
        // clickable only in the success callback. On error they are hidden and their listeners
        // cleared, so a failed load leaves nothing clickable.
        final String imgurl=qrCodeUrl.trim();
        // Nothing is loaded when the fragment is detached or has no view.
        if (getActivity()!=null && isAdded()) {
            if (getView() != null) {
                final ImageView qrCode = (ImageView) getView().findViewById(R.id.qrCode);
                final TextView textClickToExpand = (TextView) getView().findViewById(R.id.textClickToExpand);
                Picasso.with(getActivity()).load(imgurl).into(qrCode, new Callback() {
                    @Override
                    public void onSuccess() {
                        qrCode.setVisibility(View.VISIBLE);
                        textClickToExpand.setVisibility(View.VISIBLE);
                        textClickToExpand.setTag(imgurl);
                        qrCode.setTag(imgurl);
                        textClickToExpand.setOnClickListener(TicketDetailFragment.this);
                        qrCode.setOnClickListener(TicketDetailFragment.this);
                    }

                    @Override
                    public void onError() {
                        qrCode.setVisibility(View.GONE);
                        textClickToExpand.setVisibility(View.GONE);
                        textClickToExpand.setOnClickListener(null);
                        qrCode.setOnClickListener(null);
                    }
                });
            }
        }
    }

    @Override
    public void showOrHideMTicketView(boolean showTicket) {
        if(showTicket) {
            ticketView.setVisibility(View.VISIBLE);
        } else {
            ticketView.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the passenger header matching the ticket type (e-voucher or regular).
     */
    @Override
    public void refreshPassengerHeaderLayout() {
        // Appends one header on each call, either the e-voucher variant or the regular one,
        // matching the row layouts used in setPassengerDetails.
        ViewGroup passengerContainerLayout = (LinearLayout) rootView.findViewById(R.id.parent_passenger_header);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = null;
        if (App.isEVoucherTicket()) {
            convertView = inflater.inflate(R.layout.include_pnr_passenger_header, null);
        } else {
            convertView = inflater.inflate(R.layout.include_passenger_header, null);
        }
        passengerContainerLayout.addView(convertView);
    }

    @Override
    public void onDetach() {
        // Asks the presenter to cancel its request while the fragment is detaching.
        presenter.cancelRequest();
        super.onDetach();
    }

    @Override
    public void showReferenceNo(String referenceNo) {
        // Showing the number also makes the whole reference layout visible.
        referenceNoLayout.setVisibility(View.VISIBLE);
        referenceNoLayout.findViewById(R.id.textReferenceNo).setVisibility(View.VISIBLE);
        ((TextView) referenceNoLayout.findViewById(R.id.textReferenceNo)).setText(referenceNo);
    }

    @Override
    public void showTicketNoLayout() {
        ticketNoLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPnrLayout() {
        pnrHolder.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMealLayout(String mealPrefText) {
        mealPrefLayout.setVisibility(View.VISIBLE);
        mealPref.setText(mealPrefText);
    }

    @Override
    public void showReferenceInstructions(String referenceInstructions) {
        referenceNoLayout.setVisibility(View.VISIBLE);
        // The text is split on "/". The first piece becomes the title and each later piece becomes
        // a row numbered from 1; for example, "Title/Step A/Step B" gives the title "Title" and
        // rows 1 Step A and 2 Step B. Rows are appended, not replaced, and split drops empty
        // trailing pieces.
        String[] instructions = referenceInstructions.split("/");
        if (instructions != null && instructions.length > 0) {
            referenceNoLayout.findViewById(R.id.titleInstructions).setVisibility(View.VISIBLE);
            ((TextView) referenceNoLayout.findViewById(R.id.titleInstructions)).setText(instructions[0]);
            LinearLayout layoutInstructionSet = (LinearLayout) referenceNoLayout.findViewById(R.id.layoutInstructionSet);
            layoutInstructionSet.setVisibility(View.VISIBLE);
            for (int i = 1; i < instructions.length; i++) {
                RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.text_instructions, null);
                TextView textInstructions = (TextView) relativeLayout.findViewById(R.id.textInstructions);
                TextView textIndex = (TextView) relativeLayout.findViewById(R.id.textIndex);
                textInstructions.setText(instructions[i]);
                textIndex.setText("" +i);
                layoutInstructionSet.addView(relativeLayout);
            }
        }
    }

    @Override
    public void onRefundStatusSuccess(List<RefundStatusData> data) {
        // Each refund with a non-empty status gets one cancel entry row showing its type,
        // formatted amount and status text; refunds without a status are skipped. A null or empty
        // list hides the cancelled section, and so does a missing activity.
        if (data != null && data.size() > 0) {
            for (RefundStatusData datum : data) {
                if (!TextUtils.isEmpty(datum.getRefundStatus())) {
                    RelativeLayout convertView = getInflatedCancelLayout();
                    if (convertView != null) {
                        TextView refundModeText = (TextView) convertView.findViewById(R.id.refund_mode_text);
                        TextView refundAmountText = (TextView) convertView.findViewById(R.id.refund_amount_text);
                        TextView refundStatusText = (TextView) convertView.findViewById(R.id.refund_status_text);

                        refundModeText.setText(datum.getRefundType());
                        refundAmountText.setText(Utils.formatDouble(datum.getRefundAmount()));
                        // Only the five listed statuses set a text; any other value leaves the
                        // status view with whatever the layout defines.
                        switch (datum.getRefundStatus()) {
                            case "INITIATED":
                                ActivityDetailsUtils.setTextFromResource(R.string.refund_status_intiated, refundStatusText);
                                break;

                            case "DISCARDED":
                                ActivityDetailsUtils.setTextFromResource(R.string.refund_status_discarded, refundStatusText);
                                break;

                            case "INPROCESS":
                                ActivityDetailsUtils.setTextFromResource(R.string.refund_status_inprocess, refundStatusText);
                                break;

                            case "RECON_DONE":
                                ActivityDetailsUtils.setTextFromResource(R.string.refund_status_recon, refundStatusText);
                                break;

                            case "CLEARED":
                                ActivityDetailsUtils.setTextFromResource(R.string.refund_status_cleared, refundStatusText);
                                break;

                        }

                        addCancellationDetails(convertView);
                    } else {
                        hideCancelledLayout();
                    }
                }
            }
        } else {
            hideCancelledLayout();
        }
    }

    @Override
    public void stopInteraction(boolean stopInteraction) {

    }

    @Override
    public void showReturnTripOfferLayout(String title, String subTitle, String url, String urlText) {

    }

    @Override
    public void showCityExpressLogoForCityExpressBooking(){
        cityExpressLogo.setVisibility(View.VISIBLE);
        RBAnalyticsEventDispatcher.getInstance().getVelreNiaScreenEvents().sendCityExpressBookingConfirmationEvent();
    }

    @Override
    public void enableShortRoutesCards(String url){
        // Reads the PNR from pnrNumber's text for the analytics event, so setPnrText should run
        // first. The short-routes cards then replace the regular bus detail section.
        BusEvents.gaOpenScreen("LMBConfirmationScreen");
        RBAnalyticsEventDispatcher.getInstance().getShortRoutesEvents().onShortRoutesConfirmation(pnrNumber.getText().toString(), url);
        shortRoutesConfirmationLayout.setVisibility(View.VISIBLE);
        shortRoutesBusDetailsLayout.setVisibility(View.VISIBLE);
        busDetailView.setVisibility(View.GONE);
    }

    @Override
    public void showDriverDetails(String driverDetails) {
        vehicleNoText.setText(driverDetails);
    }

    @Override
    public void showDiscountedFare(String fareLabel, String discountedFare) {
        discountedFareText.setVisibility(View.VISIBLE);
        // The resource's format placeholders take the discounted fare first and the fare label
        // second, and the result is parsed as HTML.
        discountedFareText.setText(Html.fromHtml(String.format(getString(R.string.discounted_fare), discountedFare, fareLabel)));
    }

    @Override
    public void showScratchCardDetails(String description, String expiryDate) {
        scratchCardHolder.setVisibility(View.VISIBLE);
        scratchCardText.setText(description);
        scratchCardSubtext.setText(expiryDate);
    }

    @Override
    public void inflateEVoucherLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.evoucherlayout);
        View convertView = null;
        // Appends a voucher block whose text is the presenter's HTML; each call adds another
        // block.
        convertView = inflater.inflate(R.layout.include_evoucher, null);
        TextView tv = (TextView) convertView.findViewById(R.id.vouchernumber);
        tv.setText(Html.fromHtml(presenter.getAllEvoucher()));
        layout.addView(convertView);
    }

    @Override
    public void showReferAndEarnCard(ReferAndEarnDetails details) {
        referEarnCard.setVisibility(View.VISIBLE);
        referMessage.setVisibility(View.VISIBLE);
        referTitle.setText(details.getReferAndEarnTitle());
        referMessage.setText(details.getReferAndEarnSubTitle());
        referNowText.setText(details.getCtaText());
        // The click navigates using the root view's context.
        referEarnCard.setOnClickListener(v -> Navigator.navigateToReferAndEarn(rootView.getContext()));
    }

    @Override
    public void showTripId(Object tripId) {
        // tripId may be any object; String.valueOf turns it into the text that fills the trip_id
        // resource. A null id hides the line.
        if (tripId != null) {
            tripIdText.setVisibility(View.VISIBLE);
            tripIdText.setText(String.format(getString(R.string.trip_id),String.valueOf(tripId)));
        } else
            tripIdText.setVisibility(View.GONE);
    }

    @Override
    public void showTravelName(String travelName) {
        this.travelName.setText(travelName);
    }

    @Override
    public void showInsuranceLayout(String insuranceProvider) {
        // TextUtils.isEmpty treats null and empty alike, so the insurance section is hidden in
        // both cases.
        if (TextUtils.isEmpty(insuranceProvider))
            insuranceLayout.setVisibility(View.GONE);
        else {
            insuranceLayout.setVisibility(View.VISIBLE);
            insurancePoweredBy.setText(String.format(getString(R.string.powered_by), insuranceProvider));
        }
    }

    public void setBackgroundOnBpText() {
        // Stores a task that clears the background of bpTextLayout. It runs only if stored before
        // onAttach, which is where it is posted.
        removeBpBackgroundTask = () -> ((RelativeLayout) rootView.findViewById(R.id.bpTextLayout)).setBackgroundResource(0);
    }

    @Override
    public void showBoardingPassLayout(String emailId, String mobileno) {
        boardingPassLayout.setVisibility(View.VISIBLE);
        // The message is built by plain concatenation, so a null email or number appears as the
        // word null.
        boardingPassSubtitle.setText("Your boarding pass will be sent to "+emailId+" and "+mobileno+" before the journey");


    }
}
