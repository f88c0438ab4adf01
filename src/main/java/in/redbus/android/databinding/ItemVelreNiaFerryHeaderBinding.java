/*
 * Binds the item_bus_buddy_ferry_header layout, rooted in a ConstraintLayout, to typed references
 * for 33 required child views. These children include the onward and return sections with their
 * text and image views, an operator area, a card, a button, a barrier and several divider views.
 * Both inflate overloads build the tree and pass its root to bind. bind looks each child up below
 * that root in a fixed order and constructs the binding only after every lookup succeeds. A single
 * absent id aborts the whole bind with an exception naming that id, so callers never receive a
 * binding with some references unset.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import in.redbus.android.R;

/**
 * Holds one final reference per required view. Every field is non-null for an instance built
 * through bind, because bind returns only after all of its lookups succeed.
 */
public final class ItemVelreNiaFerryHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper, but it is still a View, so it is looked up, required
   * and stored exactly like the visible children.
   */
  @NonNull
  public final Barrier barrierBb0;

  @NonNull
  public final AppCompatButton buttonViewTicketDetail;

  @NonNull
  public final ImageView imageEnd;

  @NonNull
  public final ImageView imageStart;

  @NonNull
  public final ImageView imageStart1;

  @NonNull
  public final MaterialCardView materialCardViewVelreNiaHeader;

  /**
   * Fields typed as plain View accept any widget carrying the matching id, so the element type in
   * the layout can change without a change here.
   */
  @NonNull
  public final View onViewLine;

  /**
   * onwardSection and returnSection are nested ConstraintLayouts. Their children are still bound
   * directly from the root, since the lookup in bind searches the whole subtree below it.
   */
  @NonNull
  public final ConstraintLayout onwardSection;

  @NonNull
  public final TextView onwardTextDestinationExpanded;

  @NonNull
  public final TextView onwardTextJourneyStartDate;

  @NonNull
  public final TextView onwardTextJourneyStartDay;

  @NonNull
  public final TextView onwardTextSourceExpanded;

  @NonNull
  public final TextView onwardTxtLabel;

  @NonNull
  public final ConstraintLayout operatorLayout;

  @NonNull
  public final TextView operatorName;

  @NonNull
  public final ImageView returnImageEnd;

  @NonNull
  public final ImageView returnImageStart;

  @NonNull
  public final ConstraintLayout returnSection;

  @NonNull
  public final TextView returnTextDestinationExpanded;

  @NonNull
  public final TextView returnTextJourneyStartDate;

  @NonNull
  public final TextView returnTextJourneyStartDay;

  @NonNull
  public final TextView returnTextSourceExpanded;

  @NonNull
  public final TextView returnTextStartTime;

  @NonNull
  public final TextView returnTimezoneTxt;

  @NonNull
  public final TextView returnTxt;

  @NonNull
  public final TextView textStartTime;

  @NonNull
  public final TextView timezoneTxt;

  /**
   * Each divider id must be present in the layout even when the divider is hidden, because bind
   * fails on a view's absence, not on its visibility.
   */
  @NonNull
  public final View viewDivider12;

  @NonNull
  public final View viewDivider123;

  @NonNull
  public final View viewDivider13;

  @NonNull
  public final View viewDivider132;

  @NonNull
  public final View viewDividerReturn;

  @NonNull
  public final View viewLine;

  public ItemVelreNiaFerryHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBb0, @NonNull AppCompatButton buttonViewTicketDetail,
      @NonNull ImageView imageEnd, @NonNull ImageView imageStart, @NonNull ImageView imageStart1,
      @NonNull MaterialCardView materialCardViewVelreNiaHeader, @NonNull View onViewLine,
      @NonNull ConstraintLayout onwardSection,
      @NonNull TextView onwardTextDestinationExpanded,
      @NonNull TextView onwardTextJourneyStartDate,
      @NonNull TextView onwardTextJourneyStartDay,
      @NonNull TextView onwardTextSourceExpanded, @NonNull TextView onwardTxtLabel,
      @NonNull ConstraintLayout operatorLayout, @NonNull TextView operatorName,
      @NonNull ImageView returnImageEnd, @NonNull ImageView returnImageStart,
      @NonNull ConstraintLayout returnSection,
      @NonNull TextView returnTextDestinationExpanded,
      @NonNull TextView returnTextJourneyStartDate,
      @NonNull TextView returnTextJourneyStartDay,
      @NonNull TextView returnTextSourceExpanded, @NonNull TextView returnTextStartTime,
      @NonNull TextView returnTimezoneTxt, @NonNull TextView returnTxt,
      @NonNull TextView textStartTime, @NonNull TextView timezoneTxt,
      @NonNull View viewDivider12, @NonNull View viewDivider123, @NonNull View viewDivider13,
      @NonNull View viewDivider132, @NonNull View viewDividerReturn, @NonNull View viewLine) {
    this.rootView = rootView;
    this.barrierBb0 = barrierBb0;
    this.buttonViewTicketDetail = buttonViewTicketDetail;
    this.imageEnd = imageEnd;
    this.imageStart = imageStart;
    this.imageStart1 = imageStart1;
    this.materialCardViewVelreNiaHeader = materialCardViewVelreNiaHeader;
    this.onViewLine = onViewLine;
    this.onwardSection = onwardSection;
    this.onwardTextDestinationExpanded = onwardTextDestinationExpanded;
    this.onwardTextJourneyStartDate = onwardTextJourneyStartDate;
    this.onwardTextJourneyStartDay = onwardTextJourneyStartDay;
    this.onwardTextSourceExpanded = onwardTextSourceExpanded;
    this.onwardTxtLabel = onwardTxtLabel;
    this.operatorLayout = operatorLayout;
    this.operatorName = operatorName;
    this.returnImageEnd = returnImageEnd;
    this.returnImageStart = returnImageStart;
    this.returnSection = returnSection;
    this.returnTextDestinationExpanded = returnTextDestinationExpanded;
    this.returnTextJourneyStartDate = returnTextJourneyStartDate;
    this.returnTextJourneyStartDay = returnTextJourneyStartDay;
    this.returnTextSourceExpanded = returnTextSourceExpanded;
    this.returnTextStartTime = returnTextStartTime;
    this.returnTimezoneTxt = returnTimezoneTxt;
    this.returnTxt = returnTxt;
    this.textStartTime = textStartTime;
    this.timezoneTxt = timezoneTxt;
    this.viewDivider12 = viewDivider12;
    this.viewDivider123 = viewDivider123;
    this.viewDivider13 = viewDivider13;
    this.viewDivider132 = viewDivider132;
    this.viewDividerReturn = viewDividerReturn;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind cast from its argument, that is, the view the
    // caller inflated or passed in.
    return rootView;
  }

  @NonNull
  public static ItemVelreNiaFerryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to add the returned root
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelreNiaFerryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets it generate layout parameters for the root while attachToRoot stays
    // false. The manual addView below then attaches the root, which requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_bus_buddy_ferry_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child throws with the root already added to the
    // parent.
    return bind(root);
  }

  /**
   * Resolves the 33 required children of rootView one at a time, in the fixed order written below.
   * The labeled block lets any failed lookup jump straight to the error path, with id still
   * holding the view that was not found.
   */
  @NonNull
  public static ItemVelreNiaFerryHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    missingId: {
      // If a view exists with this id but of a different class from the declared local type, the
      // assignment throws ClassCastException rather than reaching the missing-id exception.
      id = R.id.barrier_bb_0;
      Barrier barrierBb0 = ViewBindings.findChildViewById(rootView, id);
      if (barrierBb0 == null) {
        break missingId;
      }

      id = R.id.button_view_ticket_detail;
      AppCompatButton buttonViewTicketDetail = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewTicketDetail == null) {
        break missingId;
      }

      id = R.id.image_end;
      ImageView imageEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageEnd == null) {
        break missingId;
      }

      id = R.id.image_start;
      ImageView imageStart = ViewBindings.findChildViewById(rootView, id);
      if (imageStart == null) {
        break missingId;
      }

      id = R.id.image_start1;
      ImageView imageStart1 = ViewBindings.findChildViewById(rootView, id);
      if (imageStart1 == null) {
        break missingId;
      }

      // The card is searched for below the root like any other child, so in this layout it is a
      // descendant of the root ConstraintLayout, not the root itself.
      id = R.id.materialCardView_bus_buddy_header;
      MaterialCardView materialCardViewVelreNiaHeader = ViewBindings.findChildViewById(rootView, id);
      if (materialCardViewVelreNiaHeader == null) {
        break missingId;
      }

      id = R.id.on_view_line;
      View onViewLine = ViewBindings.findChildViewById(rootView, id);
      if (onViewLine == null) {
        break missingId;
      }

      id = R.id.onward_section;
      ConstraintLayout onwardSection = ViewBindings.findChildViewById(rootView, id);
      if (onwardSection == null) {
        break missingId;
      }

      id = R.id.onward_text_destination_expanded;
      TextView onwardTextDestinationExpanded = ViewBindings.findChildViewById(rootView, id);
      if (onwardTextDestinationExpanded == null) {
        break missingId;
      }

      id = R.id.onward_text_journey_start_date;
      TextView onwardTextJourneyStartDate = ViewBindings.findChildViewById(rootView, id);
      if (onwardTextJourneyStartDate == null) {
        break missingId;
      }

      id = R.id.onward_text_journey_start_day;
      TextView onwardTextJourneyStartDay = ViewBindings.findChildViewById(rootView, id);
      if (onwardTextJourneyStartDay == null) {
        break missingId;
      }

      id = R.id.onward_text_source_expanded;
      TextView onwardTextSourceExpanded = ViewBindings.findChildViewById(rootView, id);
      if (onwardTextSourceExpanded == null) {
        break missingId;
      }

      id = R.id.onward_txt_label;
      TextView onwardTxtLabel = ViewBindings.findChildViewById(rootView, id);
      if (onwardTxtLabel == null) {
        break missingId;
      }

      id = R.id.operator_layout;
      ConstraintLayout operatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (operatorLayout == null) {
        break missingId;
      }

      id = R.id.operatorName;
      TextView operatorName = ViewBindings.findChildViewById(rootView, id);
      if (operatorName == null) {
        break missingId;
      }

      // Example: if the layout drops the whole return block, from return_image_end through
      // return_txt, the first lookup to fail is return_image_end. The message then names that id
      // alone, and no later lookup runs.
      id = R.id.return_image_end;
      ImageView returnImageEnd = ViewBindings.findChildViewById(rootView, id);
      if (returnImageEnd == null) {
        break missingId;
      }

      id = R.id.return_image_start;
      ImageView returnImageStart = ViewBindings.findChildViewById(rootView, id);
      if (returnImageStart == null) {
        break missingId;
      }

      id = R.id.return_section;
      ConstraintLayout returnSection = ViewBindings.findChildViewById(rootView, id);
      if (returnSection == null) {
        break missingId;
      }

      id = R.id.return_text_destination_expanded;
      TextView returnTextDestinationExpanded = ViewBindings.findChildViewById(rootView, id);
      if (returnTextDestinationExpanded == null) {
        break missingId;
      }

      id = R.id.return_text_journey_start_date;
      TextView returnTextJourneyStartDate = ViewBindings.findChildViewById(rootView, id);
      if (returnTextJourneyStartDate == null) {
        break missingId;
      }

      id = R.id.return_text_journey_start_day;
      TextView returnTextJourneyStartDay = ViewBindings.findChildViewById(rootView, id);
      if (returnTextJourneyStartDay == null) {
        break missingId;
      }

      id = R.id.return_text_source_expanded;
      TextView returnTextSourceExpanded = ViewBindings.findChildViewById(rootView, id);
      if (returnTextSourceExpanded == null) {
        break missingId;
      }

      id = R.id.return_text_start_time;
      TextView returnTextStartTime = ViewBindings.findChildViewById(rootView, id);
      if (returnTextStartTime == null) {
        break missingId;
      }

      id = R.id.return_timezone_txt;
      TextView returnTimezoneTxt = ViewBindings.findChildViewById(rootView, id);
      if (returnTimezoneTxt == null) {
        break missingId;
      }

      id = R.id.return_txt;
      TextView returnTxt = ViewBindings.findChildViewById(rootView, id);
      if (returnTxt == null) {
        break missingId;
      }

      id = R.id.text_start_time;
      TextView textStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textStartTime == null) {
        break missingId;
      }

      id = R.id.timezone_txt;
      TextView timezoneTxt = ViewBindings.findChildViewById(rootView, id);
      if (timezoneTxt == null) {
        break missingId;
      }

      id = R.id.view_divider_12;
      View viewDivider12 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider12 == null) {
        break missingId;
      }

      id = R.id.view_divider_123;
      View viewDivider123 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider123 == null) {
        break missingId;
      }

      id = R.id.view_divider_13;
      View viewDivider13 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider13 == null) {
        break missingId;
      }

      id = R.id.view_divider_132;
      View viewDivider132 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider132 == null) {
        break missingId;
      }

      id = R.id.view_divider_return;
      View viewDividerReturn = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerReturn == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root itself is cast, not looked up. A root other than a ConstraintLayout throws
      // ClassCastException here, even after all 33 children were found.
      return new ItemVelreNiaFerryHeaderBinding((ConstraintLayout) rootView, barrierBb0,
          buttonViewTicketDetail, imageEnd, imageStart, imageStart1, materialCardViewVelreNiaHeader,
          onViewLine, onwardSection, onwardTextDestinationExpanded, onwardTextJourneyStartDate,
          onwardTextJourneyStartDay, onwardTextSourceExpanded, onwardTxtLabel, operatorLayout,
          operatorName, returnImageEnd, returnImageStart, returnSection,
          returnTextDestinationExpanded, returnTextJourneyStartDate, returnTextJourneyStartDay,
          returnTextSourceExpanded, returnTextStartTime, returnTimezoneTxt, returnTxt,
          textStartTime, timezoneTxt, viewDivider12, viewDivider123, viewDivider13, viewDivider132,
          viewDividerReturn, viewLine);
    }
    // getResourceName yields a name of the form package:id/entry, so the message identifies
    // exactly which required id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
