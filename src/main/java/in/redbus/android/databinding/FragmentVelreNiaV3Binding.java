/*
 * Wraps the fragment_bus_buddy_v3 layout in an object that holds a typed, final reference to each
 * view the code looks up by ID, so callers can reach views without calling findViewById
 * themselves. The inflate overloads inflate the layout and hand its root to bind. bind looks up
 * each required child in a fixed order and wraps the four included sub-layouts in their own
 * binding classes. Only when every lookup succeeds does bind pass all the results to the
 * constructor. A lookup that returns null ends the search at once and throws a
 * NullPointerException naming that view's resource ID, so a layout missing any one of these views
 * can never yield a half-filled binding.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvevo.AdImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import in.redbus.android.R;

/**
 * Each instance belongs to one inflated copy of the layout, and its fields are final, so the
 * references it holds are fixed for its lifetime and stay tied to that one view tree.
 */
public final class FragmentVelreNiaV3Binding implements ViewBinding {
    @NonNull
    public final AppBarLayout appBarLayoutVelreNia;
    @NonNull
    public final ConstraintLayout approvalNumberConstraintLayout;
    @NonNull
    public final AppCompatTextView approvalNumberId;
    @NonNull
    public final Barrier barrierBb0;
    @NonNull
    public final MaterialButton buttonHelpCollapsed;
    @NonNull
    public final MaterialButton buttonHelpExpanded;
    @NonNull
    public final RadioButton buttonOnward;
    @NonNull
    public final AppCompatButton buttonRateTrip;
    @NonNull
    public final RadioButton buttonReturn;
    @NonNull
    public final AppCompatButton buttonViewTicketDetail;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayoutVelreNia;
    /**
     * Holds the same object as rootLayout, the layout's own root, which bind casts rather than
     * finds by ID.
     */
    @NonNull
    public final CoordinatorLayout coordinatorVelreNiaRoot;
    @NonNull
    public final TextView flexiCancellation;
    @NonNull
    public final HorizontalScrollView horizontalScrollView;
    @NonNull
    public final ImageView imageEnd;
    @NonNull
    public final ImageView imageFreeDateChange;
    @NonNull
    public final ImageView imageQrCode;
    @NonNull
    public final ImageView imageStart;
    /**
     * Holds a child binding, not a view: bind creates it by calling
     * ItemVelreNiaPrimoHeaderViewBinding.bind on the included view with ID include_primo_layout,
     * so the included layout's own views are reached through this object.
     */
    @NonNull
    public final ItemVelreNiaPrimoHeaderViewBinding includePrimoLayout;
    /**
     * Barrier and Group are ConstraintLayout helper widgets; the binding only stores them, like
     * any other view found by ID.
     */
    @NonNull
    public final Barrier journeyDetailsBarrier;
    @NonNull
    public final Group journeyDetailsGroup;
    @NonNull
    public final TextView labelQrCode;
    @NonNull
    public final TextView labelSeat;
    /**
     * This field and the next share the type LayoverJourneyDetailsItemBinding but are two separate
     * instances, each bound to its own included view, so changing one leg's views does not touch
     * the other.
     */
    @NonNull
    public final LayoverJourneyDetailsItemBinding layoutFirstlegJourneyDetail;
    @NonNull
    public final LayoverJourneyDetailsItemBinding layoutSecondlegJourneyDetail;
    /**
     * Child binding built from the included view with ID layover_details.
     */
    @NonNull
    public final VelreNiaLayoverDetailsItemBinding layoverDetails;
    @NonNull
    public final Group layoverJourneyDetailsGroup;
    @NonNull
    public final MaterialCardView materialCardViewVelreNiaHeader;
    @NonNull
    public final AppCompatTextView onwardOrReturnFailureErrorText;
    @NonNull
    public final ProgressBar progressBarAddonStatus;
    /**
     * This field and returnPromoNudge are ComposeViews, so their content is supplied through
     * setContent rather than through child views in the layout.
     */
    @NonNull
    public final ComposeView promoDetailLayout;
    @NonNull
    public final RecyclerView recyclerViewVelreNia;
    @NonNull
    public final ComposeView returnPromoNudge;
    /**
     * Child binding built by VelreNiaRoundTripNudgeBinding.bind from the included view with ID
     * returnTripNudge.
     */
    @NonNull
    public final VelreNiaRoundTripNudgeBinding returnTripNudge;
    @NonNull
    public final ConstraintLayout roundTripConstrainLayout;
    @NonNull
    public final AdImageView snackbarAd;
    @NonNull
    public final TextView textAddonStatus;
    @NonNull
    public final TextView textDestinationExpanded;
    @NonNull
    public final TextView textJourneyStartDate;
    @NonNull
    public final TextView textJourneyStartDay;
    @NonNull
    public final TextView textSeat;
    @NonNull
    public final TextView textSourceExpanded;
    @NonNull
    public final TextView textStartEndTime;
    @NonNull
    public final TextView textSubTitleCollapsed;
    @NonNull
    public final TextView textTitleCollapsed;
    @NonNull
    public final TextView textTitleExpanded;
    @NonNull
    public final TextView textTravelsName;
    @NonNull
    public final Toolbar toolBarCollapsed;
    @NonNull
    public final Toolbar toolBarExpanded;
    @NonNull
    public final View viewDivider0;
    @NonNull
    public final View viewDivider1;
    @NonNull
    public final View viewLine;
    @NonNull
    public final Barrier viewLineBarrier;
    public final CoordinatorLayout rootLayout;

