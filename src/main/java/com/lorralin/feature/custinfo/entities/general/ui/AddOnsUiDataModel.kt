/*
 * Models add-on UI content as a closed set of three data shapes, so a when over AddOnsUiDataModel
 * can cover every case without an else branch.
 */
package com.lorralin.feature.custinfo.entities.general.ui

sealed class AddOnsUiDataModel {

    data class AddOnsHeaderUiDataModel(
        val title: String,
        val subTitle: String? = null,
        val images: List<String>? = null,
        val tags: List<String>? = null,
        val validity: String
    ) : AddOnsUiDataModel()

    data class AddOnsPointsView(
        val title: String,
        val listOfPoints: List<String>,
        val pointsType: PointType
    ) : AddOnsUiDataModel() {
        /**
         * Chooses how each entry of listOfPoints is marked, either with a tick or with a star.
         */
        enum class PointType {
            TICK,
            STAR
        }
    }

    data class AddOnInfoUiDataModel(
        val title: String,
        val listOfItem: List<InfoItem>
    ) : AddOnsUiDataModel() {
        /**
         * Both fields are nullable, so an item may carry only a title or only description lines.
         */
        data class InfoItem(
            val title: String?,
            val description: List<String>?
        )
    }
}
