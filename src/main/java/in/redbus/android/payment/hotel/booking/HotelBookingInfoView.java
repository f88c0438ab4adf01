/*
 * Shows a hotel booking's customer and fare details as a card that toggles between a short and a
 * long summary. Child views are looked up once in onFinishInflate, so setData, setFareBreakUp and
 * the click handler depend on inflation having finished first. setData fills the name and contact
 * fields of both summaries and bounces the card. setFareBreakUp fills the fare list, fixes the
 * long summary's height, and shows the payable amount, counting up from the previous amount when
 * one exists. Tapping the booking_info view swaps the two summaries through RBAnimationUtils
 * expand and collapse animations.
 */
package in.redbus.android.payment.hotel.booking;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.payment.bus.customerDetails.LinearListView;
import in.redbus.android.payment.common.FareBreakUp;
import in.redbus.android.payment.common.SimpleLinearListAdapter;
import in.redbus.android.util.PriceFormatter;
import in.redbus.android.util.animations.RBAnimationUtils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

/**
 * A LinearLayout that acts as its own click listener, so the toggle logic and the views it swaps
 * live in one object.
 */
@EvdezoInclude
public class HotelBookingInfoView extends LinearLayout implements View.OnClickListener {

    private TextView customerName;
    private TextView customerContactNumber;
    /**
     * Holds the price shown on the card; both setHotelPrice and setAmountPay write to it, and the
     * later write wins.
     */
    private TextView hotelprice;
    private LinearListView fareBreakupLinearListView;
    /**
     * Only one of this and longSummaryLayout is meant to be visible at rest; the animation
     * listeners flip their visibility.
     */
    private LinearLayout shortSummaryLayout;
    private LinearLayout longSummaryLayout;
    private LinearLayout customerLayout;
    private LinearLayout fareBreakUpLayout;
    private TextView longSummaryCustName;
    private TextView longSummaryCustNumber;
    private TextView payableAmount;
    private TextView hotelBookingCost;
    private ImageView dropDownIcon;
    /**
     * The view found by R.id.booking_info. It is both the click target whose id onClick matches
     * and the view bounced when data arrives.
     */
    private HotelBookingInfoView hotelBookingInfoView;
    /**
     * Last amount string written to the screen, shared by the animator's update callback and the
     * no-animation branch of setAmountPay.
     */
    private String formattedFare;

    /**
     * No constructor looks up child views, so every view field stays null until onFinishInflate
     * has run.
     */
    public HotelBookingInfoView(Context context) {
        super(context);
    }

    public HotelBookingInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public HotelBookingInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        // When EvdezoCrashReporter returns a patch that does not ask for the original code, the
        // patch runs in place of this method and the body is skipped. Every method and callback
        // below uses the same guard.
        Patch patch = EvdezoCrashReporter.getPatch(HotelBookingInfoView.class, "onFinishInflate", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        // The superclass call comes first so the layout's children exist before the lookups below.
        super.onFinishInflate();
        TextView hotelName = (TextView) findViewById(R.id.hotel_name);
        TextView hotelBookingDuration = (TextView) findViewById(R.id.hotel_booking_duration);
        customerName = (TextView) findViewById(R.id.customer_full_name);
        longSummaryCustName = (TextView) findViewById(R.id.long_summary_customer_name);
        longSummaryCustNumber = (TextView) findViewById(R.id.long_summary_customer_contact_number);
        customerContactNumber = (TextView) findViewById(R.id.customer_contact_number);
        hotelBookingInfoView = (HotelBookingInfoView) findViewById(R.id.booking_info);
        hotelprice = (TextView) findViewById(R.id.Hotelprice);
        fareBreakupLinearListView = (LinearListView) findViewById(R.id.fare_break_up_list);
        shortSummaryLayout = (LinearLayout) findViewById(R.id.hotel_short_summary);
        longSummaryLayout = (LinearLayout) findViewById(R.id.hotel_long_summary);
        payableAmount = (TextView) findViewById(R.id.payable_amount_text);
        dropDownIcon = (ImageView) findViewById(R.id.cust_details_drop_down);
        // The listener is attached to the booking_info view, not to this layout directly; a tap
        // anywhere else never reaches onClick.
        hotelBookingInfoView.setOnClickListener(this);
    }

