/*
 * Implements ModelInteractor for cancellation-policy data, and is marked deprecated. getData
 * records the requested tab index and builds the Gson runtime Type for a list of
 * CancellationTabData.
 */
package in.redbus.android.busBooking.seatLayoutBottomSheet;

import com.google.gson.reflect.TypeToken;

import in.redbus.android.data.objects.seat.CancellationTabData;
import in.redbus.android.mvp.network.ModelInteractor;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.lang.reflect.Type;
import java.util.List;

@EvdezoInclude
@Deprecated
public class CancellationPolicyModelInteractor implements ModelInteractor {

    public interface CancellationPolicyCallback {
    }

    private int tabIndex;
    public CancellationPolicyModelInteractor() {
    }

    @Override
    public void getData(int tabIndex) {
        this.tabIndex = tabIndex;
        // The anonymous TypeToken subclass keeps the generic element type, which erasure would
        // otherwise drop, so Gson can deserialize List<CancellationTabData>.
        Type cancellationTabData = new TypeToken<List<CancellationTabData>>() {
        }.getType();

    }
}
