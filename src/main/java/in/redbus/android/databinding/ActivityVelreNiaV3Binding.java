/*
 * Binds the widgets of the R.layout.activity_bus_buddy_v3 layout, whose root is a
 * CoordinatorLayout, to typed final fields. inflate inflates the layout and passes its root to
 * bind. bind checks each required child by id, wraps the addon details subtree in an
 * AddonViewDetailsBinding, and builds the binding. The root is stored twice, as rootView and as
 * coordinatorVelreNiaRoot. A binding is returned only when every looked-up view exists. Otherwise
 * bind throws and names the first id that was missing.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import in.redbus.android.R;
import in.redbus.android.addons.ui.views.AddonsProceedButtonView;

public final class ActivityVelreNiaV3Binding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting, so a layout root of another type fails with
   * ClassCastException instead of producing a binding.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton buttonTryAgain;

  @NonNull
  public final ConstraintLayout constraintOverlay;

  /**
   * Not found by id lookup. bind takes it straight from the root, so it cannot trigger the
   * missing-view exception.
   */
  @NonNull
  public final CoordinatorLayout coordinatorVelreNiaRoot;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutFragmentContainer;

  @NonNull
  public final ImageView imageError;

  /**
   * Nested binding for the addon details subtree. The constructor receives this binding rather
   * than the view bind found under R.id.include_addon_details.
   */
  @NonNull
  public final AddonViewDetailsBinding includeAddonDetails;

  @NonNull
  public final TextView labelLottieDescription1;

  @NonNull
  public final LottieAnimationView lottieAnimationViewVelreNia;

  /**
   * A custom view type, so the lookup for R.id.proceedBtnLayout succeeds only if the layout
   * declares that class there. Any other class fails at the assignment with ClassCastException.
   */
  @NonNull
  public final AddonsProceedButtonView proceedBtnLayout;

  @NonNull
  public final ProgressBar progressBarVelreNia;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textFooter;

  @NonNull
  public final TextView textLottieDescription0;

  @NonNull
  public final TextView textScratchCard;

  @NonNull
  public final TextView textYouWonScratchCard;

  public ActivityVelreNiaV3Binding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton buttonTryAgain, @NonNull ConstraintLayout constraintOverlay,
      @NonNull CoordinatorLayout coordinatorVelreNiaRoot,
      @NonNull CoordinatorLayout coordinatorLayoutFragmentContainer,
      @NonNull ImageView imageError, @NonNull AddonViewDetailsBinding includeAddonDetails,
      @NonNull TextView labelLottieDescription1,
      @NonNull LottieAnimationView lottieAnimationViewVelreNia,
      @NonNull AddonsProceedButtonView proceedBtnLayout, @NonNull ProgressBar progressBarVelreNia,
      @NonNull TextView textError, @NonNull TextView textFooter,
      @NonNull TextView textLottieDescription0, @NonNull TextView textScratchCard,
      @NonNull TextView textYouWonScratchCard) {
    // When built through bind, coordinatorVelreNiaRoot and rootView are the same object.
    this.rootView = rootView;
    this.buttonTryAgain = buttonTryAgain;
    this.constraintOverlay = constraintOverlay;
    this.coordinatorVelreNiaRoot = coordinatorVelreNiaRoot;
    this.coordinatorLayoutFragmentContainer = coordinatorLayoutFragmentContainer;
    this.imageError = imageError;
    this.includeAddonDetails = includeAddonDetails;
    this.labelLottieDescription1 = labelLottieDescription1;
    this.lottieAnimationViewVelreNia = lottieAnimationViewVelreNia;
    this.proceedBtnLayout = proceedBtnLayout;
    this.progressBarVelreNia = progressBarVelreNia;
    this.textError = textError;
    this.textFooter = textFooter;
    this.textLottieDescription0 = textLottieDescription0;
    this.textScratchCard = textScratchCard;
    this.textYouWonScratchCard = textYouWonScratchCard;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVelreNiaV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVelreNiaV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the one-argument overload, attachToRoot is always false so that LayoutInflater returns
    // this layout's root, and attaching is done by hand. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bus_buddy_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout. The cast after the second lookup throws otherwise, so a
   * wrong root type fails before any later id is checked.
   */
  @NonNull
  public static ActivityVelreNiaV3Binding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the failed view in the
    // exception below.
    int id;
    // Any break skips the return and falls through to the exception. Lookups stop at the first
    // missing id, so only that id is reported.
    missingId: {
      id = R.id.button_try_again;
      MaterialButton buttonTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (buttonTryAgain == null) {
        break missingId;
      }

      id = R.id.constraint_overlay;
      ConstraintLayout constraintOverlay = ViewBindings.findChildViewById(rootView, id);
      if (constraintOverlay == null) {
        break missingId;
      }

      // Taken by casting rootView instead of searching by id, since findChildViewById looks only
      // inside rootView and never returns rootView itself. No null check is needed because
      // rootView is already non-null.
      CoordinatorLayout coordinatorVelreNiaRoot = (CoordinatorLayout) rootView;

      id = R.id.coordinatorLayout_fragment_container;
      CoordinatorLayout coordinatorLayoutFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayoutFragmentContainer == null) {
        break missingId;
      }

      id = R.id.image_error;
      ImageView imageError = ViewBindings.findChildViewById(rootView, id);
      if (imageError == null) {
        break missingId;
      }

      id = R.id.include_addon_details;
      // Fetched as a plain View because only the AddonViewDetailsBinding made from it is stored.
      View includeAddonDetails = ViewBindings.findChildViewById(rootView, id);
      if (includeAddonDetails == null) {
        break missingId;
      }
      AddonViewDetailsBinding binding_includeAddonDetails = AddonViewDetailsBinding.bind(includeAddonDetails);

      id = R.id.label_lottie_description_1;
      TextView labelLottieDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (labelLottieDescription1 == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView_velreNia;
      LottieAnimationView lottieAnimationViewVelreNia = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationViewVelreNia == null) {
        break missingId;
      }

      id = R.id.proceedBtnLayout;
      AddonsProceedButtonView proceedBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (proceedBtnLayout == null) {
        break missingId;
      }

      id = R.id.progressBar_velreNia;
      ProgressBar progressBarVelreNia = ViewBindings.findChildViewById(rootView, id);
      if (progressBarVelreNia == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.text_footer;
      TextView textFooter = ViewBindings.findChildViewById(rootView, id);
      if (textFooter == null) {
        break missingId;
      }

      id = R.id.text_lottie_description_0;
      TextView textLottieDescription0 = ViewBindings.findChildViewById(rootView, id);
      if (textLottieDescription0 == null) {
        break missingId;
      }

      id = R.id.textScratchCard;
      TextView textScratchCard = ViewBindings.findChildViewById(rootView, id);
      if (textScratchCard == null) {
        break missingId;
      }

      id = R.id.textYouWonScratchCard;
      TextView textYouWonScratchCard = ViewBindings.findChildViewById(rootView, id);
      if (textYouWonScratchCard == null) {
        break missingId;
      }

      // Every lookup succeeded to get here, so each argument is non-null.
      return new ActivityVelreNiaV3Binding((CoordinatorLayout) rootView, buttonTryAgain,
          constraintOverlay, coordinatorVelreNiaRoot, coordinatorLayoutFragmentContainer, imageError,
          binding_includeAddonDetails, labelLottieDescription1, lottieAnimationViewVelreNia,
          proceedBtnLayout, progressBarVelreNia, textError, textFooter, textLottieDescription0,
          textScratchCard, textYouWonScratchCard);
    }
    // Converts the failed numeric id into its full resource name, package:id/entry. For example,
    // if text_footer is absent, id still holds R.id.text_footer, and the message ends with that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
