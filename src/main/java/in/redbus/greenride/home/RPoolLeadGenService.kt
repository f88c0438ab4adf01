/*
 * Declares Retrofit POST calls that send a lead as the request body. Each lead type has its own
 * overload, both targeting one endpoint, and each returns a Single carrying the raw Response.
 */
package `in`.redbus.greenride.home

import `in`.redbus.greenride.models.OrgLead
import `in`.redbus.greenride.models.RWALead

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface RPoolLeadGenService {

    @POST("https://capi.example/rides/leadgen/refer")
    fun submitLeadData(@Body leadInfo: OrgLead): Single<Response<String>>

    @POST("https://capi.example/rides/leadgen/refer")
    fun submitLeadData(@Body leadInfo: RWALead): Single<Response<String>>
}
