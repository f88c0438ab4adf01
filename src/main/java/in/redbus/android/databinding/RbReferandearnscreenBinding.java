/*
 * Binds the rb_referandearnscreen layout, whose root is a RelativeLayout, to twenty-three views
 * found by id beneath it. inflate builds the tree and passes it to bind. bind requires every one
 * of those views, checks them in a fixed sequence and throws at the first one it cannot find,
 * naming it by resource name. Unlike the other bindings here, no field other than rootView is
 * taken from the root itself, and the root is cast only once every lookup has passed.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

public final class RbReferandearnscreenBinding implements ViewBinding {
  /**
   * The only field not found by id. bind casts the passed root to RelativeLayout to fill it, and
   * getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final TextView howItWorks;

  @NonNull
  public final ImageView imgShowMore;

  @NonNull
  public final LinearLayout rbCampaignimage;

  @NonNull
  public final LinearLayout rbCustomShareCode;

  @NonNull
  public final LinearLayout rbCustomShareLink;

  @NonNull
  public final TextView rbEarnings;

  @NonNull
  public final TextView rbNoSocialInstalled;

  @NonNull
  public final LinearLayout rbReferCodeHandler;

  @NonNull
  public final TextView rbReferralLinkTitle;

  @NonNull
  public final TextView rbRneDesc;

  @NonNull
  public final TextView rbRneTitle;

  @NonNull
  public final ScrollView rbScrollview;

  @NonNull
  public final TextView rbShareCode;

  @NonNull
  public final TextView rbShareLink;

  @NonNull
  public final TextView refernearnTitle;

  @NonNull
  public final LinearLayout shareAppslayout;

  @NonNull
  public final RelativeLayout shareLayout;

  @NonNull
  public final ImageView shareimage1;

  @NonNull
  public final ImageView shareimage2;

  @NonNull
  public final ImageView shareimage3;

  @NonNull
  public final TextView tandc;

  @NonNull
  public final RelativeLayout tandcHolder;

  /**
   * Takes all twenty-four views positionally. Several neighbouring parameters share a type, such
   * as the three share images or the runs of TextViews, so swapped arguments still compile but
   * bind the wrong views to the fields.
   */
  public RbReferandearnscreenBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionBar, @NonNull TextView howItWorks, @NonNull ImageView imgShowMore,
      @NonNull LinearLayout rbCampaignimage, @NonNull LinearLayout rbCustomShareCode,
      @NonNull LinearLayout rbCustomShareLink, @NonNull TextView rbEarnings,
      @NonNull TextView rbNoSocialInstalled, @NonNull LinearLayout rbReferCodeHandler,
      @NonNull TextView rbReferralLinkTitle, @NonNull TextView rbRneDesc,
      @NonNull TextView rbRneTitle, @NonNull ScrollView rbScrollview,
      @NonNull TextView rbShareCode, @NonNull TextView rbShareLink,
      @NonNull TextView refernearnTitle, @NonNull LinearLayout shareAppslayout,
      @NonNull RelativeLayout shareLayout, @NonNull ImageView shareimage1,
      @NonNull ImageView shareimage2, @NonNull ImageView shareimage3, @NonNull TextView tandc,
      @NonNull RelativeLayout tandcHolder) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.howItWorks = howItWorks;
    this.imgShowMore = imgShowMore;
    this.rbCampaignimage = rbCampaignimage;
    this.rbCustomShareCode = rbCustomShareCode;
    this.rbCustomShareLink = rbCustomShareLink;
    this.rbEarnings = rbEarnings;
    this.rbNoSocialInstalled = rbNoSocialInstalled;
    this.rbReferCodeHandler = rbReferCodeHandler;
    this.rbReferralLinkTitle = rbReferralLinkTitle;
    this.rbRneDesc = rbRneDesc;
    this.rbRneTitle = rbRneTitle;
    this.rbScrollview = rbScrollview;
    this.rbShareCode = rbShareCode;
    this.rbShareLink = rbShareLink;
    this.refernearnTitle = refernearnTitle;
    this.shareAppslayout = shareAppslayout;
    this.shareLayout = shareLayout;
    this.shareimage1 = shareimage1;
    this.shareimage2 = shareimage2;
    this.shareimage3 = shareimage3;
    this.tandc = tandc;
    this.tandcHolder = tandcHolder;
  }

  /**
   * Narrows the return type to RelativeLayout, so callers can use layout-specific methods on the
   * root without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RbReferandearnscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the screen unattached, with no parent supplying the root's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RbReferandearnscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; it uses parent only for layout parameters, and addView
    // below attaches when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.rb_referandearnscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view surfaces from bind as a NullPointerException, even when the binding was
    // created through inflate.
    return bind(root);
  }

  @NonNull
  public static RbReferandearnscreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block to the throw, leaving id set to the view
    // that was not found.
    missingId: {
      // This is the first of twenty-three lookups. A layout that lacks several views reports only
      // whichever comes first in this sequence, so fixing one missing view can expose the next on
      // the following run.
      id = R.id.action_bar;
      LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.how_it_works;
      TextView howItWorks = ViewBindings.findChildViewById(rootView, id);
      if (howItWorks == null) {
        break missingId;
      }

      id = R.id.img_showMore;
      ImageView imgShowMore = ViewBindings.findChildViewById(rootView, id);
      if (imgShowMore == null) {
        break missingId;
      }

      id = R.id.rb_campaignimage;
      LinearLayout rbCampaignimage = ViewBindings.findChildViewById(rootView, id);
      if (rbCampaignimage == null) {
        break missingId;
      }

      id = R.id.rb_custom_share_code;
      LinearLayout rbCustomShareCode = ViewBindings.findChildViewById(rootView, id);
      if (rbCustomShareCode == null) {
        break missingId;
      }

      id = R.id.rb_custom_share_link;
      LinearLayout rbCustomShareLink = ViewBindings.findChildViewById(rootView, id);
      if (rbCustomShareLink == null) {
        break missingId;
      }

      id = R.id.rb_earnings;
      TextView rbEarnings = ViewBindings.findChildViewById(rootView, id);
      if (rbEarnings == null) {
        break missingId;
      }

      id = R.id.rb_no_social_installed;
      TextView rbNoSocialInstalled = ViewBindings.findChildViewById(rootView, id);
      if (rbNoSocialInstalled == null) {
        break missingId;
      }

      id = R.id.rb_refer_code_handler;
      LinearLayout rbReferCodeHandler = ViewBindings.findChildViewById(rootView, id);
      if (rbReferCodeHandler == null) {
        break missingId;
      }

      id = R.id.rb_referral_link_title;
      TextView rbReferralLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (rbReferralLinkTitle == null) {
        break missingId;
      }

      id = R.id.rb_rne_desc;
      TextView rbRneDesc = ViewBindings.findChildViewById(rootView, id);
      if (rbRneDesc == null) {
        break missingId;
      }

      id = R.id.rb_rne_title;
      TextView rbRneTitle = ViewBindings.findChildViewById(rootView, id);
      if (rbRneTitle == null) {
        break missingId;
      }

      id = R.id.rb_scrollview;
      ScrollView rbScrollview = ViewBindings.findChildViewById(rootView, id);
      if (rbScrollview == null) {
        break missingId;
      }

      id = R.id.rb_share_code;
      TextView rbShareCode = ViewBindings.findChildViewById(rootView, id);
      if (rbShareCode == null) {
        break missingId;
      }

      id = R.id.rb_share_link;
      TextView rbShareLink = ViewBindings.findChildViewById(rootView, id);
      if (rbShareLink == null) {
        break missingId;
      }

      id = R.id.refernearn_title;
      TextView refernearnTitle = ViewBindings.findChildViewById(rootView, id);
      if (refernearnTitle == null) {
        break missingId;
      }

      // The id here is R.id.shareAppslayout, not a snake_case name, so a rename in the layout must
      // match this spelling for the lookup to succeed.
      id = R.id.shareAppslayout;
      LinearLayout shareAppslayout = ViewBindings.findChildViewById(rootView, id);
      if (shareAppslayout == null) {
        break missingId;
      }

      id = R.id.share_layout;
      RelativeLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      // Each share image is required separately. If shareimage1 and shareimage2 exist but
      // shareimage3 does not, id is left at R.id.shareimage3 and that is the name thrown.
      id = R.id.shareimage1;
      ImageView shareimage1 = ViewBindings.findChildViewById(rootView, id);
      if (shareimage1 == null) {
        break missingId;
      }

      id = R.id.shareimage2;
      ImageView shareimage2 = ViewBindings.findChildViewById(rootView, id);
      if (shareimage2 == null) {
        break missingId;
      }

      id = R.id.shareimage3;
      ImageView shareimage3 = ViewBindings.findChildViewById(rootView, id);
      if (shareimage3 == null) {
        break missingId;
      }

      id = R.id.tandc;
      TextView tandc = ViewBindings.findChildViewById(rootView, id);
      if (tandc == null) {
        break missingId;
      }

      // Last lookup; tandc_holder must exist even when tandc itself was found.
      id = R.id.tandc_holder;
      RelativeLayout tandcHolder = ViewBindings.findChildViewById(rootView, id);
      if (tandcHolder == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups found a view. The root is cast here, after
      // every lookup, so a root that is not a RelativeLayout causes a ClassCastException rather
      // than the missing-view message.
      return new RbReferandearnscreenBinding((RelativeLayout) rootView, actionBar, howItWorks,
          imgShowMore, rbCampaignimage, rbCustomShareCode, rbCustomShareLink, rbEarnings,
          rbNoSocialInstalled, rbReferCodeHandler, rbReferralLinkTitle, rbRneDesc, rbRneTitle,
          rbScrollview, rbShareCode, rbShareLink, refernearnTitle, shareAppslayout, shareLayout,
          shareimage1, shareimage2, shareimage3, tandc, tandcHolder);
    }
    // Turns the last id tried into its package:type/name form, so the message identifies the
    // missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
