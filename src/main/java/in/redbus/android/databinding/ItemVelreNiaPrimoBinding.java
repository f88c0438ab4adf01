/*
 * Wraps the Primo item layout, whose root is a ConstraintLayout, in an object with one final
 * reference per named view. Those views are a card, icon images with title and description labels,
 * a Group, a nested layout and a WebView. Both inflate methods create the view detached, attach it
 * only on request, and then hand it to bind. bind resolves every ID in a fixed order and either
 * returns a fully populated binding or throws, naming the first ID it could not find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ItemVelreNiaPrimoBinding implements ViewBinding {
  /**
   * Root layout returned by getRoot. It is obtained by casting the view passed to bind, not by
   * looking up an ID.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardPrimoView;

  @NonNull
  public final ImageView imageClean;

  @NonNull
  public final ImageView imageComfortable;

  @NonNull
  public final ImageView imageDropDown;

  @NonNull
  public final ImageView imagePrimo;

  @NonNull
  public final ImageView imagePunctual;

  @NonNull
  public final TextView labelClean;

  @NonNull
  public final TextView labelCleanDesc;

  @NonNull
  public final TextView labelComfortable;

  @NonNull
  public final TextView labelComfortableDesc;

  @NonNull
  public final TextView labelPunctual;

  @NonNull
  public final TextView labelPunctualDesc;

  @NonNull
  public final TextView labelSubTitle;

  @NonNull
  public final TextView labelTitle;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references. Toggling this one
   * field therefore shows or hides that whole set together.
   */
  @NonNull
  public final Group primoExpandedGroup;

  @NonNull
  public final TextView textPrimoTitle;

  @NonNull
  public final ConstraintLayout videoRootLayout;

  /**
   * Found like any other child. The binding holds the reference but does no WebView setup of its
   * own.
   */
  @NonNull
  public final WebView webView;

  /**
   * Only assigns fields. Any null or mismatched view a caller passes here is stored as is, because
   * the presence checks live in bind.
   */
  public ItemVelreNiaPrimoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardPrimoView, @NonNull ImageView imageClean,
      @NonNull ImageView imageComfortable, @NonNull ImageView imageDropDown,
      @NonNull ImageView imagePrimo, @NonNull ImageView imagePunctual, @NonNull TextView labelClean,
      @NonNull TextView labelCleanDesc, @NonNull TextView labelComfortable,
      @NonNull TextView labelComfortableDesc, @NonNull TextView labelPunctual,
      @NonNull TextView labelPunctualDesc, @NonNull TextView labelSubTitle,
      @NonNull TextView labelTitle, @NonNull Group primoExpandedGroup,
      @NonNull TextView textPrimoTitle, @NonNull ConstraintLayout videoRootLayout,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.cardPrimoView = cardPrimoView;
    this.imageClean = imageClean;
    this.imageComfortable = imageComfortable;
    this.imageDropDown = imageDropDown;
    this.imagePrimo = imagePrimo;
    this.imagePunctual = imagePunctual;
    this.labelClean = labelClean;
    this.labelCleanDesc = labelCleanDesc;
    this.labelComfortable = labelComfortable;
    this.labelComfortableDesc = labelComfortableDesc;
    this.labelPunctual = labelPunctual;
    this.labelPunctualDesc = labelPunctualDesc;
    this.labelSubTitle = labelSubTitle;
    this.labelTitle = labelTitle;
    this.primoExpandedGroup = primoExpandedGroup;
    this.textPrimoTitle = textPrimoTitle;
    this.videoRootLayout = videoRootLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout captured at bind time, the top of this item's hierarchy.
    return rootView;
  }

  @NonNull
  public static ItemVelreNiaPrimoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with a null parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelreNiaPrimoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create layout params suited to it. false keeps
    // the inflater from attaching, and the explicit addView below does that instead.
    View root = inflater.inflate(R.layout.item_bus_buddy_primo, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a layout missing a view is already attached to parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ItemVelreNiaPrimoBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on failure it still carries the ID whose search returned
    // null.
    int id;
    // Any break jumps out of this block to the exception code after it, and falling through to the
    // return means every lookup found its view.
    missingId: {
      id = R.id.card_primo_view;
      // The lookup searches below rootView and yields null when the ID is absent. Each later step
      // repeats this check for its own ID.
      CardView cardPrimoView = ViewBindings.findChildViewById(rootView, id);
      if (cardPrimoView == null) {
        break missingId;
      }

      id = R.id.image_clean;
      ImageView imageClean = ViewBindings.findChildViewById(rootView, id);
      if (imageClean == null) {
        break missingId;
      }

      id = R.id.image_comfortable;
      ImageView imageComfortable = ViewBindings.findChildViewById(rootView, id);
      if (imageComfortable == null) {
        break missingId;
      }

      id = R.id.image_drop_down;
      ImageView imageDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imageDropDown == null) {
        break missingId;
      }

      id = R.id.image_primo;
      ImageView imagePrimo = ViewBindings.findChildViewById(rootView, id);
      if (imagePrimo == null) {
        break missingId;
      }

      id = R.id.image_punctual;
      ImageView imagePunctual = ViewBindings.findChildViewById(rootView, id);
      if (imagePunctual == null) {
        break missingId;
      }

      id = R.id.label_clean;
      TextView labelClean = ViewBindings.findChildViewById(rootView, id);
      if (labelClean == null) {
        break missingId;
      }

      id = R.id.label_clean_desc;
      TextView labelCleanDesc = ViewBindings.findChildViewById(rootView, id);
      if (labelCleanDesc == null) {
        break missingId;
      }

      id = R.id.label_comfortable;
      TextView labelComfortable = ViewBindings.findChildViewById(rootView, id);
      if (labelComfortable == null) {
        break missingId;
      }

      id = R.id.label_comfortable_desc;
      TextView labelComfortableDesc = ViewBindings.findChildViewById(rootView, id);
      if (labelComfortableDesc == null) {
        break missingId;
      }

      id = R.id.label_punctual;
      TextView labelPunctual = ViewBindings.findChildViewById(rootView, id);
      if (labelPunctual == null) {
        break missingId;
      }

      id = R.id.label_punctual_desc;
      TextView labelPunctualDesc = ViewBindings.findChildViewById(rootView, id);
      if (labelPunctualDesc == null) {
        break missingId;
      }

      id = R.id.label_subTitle;
      TextView labelSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelSubTitle == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.primo_expanded_group;
      Group primoExpandedGroup = ViewBindings.findChildViewById(rootView, id);
      if (primoExpandedGroup == null) {
        break missingId;
      }

      id = R.id.text_primo_title;
      TextView textPrimoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPrimoTitle == null) {
        break missingId;
      }

      id = R.id.video_root_layout;
      ConstraintLayout videoRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoRootLayout == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups pass. If rootView is not a ConstraintLayout,
      // a ClassCastException is thrown instead of the missing-view exception.
      return new ItemVelreNiaPrimoBinding((ConstraintLayout) rootView, cardPrimoView, imageClean,
          imageComfortable, imageDropDown, imagePrimo, imagePunctual, labelClean, labelCleanDesc,
          labelComfortable, labelComfortableDesc, labelPunctual, labelPunctualDesc, labelSubTitle,
          labelTitle, primoExpandedGroup, textPrimoTitle, videoRootLayout, webView);
    }
    // Turns the numeric ID into its resource name. For example, if label_subTitle were absent, the
    // name would end in id/label_subTitle, since every earlier lookup succeeded and id was last
    // set to R.id.label_subTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view in lookup order is named, even when several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
