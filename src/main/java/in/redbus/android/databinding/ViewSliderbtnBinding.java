/*
 * Gives typed access to the children of R.layout.view_sliderbtn: two LinearLayout containers, a
 * ProgressBar, a RelativeLayout text container, a LottieAnimationView and two AppCompatTextViews.
 * Callers either inflate the layout, optionally adding it to a parent, or bind a view tree that
 * already exists. Both paths end in bind, which looks up all seven ids under the root in a fixed
 * order. bind either returns a binding with every field non-null or throws for the first id it
 * cannot find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import in.redbus.android.R;

public final class ViewSliderbtnBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutSliderArrowContainer;

  @NonNull
  public final LinearLayout llProgressbarContainer;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RelativeLayout relativeLayoutBtnTextContainer;

  @NonNull
  public final LottieAnimationView sliderAnimation;

  @NonNull
  public final AppCompatTextView tvButtonText;

  @NonNull
  public final AppCompatTextView tvSlideTo;

  public ViewSliderbtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayoutSliderArrowContainer,
      @NonNull LinearLayout llProgressbarContainer, @NonNull ProgressBar progressbar,
      @NonNull RelativeLayout relativeLayoutBtnTextContainer,
      @NonNull LottieAnimationView sliderAnimation, @NonNull AppCompatTextView tvButtonText,
      @NonNull AppCompatTextView tvSlideTo) {
    this.rootView = rootView;
    this.linearLayoutSliderArrowContainer = linearLayoutSliderArrowContainer;
    this.llProgressbarContainer = llProgressbarContainer;
    this.progressbar = progressbar;
    this.relativeLayoutBtnTextContainer = relativeLayoutBtnTextContainer;
    this.sliderAnimation = sliderAnimation;
    this.tvButtonText = tvButtonText;
    this.tvSlideTo = tvSlideTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSliderbtnBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload always inflates detached, with no parent used for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSliderbtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only supplies LayoutParams, and the explicit
    // addView below does the attaching, so attachToParent true with a null parent cannot work.
    View root = inflater.inflate(R.layout.view_sliderbtn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSliderbtnBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    // The labelled block lets every failed lookup share the single throw after it; falling off its
    // end is impossible because the block ends in a return.
    missingId: {
      id = R.id.linearLayout_slider_arrow_container;
      // Lookup searches the root's descendants for the id and yields null when nothing matches,
      // which sends control to the throw.
      LinearLayout linearLayoutSliderArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSliderArrowContainer == null) {
        break missingId;
      }

      id = R.id.ll_progressbarContainer;
      LinearLayout llProgressbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (llProgressbarContainer == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.relative_layout_btn_text_container;
      RelativeLayout relativeLayoutBtnTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutBtnTextContainer == null) {
        break missingId;
      }

      id = R.id.slider_animation;
      // The declared type LottieAnimationView must match the view the layout puts under
      // slider_animation, or the assignment fails with ClassCastException rather than the
      // missing-view message.
      LottieAnimationView sliderAnimation = ViewBindings.findChildViewById(rootView, id);
      if (sliderAnimation == null) {
        break missingId;
      }

      id = R.id.tv_button_text;
      AppCompatTextView tvButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonText == null) {
        break missingId;
      }

      id = R.id.tv_slide_to;
      AppCompatTextView tvSlideTo = ViewBindings.findChildViewById(rootView, id);
      if (tvSlideTo == null) {
        break missingId;
      }

      // The root itself is not looked up by id; it is cast, and that cast throws
      // ClassCastException when the layout's root is not a ConstraintLayout.
      return new ViewSliderbtnBinding((ConstraintLayout) rootView, linearLayoutSliderArrowContainer,
          llProgressbarContainer, progressbar, relativeLayoutBtnTextContainer, sliderAnimation,
          tvButtonText, tvSlideTo);
    }
    // id here is the one whose lookup just failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
