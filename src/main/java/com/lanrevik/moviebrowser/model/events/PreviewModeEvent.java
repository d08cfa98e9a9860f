/*
 * Carries one flag, fixed at construction, that says whether the preview is opened.
 */
package com.lanrevik.moviebrowser.model.events;

public class PreviewModeEvent
{
    private boolean previewOpened;

    public PreviewModeEvent(boolean previewOpened)
    {
        this.previewOpened = previewOpened;
    }

    public boolean isPreviewOpened()
    {
        return previewOpened;
    }
}
