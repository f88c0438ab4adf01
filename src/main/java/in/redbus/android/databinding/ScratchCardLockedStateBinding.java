package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * A class representing the bindings of a scratch_card_locked_state.xml layout file. Instances of
 * this class should be obtained by calling {@link #inflate} or {@link #bind}.
 */
public final class ScratchCardLockedStateBinding implements ViewBinding {

  /**
   * Same object as layoutLockedState, because bind passes the root view for both.
   */
  public final RelativeLayout root;

  /** The view with the ID imgScratchCardTypeBg. */
  @NonNull
  public final ImageView imgScratchCardTypeBg;

  /** The root view of this layout. */
  @NonNull
  public final RelativeLayout layoutLockedState;

  /** The view with the ID textAmount. */
  @NonNull
  public final TextView textAmount;

  /** The view with the ID textOfferCodeOrText. */
  @NonNull
  public final TextView textOfferCodeOrText;

  /** The view with the ID textYouWonScratchCard. */
  @NonNull
  public final TextView textYouWonScratchCard;

  /**
   * Inflates a new instance of {@link ScratchCardLockedStateBinding}.
   *
   * @param inflater The inflater to inflate the view with. Cannot be {@code null}.
   * @return A new instance of {@link ScratchCardLockedStateBinding}. Never returns {@code null}.
   */
  @NonNull
  public static ScratchCardLockedStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link ScratchCardLockedStateBinding}.
   *
   * @param inflater The inflater to inflate the view with. Cannot be {@code null}.
   * @param parent The parent the new view is added to when {@code attachToParent} is
   * {@code true}. This value can be {@code null} only if {@code attachToParent} is {@code false}.
   * @param attachToParent Whether the inflated view should be added to the parent.
   * @return A new instance of {@link ScratchCardLockedStateBinding}. Never returns {@code null}.
   */
  @NonNull
  public static ScratchCardLockedStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view itself, so parent supplies layout params while
    // the returned root stays the layout's own view. A true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.scratch_card_locked_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * The image view comes before the root here, unlike the other bindings. Positional callers must
   * keep this order.
   */
  public ScratchCardLockedStateBinding(ImageView imgScratchCardTypeBg,
      RelativeLayout rootView, RelativeLayout layoutLockedState,
      TextView textAmount, TextView textOfferCodeOrText,
      TextView textYouWonScratchCard) {
    this.root = rootView;
    this.imgScratchCardTypeBg = imgScratchCardTypeBg;
    this.layoutLockedState = layoutLockedState;
    this.textAmount = textAmount;
    this.textOfferCodeOrText = textOfferCodeOrText;
    this.textYouWonScratchCard = textYouWonScratchCard;
  }

  /**
   * Binds the given {@code View} to a new instance of {@link ScratchCardLockedStateBinding}.
   *
   * @param rootView The view the binding should be created for. Cannot be {@code null}.
   * @return A binding associated with the given view. Never returns {@code null}.
   */
  @NonNull
  public static ScratchCardLockedStateBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.imgScratchCardTypeBg;
      ImageView imgScratchCardTypeBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgScratchCardTypeBg == null) {
        break missingId;
      }

      // The root itself carries this ID, so it is taken from rootView by cast rather than searched
      // for. No ID is recorded, and a root of another type throws ClassCastException rather than
      // the missing-view exception.
      RelativeLayout layoutLockedState = (RelativeLayout) rootView;

      id = R.id.textAmount;
      TextView textAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.textOfferCodeOrText;
      TextView textOfferCodeOrText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOfferCodeOrText == null) {
        break missingId;
      }

      id = R.id.textYouWonScratchCard;
      TextView textYouWonScratchCard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textYouWonScratchCard == null) {
        break missingId;
      }

      // layoutLockedState fills both the root and the layoutLockedState parameters.
      return new ScratchCardLockedStateBinding(imgScratchCardTypeBg, layoutLockedState,
          layoutLockedState, textAmount, textOfferCodeOrText, textYouWonScratchCard);
    }
    // Only reached through a break. The message ends with the resource name of the ID that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
