/*
 * Generic carrier for one typed result and an integer error code. The error code stays 0 until
 * setError is called.
 */
package com.lanrevik.moviebrowser.model.events;

public abstract class BaseEvent<K>
{
    private K mResults;
    private int mError = 0;

    public int getError()
    {
        return mError;
    }

    public K getResults()
    {
        return mResults;
    }

    public void setError(int error)
    {
        mError = error;
    }

    public void setResults(K results)
    {
        mResults = results;
    }
}
