/*
 * Binds the layout behind the dbt screen, whose RelativeLayout root holds a fragment container, a
 * progress area with a bar, message lines and a Lottie animation, and an included toolbar. bind
 * looks up each child by id, reuses the root as rootLayout, and passes the included toolbar view
 * to LayoutGftToolbarBinding.bind, so the toolbar's own children are reached through a nested
 * binding. Any required id that is absent ends the lookup and raises an exception naming that id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import in.redbus.android.R;

public final class ActivityDbtBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout animationLayout;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final FrameLayout dbtFragment;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressBarMessage;

  @NonNull
  public final TextView progressBarSubMessage;

  /**
   * This is the same object as rootView: bind fills it by casting the root rather than by a
   * lookup, so it cannot be missing.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * A nested binding for an included layout; its views are reached as fields of voucherToolBar
   * instead of directly on this class.
   */
  @NonNull
  public final LayoutGftToolbarBinding voucherToolBar;

  public ActivityDbtBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout animationLayout, @NonNull LottieAnimationView animationView,
      @NonNull FrameLayout dbtFragment, @NonNull ProgressBar progressBar,
      @NonNull TextView progressBarMessage, @NonNull TextView progressBarSubMessage,
      @NonNull RelativeLayout rootLayout, @NonNull LayoutGftToolbarBinding voucherToolBar) {
    this.rootView = rootView;
    this.animationLayout = animationLayout;
    this.animationView = animationView;
    this.dbtFragment = dbtFragment;
    this.progressBar = progressBar;
    this.progressBarMessage = progressBarMessage;
    this.progressBarSubMessage = progressBarSubMessage;
    this.rootLayout = rootLayout;
    this.voucherToolBar = voucherToolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDbtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDbtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, then added to parent only if requested, in which case parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_dbt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDbtBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block, and the code after it reports whatever id was
    // assigned last.
    missingId: {
      id = R.id.animation_layout;
      LinearLayout animationLayout = ViewBindings.findChildViewById(rootView, id);
      if (animationLayout == null) {
        break missingId;
      }

      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.dbt_fragment;
      FrameLayout dbtFragment = ViewBindings.findChildViewById(rootView, id);
      if (dbtFragment == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_message;
      TextView progressBarMessage = ViewBindings.findChildViewById(rootView, id);
      if (progressBarMessage == null) {
        break missingId;
      }

      id = R.id.progress_bar_sub_message;
      TextView progressBarSubMessage = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSubMessage == null) {
        break missingId;
      }

      // There is no id check here because the root layout is the root view itself; id still holds
      // progress_bar_sub_message at this point and is reassigned before the next possible break.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.voucherToolBar;
      // The included toolbar is fetched as a plain View because only its presence is checked here;
      // its inner views are resolved by the nested bind call below.
      View voucherToolBar = ViewBindings.findChildViewById(rootView, id);
      if (voucherToolBar == null) {
        break missingId;
      }
      // Binding of the toolbar's children is delegated to that class's own bind, so any failure
      // there comes from that method and not from this method's missingId path.
      LayoutGftToolbarBinding binding_voucherToolBar = LayoutGftToolbarBinding.bind(voucherToolBar);

      return new ActivityDbtBinding((RelativeLayout) rootView, animationLayout, animationView,
          dbtFragment, progressBar, progressBarMessage, progressBarSubMessage, rootLayout,
          binding_voucherToolBar);
    }
    // Turns the failed id into its resource name, so the message identifies the missing view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
