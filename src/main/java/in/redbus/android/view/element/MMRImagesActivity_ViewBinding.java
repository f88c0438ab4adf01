/*
 * Connects the layout's views to MMRImagesActivity's annotated fields, which
 * ButterKnife.bind(this) in onCreate triggers, and clears them again on unbind. The thumbnail
 * container and inflater are not bound here; onCreate looks them up itself.
 */
package in.redbus.android.view.element;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.redbus.android.R;

public class MMRImagesActivity_ViewBinding implements Unbinder {
  public MMRImagesActivity target;

  @UiThread
  public MMRImagesActivity_ViewBinding(MMRImagesActivity target) {
    // Looks views up from the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MMRImagesActivity_ViewBinding(MMRImagesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when an id is missing from
    // the layout or has another view type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager_mmr_images, "field 'viewPager'", ViewPager.class);
    target.textCurrentImageCount = Utils.findRequiredViewAsType(source, R.id.text_current_image_count, "field 'textCurrentImageCount'", TextView.class);
    target.textTotalImagesCount = Utils.findRequiredViewAsType(source, R.id.text_total_images_count, "field 'textTotalImagesCount'", TextView.class);
    target.imageTitle = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'imageTitle'", TextView.class);
    target.imageSubTitle = Utils.findRequiredViewAsType(source, R.id.image_subtitle, "field 'imageSubTitle'", TextView.class);
    target.busOperatorTitle = Utils.findRequiredViewAsType(source, R.id.bus_operator_title, "field 'busOperatorTitle'", TextView.class);
    target.cross_button = Utils.findRequiredViewAsType(source, R.id.image_cross, "field 'cross_button'", ImageButton.class);
    target.busImageTag = Utils.findRequiredViewAsType(source, R.id.bus_image_tag, "field 'busImageTag'", TextView.class);
    target.busImageDesc = Utils.findRequiredViewAsType(source, R.id.bus_image_desc, "field 'busImageDesc'", TextView.class);
    target.busImageDate = Utils.findRequiredViewAsType(source, R.id.bus_image_date, "field 'busImageDate'", TextView.class);
    target.busDisclaimer = Utils.findRequiredViewAsType(source, R.id.bus_disclaimer, "field 'busDisclaimer'", TextView.class);
    target.horizontalImageScrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_scroll, "field 'horizontalImageScrollView'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MMRImagesActivity target = this.target;
    // Allows only one unbind; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so any later use of them in the activity would fail.
    target.viewPager = null;
    target.textCurrentImageCount = null;
    target.textTotalImagesCount = null;
    target.imageTitle = null;
    target.imageSubTitle = null;
    target.busOperatorTitle = null;
    target.cross_button = null;
    target.busImageTag = null;
    target.busImageDesc = null;
    target.busImageDate = null;
    target.busDisclaimer = null;
    target.horizontalImageScrollView = null;
  }
}
