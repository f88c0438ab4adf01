/*
 * Binds the widgets of the R.layout.activity_bus_buddy layout to typed final fields, so callers
 * reach each view without repeated lookups. Both inflate overloads inflate the layout and hand its
 * root to bind. bind looks up every required child by id, wraps the toolbar child in a
 * ToolbarBinding, and passes everything to the constructor. getRoot then returns the
 * RelativeLayout root. bind either returns a binding with every field set or throws for the first
 * id it cannot find, so callers never receive a partly filled binding.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

import in.redbus.android.R;

public final class ActivityVelreNiaBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the object getRoot returns. bind fills it by casting the exact
   * view it was given, so it is the same object passed to bind.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView ambassadorCard;

  @NonNull
  public final TextView ambassadorPassengerName;

  @NonNull
  public final TextView ambassadorTitle;

  @NonNull
  public final Button bookReturnTicket;

  @NonNull
  public final LinearLayout busDetailHolder;

  @NonNull
  public final LinearLayout buttonHolder;

  @NonNull
  public final Button cancelBooking;

  @NonNull
  public final View clickView;

  @NonNull
  public final LinearLayout crossSellContainerBottom;

  @NonNull
  public final LinearLayout crossSellContainerTop;

  @NonNull
  public final AppBarLayout customAppBarLayout;

  @NonNull
  public final FrameLayout frameLayoutMessageContent;

  @NonNull
  public final FrameLayout frameLayoutSafetyPlus;

  @NonNull
  public final FrameLayout frameLayoutSocialDistance;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView infoHeader;

  @NonNull
  public final LottieAnimationView lottieScratchCardSuccess;

  @NonNull
  public final TextView panoAction;

  @NonNull
  public final CardView panoCard;

  @NonNull
  public final RelativeLayout panoContainer;

  @NonNull
  public final FrameLayout panoHolder;

  @NonNull
  public final TextView panoLabel;

  @NonNull
  public final View panoSeparator;

  @NonNull
  public final WebView panoStaticView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar resendProgressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView sendEmailButton;

  @NonNull
  public final TextView sendSmsButton;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final CardView smsLayout;

  @NonNull
  public final TextView textYouWonScratchCard;

  @NonNull
  public final LinearLayout ticketDetailHolder;

  @NonNull
  public final LinearLayout tipsHolder;

  /**
   * Holds a nested ToolbarBinding rather than the toolbar view itself. Its root is the view bind
   * found under R.id.toolbar, and that subtree's widgets are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvScratchCard;

  public ActivityVelreNiaBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView ambassadorCard, @NonNull TextView ambassadorPassengerName,
      @NonNull TextView ambassadorTitle, @NonNull Button bookReturnTicket,
      @NonNull LinearLayout busDetailHolder, @NonNull LinearLayout buttonHolder,
      @NonNull Button cancelBooking, @NonNull View clickView,
      @NonNull LinearLayout crossSellContainerBottom, @NonNull LinearLayout crossSellContainerTop,
      @NonNull AppBarLayout customAppBarLayout, @NonNull FrameLayout frameLayoutMessageContent,
      @NonNull FrameLayout frameLayoutSafetyPlus, @NonNull FrameLayout frameLayoutSocialDistance,
      @NonNull TextView header, @NonNull TextView infoHeader,
      @NonNull LottieAnimationView lottieScratchCardSuccess, @NonNull TextView panoAction,
      @NonNull CardView panoCard, @NonNull RelativeLayout panoContainer,
      @NonNull FrameLayout panoHolder, @NonNull TextView panoLabel, @NonNull View panoSeparator,
      @NonNull WebView panoStaticView, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar resendProgressBar, @NonNull ScrollView scrollView,
      @NonNull TextView sendEmailButton, @NonNull TextView sendSmsButton,
      @NonNull Button shareButton, @NonNull CardView smsLayout,
      @NonNull TextView textYouWonScratchCard, @NonNull LinearLayout ticketDetailHolder,
      @NonNull LinearLayout tipsHolder, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvScratchCard) {
    this.rootView = rootView;
    this.ambassadorCard = ambassadorCard;
    this.ambassadorPassengerName = ambassadorPassengerName;
    this.ambassadorTitle = ambassadorTitle;
    this.bookReturnTicket = bookReturnTicket;
    this.busDetailHolder = busDetailHolder;
    this.buttonHolder = buttonHolder;
    this.cancelBooking = cancelBooking;
    this.clickView = clickView;
    this.crossSellContainerBottom = crossSellContainerBottom;
    this.crossSellContainerTop = crossSellContainerTop;
    this.customAppBarLayout = customAppBarLayout;
    this.frameLayoutMessageContent = frameLayoutMessageContent;
    this.frameLayoutSafetyPlus = frameLayoutSafetyPlus;
    this.frameLayoutSocialDistance = frameLayoutSocialDistance;
    this.header = header;
    this.infoHeader = infoHeader;
    this.lottieScratchCardSuccess = lottieScratchCardSuccess;
    this.panoAction = panoAction;
    this.panoCard = panoCard;
    this.panoContainer = panoContainer;
    this.panoHolder = panoHolder;
    this.panoLabel = panoLabel;
    this.panoSeparator = panoSeparator;
    this.panoStaticView = panoStaticView;
    this.progressBar = progressBar;
    this.resendProgressBar = resendProgressBar;
    this.scrollView = scrollView;
    this.sendEmailButton = sendEmailButton;
    this.sendSmsButton = sendSmsButton;
    this.shareButton = shareButton;
    this.smsLayout = smsLayout;
    this.textYouWonScratchCard = textYouWonScratchCard;
    this.ticketDetailHolder = ticketDetailHolder;
    this.tipsHolder = tipsHolder;
    this.toolbar = toolbar;
    this.tvScratchCard = tvScratchCard;
  }

  /**
   * Narrows the return type from View to RelativeLayout, so callers get the root's layout type
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes have no parent to build layout params from,
   * and the root is left unattached.
   */
  @NonNull
  public static ActivityVelreNiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ActivityVelreNiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because LayoutInflater would otherwise return the
    // parent instead of the layout's own root. The parent is still passed so that the root's
    // layout params are built for that parent type.
    View root = inflater.inflate(R.layout.activity_bus_buddy, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps root as the layout's own root, which bind needs in order to search
      // its children and cast it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout, not only one coming from inflate. rootView
   * must be a RelativeLayout, or the cast in the final return throws ClassCastException.
   */
  @NonNull
  public static ActivityVelreNiaBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed, which the exception message then names.
    int id;
    // Each break leaves this block, skips the return and lands on the exception below. Control can
    // only reach the code after the block through a break, because the block ends in a return.
    missingId: {
      // Lookups run in a fixed sequence and stop at the first missing id, so when several views
      // are absent only the first in this sequence is reported. ViewBindings.findChildViewById
      // searches inside rootView, among its children and their descendants, and not rootView
      // itself.
      id = R.id.ambassadorCard;
      CardView ambassadorCard = ViewBindings.findChildViewById(rootView, id);
      if (ambassadorCard == null) {
        break missingId;
      }

      id = R.id.ambassadorPassengerName;
      TextView ambassadorPassengerName = ViewBindings.findChildViewById(rootView, id);
      if (ambassadorPassengerName == null) {
        break missingId;
      }

      id = R.id.ambassadorTitle;
      TextView ambassadorTitle = ViewBindings.findChildViewById(rootView, id);
      if (ambassadorTitle == null) {
        break missingId;
      }

      id = R.id.book_return_ticket;
      Button bookReturnTicket = ViewBindings.findChildViewById(rootView, id);
      if (bookReturnTicket == null) {
        break missingId;
      }

      id = R.id.bus_detail_holder;
      LinearLayout busDetailHolder = ViewBindings.findChildViewById(rootView, id);
      if (busDetailHolder == null) {
        break missingId;
      }

      id = R.id.button_holder;
      LinearLayout buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.cancel_booking;
      Button cancelBooking = ViewBindings.findChildViewById(rootView, id);
      if (cancelBooking == null) {
        break missingId;
      }

      id = R.id.click_view;
      // Typed as a plain View, so any widget class under this id satisfies the lookup.
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.cross_sell_container_bottom;
      LinearLayout crossSellContainerBottom = ViewBindings.findChildViewById(rootView, id);
      if (crossSellContainerBottom == null) {
        break missingId;
      }

      id = R.id.cross_sell_container_top;
      LinearLayout crossSellContainerTop = ViewBindings.findChildViewById(rootView, id);
      if (crossSellContainerTop == null) {
        break missingId;
      }

      id = R.id.customAppBarLayout;
      AppBarLayout customAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (customAppBarLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout_message_content;
      FrameLayout frameLayoutMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutMessageContent == null) {
        break missingId;
      }

      id = R.id.frameLayout_safety_plus;
      FrameLayout frameLayoutSafetyPlus = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutSafetyPlus == null) {
        break missingId;
      }

      id = R.id.frameLayout_social_distance;
      FrameLayout frameLayoutSocialDistance = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutSocialDistance == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.infoHeader;
      TextView infoHeader = ViewBindings.findChildViewById(rootView, id);
      if (infoHeader == null) {
        break missingId;
      }

      id = R.id.lottie_scratch_card_success;
      LottieAnimationView lottieScratchCardSuccess = ViewBindings.findChildViewById(rootView, id);
      if (lottieScratchCardSuccess == null) {
        break missingId;
      }

      id = R.id.pano_action;
      TextView panoAction = ViewBindings.findChildViewById(rootView, id);
      if (panoAction == null) {
        break missingId;
      }

      id = R.id.pano_card;
      CardView panoCard = ViewBindings.findChildViewById(rootView, id);
      if (panoCard == null) {
        break missingId;
      }

      id = R.id.pano_container;
      RelativeLayout panoContainer = ViewBindings.findChildViewById(rootView, id);
      if (panoContainer == null) {
        break missingId;
      }

      id = R.id.pano_holder;
      FrameLayout panoHolder = ViewBindings.findChildViewById(rootView, id);
      if (panoHolder == null) {
        break missingId;
      }

      id = R.id.pano_label;
      TextView panoLabel = ViewBindings.findChildViewById(rootView, id);
      if (panoLabel == null) {
        break missingId;
      }

      id = R.id.pano_separator;
      View panoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (panoSeparator == null) {
        break missingId;
      }

      id = R.id.pano_static_view;
      WebView panoStaticView = ViewBindings.findChildViewById(rootView, id);
      if (panoStaticView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resendProgressBar;
      ProgressBar resendProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (resendProgressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.send_email_button;
      TextView sendEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailButton == null) {
        break missingId;
      }

      id = R.id.send_sms_button;
      TextView sendSmsButton = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.sms_layout;
      CardView smsLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsLayout == null) {
        break missingId;
      }

      id = R.id.textYouWonScratchCard;
      TextView textYouWonScratchCard = ViewBindings.findChildViewById(rootView, id);
      if (textYouWonScratchCard == null) {
        break missingId;
      }

      id = R.id.ticket_detail_holder;
      LinearLayout ticketDetailHolder = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailHolder == null) {
        break missingId;
      }

      id = R.id.tips_holder;
      LinearLayout tipsHolder = ViewBindings.findChildViewById(rootView, id);
      if (tipsHolder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because it is not stored. It is only handed to ToolbarBinding.bind
      // below.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The binding, not the view, goes to the constructor, so the toolbar field gives access to
      // the views inside this subtree.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_scratch_card;
      TextView tvScratchCard = ViewBindings.findChildViewById(rootView, id);
      if (tvScratchCard == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view, so each constructor argument is
      // non-null. The cast to RelativeLayout is the one place where the root's own type is
      // checked.
      return new ActivityVelreNiaBinding((RelativeLayout) rootView, ambassadorCard,
          ambassadorPassengerName, ambassadorTitle, bookReturnTicket, busDetailHolder, buttonHolder,
          cancelBooking, clickView, crossSellContainerBottom, crossSellContainerTop,
          customAppBarLayout, frameLayoutMessageContent, frameLayoutSafetyPlus,
          frameLayoutSocialDistance, header, infoHeader, lottieScratchCardSuccess, panoAction,
          panoCard, panoContainer, panoHolder, panoLabel, panoSeparator, panoStaticView,
          progressBar, resendProgressBar, scrollView, sendEmailButton, sendSmsButton, shareButton,
          smsLayout, textYouWonScratchCard, ticketDetailHolder, tipsHolder, binding_toolbar,
          tvScratchCard);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, for a
    // readable message. For example, with the header view absent, id still holds R.id.header when
    // the break runs, so the message ends in header's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, surfaces a layout that lacks a required view at once, instead of
    // leaving a null in a field marked @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
