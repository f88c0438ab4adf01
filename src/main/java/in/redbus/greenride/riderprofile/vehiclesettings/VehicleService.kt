package `in`.redbus.greenride.riderprofile.vehiclesettings

import `in`.redbus.android.data.objects.wheels.Vehicle
import `in`.redbus.greenride.models.FareMapper

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Vehicle calls of the rides API. GUESS: the paths (none is named in the tree) and the fare
 * mapping's shape, one FareMapper per vehicle category ("1", "2", … for cars, "101" for a bike);
 * the host is that of RPoolCommonApiService.
 */
interface VehicleService {
    @GET("https://api.carpool.example/rides/profiles/vehicle/fareMapping")
    fun getVehicleFareMapping(): Single<Response<HashMap<String, FareMapper>>>

    @POST("https://api.carpool.example/rides/profiles/vehicle")
    fun saveOrUpdateVehicle(@Body vehicle: Vehicle): Single<Response<Vehicle>>
}
