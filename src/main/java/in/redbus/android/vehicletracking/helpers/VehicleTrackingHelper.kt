/*
 * Reads the vehicle tracking screen's launch parameters from an Intent's extras, with one string
 * extra per field. The grouping sno and tin are read only when the Intent carries a "frompush"
 * extra. Every other field is read whatever the launch source, and a missing extra leaves its
 * field null.
 */
package `in`.redbus.android.vehicletracking.helpers

import android.content.Intent

import `in`.redbus.android.vehicletracking.entities.VehicleTrackingScreenState

object VehicleTrackingHelper {
    fun getInputDataFromIntent(intent:Intent):VehicleTrackingScreenState.InputData{
        // Stays false when the extra is absent. When the extra is present, its boolean value is
        // used, with false as the fallback.
        var frompush = false
        var groupingSno:String? = null
        if(intent.hasExtra("frompush")){
            frompush = intent.getBooleanExtra("frompush",false)
            // Read only for push launches, so a "sno" extra on any other Intent is ignored.
            if(intent.getStringExtra("sno") != null){
                groupingSno = intent.getStringExtra("sno");
            }
        }

        // Each block below leaves its variable null unless the named string extra exists. For
        // example, a missing "dploc" leaves dp_lat_l null.
        var tripOrSeatID:String? = null
        if(intent.getStringExtra("ticket_id") != null){
            tripOrSeatID = intent.getStringExtra("ticket_id")
        }
        // The boarding and dropping locations arrive as strings and are not parsed here.
        var bp_lat_l:String? = null
        if(intent.getStringExtra("bploc") != null){
            bp_lat_l = intent.getStringExtra("bploc")
        }
        var dp_lat_l:String? = null
        if(intent.getStringExtra("dploc") != null){
            dp_lat_l = intent.getStringExtra("dploc")
        }
        var orderNum:String? = null
        if(intent.getStringExtra("ybsno") != null){
            orderNum = intent.getStringExtra("ybsno")
        }
        var bpId:String? = null
        if(intent.getStringExtra("yb_bpid") != null){
            bpId = intent.getStringExtra("yb_bpid")
        }
        var dpId:String? = null
        if(intent.getStringExtra("yb_dpid") != null){
            dpId = intent.getStringExtra("yb_dpid")
        }
        var phone:String? = null
        if(intent.getStringExtra("phone") != null){
            phone = intent.getStringExtra("phone")
        }
        var operatorId:String? = null
        if(intent.getStringExtra("yb_oid") != null){
            operatorId = intent.getStringExtra("yb_oid")
        }
        var callnum:String? = null
        if(intent.getStringExtra("callnum") != null){
            callnum = intent.getStringExtra("callnum")
        }
        var bpAddress:String? = null
        if(intent.getStringExtra("bpadd") != null){
            bpAddress = intent.getStringExtra("bpadd")
        }
        var dpAddress:String? = null
        if(intent.getStringExtra("dpadd") != null){
            dpAddress = intent.getStringExtra("dpadd")
        }
        var busName:String? = null
        if(intent.getStringExtra("bname") != null){
            busName = intent.getStringExtra("bname")
        }
        // Key and variable names differ here: dspName comes from "bpsch" and dpName from "dpsch".
        var dspName:String? = null
        if(intent.getStringExtra("bpsch") != null){
            dspName = intent.getStringExtra("bpsch")
        }
        var dpName:String? = null
        if(intent.getStringExtra("dpsch") != null){
            dpName = intent.getStringExtra("dpsch")
        }
        var bpname:String? = null
        if(intent.getStringExtra("bpname") != null){
            bpname = intent.getStringExtra("bpname")
        }
        var bsourcecity:String? = null
        if(intent.getStringExtra("src") != null){
            bsourcecity = intent.getStringExtra("src")
        }
        var bdestcity:String? = null
        if(intent.getStringExtra("dst") != null){
            bdestcity = intent.getStringExtra("dst")
        }
        var tin:String? = null
        // Like the grouping sno, tin is read only when "frompush" is present, even if a "tin"
        // extra exists.
        if(intent.hasExtra("frompush") && intent.getStringExtra("tin") != null){
            tin = intent.getStringExtra("tin")
        }
        // Building the InputData is not implemented
        throw NotImplementedError()
    }
}
