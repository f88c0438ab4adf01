/*
 * Inflates the rb_seat_layout resource and resolves six child views of its RelativeLayout root
 * into final fields, so callers reach each view without their own lookups. Both inflate overloads
 * end in bind, which does every lookup and calls the constructor only after all of them succeed,
 * so a returned binding has all fields non-null. The instance holds view references and no other
 * state.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.busBooking.seatlayout.InteractiveSeatView;

public final class RbSeatLayoutBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout deckHolder;

  @NonNull
  public final RadioGroup deckSelector;

  @NonNull
  public final InteractiveSeatView interactiveSeatPreview;

  @NonNull
  public final AppCompatRadioButton lowerDeck;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final AppCompatRadioButton upperDeck;

  public RbSeatLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout deckHolder,
      @NonNull RadioGroup deckSelector, @NonNull InteractiveSeatView interactiveSeatPreview,
      @NonNull AppCompatRadioButton lowerDeck, @NonNull ScrollView scroll,
      @NonNull AppCompatRadioButton upperDeck) {
    this.rootView = rootView;
    this.deckHolder = deckHolder;
    this.deckSelector = deckSelector;
    this.interactiveSeatPreview = interactiveSeatPreview;
    this.lowerDeck = lowerDeck;
    this.scroll = scroll;
    this.upperDeck = upperDeck;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root is inflated with no parent for its layout
   * params and the caller decides where to add it.
   */
  @NonNull
  public static RbSeatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout params suited to it; attachment
   * is always done by the explicit addView below. When attachToParent is true the parent must be
   * non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static RbSeatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rb_seat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its id in id, so breaking out of the missingId block reports the
   * first view not found. Lookups run in the fixed order below, so if both deck_selector and
   * scroll are absent the message names only deck_selector.
   */
  @NonNull
  public static RbSeatLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.deck_holder;
      LinearLayout deckHolder = ViewBindings.findChildViewById(rootView, R.id.deck_holder);
      if (deckHolder == null) {
        break missingId;
      }

      id = R.id.deck_selector;
      RadioGroup deckSelector = ViewBindings.findChildViewById(rootView, R.id.deck_selector);
      if (deckSelector == null) {
        break missingId;
      }

      id = R.id.interactive_seat_preview;
      InteractiveSeatView interactiveSeatPreview = ViewBindings.findChildViewById(rootView, R.id.interactive_seat_preview);
      if (interactiveSeatPreview == null) {
        break missingId;
      }

      id = R.id.lower_deck;
      AppCompatRadioButton lowerDeck = ViewBindings.findChildViewById(rootView, R.id.lower_deck);
      if (lowerDeck == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, R.id.scroll);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.upper_deck;
      AppCompatRadioButton upperDeck = ViewBindings.findChildViewById(rootView, R.id.upper_deck);
      if (upperDeck == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout, for example
      // when bind is handed a view from another layout.
      return new RbSeatLayoutBinding((RelativeLayout) rootView, deckHolder, deckSelector,
          interactiveSeatPreview, lowerDeck, scroll, upperDeck);
    }
    // Converts the numeric id to its resource name so the exception message shows the layout id
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
