/*
 * Holds direct references to the buttons, images, text views, containers and divider of the
 * item_srp_interstitial layout, so callers avoid repeated id lookups. Both inflate methods inflate
 * that layout and then call bind, and callers holding an already inflated root can call bind
 * directly. bind looks up each required child by id in a fixed order and builds the instance only
 * when every one is found. Otherwise it throws, naming the first id it could not find. All fields
 * are final and set once in the constructor.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caverock.androidsvg.SVGImageView;

import in.redbus.android.R;

public final class ItemSrpInterstitialBinding implements ViewBinding {
  /**
   * Set from the view passed to bind and returned by getRoot. bind passes the same root for
   * parentContainer, so both fields refer to one object.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final AppCompatButton btnFilterCenter;

  @NonNull
  public final AppCompatButton btnFilterLeft;

  @NonNull
  public final AppCompatButton btnFilterRight;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final SVGImageView ivIcon;

  /**
   * Not found by id: bind casts the root view itself and stores it here as well as in rootView.
   */
  @NonNull
  public final ConstraintLayout parentContainer;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final AppCompatTextView tvDetail;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewDivider;

  public ItemSrpInterstitialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContainer, @NonNull AppCompatButton btnFilterCenter,
      @NonNull AppCompatButton btnFilterLeft, @NonNull AppCompatButton btnFilterRight,
      @NonNull AppCompatImageView ivArrow, @NonNull SVGImageView ivIcon,
      @NonNull ConstraintLayout parentContainer, @NonNull ConstraintLayout topContainer,
      @NonNull AppCompatTextView tvDetail, @NonNull AppCompatTextView tvSubTitle,
      @NonNull AppCompatTextView tvTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btnFilterCenter = btnFilterCenter;
    this.btnFilterLeft = btnFilterLeft;
    this.btnFilterRight = btnFilterRight;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.parentContainer = parentContainer;
    this.topContainer = topContainer;
    this.tvDetail = tvDetail;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSrpInterstitialBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the view gets no parent layout params and is never attached. The
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSrpInterstitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater still uses parent to build layout params, while
    // attaching is left to the explicit check below. When attachToParent is true, parent must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_srp_interstitial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSrpInterstitialBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching. A break out of this labeled block
    // therefore leaves id holding exactly the view that was not found, and the return inside the
    // block runs only when every lookup succeeds.
    missingId: {
      id = R.id.bottomContainer;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btnFilterCenter;
      AppCompatButton btnFilterCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterCenter == null) {
        break missingId;
      }

      id = R.id.btnFilterLeft;
      AppCompatButton btnFilterLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterLeft == null) {
        break missingId;
      }

      id = R.id.btnFilterRight;
      AppCompatButton btnFilterRight = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterRight == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      SVGImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // This is a cast, not a lookup. A root that is not a ConstraintLayout fails here with
      // ClassCastException instead of the missing-id message.
      ConstraintLayout parentContainer = (ConstraintLayout) rootView;

      id = R.id.topContainer;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      AppCompatTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new ItemSrpInterstitialBinding((ConstraintLayout) rootView, bottomContainer,
          btnFilterCenter, btnFilterLeft, btnFilterRight, ivArrow, ivIcon, parentContainer,
          topContainer, tvDetail, tvSubTitle, tvTitle, viewDivider);
    }
    // Example: if bottomContainer through ivIcon and topContainer are all found but tvDetail is
    // not, id equals R.id.tvDetail and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
