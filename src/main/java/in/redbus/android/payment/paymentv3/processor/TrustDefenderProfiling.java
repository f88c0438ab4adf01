/*
 * Starts a TrustDefender device-profiling request under a fresh random ID and hands that ID to a
 * TrustDefenderCallback. When the end notifier fires, it delivers the ID and posts a status log to
 * the main looper. If doProfileRequest returns anything but THM_OK, the ID is delivered and that
 * code is logged at once. Each log pairs the epoch captured before the request with the epoch at
 * logging time.
 */
package in.redbus.android.payment.paymentv3.processor;

import android.os.Handler;
import android.os.Looper;

import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;
import com.threatmetrix.TrustDefender.ProfilingOptions;
import com.threatmetrix.TrustDefender.ProfilingResult;
import com.threatmetrix.TrustDefender.THMStatusCode;
import com.threatmetrix.TrustDefender.TrustDefender;

import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.util.DateUtils;

import java.util.Calendar;
import java.util.UUID;

public class TrustDefenderProfiling {
  public static void doProfiling(TrustDefenderCallback callback){
      // A missing merchant ID is replaced with an empty string, so the concatenated session ID
      // never contains the text "null".
      String merchantId = MemCache.getFeatureConfig().getCyberSourceMerchantId()!=null ? MemCache.getFeatureConfig().getCyberSourceMerchantId() : "";
      String devicefinagerRprintId = UUID.randomUUID().toString();
      long timestamp = DateUtils.getEpochFromCalender(Calendar.getInstance());
      ProfilingOptions pf = new ProfilingOptions().setSessionID(merchantId+devicefinagerRprintId).setEndNotifier(pr -> {
        callback.onDeviceFingerPrintId(devicefinagerRprintId);
        L.i("DeviceFingerPrint " + devicefinagerRprintId);
        // Only the analytics log moves to the main thread; the callback above runs on whichever
        // thread fires the notifier.
        new Handler(Looper.getMainLooper()).post(() -> {
          reportProfilingStatus(pr, devicefinagerRprintId, timestamp);
        });
      });
      THMStatusCode val = TrustDefender.getInstance().doProfileRequest(pf);
      // The refused path also hands over the ID, so the caller receives one there too.
      if (val != THMStatusCode.THM_OK) {
        callback.onDeviceFingerPrintId(devicefinagerRprintId);
        RBAnalyticsEventDispatcher.getInstance().getCyberSourceLogEvents().sendTrustDefenderResponseStatusLog(val.toString(),devicefinagerRprintId,timestamp,DateUtils.getEpochFromCalender(Calendar.getInstance()));
      }
  }

  /**
   * Logs the result status with the ID, the start epoch of the request and the current epoch as
   * the end time.
   */
  private static void reportProfilingStatus(ProfilingResult pr, String id, long timestamp){
    RBAnalyticsEventDispatcher.getInstance().getCyberSourceLogEvents().sendTrustDefenderResponseStatusLog(pr.getStatus().toString(),id,timestamp,DateUtils.getEpochFromCalender(Calendar.getInstance()));
  }

  public interface TrustDefenderCallback{
    void onDeviceFingerPrintId(String id);
  }
}
