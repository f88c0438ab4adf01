package in.redbus.android.foodandfun.persistance.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteProgram;

import java.util.List;

/** The null-aware binds and reads Room writes inline in each generated DAO, shared by the food DAOs written by hand. */
final class DaoBinding {
  private DaoBinding() {
  }

  static void bindLong(SupportSQLiteProgram stmt, int index, Integer value) {
    if (value == null) stmt.bindNull(index); else stmt.bindLong(index, value);
  }

  static void bindDouble(SupportSQLiteProgram stmt, int index, Double value) {
    if (value == null) stmt.bindNull(index); else stmt.bindDouble(index, value);
  }

  static void bindString(SupportSQLiteProgram stmt, int index, String value) {
    if (value == null) stmt.bindNull(index); else stmt.bindString(index, value);
  }

  static Integer getInt(Cursor c, int index) {
    return c.isNull(index) ? null : c.getInt(index);
  }

  static Double getDouble(Cursor c, int index) {
    return c.isNull(index) ? null : c.getDouble(index);
  }

  /** The "IN (:list)" expansion: one "?" per item, comma separated. */
  static String placeholders(List<?> items) {
    final StringBuilder sb = new StringBuilder();
    for (int i = 0; i < items.size(); i++) {
      sb.append(i == 0 ? "?" : ",?");
    }
    return sb.toString();
  }

  static void bindIds(SupportSQLiteProgram stmt, List<Integer> ids) {
    int index = 1;
    for (Integer id : ids) {
      bindLong(stmt, index++, id);
    }
  }
}
