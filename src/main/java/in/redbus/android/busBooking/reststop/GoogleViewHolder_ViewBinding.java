/*
 * Binds a GoogleViewHolder's fields to the child views of a source view and sends clicks on three
 * images and two wrapper layouts to the holder's onClickAction. The constructor does every lookup
 * at once. It keeps the five clickable views in its own fields so that unbind can detach their
 * listeners later. unbind may run only once: it clears every holder field it set, removes all five
 * listeners, and throws if called again. Each click handler and unbind first asks
 * EvdezoCrashReporter for a patch. When a patch comes back that does not ask for callSuper, the
 * call goes to patch.apply instead of the normal body.
 */
package in.redbus.android.busBooking.reststop;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class GoogleViewHolder_ViewBinding implements Unbinder {
  /**
   * unbind sets this holder to null, and that null is how a second unbind is detected.
   */
  private GoogleViewHolder target;

  /**
   * This field and the next four hold the five clickable views, so unbind can still reach them to
   * remove listeners after it has nulled the holder's own references.
   */
  private View viewImage1;

  private View viewImage2;

  private View viewImage3;

  private View viewCallwrapper;

  private View viewReviewswrapper;

  @UiThread
  public GoogleViewHolder_ViewBinding(final GoogleViewHolder target, View source) {
    this.target = target;

    // view is reused for each clickable child: it is looked up untyped, then cast into the holder
    // field and also kept in a binding field for unbind.
    View view;
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.restStopTime = Utils.findRequiredViewAsType(source, R.id.rest_stop_time, "field 'restStopTime'", TextView.class);
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.mainTitle, "field 'mainTitle'", TextView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.photoWrapper = Utils.findRequiredViewAsType(source, R.id.photoWrapper, "field 'photoWrapper'", LinearLayout.class);
    // The description names both the field and the method, so a failed lookup reports everything
    // that needed this view.
    view = Utils.findRequiredView(source, R.id.image1, "field 'firstImage' and method 'onClickAction'");
    target.firstImage = Utils.castView(view, R.id.image1, "field 'firstImage'", ImageView.class);
    viewImage1 = view;
    // Butterknife's DebouncingOnClickListener drops a repeat click that arrives before the
    // previous one has been handled, and forwards the others to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // getClass() here is the anonymous listener class, not the binding. setTarget(this) passes
        // the listener, and the clicked view is the only argument. With no patch, or one asking
        // for callSuper, the holder's onClickAction runs.
        Patch patch  =  EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
              .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{clickedView})
              .toPatchJoinPoint());
        } else {
          // All five clickable views call the same onClickAction with the clicked view, so the
          // holder can only tell them apart from that view, for example by its id.
          target.onClickAction(clickedView);
        }
      }
    });
    // Same wiring as image1: the view is cast into secondImage, kept for unbind, and forwards
    // clicks to onClickAction.
    view = Utils.findRequiredView(source, R.id.image2, "field 'secondImage' and method 'onClickAction'");
    target.secondImage = Utils.castView(view, R.id.image2, "field 'secondImage'", ImageView.class);
    viewImage2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        Patch patch  =  EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
              .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{clickedView})
              .toPatchJoinPoint());
        } else {
          target.onClickAction(clickedView);
        }
      }
    });
    // Same wiring again for the third image.
    view = Utils.findRequiredView(source, R.id.image3, "field 'thirdImage' and method 'onClickAction'");
    target.thirdImage = Utils.castView(view, R.id.image3, "field 'thirdImage'", ImageView.class);
    viewImage3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        Patch patch  =  EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
              .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{clickedView})
              .toPatchJoinPoint());
        } else {
          target.onClickAction(clickedView);
        }
      }
    });
    // moreImageCount is display only, so it gets no listener and no binding field.
    target.moreImageCount = Utils.findRequiredViewAsType(source, R.id.more_image_count, "field 'moreImageCount'", TextView.class);
    // callWrapper is a LinearLayout; castView fails if the view with this id is of another class.
    view = Utils.findRequiredView(source, R.id.callwrapper, "field 'callWrapper' and method 'onClickAction'");
    target.callWrapper = Utils.castView(view, R.id.callwrapper, "field 'callWrapper'", LinearLayout.class);
    viewCallwrapper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        Patch patch  =  EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
              .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{clickedView})
              .toPatchJoinPoint());
        } else {
          target.onClickAction(clickedView);
        }
      }
    });
    // reviewsWrapper is the last clickable view and is wired the same way as callWrapper.
    view = Utils.findRequiredView(source, R.id.reviewswrapper, "field 'reviewsWrapper' and method 'onClickAction'");
    target.reviewsWrapper = Utils.castView(view, R.id.reviewswrapper, "field 'reviewsWrapper'", LinearLayout.class);
    viewReviewswrapper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        Patch patch  =  EvdezoCrashReporter.getPatch(getClass(), "doClick", View.class);
        if (patch != null && !patch.callSuper()) {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
              .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{clickedView})
              .toPatchJoinPoint());
        } else {
          target.onClickAction(clickedView);
        }
      }
    });
    // The remaining four views have no listeners, so unbind only has to null them in the holder.
    target.callIcon = Utils.findRequiredViewAsType(source, R.id.call_icon, "field 'callIcon'", ImageView.class);
    target.reviewsIcon = Utils.findRequiredViewAsType(source, R.id.reviews_icon, "field 'reviewsIcon'", ImageView.class);
    target.callText = Utils.findRequiredViewAsType(source, R.id.call_text, "field 'callText'", TextView.class);
    target.reviews_text = Utils.findRequiredViewAsType(source, R.id.reviews_text, "field 'reviews_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The lookup uses the binding's class literal. If a patch is applied instead of the body,
    // nothing is cleared and target stays set.
    Patch patch  =  EvdezoCrashReporter.getPatch(GoogleViewHolder_ViewBinding.class, "unbind", null);
    if (patch != null && !patch.callSuper()) {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
          .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
    } else {
      GoogleViewHolder target = this.target;
      // A second unbind finds target already null and throws instead of silently doing nothing.
      // target is cleared before the fields so that the next call fails.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      // Nulling every bound field stops the holder from referring to the row's views once the
      // binding is released.
      target.time = null;
      target.restStopTime = null;
      target.mainTitle = null;
      target.rating = null;
      target.address = null;
      target.photoWrapper = null;
      target.firstImage = null;
      target.secondImage = null;
      target.thirdImage = null;
      target.moreImageCount = null;
      target.callWrapper = null;
      target.reviewsWrapper = null;
      target.callIcon = null;
      target.reviewsIcon = null;
      target.callText = null;
      target.reviews_text = null;

      // Listeners are removed through the stored views because the holder fields are already null
      // here. This also drops the anonymous listeners, each of which captured the holder.
      viewImage1.setOnClickListener(null);
      viewImage1 = null;
      viewImage2.setOnClickListener(null);
      viewImage2 = null;
      viewImage3.setOnClickListener(null);
      viewImage3 = null;
      viewCallwrapper.setOnClickListener(null);
      viewCallwrapper = null;
      viewReviewswrapper.setOnClickListener(null);
      viewReviewswrapper = null;
    }
  }
}
