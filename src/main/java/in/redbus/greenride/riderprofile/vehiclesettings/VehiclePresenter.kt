/*
 * getVehiclePriceMapping fills fareMapping, and until that succeeds every query below falls back:
 * no mapper, one seat offered, a default of 1 seat, and every fare invalid. Network calls run on
 * the io scheduler, report on the main thread and are held in one CompositeDisposable that
 * clearResources disposes. The view's progress is shown before each call and hidden in every
 * outcome.
 */
package `in`.redbus.greenride.riderprofile.vehiclesettings

import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.data.objects.wheels.Vehicle
import `in`.redbus.android.error.NetworkError
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.rpool.RpoolUtils
import `in`.redbus.greenride.models.FareMapper
import `in`.redbus.greenride.network.NetworkProvider

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Loads the fare mapping once (one FareMapper per vehicle category) and answers the screen's fare
 * and seat questions from it; saves the vehicle through VehicleService.
 */
class VehiclePresenter(private val view: VehicleContract.View) : VehicleContract.Presenter {

    private val service: VehicleService = NetworkProvider.getRetrofitService().create(VehicleService::class.java)
    private val disposable = CompositeDisposable()
    /**
     * Keyed by the vehicle category number as a string, so category 2 is looked up as "2"; empty
     * until the mapping call succeeds.
     */
    private var fareMapping: Map<String, FareMapper> = emptyMap()

    override fun clearResources() {
        if (!disposable.isDisposed)
            disposable.dispose()
    }

    /**
     * Falls back to 1 seat when there is no mapper for the category.
     */
    override fun getDefaultSelectedSeatCount(typeOfVehicle: Int): Int = getFareMapper(typeOfVehicle)?.defaultSelectedSeat ?: 1

    override fun getFareMapper(typeOfVehicle: Int): FareMapper? = fareMapping[typeOfVehicle.toString()]

    override fun getVehiclePriceMapping() {
        view.showProgress()
        disposable.add(service.getVehicleFareMapping()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallSingleObserver<HashMap<String, FareMapper>>() {
                override fun onCallSuccess(response: HashMap<String, FareMapper>?) {
                    // A null body leaves an empty mapping, which still counts as success for the
                    // view.
                    fareMapping = response ?: emptyMap()
                    view.hideProgress()
                    view.vehicleFareMappingSuccess()
                }

                override fun onNoInternet() {
                    view.hideProgress()
                    view.noInternet()
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    view.hideProgress()
                    view.vehicleFareMappingFailed()
                }
            }))
    }

    // "1" up to the category's maxSeats; a category with no mapping offers one seat.
    override fun getVehicleSeats(typeOfVehicle: Int): List<String> =
        (1..(getFareMapper(typeOfVehicle)?.maxSeats ?: 1)).map { it.toString() }

    /**
     * Both bounds are inclusive: with minFare 10 and maxFare 50, fares 10 and 50 pass and 50.5
     * fails, and an unknown category rejects every fare.
     */
    override fun isValidFare(typeOfVehicle: Int, fare: Float): Boolean {
        val fareMapper = getFareMapper(typeOfVehicle) ?: return false
        return fare >= fareMapper.minFare && fare <= fareMapper.maxFare
    }

    // A position outside the car types (a bike) or a seat count not offered is passed as -1,
    // which leaves that spinner as it is.
    override fun preselect(typePosition: Int, seats: String) {
        val type = if (typePosition in RpoolUtils.getTypesOfCarVehicle().indices) typePosition else -1
        // The seat list is looked up for category typePosition + 1, so position 0 uses mapping
        // "1". Seats "3" with maxSeats 4 gives index 2 of ["1","2","3","4"].
        view.preselectTypeAndSeats(getVehicleSeats(typePosition + 1).indexOf(seats), type)
    }

    override fun updateVehicleInfo(vehicle: Vehicle) {
        view.showProgress()
        disposable.add(service.saveOrUpdateVehicle(vehicle)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NetworkCallSingleObserver<Vehicle>() {
                override fun onCallSuccess(response: Vehicle?) {
                    view.hideProgress()
                    // If the server returns no vehicle, the one that was sent is reported as
                    // saved.
                    view.updateOrSaveSuccessful(response ?: vehicle)
                }

                override fun onNoInternet() {
                    view.hideProgress()
                    view.noInternet()
                }

                override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                    view.hideProgress()
                    // Only a NetworkError yields a message, its own or the default for the
                    // context; any other type passes null to the view.
                    view.unableToUpdateOrSave((networkErrorType as? NetworkError)?.getErrorMessageOrDeafult(view.getViewContext()))
                }
            }))
    }
}
