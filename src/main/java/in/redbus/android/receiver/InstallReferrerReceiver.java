/*
 * Handles the install referrer broadcast. onReceive first schedules a(Context, Intent), which
 * forwards the whole broadcast Intent to RBInstallReferrerService about three seconds later. It
 * then splits the "referrer" extra on "&" and passes the pieces to a(String[], Context). That
 * method fills an AvInstallReferDetails and static CyveriaAPI fields from the avclk, mail, rwds,
 * phone and flow pairs. Only when both mail and phone are non-blank are the details stored in App,
 * the welcome screen switched on, referral SDKs initialised and a bus event sent.
 */
package in.redbus.android.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.cyveria.android.CyveriaAPI;
import com.ixmeza.mfilterit.MFilterIt;

import in.redbus.android.App;
import in.redbus.android.InitSDKs;
import in.redbus.android.events.BusEvents;
import in.redbus.android.referral.AvInstallReferDetails;
import in.redbus.android.services.RBInstallReferrerService;
import in.redbus.android.util.L;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the install referrer broadcast. Each handler first asks EvdezoCrashReporter for a
 * patch; if one exists and callSuper is false, the patch runs instead of the body.
 */
@EvdezoInclude
public class InstallReferrerReceiver extends BroadcastReceiver {

    @SuppressLint("NewApi")
    @Override
    public void onReceive(Context context, Intent intent) {
        Patch patch18 = EvdezoCrashReporter.getPatch(InstallReferrerReceiver.class, "onReceive", Context.class, Intent.class);
        if (patch18 != null && !patch18.callSuper()) {
            patch18.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch18.getClassForPatch()).setMethod(patch18.getMethodForPatch()).setTarget(this).setArguments(new Object[]{context, intent}).toPatchJoinPoint());
            return;
        }
        L.log("Sending install referred data");
        Bundle bundle = intent.getExtras();
        Utils.dumpExtras(bundle, "InstallReferrer");
        // The service hand-off is scheduled before any parsing and whether or not a referrer extra
        // exists, so it still runs when the parsing below throws.
        a(context, intent);
        if (intent.hasExtra("referrer")) {
            String referrerString = "";
            try {
                referrerString = intent.getStringExtra("referrer");
                L.log("referrer string : " + referrerString);
                MFilterIt.setApplicationData(context.getApplicationContext(), referrerString);
                // For example "mail=m&phone=9" gives ["mail=m", "phone=9"].
                final String referrerParams[] = referrerString.split("&");
                a(referrerParams, context);
            } catch (Exception e) {
                // Reached, for example, when the extra is not a String: getStringExtra then
                // returns null and split throws. It is also reached when a(String[], Context)
                // throws outside its own try blocks. In both cases the welcome screen is switched
                // off.
                App.setIsWelcomeScreenToBeShown(false);
            }
        }
    }

    private void a(final Context context, final Intent intent) {

        Patch patch15 = EvdezoCrashReporter.getPatch(InstallReferrerReceiver.class, "a", Context.class, Intent.class);
        if (patch15 != null && !patch15.callSuper()) {
            patch15.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch15.getClassForPatch()).setMethod(patch15.getMethodForPatch()).setTarget(this).setArguments(new Object[]{context, intent}).toPatchJoinPoint());
            return;
        }
        // hand the referrer intent to the service after a short delay
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // getClass() is the anonymous Runnable's own class, so this patch is looked up
                // apart from the enclosing method's patch.
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "run", null);
                if (patch != null && !patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                    return;
                }
                Intent serviceIntent = new Intent(context, RBInstallReferrerService.class);
                serviceIntent.putExtra("referrer_intent", intent);
                context.startService(serviceIntent);
            }
        }, 3000);
    }

    private void a(String[] referrerParams, Context context) {
        Patch patch = EvdezoCrashReporter.getPatch(InstallReferrerReceiver.class, "a", String[].class, Context.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{referrerParams, context}).toPatchJoinPoint());
            return;
        }
        AvInstallReferDetails referDetails = new AvInstallReferDetails();
        // Every pair is tested against each key on its own. avclk, mail and rwds must match
        // case-sensitively, while phone and flow match in any case.
        for (String param : referrerParams) {
            // Only the first two pieces are read, so "mail=a=b" yields "a". Both "mail" and
            // "mail=" split to a single element and fail the length check.
            String[] keyValueArr = param.split("=");
            if (keyValueArr.length > 1
                    && keyValueArr[0].equals("avclk")
                    && !TextUtils.isEmpty(keyValueArr[1])) {
                String avclkCode = keyValueArr[1].trim();
                String avCode[];
                // "ab-cd" gives the click id "ab" and the referral code "cd". Both are also kept
                // in static CyveriaAPI fields.
                avCode = avclkCode.split("-");
                // A value of "-cd" leaves avCode[0] empty, so nothing is set. "ab" alone sets only
                // avclkID.
                if (avCode.length > 0
                        && !TextUtils.isEmpty(avCode[0])) {
                    CyveriaAPI.avclkID = avCode[0].trim();
                    if (avCode.length > 1) {
                        CyveriaAPI.referralCode_From_InstallReferrer = avCode[1]
                                .trim();
                        referDetails.setReferralCode(CyveriaAPI.referralCode_From_InstallReferrer);
                    }

                }
            }
            if (keyValueArr.length > 1
                    && keyValueArr[0].equals("mail")
                    && !TextUtils.isEmpty(keyValueArr[1])) {
                String senderMail = keyValueArr[1];
                referDetails.setSenderMail(senderMail);
            }
            if (keyValueArr.length > 1
                    && keyValueArr[0].equals("rwds")
                    && !TextUtils.isEmpty(keyValueArr[1])) {
                String senterRwd = keyValueArr[1].trim();
                String rwds[];
                // Empty pieces are dropped, so "_50__100" keeps ["50", "100"].
                rwds = senterRwd.split("_");
                List<String> rwds_list = new ArrayList<String>();
                for (int i = 0; i < rwds.length; i++) {
                    if (!rwds[i].equalsIgnoreCase("")) rwds_list.add( rwds[i]);
                    referDetails.setRewards(rwds_list);
                }
            }
            if (keyValueArr.length > 1
                    && keyValueArr[0].equalsIgnoreCase("phone")
                    && !TextUtils.isEmpty(keyValueArr[1])) {
                String phone = keyValueArr[1];
                referDetails.setPhone(phone);

            }
            if (keyValueArr.length > 1
                    && keyValueArr[0].equalsIgnoreCase("flow")
                    && !TextUtils.isEmpty(keyValueArr[1])) {
                String flow = keyValueArr[1];
                try {
                    // The number is an ordinal into AV_FLOW, so "1" picks the second constant. A
                    // non-number or an out-of-range index throws and is swallowed, leaving flow as
                    // it was.
                    int flowInt = Integer.parseInt(flow);
                    referDetails.setFlow(AvInstallReferDetails.AV_FLOW.values()[flowInt]);

                } catch (Exception e) {
                }

            }


        }

        // avclk, rewards or flow alone never start the referral steps below.
        if (referDetails.getSenderMail() != null &&
                referDetails.getSenderMail().trim().length() > 0 && referDetails.getPhone() != null &&
                referDetails.getPhone().trim().length()>0) {
            try {
                // Details are stored before the flag is set. A failure in the SDK init or the bus
                // event is only printed, so the flag stays true.
                App.setCyveRiaInstallReferrerDetails(referDetails);
                App.setIsWelcomeScreenToBeShown(true);
                InitSDKs.initReferralSdks(context);
                BusEvents.sendReferralInstallEvent(referDetails.getPhone());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
