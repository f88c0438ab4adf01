/*
 * Binds the refer-and-earn screen layout, exposing its header images, title and description text,
 * progress bar, tab strip, pager, guidelines and separator as fields. inflate builds the tree from
 * R.layout.layout_refer_and_earn_activity and hands it to bind, which resolves every child and
 * passes them to the constructor. The root does double duty as both rootView and constrainLayout,
 * so either field reaches the same ConstraintLayout.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import in.redbus.android.R;

public final class LayoutReferAndEarnActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the same object as rootView; bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout constrainLayout;

  @NonNull
  public final AppCompatImageView faqIcon;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgReferAndEarn;

  @NonNull
  public final ProgressBar progress;

  /**
   * The pager and the tab strip are separate children found by id. Nothing in this class links
   * them, so any connection between them is set up by the caller.
   */
  @NonNull
  public final ViewPager referAndEarnViewPager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvReferDesc;

  @NonNull
  public final AppCompatTextView tvReferTitle;

  /**
   * Typed as plain View, so the lookup accepts any widget that carries this id.
   */
  @NonNull
  public final View viewSeparator;

  /**
   * Assigns each argument unchecked; only bind ensures they all came from one tree.
   */
  public LayoutReferAndEarnActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constrainLayout, @NonNull AppCompatImageView faqIcon,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull AppCompatImageView imgBack, @NonNull AppCompatImageView imgReferAndEarn,
      @NonNull ProgressBar progress, @NonNull ViewPager referAndEarnViewPager,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView tvReferDesc,
      @NonNull AppCompatTextView tvReferTitle, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.constrainLayout = constrainLayout;
    this.faqIcon = faqIcon;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imgBack = imgBack;
    this.imgReferAndEarn = imgReferAndEarn;
    this.progress = progress;
    this.referAndEarnViewPager = referAndEarnViewPager;
    this.tabLayout = tabLayout;
    this.tvReferDesc = tvReferDesc;
    this.tvReferTitle = tvReferTitle;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReferAndEarnActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReferAndEarnActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only seeds layout params here. Attaching happens below, so the returned view is
    // always the inflated root.
    View root = inflater.inflate(R.layout.layout_refer_and_earn_activity, parent, false);
    // If this flag is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReferAndEarnActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child is checked.
      ConstraintLayout constrainLayout = (ConstraintLayout) rootView;

      id = R.id.faq_icon;
      // The search runs below the root; a null result breaks out with id still naming this child.
      AppCompatImageView faqIcon = ViewBindings.findChildViewById(rootView, id);
      if (faqIcon == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_refer_and_earn;
      AppCompatImageView imgReferAndEarn = ViewBindings.findChildViewById(rootView, id);
      if (imgReferAndEarn == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.refer_and_earn_view_pager;
      ViewPager referAndEarnViewPager = ViewBindings.findChildViewById(rootView, id);
      if (referAndEarnViewPager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_refer_desc;
      AppCompatTextView tvReferDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvReferDesc == null) {
        break missingId;
      }

      id = R.id.tv_refer_title;
      AppCompatTextView tvReferTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReferTitle == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as constrainLayout.
      return new LayoutReferAndEarnActivityBinding((ConstraintLayout) rootView, constrainLayout,
          faqIcon, guidelineEnd, guidelineStart, imgBack, imgReferAndEarn, progress,
          referAndEarnViewPager, tabLayout, tvReferDesc, tvReferTitle, viewSeparator);
    }
    // id holds the first absent child's id. For example, a layout lacking tab_layout stops at the
    // eighth lookup, and the message names tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
