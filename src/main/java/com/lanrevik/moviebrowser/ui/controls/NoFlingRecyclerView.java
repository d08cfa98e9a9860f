/*
 * RecyclerView that replaces flinging with snapping to a position. fling always passes zero
 * velocity on. onTouchEvent records where the first move of a drag began and which items were
 * first and second on screen. On lift it picks a target from the drag's direction and distance,
 * then smooth-scrolls there.
 */
package com.lanrevik.moviebrowser.ui.controls;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class NoFlingRecyclerView  extends RecyclerView {

    /**
     * An x of 0 marks that no drag is being tracked.
     */
    private Point touchDownPoint = new Point( 0, 0 );

    private int touchStartPosition;
    /**
     * 0 also means unset, so the value is only used when it is positive.
     */
    private int secondaryStartPosition;

    public NoFlingRecyclerView(Context context) {
        super(context);
    }

    public NoFlingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoFlingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // RecyclerView starts no fling for velocities below its minimum, so zero velocity leaves
        // only the snap below.
        velocityX = 0;
        velocityY = 0;

        return super.fling(velocityX, velocityY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super runs first so normal drag scrolling happens before the snap handling.
        final boolean retVal = super.onTouchEvent(event);
        final RecyclerView.LayoutManager layoutManager = getLayoutManager();

        View firstChild = layoutManager.getChildAt(0);
        View secondChild = layoutManager.getChildAt(1);

        // touchDownPoint.x of 0 means no drag is tracked; the first move records the start, when
        // there is a first child to start from.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE && touchDownPoint.x == 0
                && firstChild != null) {
            touchDownPoint.x = (int) event.getX();
            touchDownPoint.y = (int) event.getY();
            touchStartPosition = layoutManager.getPosition(firstChild);
            if (secondChild != null)
                secondaryStartPosition = layoutManager.getPosition(secondChild);
        } else if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP && touchDownPoint.x != 0) {
            int x = (int) event.getX() - touchDownPoint.x;
            // A positive x difference sets wentLeft, which starts from the second visible item and
            // steps back one.
            boolean wentLeft = x > 0;

            int newPosition = touchStartPosition;
            if( wentLeft && secondaryStartPosition > 0 )
                newPosition = secondaryStartPosition;

            int width = firstChild.getWidth();

            int absX = Math.abs(x);

            // A drag over a third of the first child's width moves one more item. With width 300:
            // start 4 and drag -150 gives 5; second item 5 and drag +150 gives 4; drag +60 with
            // second item 5 stays at 5.
            if (absX > (width / 3)) {
                newPosition = newPosition + (wentLeft ? -1 : 1);
            }

            // Clamps the target into 0 to count - 1; an empty adapter gives 0.
            if (newPosition >= getAdapter().getItemCount())
                newPosition = getAdapter().getItemCount() - 1;
            else if (newPosition < 0 || getAdapter().getItemCount() == 0)
                newPosition = 0;

            // Resets the tracking so the next move starts a new drag.
            touchDownPoint.x = 0;
            touchDownPoint.y = 0;
            touchStartPosition = 0;
            secondaryStartPosition = 0;
            smoothScrollToPosition(newPosition);
        }

        return retVal;
    }
}
