/*
 * Holds typed references to the root and 33 child views of the fragment_wallet_transaction_old
 * layout, whose root is a CoordinatorLayout, so callers reach each view through a final field
 * instead of repeated lookups. A caller gets an instance from inflate, which builds the view tree
 * from the layout and hands its root to bind, or by calling bind directly on a tree it already
 * has. bind looks up each child by ID in a fixed order and passes them all to the constructor. The
 * first ID not found stops the lookups and raises a NullPointerException naming it. The instance
 * keeps no other state, and getRoot returns the root it was built from.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import in.redbus.android.R;

/**
 * All fields are final and set once in the constructor, but they point into a live view tree, so
 * keeping this object keeps the whole inflated tree reachable.
 */
public final class FragmentWalletTransactionOldBinding implements ViewBinding {
  /**
   * The top of the tree; bind gets it by casting the view it was given, not by ID lookup, so a
   * root of another class fails with ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView balanceAmount;

  @NonNull
  public final TextView balanceAmountLabel;

  @NonNull
  public final RelativeLayout balanceDetail;

  @NonNull
  public final ConstraintLayout balanceLayout;

  @NonNull
  public final CardView balanceLayoutCard;

  @NonNull
  public final Button bookNow;

  @NonNull
  public final TextView bookNowText;

  @NonNull
  public final TextView currencyAsPointInfo;

  @NonNull
  public final ImageView noHistoryImage;

  @NonNull
  public final ConstraintLayout noHistoryLayout;

  @NonNull
  public final TextView noHistorySubTitle;

  @NonNull
  public final TextView noHistoryTitle;

  @NonNull
  public final TextView offerAmount;

  @NonNull
  public final TextView offerAmountExpiry;

  @NonNull
  public final TextView offerAmountExpiryCountdown;

  @NonNull
  public final TextView offerCashValue;

  @NonNull
  public final ConstraintLayout offerMoneyExpiryLayout;

  @NonNull
  public final TextView referEarn;

  @NonNull
  public final CardView referEarnLayout;

  @NonNull
  public final ImageView referImage;

  @NonNull
  public final TextView referLabel;

  @NonNull
  public final TextView referalMessage;

  @NonNull
  public final TextView rvHeader;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Space space;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView walletHistoryRV;

  @NonNull
  public final ImageView walletImage;

  @NonNull
  public final ProgressBar walletProgress;

  @NonNull
  public final ProgressBar walletTransctionProgress;

  @NonNull
  public final TextView yourCashLabel;

  @NonNull
  public final TextView yourCashValue;

  public FragmentWalletTransactionOldBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView balanceAmount,
      @NonNull TextView balanceAmountLabel, @NonNull RelativeLayout balanceDetail,
      @NonNull ConstraintLayout balanceLayout, @NonNull CardView balanceLayoutCard,
      @NonNull Button bookNow, @NonNull TextView bookNowText, @NonNull TextView currencyAsPointInfo,
      @NonNull ImageView noHistoryImage, @NonNull ConstraintLayout noHistoryLayout,
      @NonNull TextView noHistorySubTitle, @NonNull TextView noHistoryTitle,
      @NonNull TextView offerAmount, @NonNull TextView offerAmountExpiry,
      @NonNull TextView offerAmountExpiryCountdown, @NonNull TextView offerCashValue,
      @NonNull ConstraintLayout offerMoneyExpiryLayout, @NonNull TextView referEarn,
      @NonNull CardView referEarnLayout, @NonNull ImageView referImage, @NonNull TextView referLabel,
      @NonNull TextView referalMessage, @NonNull TextView rvHeader,
      @NonNull NestedScrollView scrollView, @NonNull Space space, @NonNull Toolbar toolbar,
      @NonNull RecyclerView walletHistoryRV, @NonNull ImageView walletImage,
      @NonNull ProgressBar walletProgress, @NonNull ProgressBar walletTransctionProgress,
      @NonNull TextView yourCashLabel, @NonNull TextView yourCashValue) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.balanceAmount = balanceAmount;
    this.balanceAmountLabel = balanceAmountLabel;
    this.balanceDetail = balanceDetail;
    this.balanceLayout = balanceLayout;
    this.balanceLayoutCard = balanceLayoutCard;
    this.bookNow = bookNow;
    this.bookNowText = bookNowText;
    this.currencyAsPointInfo = currencyAsPointInfo;
    this.noHistoryImage = noHistoryImage;
    this.noHistoryLayout = noHistoryLayout;
    this.noHistorySubTitle = noHistorySubTitle;
    this.noHistoryTitle = noHistoryTitle;
    this.offerAmount = offerAmount;
    this.offerAmountExpiry = offerAmountExpiry;
    this.offerAmountExpiryCountdown = offerAmountExpiryCountdown;
    this.offerCashValue = offerCashValue;
    this.offerMoneyExpiryLayout = offerMoneyExpiryLayout;
    this.referEarn = referEarn;
    this.referEarnLayout = referEarnLayout;
    this.referImage = referImage;
    this.referLabel = referLabel;
    this.referalMessage = referalMessage;
    this.rvHeader = rvHeader;
    this.scrollView = scrollView;
    this.space = space;
    this.toolbar = toolbar;
    this.walletHistoryRV = walletHistoryRV;
    this.walletImage = walletImage;
    this.walletProgress = walletProgress;
    this.walletTransctionProgress = walletTransctionProgress;
    this.yourCashLabel = yourCashLabel;
    this.yourCashValue = yourCashValue;
  }

  /**
   * Narrows the ViewBinding return type, so callers get the CoordinatorLayout without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletTransactionOldBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no parent to build layout params from, and
    // the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletTransactionOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the new root rather than
    // parent, while a non-null parent still supplies layout params for that root; attaching is
    // then done by hand so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_wallet_transaction_old, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so if bind then throws, the new root is already a child of
    // parent.
    return bind(root);
  }

  /**
   * Works on any tree that holds these IDs, not only one built by inflate; each local lives only
   * inside the labelled block, which is why the constructor call sits at its end.
   */
  @NonNull
  public static FragmentWalletTransactionOldBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // Every step writes id before its lookup, so after a break id names exactly the view that
      // was missing. Example: if appbar is found and balance_amount is not, control leaves the
      // block with id equal to R.id.balance_amount and no later ID is tried.
      id = R.id.appbar;
      // findChildViewById searches the root's descendants, not the root itself, and the result is
      // cast to the local's type; a view with this ID but another class throws ClassCastException
      // instead of taking the null path.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.balance_amount;
      TextView balanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (balanceAmount == null) {
        break missingId;
      }

