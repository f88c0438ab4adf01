/*
 * Wraps the recharge API service so that callers get Singles which run their request off the main
 * thread and deliver the result on the Android main thread. The constructor injects the service
 * through the app component before any method can use it. Each method checks for a patch;
 * otherwise it calls the matching MobileRechargeService method and adds the same two scheduler
 * steps. Patch lookups reuse the names "a", "b" and "c" and are told apart by parameter types.
 */
package in.redbus.android.mobileRecharge.network;

import in.redbus.android.App;
import in.redbus.android.data.objects.recharge.MobileOperatorCircle;
import in.redbus.android.data.objects.recharge.MobileOperators;
import in.redbus.android.data.objects.recharge.MobilePlanDetail;
import in.redbus.android.data.objects.recharge.MobilePlans;
import in.redbus.android.data.objects.recharge.MobileRechargeRequest;
import in.redbus.android.data.objects.recharge.MobileRechargeResponse;
import in.redbus.android.data.objects.recharge.RechargeOrderResponse;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

@EvdezoInclude
public class MobileRechargeNetworkManager {
    /**
     * This field is assigned by MobileRechargeNetworkManager_MembersInjector during component
     * injection, which is why it is package-private rather than private.
     */
    @Inject
    MobileRechargeService service;

    public MobileRechargeNetworkManager() {
        // Injection must happen here, because every method below dereferences service.
        App.getAppComponent().inject(this);
    }

    public Single<Response<MobileOperators>> getOperators() {
        // This is "a" with no parameter types. The other "a" lookups in this class carry three
        // Strings, a MobileRechargeRequest or a long.
        Patch patch = EvdezoCrashReporter.getPatch(MobileRechargeNetworkManager.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            return (Single) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0])
                    .toPatchJoinPoint());
        }
        // subscribeOn(Schedulers.b()) sets where the request runs, and observeOn moves the result
        // onto the main thread. A Single does nothing until it is subscribed, so calling this
        // method alone sends no request.
        return service.getOperators()
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Single<Response<List<MobileOperatorCircle>>> getOperatorCircles(){
        Patch patch = EvdezoCrashReporter.getPatch(MobileRechargeNetworkManager.class, "b", null);
        if (patch != null && !patch.callSuper()) {
            return (Single) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0])
                    .toPatchJoinPoint());
        }
        return service.getOperatorCircles()
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<Response<MobilePlans>> getPlans(){
        Patch patch = EvdezoCrashReporter.getPatch(MobileRechargeNetworkManager.class, "c", null);
        if (patch != null && !patch.callSuper()) {
            return (Single) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[0])
                    .toPatchJoinPoint());
        }
        return service.getPlans()
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Single<Response<List<MobilePlanDetail>>> getPlanDetails(String operator, String circle, String plan) {
        Patch patch = EvdezoCrashReporter.getPatch(MobileRechargeNetworkManager.class, "a", String.class, String.class, String.class);
        if (patch != null && !patch.callSuper()) {
            return (Single) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{operator, circle, plan})
                    .toPatchJoinPoint());
        }
        // The three strings are passed unchanged and become the query values of the request.
        return service.getPlanDetails(operator, circle, plan)
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<Response<MobileRechargeResponse>> submitRecharge(MobileRechargeRequest mobileRechargeRequestRor) {
        Patch patch = EvdezoCrashReporter.getPatch(MobileRechargeNetworkManager.class, "a", MobileRechargeRequest.class);
        if (patch != null && !patch.callSuper()) {
            return (Single) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{mobileRechargeRequestRor})
                    .toPatchJoinPoint());
        }
        // The request object is passed unchanged and becomes the POST body.
        return service.submitRecharge(mobileRechargeRequestRor)
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Single<Response<RechargeOrderResponse>> getRechargeOrder(long orderId) {
        // Long.TYPE names the primitive long parameter, and the value is boxed into the argument
        // array below.
        Patch patch = EvdezoCrashReporter.getPatch(MobileRechargeNetworkManager.class, "a", Long.TYPE);
        if (patch != null && !patch.callSuper()) {
            return (Single) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch())
                    .setTarget(this)
                    .setArguments(new Object[]{new Long(orderId)})
                    .toPatchJoinPoint());
        }
        // orderId becomes the Id query value, so 12345 is sent as Order?Id=12345.
        return service.getRechargeOrder(orderId)
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
