/*
 * Reads and writes rows of the campaigns table, keyed by campaign id in column _id and grouped by
 * appId. Every statement is issued inside the inTransaction extension on the SQLiteDatabase passed
 * in, so callers only supply an open database. Targeting rules are stored as a byte array blob and
 * forms as a JSON string. Lookups that find no row return an empty string rather than null. The
 * four single-column updates all go through one private helper.
 */
package com.lorrovia.sdk.ubform.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.lorrovia.sdk.ubform.extension.inTransaction

/**
 * Handles all database interaction related to Campaign Table
 */
object CampaignDataSource {

    @JvmStatic
    fun insertCampaign(db: SQLiteDatabase, appId: String, campaignId: String, campaignStatus: String,
                       formId: String, formString: String, targetingId: String, createdAt: String,
                       rule: ByteArray): Long =

            db.inTransaction {
                val values = ContentValues().apply {
                    put("appId", appId)
                    put("_id", campaignId)
                    put("status", campaignStatus)
                    put("formId", formId)
                    put("formJson", formString)
                    put("targetingRuleByteArray", rule)
                    put("targetingId", targetingId)
                    put("createdAt", createdAt)
                }
                // With CONFLICT_IGNORE, an existing _id keeps its row and the call returns -1
                // instead of a row id; LorroviaDAO counts such results as not inserted.
                it.insertWithOnConflict("campaigns", null, values, SQLiteDatabase.CONFLICT_IGNORE)
            }

    @JvmStatic
    fun updateCampaignTimesShown(db: SQLiteDatabase, campaignId: String, i: Int): Int {
        val values = ContentValues().apply { put("timesShown", i) }
        return updateCampaign(db, campaignId, values)
    }

    @JvmStatic
    fun updateCampaignStatus(db: SQLiteDatabase, campaignId: String, campaignStatus: String): Int {
        val values = ContentValues().apply { put("status", campaignStatus) }
        return updateCampaign(db, campaignId, values)
    }

    @JvmStatic
    fun updateCampaignForm(db: SQLiteDatabase, campaignId: String, campaignFormStr: String): Int {
        val values = ContentValues().apply { put("formJson", campaignFormStr) }
        return updateCampaign(db, campaignId, values)
    }

    @JvmStatic
    fun updateCampaignRule(db: SQLiteDatabase, campaignId: String, rule: ByteArray): Int {
        val values = ContentValues().apply { put("targetingRuleByteArray", rule) }
        return updateCampaign(db, campaignId, values)
    }

    /**
     * Returns the number of rows SQLite changed; 0 means no campaign has that id.
     */
    private fun updateCampaign(database: SQLiteDatabase, s: String, values: ContentValues): Int {
        val selection = "_id = ? "
        val selectionArgs = arrayOf(s)
        return database.inTransaction { database.update("campaigns", values, selection, selectionArgs) }
    }

    @JvmStatic
    fun getCampaignDataWithAppId(db: SQLiteDatabase, appId: String): Cursor {
        val selection = "appId = ? "
        val selectionArgs = arrayOf(appId)
        val projection = arrayOf("_id", "status",
                "timesShown", "formId",
                "targetingId", "createdAt",
                "targetingRuleByteArray")

        // The returned cursor is left open, and the caller must close it, as
        // getCampaignDataWithAppId's caller getCampaignModels does with use.
        return db.inTransaction {
            db.query("campaigns", projection, selection, selectionArgs, null, null, null)
        }
    }

    @JvmStatic
    fun getForm(db: SQLiteDatabase, campaignId: String): String {
        val selection = "_id = ?"
        val selectionArgs = arrayOf(campaignId)
        val projection = arrayOf("formJson")

        return db.inTransaction {
            val cursor = db.query("campaigns", projection, selection, selectionArgs, null, null, null)
            val form: String = if (cursor.moveToFirst()) cursor.getString(0) else ""
            cursor.close()
            form
        }
    }

    @JvmStatic
    fun getRule(db: SQLiteDatabase, campaignId: String): String {
        val projection = arrayOf("targetingRuleByteArray")
        val selection = "_id = ?"
        val selectionArgs = arrayOf(campaignId)

        return db.inTransaction {
            val cursor = db.query("campaigns", projection, selection, selectionArgs, null, null, null)
            // Decodes the stored blob bytes as UTF-8 text; a campaign id with no row yields an
            // empty string.
            val rule = if (cursor.moveToFirst()) String(cursor.getBlob(0), Charsets.UTF_8) else ""
            cursor.close()
            rule
        }
    }

    @JvmStatic
    fun deleteCampaigns(db: SQLiteDatabase, campaignIds: List<String>): Int {
        var deleted = 0
        db.inTransaction {
            for (campaignId in campaignIds) {
                // Counts only rows actually removed: ids not in the table, or repeated in the
                // list, add 0. So passing [a, a, b] with a and b both stored returns 2.
                deleted += db.delete(
                        "campaigns",
                        "_id = ?",
                        arrayOf(campaignId)
                )
            }
        }
        return deleted
    }

    @JvmStatic
    fun clear(context: Context) {
        // Delegates the wipe to the DatabaseHelper returned by getInstance, not to a database
        // passed in.
        DatabaseHelper.getInstance(context).clear()
    }
}