    /**
     * Copies each argument into its field with no checks of its own; the non-null promise of the
     * annotated fields rests on bind, which reaches this constructor only after every lookup has
     * succeeded. Many neighboring parameters share a type, such as the long run of TextViews, so
     * swapping two arguments in the call from bind would still compile but would wire the wrong
     * view to a field.
     */
    public FragmentVelreNiaV3Binding(
            CoordinatorLayout rootLayout,
            AppBarLayout appBarLayoutVelreNia, ConstraintLayout approvalNumberConstraintLayout,
            AppCompatTextView approvalNumberId, Barrier barrierBb0, MaterialButton buttonHelpCollapsed,
            MaterialButton buttonHelpExpanded, RadioButton buttonOnward,
            AppCompatButton buttonRateTrip, RadioButton buttonReturn,
            AppCompatButton buttonViewTicketDetail,
            CollapsingToolbarLayout collapsingToolbarLayoutVelreNia,
            CoordinatorLayout coordinatorVelreNiaRoot, TextView flexiCancellation,
            HorizontalScrollView horizontalScrollView, ImageView imageEnd,
            ImageView imageFreeDateChange, ImageView imageQrCode, ImageView imageStart,
            ItemVelreNiaPrimoHeaderViewBinding includePrimoLayout,
            Barrier journeyDetailsBarrier, Group journeyDetailsGroup, TextView labelQrCode,
            TextView labelSeat, LayoverJourneyDetailsItemBinding layoutFirstlegJourneyDetail,
            LayoverJourneyDetailsItemBinding layoutSecondlegJourneyDetail,
            VelreNiaLayoverDetailsItemBinding layoverDetails, Group layoverJourneyDetailsGroup,
            MaterialCardView materialCardViewVelreNiaHeader,
            AppCompatTextView onwardOrReturnFailureErrorText,
            ProgressBar progressBarAddonStatus, ComposeView promoDetailLayout,
            RecyclerView recyclerViewVelreNia, ComposeView returnPromoNudge,
            VelreNiaRoundTripNudgeBinding returnTripNudge,
            ConstraintLayout roundTripConstrainLayout, AdImageView snackbarAd,
            TextView textAddonStatus, TextView textDestinationExpanded,
            TextView textJourneyStartDate, TextView textJourneyStartDay, TextView textSeat,
            TextView textSourceExpanded, TextView textStartEndTime, TextView textSubTitleCollapsed,
            TextView textTitleCollapsed, TextView textTitleExpanded, TextView textTravelsName,
            Toolbar toolBarCollapsed, Toolbar toolBarExpanded, View viewDivider0, View viewDivider1,
            View viewLine, Barrier viewLineBarrier) {
        // rootLayout is set apart from the annotated fields; it is the value getRoot hands back.
        this.rootLayout = rootLayout;
        this.appBarLayoutVelreNia = appBarLayoutVelreNia;
        this.approvalNumberConstraintLayout = approvalNumberConstraintLayout;
        this.approvalNumberId = approvalNumberId;
        this.barrierBb0 = barrierBb0;
        this.buttonHelpCollapsed = buttonHelpCollapsed;
        this.buttonHelpExpanded = buttonHelpExpanded;
        this.buttonOnward = buttonOnward;
        this.buttonRateTrip = buttonRateTrip;
        this.buttonReturn = buttonReturn;
        this.buttonViewTicketDetail = buttonViewTicketDetail;
        this.collapsingToolbarLayoutVelreNia = collapsingToolbarLayoutVelreNia;
        this.coordinatorVelreNiaRoot = coordinatorVelreNiaRoot;
        this.flexiCancellation = flexiCancellation;
        this.horizontalScrollView = horizontalScrollView;
        this.imageEnd = imageEnd;
        this.imageFreeDateChange = imageFreeDateChange;
        this.imageQrCode = imageQrCode;
        this.imageStart = imageStart;
        this.includePrimoLayout = includePrimoLayout;
        this.journeyDetailsBarrier = journeyDetailsBarrier;
        this.journeyDetailsGroup = journeyDetailsGroup;
        this.labelQrCode = labelQrCode;
        this.labelSeat = labelSeat;
        this.layoutFirstlegJourneyDetail = layoutFirstlegJourneyDetail;
        this.layoutSecondlegJourneyDetail = layoutSecondlegJourneyDetail;
        this.layoverDetails = layoverDetails;
        this.layoverJourneyDetailsGroup = layoverJourneyDetailsGroup;
        this.materialCardViewVelreNiaHeader = materialCardViewVelreNiaHeader;
        this.onwardOrReturnFailureErrorText = onwardOrReturnFailureErrorText;
        this.progressBarAddonStatus = progressBarAddonStatus;
        this.promoDetailLayout = promoDetailLayout;
        this.recyclerViewVelreNia = recyclerViewVelreNia;
        this.returnPromoNudge = returnPromoNudge;
        this.returnTripNudge = returnTripNudge;
        this.roundTripConstrainLayout = roundTripConstrainLayout;
        this.snackbarAd = snackbarAd;
        this.textAddonStatus = textAddonStatus;
        this.textDestinationExpanded = textDestinationExpanded;
        this.textJourneyStartDate = textJourneyStartDate;
        this.textJourneyStartDay = textJourneyStartDay;
        this.textSeat = textSeat;
        this.textSourceExpanded = textSourceExpanded;
        this.textStartEndTime = textStartEndTime;
        this.textSubTitleCollapsed = textSubTitleCollapsed;
        this.textTitleCollapsed = textTitleCollapsed;
        this.textTitleExpanded = textTitleExpanded;
        this.textTravelsName = textTravelsName;
        this.toolBarCollapsed = toolBarCollapsed;
        this.toolBarExpanded = toolBarExpanded;
        this.viewDivider0 = viewDivider0;
        this.viewDivider1 = viewDivider1;
        this.viewLine = viewLine;
        this.viewLineBarrier = viewLineBarrier;
    }

