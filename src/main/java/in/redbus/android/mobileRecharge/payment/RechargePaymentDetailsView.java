/*
 * Shows a mobile recharge's operator and circle, mobile number and amount to pay, and keeps that
 * amount in step with a FareBreakUp. After inflation the view finds its three text views and
 * creates an inner controller. fillDetailSummary2 hands the request and fare break-up to that
 * controller, which fills the texts, registers itself as an observer of the break-up, and moves
 * the amount from the break-up's previous amount to its new one. Each method apart from the
 * constructors first asks EvdezoCrashReporter for a Patch matching a class, a name and parameter
 * types. When one is found whose callSuper() is false, patch.apply runs in place of the body that
 * follows.
 */
package in.redbus.android.mobileRecharge.payment;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.data.objects.recharge.MobileRechargeRequest;
import in.redbus.android.payment.bus.BusPaymentFragment;
import in.redbus.android.payment.common.FareBreakUp;
import in.redbus.android.payment.common.SimpleLinearListAdapter;
import in.redbus.android.util.PriceFormatter;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

/**
 * The three constructors only pass through to RelativeLayout, so none of the fields below are set
 * until onFinishInflate runs.
 */
@EvdezoInclude
public class RechargePaymentDetailsView extends RelativeLayout {


    /**
     * Child views found in onFinishInflate; they stay null until then, and the inner controller
     * writes to them through the outer instance.
     */
    private TextView amountText;
    private TextView operatorText;
    private TextView mobileText;
    /**
     * Written by every animation frame and also by the direct set used when there is no previous
     * amount, so it always holds the last amount text shown.
     */
    private String displayedAmount;//stores the latest value of the amount animation
    /**
     * Created only in onFinishInflate; fillDetailSummary2 dereferences it, so that method must not
     * be called before inflation has finished.
     */
    private RechargeDetailsViewController detailsController;

    public RechargePaymentDetailsView(Context context) {
        super(context);
    }