    public void setData(HotelBookingInfo hotelBookingInfo) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelBookingInfoView.class, "setData", HotelBookingInfo.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{hotelBookingInfo}).toPatchJoinPoint());
            return;
        }
        // Both the short and the long summary use the same name and number, so the two layouts
        // agree whichever one is shown.
        customerName.setText(getCustomerName(hotelBookingInfo));
        customerContactNumber.setText(hotelBookingInfo.getCustomerContactNUmber());
        setLongSummaryData(hotelBookingInfo);
        // The bounce runs on each call, so every data refresh draws attention to the card again.
        RBAnimationUtils.bounce(hotelBookingInfoView);
    }

    private String getCustomerName(HotelBookingInfo hotelBookingInfo) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelBookingInfoView.class, "getCustomerName", HotelBookingInfo.class);
        if (patch != null && !patch.callSuper()) {
            // Unlike the void methods, a patch here supplies the name string that is returned to
            // the caller.
            return (java.lang.String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{hotelBookingInfo}).toPatchJoinPoint());
        }
        String title = hotelBookingInfo.getTitle();
        // With no title the method returns null, and both name TextViews end up empty instead of
        // showing a bare name.
        if (title != null) {
            // The comparison ignores case and only "MR" counts as male; any other title gives
            // "Ms.". For example title "mr" with full name "X Y" returns "Mr. X Y", while "Mrs"
            // returns "Ms. X Y".
            return (title.equalsIgnoreCase("MR") ? "Mr." : "Ms.") + " " + hotelBookingInfo.getCustomerFullName();
        }
        return null;
    }

    public void setFareBreakUp(FareBreakUp fareBreakUp) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelBookingInfoView.class, "setFareBreakUp", FareBreakUp.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{fareBreakUp}).toPatchJoinPoint());
            return;
        }
        // This sets hotelprice at once; setAmountPay below then overwrites it, either at once or
        // on each animation frame.
        setHotelPrice(fareBreakUp.getAmountToPay());
        SimpleLinearListAdapter simpleLinearListAdapter = new SimpleLinearListAdapter(getContext(), fareBreakUp.getCompleteFareBreakUpList());
        // The adapter is set before measuring so that the measured height includes the newly added
        // fare rows.
        fareBreakupLinearListView.setAdapter(simpleLinearListAdapter);
        LinearLayout.LayoutParams layoutParams = (LayoutParams) longSummaryLayout.getLayoutParams();
        // The long summary gets a fixed height from RBAnimationUtils.getMeasuredHeight, so the
        // layout params keep a height that matches the filled list.
        layoutParams.height = RBAnimationUtils.getMeasuredHeight(longSummaryLayout);
        longSummaryLayout.setLayoutParams(layoutParams);
        // The amount passed here is the same getAmountToPay value that went to setHotelPrice, so
        // both fields settle on one figure.
        setAmountPay(fareBreakUp.getAmountToPay(), fareBreakUp);
    }

    private void setLongSummaryData(HotelBookingInfo hotelBookingInfo) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelBookingInfoView.class, "setLongSummaryData", HotelBookingInfo.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{hotelBookingInfo}).toPatchJoinPoint());
            return;
        }
        // Goes through getCustomerName again, so the long summary gets the same title rule and the
        // same null case as the short one.
        longSummaryCustName.setText(getCustomerName(hotelBookingInfo));
        longSummaryCustNumber.setText(hotelBookingInfo.getCustomerContactNUmber());
    }

    private void setHotelPrice(double totalCost) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelBookingInfoView.class, "setHotelPrice", double.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{totalCost}).toPatchJoinPoint());
            return;
        }
        // The price view is made visible here, so it only shows once a fare breakup has been set.
        hotelprice.setVisibility(VISIBLE);
        String formatedamount = PriceFormatter.a().a(totalCost, true);
        // The text is the app currency symbol, a space, then the string returned by
        // PriceFormatter.a().a for the given cost.
        hotelprice.setText(App.getAppCurrencyUnicode() + " " + formatedamount);
    }

    private void setAmountPay(double amountToPay, FareBreakUp fareBreakupHotelBooking) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelBookingInfoView.class, "setAmountPay", double.class, FareBreakUp.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{amountToPay, fareBreakupHotelBooking}).toPatchJoinPoint());
            return;
        }
        // A previous amount of zero is the signal to skip the animation further down.
        final double farePreviousAmount = fareBreakupHotelBooking.getPreviousAmount();
        ValueAnimator animator = new ValueAnimator();
        // The values are boxed as Double, so the evaluator and the update listener both work with
        // Double objects.
        animator.setObjectValues(farePreviousAmount, amountToPay);
        // Linear interpolation between the previous and the new amount
        animator.setEvaluator(new TypeEvaluator<Double>() {
            @Override
            public Double evaluate(float fraction, Double startValue, Double endValue) {
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "evaluate", float.class, Double.class, Double.class);
                if (patch != null && !patch.callSuper()) {
                    return (java.lang.Double) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Float(fraction), startValue, endValue}).toPatchJoinPoint());
                }
                // With a start of 500, an end of 800 and a fraction of 0.25, this returns 500 +
                // 300 × 0.25 = 575.
                return startValue + ((endValue - startValue) * fraction);
            }
        });
        // The count-up from the previous to the new amount takes one second.
        animator.setDuration(1000L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onAnimationUpdate", ValueAnimator.class);
                if (patch != null && !patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{animation}).toPatchJoinPoint());
                    return;
                }
                // Each frame formats the interpolated Double and writes the same string to both
                // amount views, so they stay in step during the count.
                formattedFare = PriceFormatter.a().a((Double) animation.getAnimatedValue(), true);
                payableAmount.setText(App.getAppCurrencyUnicode() + " " + formattedFare);
                hotelprice.setText(App.getAppCurrencyUnicode() + " " + formattedFare);
            }
        });

        // Only a nonzero previous amount animates. For example, a previous 0 and a new 1200 writes
        // 1200 straight away, while a previous 1000 counts up to 1200.
        if (farePreviousAmount != 0) {
            animator.start();
        } else {
            // This branch writes the same currency-prefixed text as one animation frame, only once
            // and for the final amount.
            formattedFare = PriceFormatter.a().a(amountToPay, true);
            payableAmount.setText(App.getAppCurrencyUnicode() + " " + formattedFare);
            hotelprice.setText(App.getAppCurrencyUnicode() + " " + formattedFare);
        }
    }

    @Override
    public void onClick(View v) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelBookingInfoView.class, "onClick", View.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{v}).toPatchJoinPoint());
            return;
        }
        // Only the booking_info id is handled; clicks from any other view fall through the switch
        // and do nothing.
        switch (v.getId()) {
            case R.id.booking_info:
                // isShown is true only when the long summary and all its ancestors are visible; if
                // it is, the card collapses, otherwise it expands.
                if (longSummaryLayout.isShown()) {
                    // The icon rotation is set right away, before the height animation runs, so
                    // the arrow flips at the tap.
                    dropDownIcon.setRotation(0);
                    collapseAnim();
                } else {
                    dropDownIcon.setRotation(180f);
                    expandAnim();
                }
                break;
        }
    }


    private void expandAnim() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelBookingInfoView.class, "expandAnim", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        // The expansion starts from the short summary's current height and animates the long
        // summary, whose fixed height setFareBreakUp stored.
        RBAnimationUtils.expand(shortSummaryLayout.getHeight(), longSummaryLayout, new RBAnimationUtils.AnimatorListener() {
            @Override
            public void animationStart(Animator animator) {
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "animationStart", Animator.class);
                if (patch != null && !patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{animator}).toPatchJoinPoint());
                    return;
                }
                // The short summary is hidden as soon as the animation starts, so the two never
                // show together while the long one grows.
                shortSummaryLayout.setVisibility(GONE);
            }

            @Override
            public void animationEnd(Animator animator) {
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "animationEnd", Animator.class);
                if (patch != null && !patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{animator}).toPatchJoinPoint());
                    return;
                }
                // The short summary is hidden again in case its visibility changed while the
                // animation ran.
                if (shortSummaryLayout.getVisibility() == VISIBLE) {
                    shortSummaryLayout.setVisibility(GONE);
                }
                longSummaryLayout.setVisibility(VISIBLE);
                // The background is reapplied once the long summary is fully shown.
                longSummaryLayout.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.card_background));
            }

            @Override
            public void onAnimationComplete(View view) {
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onAnimationComplete", View.class);
                if (patch != null && !patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{view}).toPatchJoinPoint());
                }
            }
        });
    }

    private void collapseAnim() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelBookingInfoView.class, "collapseAnim", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        // The collapse goes from the long summary's present height down to the short summary's
        // height, so both heights are read before anything is hidden.
        RBAnimationUtils.collapse(longSummaryLayout.getHeight(), shortSummaryLayout.getHeight(), longSummaryLayout, new RBAnimationUtils.AnimatorListener() {
            @Override
            public void animationStart(Animator animator) {
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "animationStart", Animator.class);
                if (patch != null && !patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{animator}).toPatchJoinPoint());
                }
            }


            @Override
            public void animationEnd(Animator animator) {
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "animationEnd", Animator.class);
                if (patch != null && !patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{animator}).toPatchJoinPoint());
                    return;
                }
                // The views swap only when the animation ends, so the long summary stays visible
                // while it shrinks, and then the short one takes its place.
                shortSummaryLayout.setVisibility(VISIBLE);
                longSummaryLayout.setVisibility(GONE);
                // The background is reapplied to the short summary now that it is the visible one.
                shortSummaryLayout.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.card_background));
            }

            @Override
            public void onAnimationComplete(View view) {
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onAnimationComplete", View.class);
                if (patch != null && !patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{view}).toPatchJoinPoint());
                }
            }
        });
    }
}
