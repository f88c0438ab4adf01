/*
 * Exposes the SDK's storage operations by taking a Context, opening the writable database from
 * DatabaseHelper.getInstance and passing it to FormDataSource or CampaignDataSource. Campaign
 * models become rows with their targeting options serialized to bytes, and are rebuilt by
 * deserializing those bytes. The insert and update paths first read the app's stored campaign ids,
 * so inserts add only new campaigns and updates touch only existing ones. Both paths skip
 * campaigns whose status is invalid.
 */
package com.lorrovia.sdk.ubform.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.lorrovia.sdk.ubform.eventengine.CampaignModel
import com.lorrovia.sdk.ubform.eventengine.TargetingOptionsModel
import com.lorrovia.sdk.ubform.utils.UnserializableException
import com.lorrovia.sdk.ubform.utils.deserialize
import com.lorrovia.sdk.ubform.utils.serialize

/**
 * Data Access Object class. It provides access to the database functions needed by the SDK.
 */

object LorroviaDAO {

    const val ID = "id"
    const val OPTIONS = "options"
    const val LAST_MODIFIED_DATE = "last_modified_at"
    const val RULE = "rule"

    /**
     * Called afresh by each public method instead of caching a database.
     */
    private fun getDatabase(context: Context): SQLiteDatabase {
        val helper = DatabaseHelper.getInstance(context)
        return helper.writableDatabase
    }

    /** Form Interaction **/

    @JvmStatic
    fun saveForm(formId: String, formStr: String, context: Context) {
        val db = getDatabase(context)
        FormDataSource.insert(db, formId, formStr)
    }

    @JvmStatic
    fun getForm(formId: String, context: Context): String {
        val db = getDatabase(context)
        return FormDataSource.getFormById(db, formId)
    }

    /** Campaign Interaction **/
    @JvmStatic
    fun updateCampaignForm(context: Context, campaignId: String, campaignFormStr: String): Int =
            CampaignDataSource.updateCampaignForm(getDatabase(context), campaignId, campaignFormStr)

    /**
     * Replaces only the stored rule blob with the serialized targeting options and returns the
     * number of rows changed.
     */
    @JvmStatic
    fun updateTargetingOptionsModel(context: Context, campaignId: String, targetingOption: TargetingOptionsModel): Int =
            CampaignDataSource.updateCampaignRule(getDatabase(context),
                    campaignId,
                    targetingOption.serialize())

    @JvmStatic
    fun updateCampaignTimesShown(context: Context, campaignId: String, i: Int): Int =
            CampaignDataSource.updateCampaignTimesShown(getDatabase(context), campaignId, i)

    @JvmStatic
    fun insertCampaigns(context: Context, appId: String, campaignModels: ArrayList<CampaignModel>): Long {
        val campaigns = getCampaignModels(context, appId).map { campaign -> campaign.id }
        val db = getDatabase(context)
        // Example: given A (active, already stored), B (invalid) and C (active, new), only C is
        // inserted, with an empty form JSON. A result of -1 counts as 0 and any other row id
        // counts as 1, so this call returns 1 when C's insert succeeds.
        return campaignModels
                .filter { it.status != CampaignStatus.INVALID.status && !campaigns.contains(it.id) }
                .map {
                    CampaignDataSource.insertCampaign(db, appId, it.id, it.status, it.formId, "",
                            it.targetingId, it.createdAt, it.targetingOptionsModel.serialize())
                }.sumBy { if (it == -1L) 0 else 1 }.toLong()
    }

    @JvmStatic
    fun updateCampaigns(context: Context, appId: String, campaignModels: ArrayList<CampaignModel>): Long {
        val campaigns = getCampaignModels(context, appId).map { campaign -> campaign.id }
        var updated = 0L
        val db = getDatabase(context)
        for (campaign in campaignModels) {
            if (campaign.status != CampaignStatus.INVALID.status) {
                val rule = campaign.targetingOptionsModel.serialize()
                if (campaigns.contains(campaign.id)) {
                    val campaignUpdatedResult = CampaignDataSource.updateCampaignRule(db, campaign.id, rule)
                    val statusUpdatedResult = CampaignDataSource.updateCampaignStatus(db, campaign.id, campaign.status)
                    // The rule and status updates match the same _id, so taking the larger count
                    // adds 1 per updated campaign rather than 2, and 0 if neither changed a row.
                    updated += Math.max(campaignUpdatedResult, statusUpdatedResult).toLong()
                }
            }
        }
        return updated
    }

    @JvmStatic
    fun getCampaignModels(context: Context, appId: String): ArrayList<CampaignModel> {
        val models = ArrayList<CampaignModel>()
        val cursor = CampaignDataSource.getCampaignDataWithAppId(getDatabase(context), appId) ?: return models
        // use closes the cursor from getCampaignDataWithAppId even when the loop breaks early.
        cursor.use {
            while (cursor.moveToNext()) {
                val campaignId = cursor.getString(cursor.getColumnIndex("_id"))
                val campaignStatus = cursor.getString(cursor.getColumnIndex("status"))
                val timesShown = cursor.getInt(cursor.getColumnIndex("timesShown"))
                val campaignFormId = cursor.getString(cursor.getColumnIndex("formId"))
                val targetingId = cursor.getString(cursor.getColumnIndex("targetingId"))
                val createdAt = cursor.getString(cursor.getColumnIndex("createdAt"))
                try {
                    val model = deserialize(cursor.getBlob(cursor.getColumnIndex("targetingRuleByteArray")))
                    models.add(CampaignModel(campaignId, campaignStatus, timesShown, targetingId, campaignFormId, createdAt, model))
                } catch (unserializableEx: UnserializableException) {
                    clearDb(context)
                    break
                }
            }
        }
        return models
    }

    @JvmStatic
    fun deleteCampaigns(context: Context, campaignModelsToDelete: ArrayList<CampaignModel>): Int {
        val ids = campaignModelsToDelete.map { it.id }
        // Only ids are passed on, and the returned count is the number of rows actually deleted.
        return CampaignDataSource.deleteCampaigns(getDatabase(context), ids)
    }

    @JvmStatic
    fun clearDb(context: Context) = CampaignDataSource.clear(context)
}
