/*
 * Holds one action type int, set by the constructor and only readable afterwards.
 */
package com.lanrevik.moviebrowser.model.events;

public class SectionClickedEvent
{
    private int actionType;

    public SectionClickedEvent(int actionType)
    {
        this.actionType = actionType;
    }

    public int getActionType()
    {
        return actionType;
    }
}
