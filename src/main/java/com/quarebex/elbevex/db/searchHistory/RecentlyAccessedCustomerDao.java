/*
 * Room DAO over the recentlyaccessedcustomer table, with a newest-first listing, lookup by ids,
 * insert, single and bulk deletes, and a cleanup that trims the table to ten rows.
 * saveSearchResult chains insert and then performCleanup inside one transaction.
 */
package com.quarebex.elbevex.db.searchHistory;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import io.reactivex.rxjava3.core.Observable;

@Dao
public interface RecentlyAccessedCustomerDao {
    @NotNull
    @Query("SELECT * FROM recentlyaccessedcustomer ORDER BY insert_timestamp DESC")
    Observable<List<RecentlyAccessedCustomer>> getAll();

    @Query("SELECT * FROM recentlyaccessedcustomer WHERE clientId IN (:clientIds)")
    List<RecentlyAccessedCustomer> loadAllByIds(int[] clientIds);

    /**
     * REPLACE makes a second save of an existing clientId overwrite that row, so a newer
     * insert_timestamp moves it back to the top of getAll.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(RecentlyAccessedCustomer... recentlyAccessedCustomers);

    @Delete
    void delete(RecentlyAccessedCustomer recentlyAccessedCustomer);

    /**
     * The subquery picks the ten clientIds with the latest insert_timestamp, and every other row
     * is deleted.
     */
    @Query("DELETE FROM recentlyaccessedcustomer where clientId NOT IN (SELECT clientId from recentlyaccessedcustomer ORDER BY insert_timestamp DESC LIMIT 10)")
    void performCleanup();

    @Query("DELETE FROM recentlyaccessedcustomer")
    void deleteAll();

    /** Puts the customer first in the recent list, which then keeps its 10 newest rows. */
    @Transaction
    default void saveSearchResult(RecentlyAccessedCustomer customer) {
        insert(customer);
        performCleanup();
    }
}
