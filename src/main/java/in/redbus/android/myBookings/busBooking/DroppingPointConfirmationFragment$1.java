/*
 * Handles the confirm click of the dropping-point fragment by dismissing the fragment and then
 * finishing its host activity with result code -1, so the activity that started the host gets that
 * result.
 */
package in.redbus.android.myBookings.busBooking;

import androidx.fragment.app.FragmentActivity;
import android.view.View;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
class DroppingPointConfirmationFragment$1
  implements View.OnClickListener
{
  final DroppingPointConfirmationFragment fragment;

  DroppingPointConfirmationFragment$1(DroppingPointConfirmationFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    // A registered hot patch replaces the method body
    Patch patch = EvdezoCrashReporter.getPatch(DroppingPointConfirmationFragment$1.class, "onClick", new Class[] { View.class });
    if (patch != null)
    {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] { view }).toPatchJoinPoint());
      return;
    }
    // Dismiss runs first; the host activity is then reached again through the fragment.
    this.fragment.dismiss();
    FragmentActivity activity = this.fragment.getActivity();
    this.fragment.getActivity();
    // -1 is Activity.RESULT_OK, and it must be set before finish for the caller to receive it.
    activity.setResult(-1);
    this.fragment.getActivity().finish();
  }
}