    public RechargePaymentDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RechargePaymentDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        // The lookup passes null parameter types for this no-argument method; a patch that does
        // not call super replaces the whole body, including super.onFinishInflate() and the view
        // lookups.
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentDetailsView.class, "onFinishInflate", (Class[]) null);
        if(patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            super.onFinishInflate();

            //referencing the views.
            amountText = (TextView) findViewById(R.id.recharge_amount);
            operatorText = (TextView) findViewById(R.id.recharge_circle_operator);
            this.mobileText = (TextView) findViewById(R.id.recharge_no);
            RechargePaymentDetailsView detailsView = (RechargePaymentDetailsView) findViewById(R.id.travel_summary_layout);

            // The controller reaches the text views and displayedAmount through this outer
            // instance, so it is created only once those views have been looked up.
            detailsController = new RechargeDetailsViewController();
        }

    }


    /**
     * Forwards both arguments unchanged to the controller; the patch for it is looked up under the
     * name a with these two parameter types.
     */
    public void fillDetailSummary2(MobileRechargeRequest request, FareBreakUp fareBreakUp) {
        Patch patch = EvdezoCrashReporter.getPatch(RechargePaymentDetailsView.class, "a", MobileRechargeRequest.class, FareBreakUp.class);
        if(patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{request, fareBreakUp}).toPatchJoinPoint());
        } else {
            detailsController.fillDetailSummary(request, fareBreakUp);
        }

    }


    /**
     * A non-static inner class, so each instance is tied to the enclosing view. It acts both as
     * the FareBreakUp observer and as a Parcelable.
     */
    @EvdezoInclude
    class RechargeDetailsViewController implements Parcelable, BusPaymentFragment.FareBreakUpObserver {

        /**
         * An instance field rather than a static one, so it exists only on a controller instance.
         * createFromParcel builds a controller through the Parcel constructor, and newArray
         * returns an array of size empty (null) slots.
         */
        public final Creator<in.redbus.android.mobileRecharge.payment.RechargePaymentDetailsView.RechargeDetailsViewController> CREATOR = new Creator<in.redbus.android.mobileRecharge.payment.RechargePaymentDetailsView.RechargeDetailsViewController>() {
            public in.redbus.android.mobileRecharge.payment.RechargePaymentDetailsView.RechargeDetailsViewController[] newArray(int size) {
                Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "newArray", Integer.TYPE);
                if(patch != null && !patch.callSuper()) {
                    return (in.redbus.android.mobileRecharge.payment.RechargePaymentDetailsView.RechargeDetailsViewController[]) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(size)}).toPatchJoinPoint());
                } else {
                    return new in.redbus.android.mobileRecharge.payment.RechargePaymentDetailsView.RechargeDetailsViewController[size];
                }
            }

            public in.redbus.android.mobileRecharge.payment.RechargePaymentDetailsView.RechargeDetailsViewController createFromParcel(Parcel source) {
                Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "createFromParcel", new Class[]{Parcel.class});
                return patch != null && !patch.callSuper()?(in.redbus.android.mobileRecharge.payment.RechargePaymentDetailsView.RechargeDetailsViewController)patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{source}).toPatchJoinPoint()):new in.redbus.android.mobileRecharge.payment.RechargePaymentDetailsView.RechargeDetailsViewController(source);
            }
        };

        /**
         * Reads nothing from the parcel, matching writeToParcel, which writes nothing unless a
         * patch handles it.
         */
        RechargeDetailsViewController(Parcel parcel) {
        }

        RechargeDetailsViewController() {
        }

        /**
         * Order matters: binding the request first puts request.getAmount() into amountText. The
         * controller then subscribes to the break-up, and animateAmount replaces that text with
         * getAmountToPay(), either at once or over the animation. Each call passes this same
         * controller to addObserver again. A null fareBreakUp fails in showFareBreakUp, before any
         * observer is added.
         */
        public void fillDetailSummary(MobileRechargeRequest request, FareBreakUp fareBreakUp) {
            Patch patch = EvdezoCrashReporter.getPatch(RechargeDetailsViewController.class, "fillDetailSummary", new Class[]{MobileRechargeRequest.class, FareBreakUp.class});
            if(patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{request, fareBreakUp}).toPatchJoinPoint());
            } else {
                this.bindRequest(request);
                this.showFareBreakUp(fareBreakUp);
                fareBreakUp.addObserver(this);
                this.animateAmount(fareBreakUp.getAmountToPay(), fareBreakUp);
            }

        }

        /**
         * The operator text is the operator name, " - " and the circle. The amount text is the app
         * currency symbol, a space and the request amount formatted by PriceFormatter with its
         * flag set to false.
         */
        void bindRequest(MobileRechargeRequest request) {
            Patch patch = EvdezoCrashReporter.getPatch(RechargeDetailsViewController.class, "a", new Class[]{MobileRechargeRequest.class});
            if(patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{request}).toPatchJoinPoint());
            } else {
                RechargePaymentDetailsView.this.operatorText.setText(request.getOperatorName() + " - " + request.getCircle());
                RechargePaymentDetailsView.this.mobileText.setText(request.getMobileNo());
                RechargePaymentDetailsView.this.amountText.setText(App.getAppCurrencyUnicode() + " " + PriceFormatter.a().a(request.getAmount(), false));
            }

        }


        /**
         * Builds a SimpleLinearListAdapter from the view's context and the break-up's complete
         * fare list.
         */
        private void showFareBreakUp(FareBreakUp fareBreakUp) {
            Patch patch = EvdezoCrashReporter.getPatch(RechargeDetailsViewController.class, "a", new Class[]{FareBreakUp.class});
            if(patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{fareBreakUp}).toPatchJoinPoint());
            } else {
                SimpleLinearListAdapter fareListAdapter = new SimpleLinearListAdapter(RechargePaymentDetailsView.this.getContext(), fareBreakUp.getCompleteFareBreakUpList());
            }

        }

        /**
         * Reached through the FareBreakUpObserver registration made in fillDetailSummary. It
         * reruns only the amount update, leaving the operator and number texts as they are.
         */
        @Override
        public void onFareBreakUpChanged(FareBreakUp fareBreakUp) {
            Patch patch = EvdezoCrashReporter.getPatch(RechargeDetailsViewController.class, "onFareBreakUpChanged", new Class[]{FareBreakUp.class});
            if(patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{fareBreakUp}).toPatchJoinPoint());
            } else {
                this.animateAmount(fareBreakUp.getAmountToPay(), fareBreakUp);
            }

        }

        /**
         * The start value comes from fareBreakUp.getPreviousAmount(), not from displayedAmount,
         * and newAmount is the end value.
         */
        private void animateAmount(double newAmount, final FareBreakUp fareBreakUp) {
            Patch patch = EvdezoCrashReporter.getPatch(RechargeDetailsViewController.class, "a", new Class[]{Double.TYPE, FareBreakUp.class});
            if(patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Double(newAmount), fareBreakUp}).toPatchJoinPoint());
            } else {
                final double previousAmount = fareBreakUp.getPreviousAmount();
                ValueAnimator amountAnimator = new ValueAnimator();
                // Object values need a TypeEvaluator, so the evaluator set next supplies the
                // Double interpolation between these two values.
                amountAnimator.setObjectValues(new Object[]{Double.valueOf(previousAmount), Double.valueOf(newAmount)});
                amountAnimator.setEvaluator(new TypeEvaluator<Double>() {
                    public Double evaluate(float fraction, Double startValue, Double endValue) {
                        Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "evaluate", new Class[]{Float.TYPE, Object.class, Object.class});
                        return patch != null && !patch.callSuper() ? (Double) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Float(fraction), startValue, endValue}).toPatchJoinPoint()) : this.interpolate(fraction, startValue, endValue);
                    }

                    // Linear interpolation start + (end - start) * fraction. From 100.0 to 150.0
                    // at fraction 0.5 this gives 100 + 50 × 0.5 = 125.0, and at fraction 1.0 it
                    // gives exactly the end value.
                    public Double interpolate(float fraction, Double startValue, Double endValue) {
                        Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "a", new Class[]{Float.TYPE, Double.class, Double.class});
                        return patch != null && !patch.callSuper() ? (Double) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Float(fraction), startValue, endValue}).toPatchJoinPoint()) : Double.valueOf(startValue.doubleValue() + (endValue.doubleValue() - startValue.doubleValue()) * (double) fraction);
                    }
                });
                amountAnimator.setDuration(1000L);
                amountAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Patch patch = EvdezoCrashReporter.getPatch(this.getClass(), "onAnimationUpdate", new Class[]{ValueAnimator.class});
                        if(patch != null && !patch.callSuper()) {
                            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{animation}).toPatchJoinPoint());
                        } else {
                            // Each frame formats the animated Double with PriceFormatter's true
                            // flag and updates both displayedAmount and amountText, so the label
                            // passes through the in-between amounts.
                            double newAmountNew = ((Double) animation.getAnimatedValue()).doubleValue();
                            RechargePaymentDetailsView.this.displayedAmount = PriceFormatter.a().a(newAmountNew, true);
                            RechargePaymentDetailsView.this.amountText.setText(App.getAppCurrencyUnicode() + " " + RechargePaymentDetailsView.this.displayedAmount);
                        }

                    }
                });
                // A previous amount of exactly 0.0 skips the animation and sets the final text at
                // once. Any other value animates for 1000 ms, whether newAmount is larger or
                // smaller.
                if(previousAmount != 0.0D) {
                    amountAnimator.start();
                } else {
                    // Uses the same formatting and text layout as the animation frames, so the
                    // result matches what the final frame of an animated change would show.
                    RechargePaymentDetailsView.this.displayedAmount = PriceFormatter.a().a(newAmount, true);
                    RechargePaymentDetailsView.this.amountText.setText(App.getAppCurrencyUnicode() + " " + RechargePaymentDetailsView.this.displayedAmount);
                }
            }

        }

        /**
         * Returns 0 unless a patch supplies a value, which Conversions.intValue turns into an int.
         */
        @Override
        public int describeContents() {
            Patch patch = EvdezoCrashReporter.getPatch(RechargeDetailsViewController.class, "describeContents", (Class[]) null);
            return patch != null && !patch.callSuper()?Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint())):0;
        }

        /**
         * Writes no fields itself; only a patch can add data here, and the Parcel constructor
         * reads none back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            Patch patch = EvdezoCrashReporter.getPatch(RechargeDetailsViewController.class, "writeToParcel", new Class[]{Parcel.class, Integer.TYPE});
            if(patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{dest, new Integer(flags)}).toPatchJoinPoint());
            }

        }
    }
}
