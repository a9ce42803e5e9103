/*
 * Room database base class whose two abstract accessors Room implements, giving callers the
 * CacheDao and the RecentlyAccessedCustomerDao.
 */
package com.quarebex.elbevex.db;

import androidx.room.RoomDatabase;

import com.quarebex.elbevex.db.cache.CacheDao;
import com.quarebex.elbevex.db.searchHistory.RecentlyAccessedCustomerDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract CacheDao cacheDao();

    public abstract RecentlyAccessedCustomerDao recentlyAccessedCustomerDao();
}
