/*
 * Turns a location response into one SaveIpAndSrcDstLocData action. The action holds a name-to-id
 * map built from both suggestion lists, plus separate lists of static and IP-based display names.
 */
package com.lorralin.feature.custinfo.domain.sideeffects

import com.lorralin.core.entities.custinfo.SolarGetLocationResponse
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction

internal class InitialCityDataResponseHandler(
    private val sideEffect: CustInfoMpaxDetailsSideEffect,
) : (SolarGetLocationResponse) -> Unit {
    override fun invoke(response: SolarGetLocationResponse) {
        sideEffect.dispatch(
            CustInfoAction.SaveIpAndSrcDstLocData(
                initialCityStateData = mutableMapOf<String, Long>().apply {
                    // Entries whose locationName is null are skipped. IP-based suggestions are
                    // written after static ones, so a shared location name keeps the IP-based id:
                    // static Pune→5 and IP Pune→9 leave Pune→9.
                    response.staticSuggestions?.forEach { itr ->
                        itr.locationName?.let { locString ->
                            this[locString] = itr.id
                        }
                    }
                    response.ipBasedSuggestions?.forEach { itr ->
                        itr.locationName?.let { locString ->
                            this[locString] = itr.id
                        }
                    }
                },
                scDestList = mutableListOf<String>().apply {
                    // These lists use name, not locationName, and drop null names, so their
                    // lengths can differ from the map's size.
                    response.staticSuggestions?.forEach { itr ->
                        itr.name?.let { staticName ->
                            add(staticName)
                        }
                    }
                },
                ipAddressList = mutableListOf<String>().apply {
                    response.ipBasedSuggestions?.forEach { itr ->
                        itr.name?.let { staticName ->
                            add(staticName)
                        }
                    }
                }
            )
        )
    }
}
