/*
 * View model holding a ScreenViewTracker plus a page count and a current page, both zero until
 * callers assign them.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.analytics.ScreenViewTracker;

public final class PagedViewModel extends ViewModel {

    public final ScreenViewTracker repository;

    public int pageCount;
    public int currentPage;

    public PagedViewModel(ScreenViewTracker repository) {
        this.repository = repository;
    }
}
