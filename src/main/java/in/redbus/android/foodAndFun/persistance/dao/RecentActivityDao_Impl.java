/*
 * Stores and reads recent activity records in the RECENT_ACTIVITY SQLite table through Room,
 * mapping each SearchActivity to seventeen columns and back. Writes go through three adapters
 * built once in the constructor: insert-or-replace, delete by tableID, and update by tableID. Each
 * write runs in its own transaction on the shared database handle. Reads come in three forms: one
 * row looked up by the id column, a blocking list ordered by tableID, and a LiveData list that
 * reruns its query whenever the table changes. Two converters turn the list and VenueDetail fields
 * into strings for storage and back when rows are read.
 */
package in.redbus.android.foodandfun.persistance.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.redbus.android.data.objects.foodmodel.search.response.SearchActivity;
import in.redbus.android.data.objects.foodmodel.search.response.VenueDetail;
import in.redbus.android.foodandfun.persistance.converters.ListTypeConverter;
import in.redbus.android.foodandfun.persistance.converters.VenueDetailConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecentActivityDao_Impl implements RecentActivityDao {
  /**
   * The single database handle shared by every adapter, transaction and query here; the LiveData
   * query also gets its invalidation tracker from it.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement; addActivity is its only caller.
   */
  private final EntityInsertionAdapter<SearchActivity> __insertionAdapterOfSearchActivity;

  /**
   * Binds only tableID, because the delete statement matches rows by that column alone.
   */
  private final EntityDeletionOrUpdateAdapter<SearchActivity> __deletionAdapterOfSearchActivity;

  /**
   * Binds all seventeen columns plus tableID a second time for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<SearchActivity> __updateAdapterOfSearchActivity;

  /**
   * Turns the List<Integer> fields (essences, tags) into a String for binding, and turns a stored
   * String back into a list when rows are read; the write adapters and all three queries share
   * this one instance.
   */
  private final ListTypeConverter listConverter = new ListTypeConverter();

  /**
   * Turns VenueDetail to a String on write and back on read; the write adapters and every query
   * share this one instance.
   */
  private final VenueDetailConverter venueDetailConverter = new VenueDetailConverter();

  /**
   * Sets up all three adapters up front so that each write method only has to bind values and run
   * a statement that already exists.
   */
  public RecentActivityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchActivity = new EntityInsertionAdapter<SearchActivity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that breaks a uniqueness or primary-key constraint is removed and
        // the new row written in its place, so re-adding the same record overwrites it instead of
        // failing. The column order here fixes the placeholder positions that bind uses below.
        return "INSERT OR REPLACE INTO `RECENT_ACTIVITY` (`tableID`,`coverImageURL`,`discountedPrice`,`displayPrice`,`distance`,`essences`,`id`,`isAvailable`,`isFreehold`,`mrp`,`starRating`,`tags`,`title`,`venueDetail`,`walletCoreAmount`,`walletOfferAmount`,`adapterPosition`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchActivity value) {
        // A null boxed field is bound as SQL NULL instead of being unboxed, which would throw a
        // NullPointerException.
        if (value.getTableID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTableID());
        }
        if (value.getCoverImageURL() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCoverImageURL());
        }
        if (value.getDiscountedPrice() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getDiscountedPrice());
        }
        if (value.getDisplayPrice() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getDisplayPrice());
        }
        if (value.getDistance() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getDistance());
        }
        // The converter's String is what gets stored; if it returns null, the column is set to
        // NULL instead.
        final String _tmp = listConverter.fromArrayList(value.getEssences());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId());
        }
        // The Boolean stays three-state: null is kept as NULL, true is stored as 1 and false as 0,
        // because SQLite has no boolean type.
        final Integer _tmp_1;
        if (value.isAvailable() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isAvailable() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isFreehold() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isFreehold() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        if (value.getMrp() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getMrp());
        }
        if (value.getStarRating() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getStarRating());
        }
        // Tags go through the same list converter as essences and are stored as one string in
        // column 12.
        final String _tmp_3 = listConverter.fromArrayList(value.getTags());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTitle());
        }
        // VenueDetail is flattened to a single string column; the query methods rebuild it with
        // storedStringToVenueDetail.
        final String _tmp_4 = venueDetailConverter.venueDetailToStoredString(value.getVenueDetail());
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_4);
        }
        if (value.getWalletCoreAmount() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getWalletCoreAmount());
        }
        if (value.getWalletOfferAmount() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getWalletOfferAmount());
        }
        // adapterPosition is stored as an integer so the record can be rebuilt with the same value
        // when it is read back.
        if (value.getAdapterPosition() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getAdapterPosition());
        }
      }
    };
    this.__deletionAdapterOfSearchActivity = new EntityDeletionOrUpdateAdapter<SearchActivity>(__db) {
      @Override
      public String createQuery() {
        // Only the tableID of the passed object matters; its other fields are ignored when
        // deleting.
        return "DELETE FROM `RECENT_ACTIVITY` WHERE `tableID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchActivity value) {
        // A null tableID binds NULL, and since `tableID = NULL` is never true in SQL, no row is
        // deleted in that case.
        if (value.getTableID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTableID());
        }
      }
    };
    this.__updateAdapterOfSearchActivity = new EntityDeletionOrUpdateAdapter<SearchActivity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation roll back this statement and raise an error
        // instead of replacing rows. The WHERE clause finds the row by tableID, and SET writes
        // tableID back with the same value.
        return "UPDATE OR ABORT `RECENT_ACTIVITY` SET `tableID` = ?,`coverImageURL` = ?,`discountedPrice` = ?,`displayPrice` = ?,`distance` = ?,`essences` = ?,`id` = ?,`isAvailable` = ?,`isFreehold` = ?,`mrp` = ?,`starRating` = ?,`tags` = ?,`title` = ?,`venueDetail` = ?,`walletCoreAmount` = ?,`walletOfferAmount` = ?,`adapterPosition` = ? WHERE `tableID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchActivity value) {
        // Placeholders 1 to 17 follow the SET list in the same order as the insert binding, so the
        // two bind methods must be changed together.
        if (value.getTableID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTableID());
        }
        if (value.getCoverImageURL() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCoverImageURL());
        }
        if (value.getDiscountedPrice() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getDiscountedPrice());
        }
        if (value.getDisplayPrice() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getDisplayPrice());
        }
        if (value.getDistance() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getDistance());
        }
        final String _tmp = listConverter.fromArrayList(value.getEssences());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId());
        }
        final Integer _tmp_1;
        if (value.isAvailable() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isAvailable() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isFreehold() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isFreehold() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        if (value.getMrp() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getMrp());
        }
        if (value.getStarRating() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getStarRating());
        }
        final String _tmp_3 = listConverter.fromArrayList(value.getTags());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTitle());
        }
        final String _tmp_4 = venueDetailConverter.venueDetailToStoredString(value.getVenueDetail());
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_4);
        }
        if (value.getWalletCoreAmount() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getWalletCoreAmount());
        }
        if (value.getWalletOfferAmount() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getWalletOfferAmount());
        }
        if (value.getAdapterPosition() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getAdapterPosition());
        }
        // Placeholder 18 is the WHERE tableID; with a null tableID no row matches and nothing is
        // updated.
        if (value.getTableID() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getTableID());
        }
      }
    };
  }

  @Override
  public void addActivity(final SearchActivity searchActivity) {
    // Stops this blocking write from running while a coroutine-based Room transaction is in
    // progress.
    __db.assertNotSuspendingTransaction();
    // The single insert runs in an explicit transaction so that a failure inside the adapter
    // leaves nothing half-written.
    __db.beginTransaction();
    try {
      // The adapter binds the object into its reused compiled statement and runs it.
      __insertionAdapterOfSearchActivity.insert(searchActivity);
      // Marks the transaction for commit; if insert throws, this line is skipped and
      // endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both paths, committing after setTransactionSuccessful or rolling back otherwise.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteActivity(final SearchActivity searchActivity) {
    // Same transaction pattern as addActivity, around the delete adapter.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, which this method discards, so a missing row
      // is not reported as an error.
      __deletionAdapterOfSearchActivity.handle(searchActivity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SearchActivity getActivityById(int id) {
    // The filter is on the id column, not the tableID key used by delete and update, so an id can
    // match more than one row.
    final String _sql = "SELECT * FROM RECENT_ACTIVITY WHERE id=?";
    // Takes a query object from Room's pool with room for one argument; it must be handed back
    // with release once the cursor is finished.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is bound as a long at position 1, the only placeholder.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read directly instead of being copied into memory first, and null
    // means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before any row is read; a missing column throws here
      // instead of giving wrong data later.
      final int _cursorIndexOfTableID = CursorUtil.getColumnIndexOrThrow(_cursor, "tableID");
      final int _cursorIndexOfCoverImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImageURL");
      final int _cursorIndexOfDiscountedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "discountedPrice");
      final int _cursorIndexOfDisplayPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "displayPrice");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfEssences = CursorUtil.getColumnIndexOrThrow(_cursor, "essences");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailable");
      final int _cursorIndexOfIsFreehold = CursorUtil.getColumnIndexOrThrow(_cursor, "isFreehold");
      final int _cursorIndexOfMrp = CursorUtil.getColumnIndexOrThrow(_cursor, "mrp");
      final int _cursorIndexOfStarRating = CursorUtil.getColumnIndexOrThrow(_cursor, "starRating");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfVenueDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "venueDetail");
      final int _cursorIndexOfWalletCoreAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "walletCoreAmount");
      final int _cursorIndexOfWalletOfferAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "walletOfferAmount");
      final int _cursorIndexOfAdapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "adapterPosition");
      final SearchActivity _result;
      // Only the first row the cursor returns is mapped; if several rows share the id, the others
      // are ignored.
      if(_cursor.moveToFirst()) {
        final Integer _tmpTableID;
        if (_cursor.isNull(_cursorIndexOfTableID)) {
          _tmpTableID = null;
        } else {
          // NULL is checked first because getInt would return 0 for NULL, and a real 0 could not
          // be told apart from a missing value.
          _tmpTableID = _cursor.getInt(_cursorIndexOfTableID);
        }
        final String _tmpCoverImageURL;
        // Text columns skip the isNull check because getString already returns null for NULL.
        _tmpCoverImageURL = _cursor.getString(_cursorIndexOfCoverImageURL);
        final Double _tmpDiscountedPrice;
        if (_cursor.isNull(_cursorIndexOfDiscountedPrice)) {
          _tmpDiscountedPrice = null;
        } else {
          _tmpDiscountedPrice = _cursor.getDouble(_cursorIndexOfDiscountedPrice);
        }
        final Double _tmpDisplayPrice;
        if (_cursor.isNull(_cursorIndexOfDisplayPrice)) {
          _tmpDisplayPrice = null;
        } else {
          _tmpDisplayPrice = _cursor.getDouble(_cursorIndexOfDisplayPrice);
        }
        final Double _tmpDistance;
        if (_cursor.isNull(_cursorIndexOfDistance)) {
          _tmpDistance = null;
        } else {
          _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        }
        final List<Integer> _tmpEssences;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfEssences);
        // The stored string, which may be null, is handed to the converter as is, and its result
        // becomes the essences list.
        _tmpEssences = listConverter.fromString(_tmp);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final Boolean _tmpIsAvailable;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsAvailable)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsAvailable);
        }
        if (_tmp_1 == null) {
          _tmpIsAvailable = null;
        } else {
          // Any non-zero stored value counts as true: 1 gives true, 0 gives false, and 2 would
          // also give true.
          _tmpIsAvailable = _tmp_1 != 0;
        }
        final Boolean _tmpIsFreehold;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsFreehold)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsFreehold);
        }
        if (_tmp_2 == null) {
          _tmpIsFreehold = null;
        } else {
          _tmpIsFreehold = _tmp_2 != 0;
        }
        final Double _tmpMrp;
        if (_cursor.isNull(_cursorIndexOfMrp)) {
          _tmpMrp = null;
        } else {
          _tmpMrp = _cursor.getDouble(_cursorIndexOfMrp);
        }
        final Double _tmpStarRating;
        if (_cursor.isNull(_cursorIndexOfStarRating)) {
          _tmpStarRating = null;
        } else {
          _tmpStarRating = _cursor.getDouble(_cursorIndexOfStarRating);
        }
        final List<Integer> _tmpTags;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfTags);
        _tmpTags = listConverter.fromString(_tmp_3);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final VenueDetail _tmpVenueDetail;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfVenueDetail);
        // Rebuilds the VenueDetail from its stored string, reversing the conversion done on write.
        _tmpVenueDetail = venueDetailConverter.storedStringToVenueDetail(_tmp_4);
        final Double _tmpWalletCoreAmount;
        if (_cursor.isNull(_cursorIndexOfWalletCoreAmount)) {
          _tmpWalletCoreAmount = null;
        } else {
          _tmpWalletCoreAmount = _cursor.getDouble(_cursorIndexOfWalletCoreAmount);
        }
        final Double _tmpWalletOfferAmount;
        if (_cursor.isNull(_cursorIndexOfWalletOfferAmount)) {
          _tmpWalletOfferAmount = null;
        } else {
          _tmpWalletOfferAmount = _cursor.getDouble(_cursorIndexOfWalletOfferAmount);
        }
        final Integer _tmpAdapterPosition;
        if (_cursor.isNull(_cursorIndexOfAdapterPosition)) {
          _tmpAdapterPosition = null;
        } else {
          _tmpAdapterPosition = _cursor.getInt(_cursorIndexOfAdapterPosition);
        }
        // The arguments are passed in column order to the seventeen-argument constructor; it must
        // match that constructor's parameter order.
        _result = new SearchActivity(_tmpTableID,_tmpCoverImageURL,_tmpDiscountedPrice,_tmpDisplayPrice,_tmpDistance,_tmpEssences,_tmpId,_tmpIsAvailable,_tmpIsFreehold,_tmpMrp,_tmpStarRating,_tmpTags,_tmpTitle,_tmpVenueDetail,_tmpWalletCoreAmount,_tmpWalletOfferAmount,_tmpAdapterPosition);
      } else {
        // No matching row gives null, so callers must handle a missing record.
        _result = null;
      }
      return _result;
    } finally {
      // Both resources are freed in finally, even if a converter throws: the cursor is closed and
      // the query object goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SearchActivity> getActivityByList() {
    // The earliest added comes first. An empty table yields an empty list, never null.
    final String _sql = "SELECT * FROM RECENT_ACTIVITY ORDER BY tableID";
    // The query has no placeholders, so it is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTableID = CursorUtil.getColumnIndexOrThrow(_cursor, "tableID");
      final int _cursorIndexOfCoverImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImageURL");
      final int _cursorIndexOfDiscountedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "discountedPrice");
      final int _cursorIndexOfDisplayPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "displayPrice");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfEssences = CursorUtil.getColumnIndexOrThrow(_cursor, "essences");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailable");
      final int _cursorIndexOfIsFreehold = CursorUtil.getColumnIndexOrThrow(_cursor, "isFreehold");
      final int _cursorIndexOfMrp = CursorUtil.getColumnIndexOrThrow(_cursor, "mrp");
      final int _cursorIndexOfStarRating = CursorUtil.getColumnIndexOrThrow(_cursor, "starRating");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfVenueDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "venueDetail");
      final int _cursorIndexOfWalletCoreAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "walletCoreAmount");
      final int _cursorIndexOfWalletOfferAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "walletOfferAmount");
      final int _cursorIndexOfAdapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "adapterPosition");
      // The list starts with room for exactly the number of rows, so it does not need to grow
      // while being filled.
      final List<SearchActivity> _result = new ArrayList<SearchActivity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both moves to each row and ends the
      // loop after the last one.
      while(_cursor.moveToNext()) {
        final SearchActivity _item;
        final Integer _tmpTableID;
        if (_cursor.isNull(_cursorIndexOfTableID)) {
          _tmpTableID = null;
        } else {
          _tmpTableID = _cursor.getInt(_cursorIndexOfTableID);
        }
        final String _tmpCoverImageURL;
        _tmpCoverImageURL = _cursor.getString(_cursorIndexOfCoverImageURL);
        final Double _tmpDiscountedPrice;
        if (_cursor.isNull(_cursorIndexOfDiscountedPrice)) {
          _tmpDiscountedPrice = null;
        } else {
          _tmpDiscountedPrice = _cursor.getDouble(_cursorIndexOfDiscountedPrice);
        }
        final Double _tmpDisplayPrice;
        if (_cursor.isNull(_cursorIndexOfDisplayPrice)) {
          _tmpDisplayPrice = null;
        } else {
          _tmpDisplayPrice = _cursor.getDouble(_cursorIndexOfDisplayPrice);
        }
        final Double _tmpDistance;
        if (_cursor.isNull(_cursorIndexOfDistance)) {
          _tmpDistance = null;
        } else {
          _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        }
        final List<Integer> _tmpEssences;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfEssences);
        _tmpEssences = listConverter.fromString(_tmp);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final Boolean _tmpIsAvailable;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsAvailable)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsAvailable);
        }
        if (_tmp_1 == null) {
          _tmpIsAvailable = null;
        } else {
          _tmpIsAvailable = _tmp_1 != 0;
        }
        final Boolean _tmpIsFreehold;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsFreehold)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsFreehold);
        }
        if (_tmp_2 == null) {
          _tmpIsFreehold = null;
        } else {
          _tmpIsFreehold = _tmp_2 != 0;
        }
        final Double _tmpMrp;
        if (_cursor.isNull(_cursorIndexOfMrp)) {
          _tmpMrp = null;
        } else {
          _tmpMrp = _cursor.getDouble(_cursorIndexOfMrp);
        }
        final Double _tmpStarRating;
        if (_cursor.isNull(_cursorIndexOfStarRating)) {
          _tmpStarRating = null;
        } else {
          _tmpStarRating = _cursor.getDouble(_cursorIndexOfStarRating);
        }
        final List<Integer> _tmpTags;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfTags);
        _tmpTags = listConverter.fromString(_tmp_3);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final VenueDetail _tmpVenueDetail;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfVenueDetail);
        _tmpVenueDetail = venueDetailConverter.storedStringToVenueDetail(_tmp_4);
        final Double _tmpWalletCoreAmount;
        if (_cursor.isNull(_cursorIndexOfWalletCoreAmount)) {
          _tmpWalletCoreAmount = null;
        } else {
          _tmpWalletCoreAmount = _cursor.getDouble(_cursorIndexOfWalletCoreAmount);
        }
        final Double _tmpWalletOfferAmount;
        if (_cursor.isNull(_cursorIndexOfWalletOfferAmount)) {
          _tmpWalletOfferAmount = null;
        } else {
          _tmpWalletOfferAmount = _cursor.getDouble(_cursorIndexOfWalletOfferAmount);
        }
        final Integer _tmpAdapterPosition;
        if (_cursor.isNull(_cursorIndexOfAdapterPosition)) {
          _tmpAdapterPosition = null;
        } else {
          _tmpAdapterPosition = _cursor.getInt(_cursorIndexOfAdapterPosition);
        }
        // Each row becomes a new SearchActivity, built with the same column-to-argument mapping as
        // getActivityById.
        _item = new SearchActivity(_tmpTableID,_tmpCoverImageURL,_tmpDiscountedPrice,_tmpDisplayPrice,_tmpDistance,_tmpEssences,_tmpId,_tmpIsAvailable,_tmpIsFreehold,_tmpMrp,_tmpStarRating,_tmpTags,_tmpTitle,_tmpVenueDetail,_tmpWalletCoreAmount,_tmpWalletOfferAmount,_tmpAdapterPosition);
        _result.add(_item);
      }
      // Rows keep the order from the ORDER BY clause.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<SearchActivity>> getAllRecentActivity() {
    // SQLite column names are not case-sensitive, so tableId here sorts by the same tableID column
    // as getActivityByList.
    final String _sql = "SELECT * FROM RECENT_ACTIVITY ORDER BY tableId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches the RECENT_ACTIVITY table and, while it has active observers, reruns
    // the Callable each time that table is written, including by this class's own insert, update
    // and delete. false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"RECENT_ACTIVITY"}, false, new Callable<List<SearchActivity>>() {
      @Override
      public List<SearchActivity> call() throws Exception {
        // This body can run many times against the same query object, so the statement is not
        // released here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTableID = CursorUtil.getColumnIndexOrThrow(_cursor, "tableID");
          final int _cursorIndexOfCoverImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImageURL");
          final int _cursorIndexOfDiscountedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "discountedPrice");
          final int _cursorIndexOfDisplayPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "displayPrice");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfEssences = CursorUtil.getColumnIndexOrThrow(_cursor, "essences");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailable");
          final int _cursorIndexOfIsFreehold = CursorUtil.getColumnIndexOrThrow(_cursor, "isFreehold");
          final int _cursorIndexOfMrp = CursorUtil.getColumnIndexOrThrow(_cursor, "mrp");
          final int _cursorIndexOfStarRating = CursorUtil.getColumnIndexOrThrow(_cursor, "starRating");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfVenueDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "venueDetail");
          final int _cursorIndexOfWalletCoreAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "walletCoreAmount");
          final int _cursorIndexOfWalletOfferAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "walletOfferAmount");
          final int _cursorIndexOfAdapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "adapterPosition");
          // Each rerun builds a new list, so observers receive a fresh list object on every table
          // change.
          final List<SearchActivity> _result = new ArrayList<SearchActivity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SearchActivity _item;
            final Integer _tmpTableID;
            if (_cursor.isNull(_cursorIndexOfTableID)) {
              _tmpTableID = null;
            } else {
              _tmpTableID = _cursor.getInt(_cursorIndexOfTableID);
            }
            final String _tmpCoverImageURL;
            _tmpCoverImageURL = _cursor.getString(_cursorIndexOfCoverImageURL);
            final Double _tmpDiscountedPrice;
            if (_cursor.isNull(_cursorIndexOfDiscountedPrice)) {
              _tmpDiscountedPrice = null;
            } else {
              _tmpDiscountedPrice = _cursor.getDouble(_cursorIndexOfDiscountedPrice);
            }
            final Double _tmpDisplayPrice;
            if (_cursor.isNull(_cursorIndexOfDisplayPrice)) {
              _tmpDisplayPrice = null;
            } else {
              _tmpDisplayPrice = _cursor.getDouble(_cursorIndexOfDisplayPrice);
            }
            final Double _tmpDistance;
            if (_cursor.isNull(_cursorIndexOfDistance)) {
              _tmpDistance = null;
            } else {
              _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            }
            final List<Integer> _tmpEssences;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfEssences);
            _tmpEssences = listConverter.fromString(_tmp);
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Boolean _tmpIsAvailable;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsAvailable)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsAvailable);
            }
            if (_tmp_1 == null) {
              _tmpIsAvailable = null;
            } else {
              _tmpIsAvailable = _tmp_1 != 0;
            }
            final Boolean _tmpIsFreehold;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsFreehold)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsFreehold);
            }
            if (_tmp_2 == null) {
              _tmpIsFreehold = null;
            } else {
              _tmpIsFreehold = _tmp_2 != 0;
            }
            final Double _tmpMrp;
            if (_cursor.isNull(_cursorIndexOfMrp)) {
              _tmpMrp = null;
            } else {
              _tmpMrp = _cursor.getDouble(_cursorIndexOfMrp);
            }
            final Double _tmpStarRating;
            if (_cursor.isNull(_cursorIndexOfStarRating)) {
              _tmpStarRating = null;
            } else {
              _tmpStarRating = _cursor.getDouble(_cursorIndexOfStarRating);
            }
            final List<Integer> _tmpTags;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfTags);
            _tmpTags = listConverter.fromString(_tmp_3);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final VenueDetail _tmpVenueDetail;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfVenueDetail);
            _tmpVenueDetail = venueDetailConverter.storedStringToVenueDetail(_tmp_4);
            final Double _tmpWalletCoreAmount;
            if (_cursor.isNull(_cursorIndexOfWalletCoreAmount)) {
              _tmpWalletCoreAmount = null;
            } else {
              _tmpWalletCoreAmount = _cursor.getDouble(_cursorIndexOfWalletCoreAmount);
            }
            final Double _tmpWalletOfferAmount;
            if (_cursor.isNull(_cursorIndexOfWalletOfferAmount)) {
              _tmpWalletOfferAmount = null;
            } else {
              _tmpWalletOfferAmount = _cursor.getDouble(_cursorIndexOfWalletOfferAmount);
            }
            final Integer _tmpAdapterPosition;
            if (_cursor.isNull(_cursorIndexOfAdapterPosition)) {
              _tmpAdapterPosition = null;
            } else {
              _tmpAdapterPosition = _cursor.getInt(_cursorIndexOfAdapterPosition);
            }
            _item = new SearchActivity(_tmpTableID,_tmpCoverImageURL,_tmpDiscountedPrice,_tmpDisplayPrice,_tmpDistance,_tmpEssences,_tmpId,_tmpIsAvailable,_tmpIsFreehold,_tmpMrp,_tmpStarRating,_tmpTags,_tmpTitle,_tmpVenueDetail,_tmpWalletCoreAmount,_tmpWalletOfferAmount,_tmpAdapterPosition);
            _result.add(_item);
          }
          // An empty table gives an empty list, so observers never receive null from this query.
          return _result;
        } finally {
          // Only the cursor is closed per run; the query object must stay alive for the next
          // invalidation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query object is released only when the Callable itself is garbage-collected,
        // because every rerun needs it until then.
        _statement.release();
      }
    });
  }

  @Override
  public void updateActivity(final SearchActivity searchActivity) {
    // Same transaction pattern as addActivity and deleteActivity, around the update adapter.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so updating a tableID that has no row does nothing
      // and reports nothing.
      __updateAdapterOfSearchActivity.handle(searchActivity);
      // Commits only if the update did not throw; an OR ABORT failure skips this line and the
      // transaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
