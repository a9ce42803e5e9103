/*
 * Implements the recently-accessed-customer DAO on a RoomDatabase. The constructor builds reusable
 * statement holders for insert, delete, cleanup and clear. Each write method runs its statement in
 * its own transaction, which commits only if no exception escapes. The two reads build a
 * RoomSQLiteQuery, walk the cursor and map the five columns of each row into a
 * RecentlyAccessedCustomer, turning SQL NULL into Java null. The interface's saveSearchResult
 * calls insert and then performCleanup, both defined here.
 */
package com.quarebex.elbevex.db.searchHistory;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;


import io.reactivex.rxjava3.core.Observable;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentlyAccessedCustomerDao_Impl implements RecentlyAccessedCustomerDao {
  // Database that runs every statement and query, and whose transaction calls wrap each write.
  private final RoomDatabase __db;

  // Binds the five entity fields into the INSERT OR REPLACE statement, and is reused on every
  // insert call.
  private final EntityInsertionAdapter<RecentlyAccessedCustomer> __insertionAdapterOfRecentlyAccessedCustomer;

  private final EntityDeletionOrUpdateAdapter<RecentlyAccessedCustomer> __deletionAdapterOfRecentlyAccessedCustomer;

  // Lends out one compiled cleanup statement through acquire and takes it back through release, so
  // every use must release it in a finally.
  private final SharedSQLiteStatement __preparedStmtOfPerformCleanup;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the adapters and holders; no SQL runs until a method is called.
  public RecentlyAccessedCustomerDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentlyAccessedCustomer = new EntityInsertionAdapter<RecentlyAccessedCustomer>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column order here fixes bind indices 1 to 5 in bind below, so adding a column means
        // changing both places.
        return "INSERT OR REPLACE INTO `RecentlyAccessedCustomer` (`clientId`,`client_display_name`,`client_address`,`agent_associate_id`,`insert_timestamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RecentlyAccessedCustomer entity) {
        // Each nullable field binds NULL instead of going to bindString, since bindString rejects
        // null.
        if (entity.getClientId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getClientId());
        }
        if (entity.getClientDisplayName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getClientDisplayName());
        }
        if (entity.getClientAddress() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getClientAddress());
        }
        if (entity.getAgentAssociateId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAgentAssociateId());
        }
        if (entity.getInsertTimestamp() == null) {
          statement.bindNull(5);
        } else {
          // The Long timestamp is unboxed only after the null check, so a null never reaches
          // bindLong.
          statement.bindLong(5, entity.getInsertTimestamp());
        }
      }
    };
    this.__deletionAdapterOfRecentlyAccessedCustomer = new EntityDeletionOrUpdateAdapter<RecentlyAccessedCustomer>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on clientId alone, so the other field values of the passed entity play no part
        // in the delete.
        return "DELETE FROM `RecentlyAccessedCustomer` WHERE `clientId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RecentlyAccessedCustomer entity) {
        // A null clientId binds NULL, and because "= NULL" is never true in SQL, no row is
        // removed.
        if (entity.getClientId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getClientId());
        }
      }
    };
    this.__preparedStmtOfPerformCleanup = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM recentlyaccessedcustomer where clientId NOT IN (SELECT clientId from recentlyaccessedcustomer ORDER BY insert_timestamp DESC LIMIT 10)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM recentlyaccessedcustomer";
        return _query;
      }
    };
  }

  // No type converters are needed, because every column maps to a String or a Long.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final RecentlyAccessedCustomer... recruits) {
    // Throws if the current thread is inside a suspending transaction, and each method checks this
    // before touching the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All varargs entities are written under one transaction, so if one row fails,
      // setTransactionSuccessful is skipped and none of them are kept; an empty call writes
      // nothing.
      __insertionAdapterOfRecentlyAccessedCustomer.insert(recruits);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RecentlyAccessedCustomer recruit) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE for this one entity; a clientId that is not stored changes nothing and
      // raises no error.
      __deletionAdapterOfRecentlyAccessedCustomer.handle(recruit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void performCleanup() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally, so the statement returns
    // to its holder even if beginTransaction or the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfPerformCleanup.acquire();
    try {
      __db.beginTransaction();
      try {
        // Deletes every row outside the newest ten; with 13 rows, the 3 with the smallest
        // insert_timestamp go.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfPerformCleanup.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Empties the table inside its own transaction; the same acquire and release pattern as
        // performCleanup applies.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @NonNull
  @Override
  public Observable<List<RecentlyAccessedCustomer>> getAll() {
    final String _sql = "SELECT * FROM recentlyaccessedcustomer ORDER BY insert_timestamp DESC";
    // Zero bind arguments, since this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs each time the returned source is subscribed; the statement is released once the callable is collected.
    final Callable<List<RecentlyAccessedCustomer>> _callable = new Callable<List<RecentlyAccessedCustomer>>() {
      @Override
      public List<RecentlyAccessedCustomer> call() throws Exception {
        // Does not copy the cursor into memory and passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up by name once, before the loop; a missing column throws
          // instead of reading the wrong data.
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfClientDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "client_display_name");
          final int _cursorIndexOfClientAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "client_address");
          final int _cursorIndexOfAgentAssociateId = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_associate_id");
          final int _cursorIndexOfInsertTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_timestamp");
          // Sized to the row count, so an empty table yields an empty list, not null.
          final List<RecentlyAccessedCustomer> _result = new ArrayList<RecentlyAccessedCustomer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecentlyAccessedCustomer _item;
            final String _tmpClientId;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            }
            final String _tmpClientDisplayName;
            if (_cursor.isNull(_cursorIndexOfClientDisplayName)) {
              _tmpClientDisplayName = null;
            } else {
              _tmpClientDisplayName = _cursor.getString(_cursorIndexOfClientDisplayName);
            }
            final String _tmpClientAddress;
            if (_cursor.isNull(_cursorIndexOfClientAddress)) {
              _tmpClientAddress = null;
            } else {
              _tmpClientAddress = _cursor.getString(_cursorIndexOfClientAddress);
            }
            final String _tmpAgentAssociateId;
            if (_cursor.isNull(_cursorIndexOfAgentAssociateId)) {
              _tmpAgentAssociateId = null;
            } else {
              _tmpAgentAssociateId = _cursor.getString(_cursorIndexOfAgentAssociateId);
            }
            final Long _tmpInsertTimestamp;
            if (_cursor.isNull(_cursorIndexOfInsertTimestamp)) {
              _tmpInsertTimestamp = null;
            } else {
              // NULL stays null rather than becoming 0, because the isNull check runs before
              // getLong.
              _tmpInsertTimestamp = _cursor.getLong(_cursorIndexOfInsertTimestamp);
            }
            _item = new RecentlyAccessedCustomer(_tmpClientId,_tmpClientDisplayName,_tmpClientAddress,_tmpAgentAssociateId,_tmpInsertTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor whether mapping succeeds or throws; the statement is kept so that
          // later subscriptions can run it again.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    };
    // fromCallable emits a single list and completes, so a caller must subscribe again to see
    // later changes to the table.
    return Observable.fromCallable(_callable);
  }

  @NonNull
  @Override
  public List<RecentlyAccessedCustomer> loadAllByIds(final int[] clientIds) {
    // Adds one placeholder per id, separated by commas; for {3, 7, 9} the SQL ends "IN (?,?,?)",
    // and an empty array gives "IN ()" with no arguments.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM recentlyaccessedcustomer WHERE clientId IN (");
    final int _inputSize = clientIds.length;
    for (int _i = 0; _i < _inputSize; _i++) {
      _stringBuilder.append("?");
      if (_i < _inputSize - 1) {
        _stringBuilder.append(",");
      }
    }
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Bind indices start at 1, so the ids bind in array order to the placeholders built above.
    int _argIndex = 1;
    for (int _item : clientIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfClientDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "client_display_name");
      final int _cursorIndexOfClientAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "client_address");
      final int _cursorIndexOfAgentAssociateId = CursorUtil.getColumnIndexOrThrow(_cursor, "agent_associate_id");
      final int _cursorIndexOfInsertTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_timestamp");
      final List<RecentlyAccessedCustomer> _result = new ArrayList<RecentlyAccessedCustomer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecentlyAccessedCustomer _item_1;
        final String _tmpClientId;
        if (_cursor.isNull(_cursorIndexOfClientId)) {
          _tmpClientId = null;
        } else {
          _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
        }
        final String _tmpClientDisplayName;
        if (_cursor.isNull(_cursorIndexOfClientDisplayName)) {
          _tmpClientDisplayName = null;
        } else {
          _tmpClientDisplayName = _cursor.getString(_cursorIndexOfClientDisplayName);
        }
        final String _tmpClientAddress;
        if (_cursor.isNull(_cursorIndexOfClientAddress)) {
          _tmpClientAddress = null;
        } else {
          _tmpClientAddress = _cursor.getString(_cursorIndexOfClientAddress);
        }
        final String _tmpAgentAssociateId;
        if (_cursor.isNull(_cursorIndexOfAgentAssociateId)) {
          _tmpAgentAssociateId = null;
        } else {
          _tmpAgentAssociateId = _cursor.getString(_cursorIndexOfAgentAssociateId);
        }
        final Long _tmpInsertTimestamp;
        if (_cursor.isNull(_cursorIndexOfInsertTimestamp)) {
          _tmpInsertTimestamp = null;
        } else {
          _tmpInsertTimestamp = _cursor.getLong(_cursorIndexOfInsertTimestamp);
        }
        _item_1 = new RecentlyAccessedCustomer(_tmpClientId,_tmpClientDisplayName,_tmpClientAddress,_tmpAgentAssociateId,_tmpInsertTimestamp);
        _result.add(_item_1);
      }
      // The query has no ORDER BY, so row order is whatever SQLite returns; missing ids simply
      // yield fewer rows, and an id repeated in the array still matches its row only once.
      return _result;
    } finally {
      _cursor.close();
      // The statement is released at once, unlike in getAll, because this query runs only once.
      _statement.release();
    }
  }
}
