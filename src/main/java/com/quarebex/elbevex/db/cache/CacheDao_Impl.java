/*
 * Backs the CacheDao contract with SQL on a single `cache` table that holds, per agent_code, five
 * payload columns stored as converted strings. Reads hand back Flows that re-run their SELECT
 * whenever the table changes and decode the one column through CacheConvert. Writes each run in
 * their own transaction, using an insertion adapter for whole rows and a reusable prepared UPDATE
 * per column. Because updates only touch existing rows, an agent's row must be inserted before any
 * per-column update has effect, and deleteAll clears every agent's row at once.
 */
package com.quarebex.elbevex.db.cache;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;

import com.quarebex.elbevex.db.typeConverter.CacheConvert;
import com.quarebex.elbevex.network.amscustomer.index.IndexResponseTO;
import com.quarebex.elbevex.network.amssalesforce.TeamMembersTO;
import com.quarebex.elbevex.network.amssalesforce.picklist.PickListTO;
import com.quarebex.elbevex.network.amssfconnect.message.TemplatesTO;

import kotlinx.coroutines.flow.Flow;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheDao_Impl implements CacheDao {
    // Database that every query, statement and transaction in this class runs against; the same
    // instance is handed to the adapter and to each shared statement.
    private final RoomDatabase __db;

    // Builds and binds the full-row insert used by both insert and insertAll.
    private final EntityInsertionAdapter<Cache> __insertionAdapterOfCache;

    // One shared statement per UPDATE query; each is acquired for a call and released afterwards
    // so the compiled statement can be reused by the next call.
    private final SharedSQLiteStatement __preparedStmtOfUpdateTemplates;

    private final SharedSQLiteStatement __preparedStmtOfUpdateOppPicklist;

    private final SharedSQLiteStatement __preparedStmtOfUpdateTeamMembers;

    private final SharedSQLiteStatement __preparedStmtOfUpdateTaskPicklist;

    private final SharedSQLiteStatement __preparedStmtOfUpdateIndex;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Single converter instance used for every encode on write and every decode on read, so each
    // column holds whatever string form CacheConvert produces for its type.
    private final CacheConvert __cacheConvert = new CacheConvert();

    // Prepares all statements up front; only the query text is fixed here, and values are bound
    // per call.
    public CacheDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCache = new EntityInsertionAdapter<Cache>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR IGNORE means a row that would violate a unique or primary-key
                // constraint is skipped without error rather than replacing the stored row, so
                // refreshing existing data goes through the update methods.
                return "INSERT OR IGNORE INTO `cache` (`agent_code`,`template_list`,`team_members`,`opp_picklist`,`task_picklist`,`index_payload`) VALUES (?,?,?,?,?,?)";
            }

            // Binds placeholders 1 to 6 in the same order as the column list above; each payload
            // is first encoded by CacheConvert and a null encoding is bound as SQL NULL, so a
            // Cache whose team members encode to null stores NULL in position 3.
            @Override
            public void bind(SupportSQLiteStatement statement, Cache value) {
                if (value.getAgentCode() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getAgentCode());
                }
                final String _tmp;
                _tmp = __cacheConvert.templateToString(value.getTemplateList());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = __cacheConvert.teamMembersToString(value.getTeamMembers());
                if (_tmp_1 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp_1);
                }
                final String _tmp_2;
                _tmp_2 = __cacheConvert.picklistToString(value.getOppPicklist());
                if (_tmp_2 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_2);
                }
                final String _tmp_3;
                _tmp_3 = __cacheConvert.picklistToString(value.getTaskPicklist());
                if (_tmp_3 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_3);
                }
                final String _tmp_4;
                _tmp_4 = __cacheConvert.indexToString(value.getIndex());
                if (_tmp_4 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_4);
                }
            }
        };
        // Each of the five UPDATE statements binds the new value as parameter 1 and the agent code
        // as parameter 2, matching the order of the two placeholders in its query.
        this.__preparedStmtOfUpdateTemplates = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE cache SET template_list = ? WHERE agent_code = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateOppPicklist = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE cache SET opp_picklist = ? WHERE agent_code = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateTeamMembers = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE cache SET team_members = ? WHERE agent_code = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateTaskPicklist = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE cache SET task_picklist = ? WHERE agent_code = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateIndex = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE cache SET index_payload = ? WHERE agent_code = ?";
                return _query;
            }
        };
        // No WHERE clause, so executing this removes every agent's row.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM cache";
                return _query;
            }
        };
    }

    // Empty because the only converter used here is created in the field above, so nothing has to
    // be provided from outside.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Emits the decoded template payload for one agent, or null when no row exists, and emits
    // again after each write to the cache table.
    @Override
    public Flow<TemplatesTO.Payload> getTemplates(final String agent_code) {
        final String _sql = "SELECT template_list FROM cache WHERE agent_code = ?";
        // The query is acquired from Room's pool once and bound here, outside the Callable, so
        // every re-run of the flow reuses the same bound argument.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null agent_code is bound as NULL; since `agent_code = NULL` is never true in SQL, the
        // query then finds no row and the flow emits null.
        if (agent_code == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, agent_code);
        }
        // Invalidation is tracked on the whole `cache` table, so a write to any column or any
        // agent re-runs this query and may emit an unchanged value; false means the read is not
        // wrapped in a transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"cache"}, new Callable<TemplatesTO.Payload>() {
            @Override
            public TemplatesTO.Payload call() throws Exception {
                // Runs on each emission; only the first row is read, so if several rows shared an
                // agent_code the rest would be ignored.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final TemplatesTO.Payload _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmp;
                        // A stored NULL and a missing row differ: a NULL column still passes null
                        // into the converter and its result is emitted, while a missing row skips
                        // the converter and emits null directly.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        _result = __cacheConvert.stringToTemplate(_tmp);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when decoding throws.
                    _cursor.close();
                }
            }

            // Returns the pooled query to Room only when the Callable is garbage-collected, since
            // the flow may re-run the query at any later time while it is still referenced.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Same read pattern as getTemplates, for the team_members column decoded by
    // stringToTeamMembers.
    @Override
    public Flow<TeamMembersTO.PayloadTO> getTeamMembers(final String agent_code) {
        final String _sql = "SELECT team_members FROM cache WHERE agent_code = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (agent_code == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, agent_code);
        }
        return CoroutinesRoom.createFlow(__db, false, new String[]{"cache"}, new Callable<TeamMembersTO.PayloadTO>() {
            @Override
            public TeamMembersTO.PayloadTO call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final TeamMembersTO.PayloadTO _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        _result = __cacheConvert.stringToTeamMembers(_tmp);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Reads opp_picklist, the column written by updateOppPicklist, with the same pattern as
    // getTemplates; getTaskPicklist reads the other picklist column.
    @Override
    public Flow<PickListTO.PayloadTO> getPicklist(final String agent_code) {
        final String _sql = "SELECT opp_picklist FROM cache WHERE agent_code = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (agent_code == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, agent_code);
        }
        return CoroutinesRoom.createFlow(__db, false, new String[]{"cache"}, new Callable<PickListTO.PayloadTO>() {
            @Override
            public PickListTO.PayloadTO call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final PickListTO.PayloadTO _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        _result = __cacheConvert.stringToPicklist(_tmp);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Same pattern for task_picklist; both picklist columns are decoded by stringToPicklist, so
    // they yield the same PayloadTO type.
    @Override
    public Flow<PickListTO.PayloadTO> getTaskPicklist(final String agent_code) {
        final String _sql = "SELECT task_picklist FROM cache WHERE agent_code = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (agent_code == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, agent_code);
        }
        return CoroutinesRoom.createFlow(__db, false, new String[]{"cache"}, new Callable<PickListTO.PayloadTO>() {
            @Override
            public PickListTO.PayloadTO call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final PickListTO.PayloadTO _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        _result = __cacheConvert.stringToPicklist(_tmp);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Same pattern for index_payload, one of the three columns added by the 4-to-5 migration
    // together with both picklist columns.
    @Override
    public Flow<IndexResponseTO.PayloadTO> getIndex(final String agent_code) {
        final String _sql = "SELECT index_payload FROM cache WHERE agent_code = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (agent_code == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, agent_code);
        }
        return CoroutinesRoom.createFlow(__db, false, new String[]{"cache"}, new Callable<IndexResponseTO.PayloadTO>() {
            @Override
            public IndexResponseTO.PayloadTO call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final IndexResponseTO.PayloadTO _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        // Decoding goes through indexToPicklist, which takes the stored string and
                        // yields the index payload type.
                        _result = __cacheConvert.indexToPicklist(_tmp);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Inserts the whole list inside one transaction so the rows commit together; rows skipped by
    // OR IGNORE do not abort the rest, and an empty list commits nothing.
    @Override
    public void insertAll(final List<Cache> caches) {
        // Room check that throws when this blocking call comes from a context that inherited a
        // suspending transaction, keeping such calls out of those transactions.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCache.insert(caches);
            // Without this mark, endTransaction in the finally rolls back, so an exception from
            // the insert discards every row of the batch.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Single-row form of insertAll; a row ignored because of a conflict leaves the stored row as
    // it was, with no error.
    @Override
    public void insert(final Cache cache) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCache.insert(cache);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Replaces only template_list for the matching agent; if no row has that agent_code, zero rows
    // change and nothing is inserted, and because the count from executeUpdateDelete is discarded
    // the caller cannot tell.
    @Override
    public void updateTemplates(final TemplatesTO.Payload template_list, final String agent_code) {
        __db.assertNotSuspendingTransaction();
        // The shared statement must be given back through release in the outer finally so the next
        // caller can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTemplates.acquire();
        int _argIndex = 1;
        final String _tmp;
        _tmp = __cacheConvert.templateToString(template_list);
        // A converter result of null writes SQL NULL, which later reads pass back to the converter
        // as null.
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (agent_code == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, agent_code);
        }
        // The transaction ends before the statement is released, and the outer finally returns the
        // statement on every path, including when the update throws.
        try {
            __db.beginTransaction();
            try {
                // After commit, Room's invalidation tracking sees the write to `cache`, which
                // makes every open flow from the get methods re-query.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpdateTemplates.release(_stmt);
        }
    }

    // Same shape as updateTemplates, writing opp_picklist encoded by picklistToString.
    @Override
    public void updateOppPicklist(final PickListTO.PayloadTO opp_picklist, final String agent_code) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOppPicklist.acquire();
        int _argIndex = 1;
        final String _tmp;
        _tmp = __cacheConvert.picklistToString(opp_picklist);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (agent_code == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, agent_code);
        }
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpdateOppPicklist.release(_stmt);
        }
    }

    // Same shape as updateTemplates, writing team_members encoded by teamMembersToString.
    @Override
    public void updateTeamMembers(final TeamMembersTO.PayloadTO team_members, final String agent_code) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTeamMembers.acquire();
        int _argIndex = 1;
        final String _tmp;
        _tmp = __cacheConvert.teamMembersToString(team_members);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (agent_code == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, agent_code);
        }
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpdateTeamMembers.release(_stmt);
        }
    }

    // Same shape for task_picklist; it shares picklistToString with updateOppPicklist, so both
    // picklist columns store strings of the same form.
    @Override
    public void updateTaskPicklist(final PickListTO.PayloadTO task_picklist, final String agent_code) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTaskPicklist.acquire();
        int _argIndex = 1;
        final String _tmp;
        _tmp = __cacheConvert.picklistToString(task_picklist);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (agent_code == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, agent_code);
        }
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpdateTaskPicklist.release(_stmt);
        }
    }

    // Same shape for index_payload, encoded by indexToString, the write-side counterpart of
    // indexToPicklist used in getIndex.
    @Override
    public void updateIndex(final IndexResponseTO.PayloadTO index_payload, final String agent_code) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIndex.acquire();
        int _argIndex = 1;
        final String _tmp;
        _tmp = __cacheConvert.indexToString(index_payload);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (agent_code == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, agent_code);
        }
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpdateIndex.release(_stmt);
        }
    }

    // Clears every agent's cached row in one transaction; afterwards each open flow re-runs and
    // emits null, and update calls change nothing until rows are inserted again.
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // Released in finally so the shared DELETE can be reused even if execution fails.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }
}
