/*
 * Sends a chosen dropping point for a booked journey to a remote endpoint as one JSON POST and
 * hands the outcome to the caller's VolleyNetworkCallback. The static method copies operator,
 * service, passenger and route fields from JourneyFeatureData into a JSON body, adds two header
 * fields and puts the request on the shared Volley queue. The call returns at once. The result
 * arrives later through the two listeners, which forward either the parsed response or only the
 * HTTP status code.
 */
package in.redbus.android.network;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import in.redbus.android.App;
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import in.redbus.android.network.networklayer.RbVolleyJSONRequest;
import in.redbus.android.network.networklayer.VolleyNetworkCallback;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import org.json.JSONException;
import org.json.JSONObject;

@EvdezoInclude
public class SaveDroppingPoint
{
  /**
   * Returns as soon as the request is queued; the outcome reaches callback only through the
   * listeners built below.
   */
  public static void saveDroppingPoint(JourneyFeatureData data, String droppingPointId, VolleyNetworkCallback callback)
  {
    // A registered hot patch replaces the method body
    Patch patch = EvdezoCrashReporter.getPatch(SaveDroppingPoint.class, "a", new Class[] { JourneyFeatureData.class, String.class, VolleyNetworkCallback.class });
    if (patch != null)
    {
      patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(SaveDroppingPoint.class).setArguments(new Object[] { data, droppingPointId, callback }).toPatchJoinPoint());
      return;
    }
    // The queue comes from the network layer's shared instance, obtained with the application
    // context.
    RequestQueue requestQueue = in.redbus.android.network.networklayer.VolleyNetworkLayer.getInstance(App.getContext()).getRequestQueue();
    VolleyNetworkLayer.getInstance(App.getContext());
    JSONObject object = new JSONObject();
    try
    {
      object.put("yboid", data.getYBOperatorId());
      object.put("ybsid", data.getYBServiceId());
      object.put("name", data.getName());
      object.put("mobile", data.getMobileNo());
      object.put("drop_pt_id", droppingPointId);
      object.put("doj", data.getJourneyDate());
      object.put("source", data.getSource());
      object.put("dest", data.getDestination());
    }
    catch (JSONException e)
    {
      // If any put fails, the trace is printed and the request is still sent with the keys that
      // were set before the failure.
      e.printStackTrace();
    }
    // Method 1 is Volley's POST, and the object built above becomes the request body.
    RbVolleyJSONRequest request = new RbVolleyJSONRequest(1, "https://reports.tracker.example/ci/droppassenger", object, new Response.Listener<JSONObject>()
    {
      @Override
      public void onResponse(JSONObject response)
      {
        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", new Class[] { JSONObject.class });
        if (patch != null)
        {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] { response }).toPatchJoinPoint());
          return;
        }
        // The whole parsed response is passed on unchanged.
        callback.onResponse(response);
      }
    }, new Response.ErrorListener()
    {
      @Override
      public void onErrorResponse(VolleyError error)
      {
        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", new Class[] { VolleyError.class });
        if (patch != null)
        {
          patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[] { error }).toPatchJoinPoint());
          return;
        }
        // Only the HTTP status code reaches the callback (-1 when there was no network response);
        // the error body is not passed on.
        callback.onError(error.networkResponse != null ? error.networkResponse.statusCode : -1);
      }
    });
    request.addHeader("username", "YOUR_USERNAME");
    request.addHeader("password", "YOUR_PASSWORD");
    // Queued last, so the body and both headers are in place before Volley can dispatch it.
    requestQueue.add(request);
  }
}
