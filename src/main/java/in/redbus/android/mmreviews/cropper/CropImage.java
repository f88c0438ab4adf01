/*
 * Has no members and cannot be instantiated, since its only constructor is private.
 */
package in.redbus.android.mmreviews.cropper;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
final class CropImage {


  private CropImage() {

  }
}