      id = R.id.balance_amount_label;
      TextView balanceAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (balanceAmountLabel == null) {
        break missingId;
      }

      id = R.id.balance_detail;
      RelativeLayout balanceDetail = ViewBindings.findChildViewById(rootView, id);
      if (balanceDetail == null) {
        break missingId;
      }

      id = R.id.balance_layout;
      ConstraintLayout balanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceLayout == null) {
        break missingId;
      }

      id = R.id.balance_layout_card;
      CardView balanceLayoutCard = ViewBindings.findChildViewById(rootView, id);
      if (balanceLayoutCard == null) {
        break missingId;
      }

      id = R.id.book_now;
      Button bookNow = ViewBindings.findChildViewById(rootView, id);
      if (bookNow == null) {
        break missingId;
      }

      id = R.id.book_now_text;
      TextView bookNowText = ViewBindings.findChildViewById(rootView, id);
      if (bookNowText == null) {
        break missingId;
      }

      id = R.id.currency_as_point_info;
      TextView currencyAsPointInfo = ViewBindings.findChildViewById(rootView, id);
      if (currencyAsPointInfo == null) {
        break missingId;
      }

      id = R.id.no_history_image;
      ImageView noHistoryImage = ViewBindings.findChildViewById(rootView, id);
      if (noHistoryImage == null) {
        break missingId;
      }

      id = R.id.no_history_layout;
      ConstraintLayout noHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (noHistoryLayout == null) {
        break missingId;
      }

      id = R.id.no_history_sub_title;
      TextView noHistorySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (noHistorySubTitle == null) {
        break missingId;
      }

      id = R.id.no_history_title;
      TextView noHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (noHistoryTitle == null) {
        break missingId;
      }

      id = R.id.offer_amount;
      TextView offerAmount = ViewBindings.findChildViewById(rootView, id);
      if (offerAmount == null) {
        break missingId;
      }

      id = R.id.offer_amount_expiry;
      TextView offerAmountExpiry = ViewBindings.findChildViewById(rootView, id);
      if (offerAmountExpiry == null) {
        break missingId;
      }

      id = R.id.offer_amount_expiry_countdown;
      TextView offerAmountExpiryCountdown = ViewBindings.findChildViewById(rootView, id);
      if (offerAmountExpiryCountdown == null) {
        break missingId;
      }

      id = R.id.offer_cash_value;
      TextView offerCashValue = ViewBindings.findChildViewById(rootView, id);
      if (offerCashValue == null) {
        break missingId;
      }

      id = R.id.offer_money_expiry_layout;
      ConstraintLayout offerMoneyExpiryLayout = ViewBindings.findChildViewById(rootView, id);
      if (offerMoneyExpiryLayout == null) {
        break missingId;
      }

      id = R.id.refer_earn;
      TextView referEarn = ViewBindings.findChildViewById(rootView, id);
      if (referEarn == null) {
        break missingId;
      }

      id = R.id.refer_earn_layout;
      CardView referEarnLayout = ViewBindings.findChildViewById(rootView, id);
      if (referEarnLayout == null) {
        break missingId;
      }

      id = R.id.refer_image;
      ImageView referImage = ViewBindings.findChildViewById(rootView, id);
      if (referImage == null) {
        break missingId;
      }

      id = R.id.refer_label;
      TextView referLabel = ViewBindings.findChildViewById(rootView, id);
      if (referLabel == null) {
        break missingId;
      }

      id = R.id.referal_message;
      TextView referalMessage = ViewBindings.findChildViewById(rootView, id);
      if (referalMessage == null) {
        break missingId;
      }

      id = R.id.rv_header;
      TextView rvHeader = ViewBindings.findChildViewById(rootView, id);
      if (rvHeader == null) {
        break missingId;
      }

      // IDs here mix snake_case and camelCase; each R.id constant must match the layout's
      // android:id exactly, or that step's lookup returns null and bind throws.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.walletHistoryRV;
      RecyclerView walletHistoryRV = ViewBindings.findChildViewById(rootView, id);
      if (walletHistoryRV == null) {
        break missingId;
      }

      id = R.id.wallet_image;
      ImageView walletImage = ViewBindings.findChildViewById(rootView, id);
      if (walletImage == null) {
        break missingId;
      }

      id = R.id.wallet_progress;
      ProgressBar walletProgress = ViewBindings.findChildViewById(rootView, id);
      if (walletProgress == null) {
        break missingId;
      }

      id = R.id.walletTransction_progress;
      ProgressBar walletTransctionProgress = ViewBindings.findChildViewById(rootView, id);
      if (walletTransctionProgress == null) {
        break missingId;
      }

      id = R.id.your_cash_label;
      TextView yourCashLabel = ViewBindings.findChildViewById(rootView, id);
      if (yourCashLabel == null) {
        break missingId;
      }

      id = R.id.your_cash_value;
      TextView yourCashValue = ViewBindings.findChildViewById(rootView, id);
      if (yourCashValue == null) {
        break missingId;
      }

      // Reached only after all 33 lookups succeed; the root cast happens last, so a root of the
      // wrong type is reported only once every child is present.
      return new FragmentWalletTransactionOldBinding((CoordinatorLayout) rootView, appbar,
          balanceAmount, balanceAmountLabel, balanceDetail, balanceLayout, balanceLayoutCard,
          bookNow, bookNowText, currencyAsPointInfo, noHistoryImage, noHistoryLayout,
          noHistorySubTitle, noHistoryTitle, offerAmount, offerAmountExpiry,
          offerAmountExpiryCountdown, offerCashValue, offerMoneyExpiryLayout, referEarn,
          referEarnLayout, referImage, referLabel, referalMessage, rvHeader, scrollView, space,
          toolbar, walletHistoryRV, walletImage, walletProgress, walletTransctionProgress,
          yourCashLabel, yourCashValue);
    }
    // id still holds the failed ID; getResourceName turns it into its full package:id/entry name,
    // so the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, never returning null, is what lets bind and both inflate methods promise a
    // @NonNull result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
