/*
 * Adds current-page and total-page counters to BaseEvent. Both stay -1 until their setters run, so
 * -1 marks a page number that was never set.
 */
package com.lanrevik.moviebrowser.model.events;

public abstract class PagedBaseEvent<K> extends BaseEvent<K>
{
    private int mTotalPages = -1;
    private int mCurrentPage = -1;

    public int getCurrentPage()
    {
        return mCurrentPage;
    }

    public int getTotalPages()
    {
        return mTotalPages;
    }

    public void setCurrentPage(int currentPage)
    {
        mCurrentPage = currentPage;
    }

    public void setTotalPages(int totalPages)
    {
        mTotalPages = totalPages;
    }
}
