/*
 * Shared input-Data keys: TagsRepoImpl.submitRatings writes each value under these names and
 * ReviewSubmitionWork.doWork reads them back, so both sides must use the same constants.
 */
@file:JvmName("ReviewSubmitionWorkKt")

package rb.odfeedback.repo

const val KEY_DOJ: String = "DOJ"
const val KEY_TIME: String = "TIME"
const val KEY_SID: String = "SID"
const val KEY_OID: String = "OID"
const val KEY_TIN: String = "TIN"
const val KEY_SCORE: String = "SCORE"
const val KEY_TAGS: String = "TAGS"
const val KEY_SNO: String = "SNO"
const val KEY_COMMENTS: String = "COMMENTS"
const val KEY_MOBILE: String = "MOBILE"
const val KEY_APP_VERSION: String = "APP_VERSION"
