/*
 * Collects typed references to the views of the activity_pay_at_bus layout so callers can reach
 * them without their own id lookups. Both inflate methods end in bind, and bind can also be called
 * directly on a view tree that already exists. bind checks 65 child ids one after another,
 * stopping at the first absent one. It wraps the two included sub-layouts in their own binding
 * classes and only then calls the constructor, so every field of a built instance is filled.
 * getRoot hands back the outer RelativeLayout that bind was given.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caverock.androidsvg.SVGImageView;
import com.google.android.material.button.MaterialButton;

import in.redbus.android.R;
import in.redbus.android.R;

// Binding for layout/activity_pay_at_bus
public final class ActivityPayAtBusBinding implements ViewBinding {
    /**
     * Top of the tree, typed as RelativeLayout. bind gets this type by casting the view it was
     * passed, so a root of another class fails with ClassCastException, and only after all 65
     * child lookups have passed. getRoot returns this same reference.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Holds the nested binding for the view under R.id.actionBarCustomLayout, not the view itself.
     * bind builds it right after that first lookup, before any other id is checked, so its own
     * bind work runs first.
     */
    @NonNull
    public final ActionBarCustomLayoutBinding actionBarCustomLayout;

    /**
     * Filled from R.id.barrier, the second id checked. Barrier is a View subclass from
     * ConstraintLayout, so findChildViewById can return it, and bind requires it like any visible
     * child.
     */
    @NonNull
    public final Barrier barrier;

    /**
     * Filled from R.id.boardingAddress, the third lookup. The assignment in bind casts whatever
     * view has this id to TextView, so a view of an unrelated class under the id fails with
     * ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final TextView boardingAddress;

    /**
     * Fourth id checked, under R.id.boardingPoint. Like boardingAddress, it must be a TextView or
     * a subclass for the cast in bind to succeed.
     */
    @NonNull
    public final TextView boardingPoint;

    /**
     * Declared as MaterialButton from the Material Components library, so the layout must put that
     * class, or a subclass, under R.id.btnCallBoardDropPoint. A plain Button there is a superclass
     * and fails the cast in bind.
     */
    @NonNull
    public final MaterialButton btnCallBoardDropPoint;

    /**
     * Sixth lookup, also a MaterialButton. A missing btnNavigation is reported only when all five
     * ids before it are present.
     */
    @NonNull
    public final MaterialButton btnNavigation;

    /**
     * Typed as TextView even with the btn prefix, and bound from R.id.btn_pass_continue. Callers
     * get only TextView methods here unless they cast.
     */
    @NonNull
    public final TextView btnPassContinue;

    /**
     * ConstraintLayout under R.id.completeScreenContainer, eighth in bind's order. It is a view
     * inside the RelativeLayout root and never the root itself, because the child lookup does not
     * match the root.
     */
    @NonNull
    public final ConstraintLayout completeScreenContainer;

    /**
     * Stored as the base View type, so this field offers no widget-specific methods, and bind
     * accepts any view class under R.id.dottedLine.
     */
    @NonNull
    public final View dottedLine;

    /**
     * ImageView under R.id.downArrowGetQuestion, the tenth lookup. ImageView subclasses such as
     * AppCompatImageView also pass the cast in bind.
     */
    @NonNull
    public final ImageView downArrowGetQuestion;

    /**
     * Eleventh lookup. It has the same ImageView type as the field before it, so swapping the two
     * arguments in the constructor call would compile and silently exchange them.
     */
    @NonNull
    public final ImageView downArrowHowToPay;

    /**
     * ImageView under R.id.imgBP. The field and id spell BP in capitals, unlike the Bp spelling in
     * layoutBpDpTime, layoutBpImages and viewBpImages.
     */
    @NonNull
    public final ImageView imgBP;

    /**
     * ImageView under R.id.imgPayAtVoucherIcon, thirteenth lookup in bind.
     */
    @NonNull
    public final ImageView imgPayAtVoucherIcon;

    @NonNull
    public final ImageView imgRightArrow;

    /**
     * Last of the four img-prefixed ImageViews, fifteenth lookup, under R.id.imgVoucher.
     */
    @NonNull
    public final ImageView imgVoucher;

    /**
     * First of ten label-prefixed TextViews, which bind checks back to back as its 16th to 25th
     * lookups.
     */
    @NonNull
    public final TextView labelAmount;

    /**
     * Sits between labelAmount and labelBookingInstruction in the field list, the constructor
     * parameters and bind's lookups alike. When adding a view, keep all three lists in the same
     * order.
     */
    @NonNull
    public final TextView labelBP;

    @NonNull
    public final TextView labelBookingInstruction;

    /**
     * TextView under R.id.labelBookingStatus, the 19th lookup. It is a separate view from
     * textStatus, which has its own id and is checked 59th.
     */
    @NonNull
    public final TextView labelBookingStatus;

    /**
     * TextView under R.id.labelLandmark, the 20th lookup. textLandmark is a different view,
     * checked much later as the 55th.
     */
    @NonNull
    public final TextView labelLandmark;

    /**
     * TextView under R.id.labelNeedToBook. The ConstraintLayout layoutNeedToBook is another view
     * with its own id, checked 33rd.
     */
    @NonNull
    public final TextView labelNeedToBook;

    @NonNull
    public final TextView labelPaymentBefore;

    @NonNull
    public final TextView labelShowYourCode;

    @NonNull
    public final TextView labelTicketSent;

    /**
     * Last label TextView, 25th lookup. textVoucherCode, checked 61st, is a separate TextView
     * under a separate id.
     */
    @NonNull
    public final TextView labelVoucherCode;

    /**
     * RelativeLayout under R.id.layoutBpDpTime, the 26th lookup. It is the first of twelve
     * layout-prefixed containers, which bind checks as its 26th to 37th lookups.
     */
    @NonNull
    public final RelativeLayout layoutBpDpTime;

    /**
     * CardView from androidx.cardview under R.id.layoutBpImages. Because its id differs from
     * viewBpImages, it is a different view from the one behind the nested binding, and each is
     * looked up on its own.
     */
    @NonNull
    public final CardView layoutBpImages;

    @NonNull
    public final ConstraintLayout layoutCancelledOrExpired;

    /**
     * ConstraintLayout under R.id.layoutConfirm, 29th lookup. It is a different view, and a
     * different class, from layoutCounterConfirm checked right after it.
     */
    @NonNull
    public final ConstraintLayout layoutConfirm;

    /**
     * Typed as RelativeLayout, not ConstraintLayout. If the class under R.id.layoutCounterConfirm
     * changes in the layout, this type has to change too, or the cast in bind fails.
     */
    @NonNull
    public final RelativeLayout layoutCounterConfirm;

    /**
     * LinearLayout under R.id.layoutGotQuest, the 31st lookup and the first of two LinearLayout
     * containers in a row.
     */
    @NonNull
    public final LinearLayout layoutGotQuest;

    @NonNull
    public final LinearLayout layoutHowToPay;

    @NonNull
    public final ConstraintLayout layoutNeedToBook;

    /**
     * ConstraintLayout under R.id.layoutPayDateTime. The TextView payDateTime is a separate view,
     * checked 41st.
     */
    @NonNull
    public final ConstraintLayout layoutPayDateTime;

    @NonNull
    public final ConstraintLayout layoutPaymentDetail;

    /**
     * Second CardView in the binding after layoutBpImages, and the 36th lookup.
     */
    @NonNull
    public final CardView layoutReceiveTicket;

    /**
     * ConstraintLayout under R.id.layoutSrcDstDetail, the 37th lookup and the last layout-prefixed
     * container.
     */
    @NonNull
    public final ConstraintLayout layoutSrcDstDetail;

    @NonNull
    public final ConstraintLayout operatorDetail;

    /**
     * SVGImageView from the AndroidSVG library rather than a platform ImageView. The layout must
     * declare that class under R.id.operatorImage for the cast in bind to pass.
     */
    @NonNull
    public final SVGImageView operatorImage;

    /**
     * TextView under R.id.operatorName, the 40th lookup. textBusOperator and titleOperatorDetail
     * are other TextViews under other ids.
     */
    @NonNull
    public final TextView operatorName;

    @NonNull
    public final TextView payDateTime;

    /**
     * Platform ProgressBar under R.id.progressBar, the 42nd lookup.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView questionDesc;

    /**
     * LinearLayout bound from R.id.root_layout, a view inside the tree. It is not rootView, the
     * outer RelativeLayout that getRoot returns.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * First of seventeen text-prefixed TextViews, which bind checks as its 45th to 61st lookups.
     */
    @NonNull
    public final TextView textBpTime;

    @NonNull
    public final TextView textBusOperator;

    /**
     * TextView under R.id.textCurrencyAmount. textCurrencyPrice, checked next, has the same type,
     * so the two can be swapped in the constructor call without a compile error.
     */
    @NonNull
    public final TextView textCurrencyAmount;

    @NonNull
    public final TextView textCurrencyPrice;

    /**
     * TextView, the 49th lookup. If it alone is missing, every earlier id has passed and the error
     * message names textDate.
     */
    @NonNull
    public final TextView textDate;

    /**
     * TextView under R.id.textDpTime, the 50th lookup. textBpTime is checked five places earlier.
     */
    @NonNull
    public final TextView textDpTime;

    @NonNull
    public final TextView textGotQuestions;

    @NonNull
    public final TextView textHourBefore;

    /**
     * Spelled Howto with a lowercase t, which differs from the HowTo spelling in layoutHowToPay
     * and downArrowHowToPay. The R.id name uses the same Howto form.
     */
    @NonNull
    public final TextView textHowtoPayHeading;

    /**
     * TextView, the 54th lookup, with the same Howto spelling as the heading field before it.
     */
    @NonNull
    public final TextView textHowtoPayInstructions;

    @NonNull
    public final TextView textLandmark;

    @NonNull
    public final TextView textLinkSelfHelp;

    @NonNull
    public final TextView textReserveMsg;

    @NonNull
    public final TextView textSourceDestination;

    @NonNull
    public final TextView textStatus;

    @NonNull
    public final TextView textTravels;

    /**
     * TextView, the 61st lookup and the last of the text-prefixed views.
     */
    @NonNull
    public final TextView textVoucherCode;

    /**
     * ImageView under R.id.tickMark, the 62nd lookup.
     */
    @NonNull
    public final ImageView tickMark;

    /**
     * ImageView under R.id.timeIcon, the 63rd lookup.
     */
    @NonNull
    public final ImageView timeIcon;

    /**
     * TextView, the 64th lookup. It is the last plain view bind checks before the second included
     * layout.
     */
    @NonNull
    public final TextView titleOperatorDetail;

    /**
     * Nested binding for the view under R.id.viewBpImages. bind creates it through
     * ItemVelreNiaBpImagesBinding.bind as the last step before construction. As with
     * actionBarCustomLayout, the included view itself is not kept.
     */
    @NonNull
    public final ItemVelreNiaBpImagesBinding viewBpImages;

    public ActivityPayAtBusBinding(@NonNull RelativeLayout rootView,
            @NonNull ActionBarCustomLayoutBinding actionBarCustomLayout, @NonNull Barrier barrier,
            @NonNull TextView boardingAddress, @NonNull TextView boardingPoint,
            @NonNull MaterialButton btnCallBoardDropPoint, @NonNull MaterialButton btnNavigation,
            @NonNull TextView btnPassContinue, @NonNull ConstraintLayout completeScreenContainer,
            @NonNull View dottedLine, @NonNull ImageView downArrowGetQuestion,
            @NonNull ImageView downArrowHowToPay, @NonNull ImageView imgBP,
            @NonNull ImageView imgPayAtVoucherIcon, @NonNull ImageView imgRightArrow,
            @NonNull ImageView imgVoucher, @NonNull TextView labelAmount, @NonNull TextView labelBP,
            @NonNull TextView labelBookingInstruction, @NonNull TextView labelBookingStatus,
            @NonNull TextView labelLandmark, @NonNull TextView labelNeedToBook,
            @NonNull TextView labelPaymentBefore, @NonNull TextView labelShowYourCode,
            @NonNull TextView labelTicketSent, @NonNull TextView labelVoucherCode,
            @NonNull RelativeLayout layoutBpDpTime, @NonNull CardView layoutBpImages,
            @NonNull ConstraintLayout layoutCancelledOrExpired,
            @NonNull ConstraintLayout layoutConfirm, @NonNull RelativeLayout layoutCounterConfirm,
            @NonNull LinearLayout layoutGotQuest, @NonNull LinearLayout layoutHowToPay,
            @NonNull ConstraintLayout layoutNeedToBook,
            @NonNull ConstraintLayout layoutPayDateTime,
            @NonNull ConstraintLayout layoutPaymentDetail,
            @NonNull CardView layoutReceiveTicket,
            @NonNull ConstraintLayout layoutSrcDstDetail,
            @NonNull ConstraintLayout operatorDetail, @NonNull SVGImageView operatorImage,
            @NonNull TextView operatorName, @NonNull TextView payDateTime,
            @NonNull ProgressBar progressBar, @NonNull TextView questionDesc,
            @NonNull LinearLayout rootLayout, @NonNull TextView textBpTime,
            @NonNull TextView textBusOperator, @NonNull TextView textCurrencyAmount,
            @NonNull TextView textCurrencyPrice, @NonNull TextView textDate,
            @NonNull TextView textDpTime, @NonNull TextView textGotQuestions,
            @NonNull TextView textHourBefore, @NonNull TextView textHowtoPayHeading,
            @NonNull TextView textHowtoPayInstructions, @NonNull TextView textLandmark,
            @NonNull TextView textLinkSelfHelp, @NonNull TextView textReserveMsg,
            @NonNull TextView textSourceDestination, @NonNull TextView textStatus,
            @NonNull TextView textTravels, @NonNull TextView textVoucherCode,
            @NonNull ImageView tickMark, @NonNull ImageView timeIcon,
            @NonNull TextView titleOperatorDetail,
            @NonNull ItemVelreNiaBpImagesBinding viewBpImages) {
        // Each field takes the argument of the same name, one for one, with no wrapping or
        // conversion.
        this.rootView = rootView;
        this.actionBarCustomLayout = actionBarCustomLayout;
        this.barrier = barrier;
        this.boardingAddress = boardingAddress;
        this.boardingPoint = boardingPoint;
        this.btnCallBoardDropPoint = btnCallBoardDropPoint;
        this.btnNavigation = btnNavigation;
        this.btnPassContinue = btnPassContinue;
        this.completeScreenContainer = completeScreenContainer;
        this.dottedLine = dottedLine;
        this.downArrowGetQuestion = downArrowGetQuestion;
        this.downArrowHowToPay = downArrowHowToPay;
        this.imgBP = imgBP;
        this.imgPayAtVoucherIcon = imgPayAtVoucherIcon;
        this.imgRightArrow = imgRightArrow;
        this.imgVoucher = imgVoucher;
        this.labelAmount = labelAmount;
        this.labelBP = labelBP;
        this.labelBookingInstruction = labelBookingInstruction;
        this.labelBookingStatus = labelBookingStatus;
        this.labelLandmark = labelLandmark;
        this.labelNeedToBook = labelNeedToBook;
        this.labelPaymentBefore = labelPaymentBefore;
        this.labelShowYourCode = labelShowYourCode;
        this.labelTicketSent = labelTicketSent;
        this.labelVoucherCode = labelVoucherCode;
        this.layoutBpDpTime = layoutBpDpTime;
        this.layoutBpImages = layoutBpImages;
        this.layoutCancelledOrExpired = layoutCancelledOrExpired;
        this.layoutConfirm = layoutConfirm;
        this.layoutCounterConfirm = layoutCounterConfirm;
        this.layoutGotQuest = layoutGotQuest;
        this.layoutHowToPay = layoutHowToPay;
        this.layoutNeedToBook = layoutNeedToBook;
        this.layoutPayDateTime = layoutPayDateTime;
        this.layoutPaymentDetail = layoutPaymentDetail;
        this.layoutReceiveTicket = layoutReceiveTicket;
        this.layoutSrcDstDetail = layoutSrcDstDetail;
        this.operatorDetail = operatorDetail;
        this.operatorImage = operatorImage;
        this.operatorName = operatorName;
        this.payDateTime = payDateTime;
        this.progressBar = progressBar;
        this.questionDesc = questionDesc;
        this.rootLayout = rootLayout;
        this.textBpTime = textBpTime;
        this.textBusOperator = textBusOperator;
        this.textCurrencyAmount = textCurrencyAmount;
        this.textCurrencyPrice = textCurrencyPrice;
        this.textDate = textDate;
        this.textDpTime = textDpTime;
        this.textGotQuestions = textGotQuestions;
        this.textHourBefore = textHourBefore;
        this.textHowtoPayHeading = textHowtoPayHeading;
        this.textHowtoPayInstructions = textHowtoPayInstructions;
        this.textLandmark = textLandmark;
        this.textLinkSelfHelp = textLinkSelfHelp;
        this.textReserveMsg = textReserveMsg;
        this.textSourceDestination = textSourceDestination;
        this.textStatus = textStatus;
        this.textTravels = textTravels;
        this.textVoucherCode = textVoucherCode;
        this.tickMark = tickMark;
        this.timeIcon = timeIcon;
        this.titleOperatorDetail = titleOperatorDetail;
        // The last field gets the nested binding object rather than a View, matching the last
        // constructor parameter.
        this.viewBpImages = viewBpImages;
    }

    /**
     * Narrows ViewBinding.getRoot from View to RelativeLayout, so callers get the layout type
     * without a cast. It returns the very view that bind received.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment. With a null parent, LayoutInflater
     * drops the layout_ attributes of the XML root, and the view gets default layout params when
     * it is later added to a parent.
     */
    @NonNull
    public static ActivityPayAtBusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates activity_pay_at_bus and binds it. A parent, when given, only supplies layout params
     * during inflation; attachToParent decides whether the new root is then added to it. Passing
     * true needs a non-null parent, because addView is called on it directly.
     */
    @NonNull
    public static ActivityPayAtBusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so that inflate returns the layout's own root rather than
        // the parent. Attaching happens separately below, so bind always receives the
        // RelativeLayout root.
        View root = inflater.inflate(R.layout.activity_pay_at_bus, parent, false);
        // Adds the root as the parent's last child. This happens before bind, so if bind then
        // throws for a missing view, the root stays attached to the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // All lookups happen in bind; any absent id surfaces from here as a NullPointerException
        // that names it.
        return bind(root);
    }

    /**
     * Builds a new binding from an existing view tree whose root is a RelativeLayout holding every
     * required id. Nothing is cached, so each call repeats all 65 lookups and returns a fresh
     * instance.
     */
    @NonNull
    public static ActivityPayAtBusBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
            // id is declared without a value, but this first assignment runs on every path. By
            // Java's definite-assignment rule, that is what lets the error code after the nested
            // checks read id after any failure.
            id = R.id.actionBarCustomLayout;
            // findChildViewById searches the children of rootView, not rootView itself. A root
            // that is not a ViewGroup has no children, so it returns null and fails on this first
            // id.
            View actionBarCustomLayout = ViewBindings.findChildViewById(rootView, id);
            // A null here skips all 64 remaining lookups and goes straight to the error, with id
            // still holding R.id.actionBarCustomLayout.
            if (actionBarCustomLayout != null) {
                // The included view is wrapped at once in its own binding class. That nested bind
                // runs before any later lookup here, so anything it throws comes before a missing
                // id further down could be reported.
                final ActionBarCustomLayoutBinding actionBarCustomLayoutBinding = ActionBarCustomLayoutBinding.bind(actionBarCustomLayout);
                // Each lookup first stores its id in id. If the view turns out to be absent, id
                // still holds the failed id, which is how the message names exactly that one.
                // Example: with barrier absent, id stays R.id.barrier and no later id is examined.
                id = R.id.barrier;
                // findChildViewById is generic, so this assignment casts the result to Barrier. A
                // view of an unrelated type under this id throws ClassCastException, not the
                // missing-view NullPointerException.
                Barrier barrier = ViewBindings.findChildViewById(rootView, id);
                if (barrier != null) {
                    id = R.id.boardingAddress;
                    TextView boardingAddress = ViewBindings.findChildViewById(rootView, id);
                    if (boardingAddress != null) {
                        id = R.id.boardingPoint;
                        TextView boardingPoint = ViewBindings.findChildViewById(rootView, id);
                        if (boardingPoint != null) {
                            id = R.id.btnCallBoardDropPoint;
                            MaterialButton btnCallBoardDropPoint = ViewBindings.findChildViewById(rootView, id);
                            if (btnCallBoardDropPoint != null) {
                                id = R.id.btnNavigation;
                                MaterialButton btnNavigation = ViewBindings.findChildViewById(rootView, id);
                                if (btnNavigation != null) {
                                    // The resource id here is btn_pass_continue, while the field
                                    // is btnPassContinue. Callers use the field name; the id name
                                    // is what appears in an error message.
                                    id = R.id.btn_pass_continue;
                                    TextView btnPassContinue = ViewBindings.findChildViewById(rootView, id);
                                    if (btnPassContinue != null) {
                                        id = R.id.completeScreenContainer;
                                        ConstraintLayout completeScreenContainer = ViewBindings.findChildViewById(rootView, id);
                                        if (completeScreenContainer != null) {
                                            id = R.id.dottedLine;
                                            // Typed as plain View, so any view class under
                                            // dottedLine is accepted, and this check can fail only
                                            // through absence, never through a wrong type.
                                            View dottedLine = ViewBindings.findChildViewById(rootView, id);
                                            if (dottedLine != null) {
                                                id = R.id.downArrowGetQuestion;
                                                ImageView downArrowGetQuestion = ViewBindings.findChildViewById(rootView, id);
                                                if (downArrowGetQuestion != null) {
                                                    id = R.id.downArrowHowToPay;
                                                    ImageView downArrowHowToPay = ViewBindings.findChildViewById(rootView, id);
                                                    if (downArrowHowToPay != null) {
                                                        id = R.id.imgBP;
                                                        ImageView imgBP = ViewBindings.findChildViewById(rootView, id);
                                                        if (imgBP != null) {
                                                            id = R.id.imgPayAtVoucherIcon;
                                                            ImageView imgPayAtVoucherIcon = ViewBindings.findChildViewById(rootView, id);
                                                            if (imgPayAtVoucherIcon != null) {
                                                                id = R.id.imgRightArrow;
                                                                ImageView imgRightArrow = ViewBindings.findChildViewById(rootView, id);
                                                                if (imgRightArrow != null) {
                                                                    id = R.id.imgVoucher;
                                                                    ImageView imgVoucher = ViewBindings.findChildViewById(rootView, id);
                                                                    if (imgVoucher != null) {
                                                                        id = R.id.labelAmount;
                                                                        TextView labelAmount = ViewBindings.findChildViewById(rootView, id);
                                                                        // Example: if labelAmount and textDate are both
                                                                        // absent, this check fails first and every nested
                                                                        // block below is skipped. The message names only
                                                                        // labelAmount; textDate is reported only once
                                                                        // labelAmount exists.
                                                                        if (labelAmount != null) {
                                                                            id = R.id.labelBP;
                                                                            TextView labelBP = ViewBindings.findChildViewById(rootView, id);
                                                                            if (labelBP != null) {
                                                                                id = R.id.labelBookingInstruction;
                                                                                TextView labelBookingInstruction = ViewBindings.findChildViewById(rootView, id);
                                                                                if (labelBookingInstruction != null) {
                                                                                    id = R.id.labelBookingStatus;
                                                                                    TextView labelBookingStatus = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (labelBookingStatus != null) {
                                                                                        id = R.id.labelLandmark;
                                                                                        TextView labelLandmark = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (labelLandmark != null) {
                                                                                            id = R.id.labelNeedToBook;
                                                                                            TextView labelNeedToBook = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (labelNeedToBook != null) {
                                                                                                id = R.id.labelPaymentBefore;
                                                                                                TextView labelPaymentBefore = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (labelPaymentBefore != null) {
                                                                                                    id = R.id.labelShowYourCode;
                                                                                                    TextView labelShowYourCode = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (labelShowYourCode != null) {
                                                                                                        id = R.id.labelTicketSent;
                                                                                                        TextView labelTicketSent = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (labelTicketSent != null) {
                                                                                                            id = R.id.labelVoucherCode;
                                                                                                            TextView labelVoucherCode = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (labelVoucherCode != null) {
                                                                                                                id = R.id.layoutBpDpTime;
                                                                                                                RelativeLayout layoutBpDpTime = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (layoutBpDpTime != null) {
                                                                                                                    id = R.id.layoutBpImages;
                                                                                                                    CardView layoutBpImages = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (layoutBpImages != null) {
                                                                                                                        id = R.id.layoutCancelledOrExpired;
                                                                                                                        ConstraintLayout layoutCancelledOrExpired = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (layoutCancelledOrExpired != null) {
                                                                                                                            id = R.id.layoutConfirm;
                                                                                                                            ConstraintLayout layoutConfirm = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (layoutConfirm != null) {
                                                                                                                                id = R.id.layoutCounterConfirm;
                                                                                                                                // The cast here is to RelativeLayout, unlike the
                                                                                                                                // ConstraintLayout casts around it. A
                                                                                                                                // ConstraintLayout under this id fails with
                                                                                                                                // ClassCastException even though it is present.
                                                                                                                                RelativeLayout layoutCounterConfirm = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (layoutCounterConfirm != null) {
                                                                                                                                    id = R.id.layoutGotQuest;
                                                                                                                                    LinearLayout layoutGotQuest = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (layoutGotQuest != null) {
                                                                                                                                        id = R.id.layoutHowToPay;
                                                                                                                                        LinearLayout layoutHowToPay = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (layoutHowToPay != null) {
                                                                                                                                            id = R.id.layoutNeedToBook;
                                                                                                                                            ConstraintLayout layoutNeedToBook = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (layoutNeedToBook != null) {
                                                                                                                                                id = R.id.layoutPayDateTime;
                                                                                                                                                ConstraintLayout layoutPayDateTime = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (layoutPayDateTime != null) {
                                                                                                                                                    id = R.id.layoutPaymentDetail;
                                                                                                                                                    ConstraintLayout layoutPaymentDetail = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (layoutPaymentDetail != null) {
                                                                                                                                                        id = R.id.layoutReceiveTicket;
                                                                                                                                                        CardView layoutReceiveTicket = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (layoutReceiveTicket != null) {
                                                                                                                                                            id = R.id.layoutSrcDstDetail;
                                                                                                                                                            ConstraintLayout layoutSrcDstDetail = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (layoutSrcDstDetail != null) {
                                                                                                                                                                id = R.id.operatorDetail;
                                                                                                                                                                ConstraintLayout operatorDetail = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (operatorDetail != null) {
                                                                                                                                                                    id = R.id.operatorImage;
                                                                                                                                                                    // The cast target is SVGImageView, so a platform
                                                                                                                                                                    // ImageView under R.id.operatorImage is present but
                                                                                                                                                                    // still fails the cast.
                                                                                                                                                                    SVGImageView operatorImage = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (operatorImage != null) {
                                                                                                                                                                        id = R.id.operatorName;
                                                                                                                                                                        TextView operatorName = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (operatorName != null) {
                                                                                                                                                                            id = R.id.payDateTime;
                                                                                                                                                                            TextView payDateTime = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (payDateTime != null) {
                                                                                                                                                                                id = R.id.progressBar;
                                                                                                                                                                                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (progressBar != null) {
                                                                                                                                                                                    id = R.id.questionDesc;
                                                                                                                                                                                    TextView questionDesc = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (questionDesc != null) {
                                                                                                                                                                                        // Like btn_pass_continue, this id uses underscores.
                                                                                                                                                                                        // An error for it names root_layout, not rootLayout.
                                                                                                                                                                                        id = R.id.root_layout;
                                                                                                                                                                                        LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (rootLayout != null) {
                                                                                                                                                                                            id = R.id.textBpTime;
                                                                                                                                                                                            TextView textBpTime = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (textBpTime != null) {
                                                                                                                                                                                                id = R.id.textBusOperator;
                                                                                                                                                                                                TextView textBusOperator = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                if (textBusOperator != null) {
                                                                                                                                                                                                    id = R.id.textCurrencyAmount;
                                                                                                                                                                                                    TextView textCurrencyAmount = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                    if (textCurrencyAmount != null) {
                                                                                                                                                                                                        id = R.id.textCurrencyPrice;
                                                                                                                                                                                                        TextView textCurrencyPrice = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                        if (textCurrencyPrice != null) {
                                                                                                                                                                                                            id = R.id.textDate;
                                                                                                                                                                                                            TextView textDate = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                            if (textDate != null) {
                                                                                                                                                                                                                id = R.id.textDpTime;
                                                                                                                                                                                                                TextView textDpTime = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                if (textDpTime != null) {
                                                                                                                                                                                                                    id = R.id.textGotQuestions;
                                                                                                                                                                                                                    TextView textGotQuestions = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                    if (textGotQuestions != null) {
                                                                                                                                                                                                                        id = R.id.textHourBefore;
                                                                                                                                                                                                                        TextView textHourBefore = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                        if (textHourBefore != null) {
                                                                                                                                                                                                                            id = R.id.textHowtoPayHeading;
                                                                                                                                                                                                                            TextView textHowtoPayHeading = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                            if (textHowtoPayHeading != null) {
                                                                                                                                                                                                                                id = R.id.textHowtoPayInstructions;
                                                                                                                                                                                                                                TextView textHowtoPayInstructions = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                if (textHowtoPayInstructions != null) {
                                                                                                                                                                                                                                    id = R.id.textLandmark;
                                                                                                                                                                                                                                    TextView textLandmark = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                    if (textLandmark != null) {
                                                                                                                                                                                                                                        id = R.id.textLinkSelfHelp;
                                                                                                                                                                                                                                        TextView textLinkSelfHelp = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                        if (textLinkSelfHelp != null) {
                                                                                                                                                                                                                                            id = R.id.textReserveMsg;
                                                                                                                                                                                                                                            TextView textReserveMsg = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                            if (textReserveMsg != null) {
                                                                                                                                                                                                                                                id = R.id.textSourceDestination;
                                                                                                                                                                                                                                                TextView textSourceDestination = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                if (textSourceDestination != null) {
                                                                                                                                                                                                                                                    id = R.id.textStatus;
                                                                                                                                                                                                                                                    TextView textStatus = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                    if (textStatus != null) {
                                                                                                                                                                                                                                                        id = R.id.textTravels;
                                                                                                                                                                                                                                                        TextView textTravels = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                        if (textTravels != null) {
                                                                                                                                                                                                                                                            id = R.id.textVoucherCode;
                                                                                                                                                                                                                                                            TextView textVoucherCode = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                            if (textVoucherCode != null) {
                                                                                                                                                                                                                                                                id = R.id.tickMark;
                                                                                                                                                                                                                                                                ImageView tickMark = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                if (tickMark != null) {
                                                                                                                                                                                                                                                                    id = R.id.timeIcon;
                                                                                                                                                                                                                                                                    ImageView timeIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                    if (timeIcon != null) {
                                                                                                                                                                                                                                                                        id = R.id.titleOperatorDetail;
                                                                                                                                                                                                                                                                        TextView titleOperatorDetail = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                        // The 64th and last plain lookup; only the second
                                                                                                                                                                                                                                                                        // included layout follows.
                                                                                                                                                                                                                                                                        if (titleOperatorDetail != null) {
                                                                                                                                                                                                                                                                            id = R.id.viewBpImages;
                                                                                                                                                                                                                                                                            // Fetched as a plain View, because only the nested
                                                                                                                                                                                                                                                                            // binding built from it is kept.
                                                                                                                                                                                                                                                                            View viewBpImages = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                            if (viewBpImages != null) {
                                                                                                                                                                                                                                                                                // Runs only after all 64 other lookups have
                                                                                                                                                                                                                                                                                // succeeded. Any exception from this nested bind
                                                                                                                                                                                                                                                                                // therefore means every id in this class was found.
                                                                                                                                                                                                                                                                                final ItemVelreNiaBpImagesBinding viewBpImagesBinding = ItemVelreNiaBpImagesBinding.bind(viewBpImages);
                                                                                                                                                                                                                                                                                // Reached only when all 65 ids were found. The cast
                                                                                                                                                                                                                                                                                // of rootView to RelativeLayout happens here, so a
                                                                                                                                                                                                                                                                                // root of another class passes every lookup and then
                                                                                                                                                                                                                                                                                // fails with ClassCastException. Arguments must
                                                                                                                                                                                                                                                                                // follow the constructor's parameter order exactly.
                                                                                                                                                                                                                                                                                return new ActivityPayAtBusBinding((RelativeLayout) rootView, actionBarCustomLayoutBinding, barrier, boardingAddress, boardingPoint, btnCallBoardDropPoint, btnNavigation, btnPassContinue, completeScreenContainer, dottedLine, downArrowGetQuestion, downArrowHowToPay, imgBP, imgPayAtVoucherIcon, imgRightArrow, imgVoucher, labelAmount, labelBP, labelBookingInstruction, labelBookingStatus, labelLandmark, labelNeedToBook, labelPaymentBefore, labelShowYourCode, labelTicketSent, labelVoucherCode, layoutBpDpTime, layoutBpImages, layoutCancelledOrExpired, layoutConfirm, layoutCounterConfirm, layoutGotQuest, layoutHowToPay, layoutNeedToBook, layoutPayDateTime, layoutPaymentDetail, layoutReceiveTicket, layoutSrcDstDetail, operatorDetail, operatorImage, operatorName, payDateTime, progressBar, questionDesc, rootLayout, textBpTime, textBusOperator, textCurrencyAmount, textCurrencyPrice, textDate, textDpTime, textGotQuestions, textHourBefore, textHowtoPayHeading, textHowtoPayInstructions, textLandmark, textLinkSelfHelp, textReserveMsg, textSourceDestination, textStatus, textTravels, textVoucherCode, tickMark, timeIcon, titleOperatorDetail, viewBpImagesBinding);
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        // Reached only by falling out of the nested checks, so id is the first id found missing.
        // getResourceName returns a name of the form package:type/entry; when textDate is the
        // missing view, that is the package name followed by :id/textDate.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, instead of returning null, keeps the @NonNull promise on bind's result.
        // The message carries the full resource name so the absent view can be found in the
        // layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