    /**
     * Returns the same CoordinatorLayout as coordinatorVelreNiaRoot. This is the view to hand back
     * as the fragment's content.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    /**
     * Delegates with a null parent and attachToParent false, so the returned root is not added to
     * any view group and its layout_ attributes are not turned into layout params for a parent.
     */
    @NonNull
    public static FragmentVelreNiaV3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When a parent is given, it is used to build the root's layout params. The root is added to
     * the parent only if attachToParent is true, in which case the caller must supply a non-null
     * parent, since addView is called on it directly.
     */
    @NonNull
    public static FragmentVelreNiaV3Binding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here because LayoutInflater would otherwise return the
        // parent instead of the layout's root, and bind needs the layout's root. The parent
        // argument still lets the inflater build layout params for that root.
        View root = inflater.inflate(R.layout.fragment_bus_buddy_v3, parent, false);
        if (attachToParent) {
            // The root is added by hand only after inflation, which keeps the value passed to bind
            // the layout's root whatever attachToParent is.
            parent.addView(root);
        }
        // bind runs after addView, so when a required view is missing the exception is thrown with
        // the root already added to the parent.
        return bind(root);
    }

    /**
     * Uses a labeled block to turn many null checks into one failure path. Each lookup first
     * stores its ID in id and then breaks out of the block on null. The success path returns from
     * inside the block, so the code after it runs only on failure. For example, if
     * approval_number_id were absent, id would still hold that ID at the break, and the message
     * would name it.
     */
    @NonNull
    public static FragmentVelreNiaV3Binding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that the failure code after the block can still
        // read the ID of the lookup that failed.
        int id;
        // Any break with this label jumps straight to the code that builds the error message,
        // skipping every lookup after the failed one.
        missingId:
        {
            id = in.redbus.android.R.id.appBarLayout_bus_buddy;
            // ViewBindings.findChildViewById searches the children of rootView, not rootView
            // itself, and returns null when no match exists. Its result is cast to the declared
            // type when assigned, so a view with this ID but a different class throws
            // ClassCastException here rather than the missing-ID error.
            AppBarLayout appBarLayoutVelreNia = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayoutVelreNia == null) {
                break missingId;
            }

            // The lookups from here to the end of the block follow the same pattern: store the ID,
            // look it up, break on null. They run in a fixed order, so when several views are
            // missing only the first one found missing is reported.
            id = in.redbus.android.R.id.approval_number_constraint_layout;
            ConstraintLayout approvalNumberConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (approvalNumberConstraintLayout == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.approval_number_id;
            AppCompatTextView approvalNumberId = ViewBindings.findChildViewById(rootView, id);
            if (approvalNumberId == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.barrier_bb_0;
            Barrier barrierBb0 = ViewBindings.findChildViewById(rootView, id);
            if (barrierBb0 == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.button_help_collapsed;
            MaterialButton buttonHelpCollapsed = ViewBindings.findChildViewById(rootView, id);
            if (buttonHelpCollapsed == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.button_help_expanded;
            MaterialButton buttonHelpExpanded = ViewBindings.findChildViewById(rootView, id);
            if (buttonHelpExpanded == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.buttonOnward;
            RadioButton buttonOnward = ViewBindings.findChildViewById(rootView, id);
            if (buttonOnward == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.button_rate_trip;
            AppCompatButton buttonRateTrip = ViewBindings.findChildViewById(rootView, id);
            if (buttonRateTrip == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.buttonReturn;
            RadioButton buttonReturn = ViewBindings.findChildViewById(rootView, id);
            if (buttonReturn == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.button_view_ticket_detail;
            AppCompatButton buttonViewTicketDetail = ViewBindings.findChildViewById(rootView, id);
            if (buttonViewTicketDetail == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.collapsingToolbarLayout_bus_buddy;
            CollapsingToolbarLayout collapsingToolbarLayoutVelreNia = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbarLayoutVelreNia == null) {
                break missingId;
            }

            // The root is cast rather than looked up, since findChildViewById does not match
            // rootView itself. It needs no null check because rootView is @NonNull, but a root
            // that is not a CoordinatorLayout fails here with a ClassCastException.
            CoordinatorLayout coordinatorVelreNiaRoot = (CoordinatorLayout) rootView;

            id = in.redbus.android.R.id.flexi_cancellation;
            TextView flexiCancellation = ViewBindings.findChildViewById(rootView, id);
            if (flexiCancellation == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.horizontalScrollView;
            HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
            if (horizontalScrollView == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.image_end;
            ImageView imageEnd = ViewBindings.findChildViewById(rootView, id);
            if (imageEnd == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.image_free_date_change;
            ImageView imageFreeDateChange = ViewBindings.findChildViewById(rootView, id);
            if (imageFreeDateChange == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.image_qr_code;
            ImageView imageQrCode = ViewBindings.findChildViewById(rootView, id);
            if (imageQrCode == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.image_start;
            ImageView imageStart = ViewBindings.findChildViewById(rootView, id);
            if (imageStart == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.include_primo_layout;
            // The included view is kept as a plain View because it is only passed on to the child
            // binding's bind, which does its own lookups inside it.
            View includePrimoLayout = ViewBindings.findChildViewById(rootView, id);
            if (includePrimoLayout == null) {
                break missingId;
            }
            // The child binding is built as soon as the include is found, before the remaining
            // lookups here. If its bind throws for one of its own missing views, that exception
            // leaves this method directly and the lookups after this point never run.
            ItemVelreNiaPrimoHeaderViewBinding binding_includePrimoLayout = ItemVelreNiaPrimoHeaderViewBinding.bind(includePrimoLayout);

            id = in.redbus.android.R.id.journey_details_barrier;
            Barrier journeyDetailsBarrier = ViewBindings.findChildViewById(rootView, id);
            if (journeyDetailsBarrier == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.journey_details_group;
            Group journeyDetailsGroup = ViewBindings.findChildViewById(rootView, id);
            if (journeyDetailsGroup == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.label_qr_code;
            TextView labelQrCode = ViewBindings.findChildViewById(rootView, id);
            if (labelQrCode == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.label_seat;
            TextView labelSeat = ViewBindings.findChildViewById(rootView, id);
            if (labelSeat == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.layout_firstleg_journey_detail;
            View layoutFirstlegJourneyDetail = ViewBindings.findChildViewById(rootView, id);
            if (layoutFirstlegJourneyDetail == null) {
                break missingId;
            }
            // The first of two bindings of the same class, built from a different included view
            // than the second leg, so the two legs get separate objects with separate view
            // references.
            LayoverJourneyDetailsItemBinding binding_layoutFirstlegJourneyDetail = LayoverJourneyDetailsItemBinding.bind(layoutFirstlegJourneyDetail);

            id = in.redbus.android.R.id.layout_secondleg_journey_detail;
            View layoutSecondlegJourneyDetail = ViewBindings.findChildViewById(rootView, id);
            if (layoutSecondlegJourneyDetail == null) {
                break missingId;
            }
            // Bound from layout_secondleg_journey_detail; it shares a type but not views with the
            // first-leg binding.
            LayoverJourneyDetailsItemBinding binding_layoutSecondlegJourneyDetail = LayoverJourneyDetailsItemBinding.bind(layoutSecondlegJourneyDetail);

            id = in.redbus.android.R.id.layover_details;
            View layoverDetails = ViewBindings.findChildViewById(rootView, id);
            if (layoverDetails == null) {
                break missingId;
            }
            // As with the other includes, a failure inside VelreNiaLayoverDetailsItemBinding.bind
            // escapes from here rather than reaching the missing-ID message below.
            VelreNiaLayoverDetailsItemBinding binding_layoverDetails = VelreNiaLayoverDetailsItemBinding.bind(layoverDetails);

            id = in.redbus.android.R.id.layover_journey_details_group;
            Group layoverJourneyDetailsGroup = ViewBindings.findChildViewById(rootView, id);
            if (layoverJourneyDetailsGroup == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.materialCardView_bus_buddy_header;
            MaterialCardView materialCardViewVelreNiaHeader = ViewBindings.findChildViewById(rootView, id);
            if (materialCardViewVelreNiaHeader == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.onwardOrReturnFailureErrorText;
            AppCompatTextView onwardOrReturnFailureErrorText = ViewBindings.findChildViewById(rootView, id);
            if (onwardOrReturnFailureErrorText == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.progressBar_addon_status;
            ProgressBar progressBarAddonStatus = ViewBindings.findChildViewById(rootView, id);
            if (progressBarAddonStatus == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.promoDetailLayout;
            // The cast to ComposeView is checked at assignment, so a different view carrying this
            // ID would fail with ClassCastException.
            ComposeView promoDetailLayout = ViewBindings.findChildViewById(rootView, id);
            if (promoDetailLayout == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.recyclerView_velreNia;
            RecyclerView recyclerViewVelreNia = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewVelreNia == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.returnPromoNudge;
            ComposeView returnPromoNudge = ViewBindings.findChildViewById(rootView, id);
            if (returnPromoNudge == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.returnTripNudge;
            View returnTripNudge = ViewBindings.findChildViewById(rootView, id);
            if (returnTripNudge == null) {
                break missingId;
            }
            // The last of the four included sub-layouts, bound in the same way as the others,
            // right after its null check succeeds.
            VelreNiaRoundTripNudgeBinding binding_returnTripNudge = VelreNiaRoundTripNudgeBinding.bind(returnTripNudge);

            id = in.redbus.android.R.id.roundTripConstrainLayout;
            ConstraintLayout roundTripConstrainLayout = ViewBindings.findChildViewById(rootView, id);
            if (roundTripConstrainLayout == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.snackbar_ad;
            AdImageView snackbarAd = ViewBindings.findChildViewById(rootView, id);
            if (snackbarAd == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.text_addon_status;
            TextView textAddonStatus = ViewBindings.findChildViewById(rootView, id);
            if (textAddonStatus == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.text_destination_expanded;
            TextView textDestinationExpanded = ViewBindings.findChildViewById(rootView, id);
            if (textDestinationExpanded == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.text_journey_start_date;
            TextView textJourneyStartDate = ViewBindings.findChildViewById(rootView, id);
            if (textJourneyStartDate == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.text_journey_start_day;
            TextView textJourneyStartDay = ViewBindings.findChildViewById(rootView, id);
            if (textJourneyStartDay == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.text_seat;
            TextView textSeat = ViewBindings.findChildViewById(rootView, id);
            if (textSeat == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.text_source_expanded;
            TextView textSourceExpanded = ViewBindings.findChildViewById(rootView, id);
            if (textSourceExpanded == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.text_start_end_time;
            TextView textStartEndTime = ViewBindings.findChildViewById(rootView, id);
            if (textStartEndTime == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.text_subTitle_collapsed;
            TextView textSubTitleCollapsed = ViewBindings.findChildViewById(rootView, id);
            if (textSubTitleCollapsed == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.text_title_collapsed;
            TextView textTitleCollapsed = ViewBindings.findChildViewById(rootView, id);
            if (textTitleCollapsed == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.text_title_expanded;
            TextView textTitleExpanded = ViewBindings.findChildViewById(rootView, id);
            if (textTitleExpanded == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.text_travels_name;
            TextView textTravelsName = ViewBindings.findChildViewById(rootView, id);
            if (textTravelsName == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.toolBar_collapsed;
            Toolbar toolBarCollapsed = ViewBindings.findChildViewById(rootView, id);
            if (toolBarCollapsed == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.toolBar_expanded;
            Toolbar toolBarExpanded = ViewBindings.findChildViewById(rootView, id);
            if (toolBarExpanded == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.view_divider_0;
            // This lookup and the next two are typed as plain View, so any view class with the ID
            // is accepted; the only way they can fail is by returning null.
            View viewDivider0 = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider0 == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.view_divider_1;
            View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider1 == null) {
                break missingId;
            }

            id = in.redbus.android.R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // Only after this last check succeeds does control fall through to the constructor
            // call below.
            id = in.redbus.android.R.id.view_line_barrier;
            Barrier viewLineBarrier = ViewBindings.findChildViewById(rootView, id);
            if (viewLineBarrier == null) {
                break missingId;
            }

            // rootView is passed twice, once as the value getRoot returns and once as
            // coordinatorVelreNiaRoot. Both refer to the same CoordinatorLayout.
            return new FragmentVelreNiaV3Binding((CoordinatorLayout) rootView, appBarLayoutVelreNia,
                    approvalNumberConstraintLayout, approvalNumberId, barrierBb0, buttonHelpCollapsed,
                    buttonHelpExpanded, buttonOnward, buttonRateTrip, buttonReturn,
                    buttonViewTicketDetail, collapsingToolbarLayoutVelreNia, coordinatorVelreNiaRoot,
                    flexiCancellation, horizontalScrollView, imageEnd, imageFreeDateChange,
                    imageQrCode, imageStart, binding_includePrimoLayout, journeyDetailsBarrier,
                    journeyDetailsGroup, labelQrCode, labelSeat, binding_layoutFirstlegJourneyDetail,
                    binding_layoutSecondlegJourneyDetail, binding_layoverDetails,
                    layoverJourneyDetailsGroup, materialCardViewVelreNiaHeader,
                    onwardOrReturnFailureErrorText, progressBarAddonStatus, promoDetailLayout,
                    recyclerViewVelreNia, returnPromoNudge, binding_returnTripNudge,
                    roundTripConstrainLayout, snackbarAd, textAddonStatus, textDestinationExpanded,
                    textJourneyStartDate, textJourneyStartDay, textSeat, textSourceExpanded,
                    textStartEndTime, textSubTitleCollapsed, textTitleCollapsed, textTitleExpanded,
                    textTravelsName, toolBarCollapsed, toolBarExpanded, viewDivider0, viewDivider1,
                    viewLine, viewLineBarrier);
        }
        // Reached only through a break, so id holds the ID of the first lookup that returned null.
        // getResourceName gives the full name in package:type/entry form, such as the package name
        // followed by :id/view_line when view_line is missing, and throws
        // Resources.NotFoundException if the ID cannot be resolved.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view is reported as a NullPointerException, which is unchecked, so
        // callers of bind and inflate are not made to catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
