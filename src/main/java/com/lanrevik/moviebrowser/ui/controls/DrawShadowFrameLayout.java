/*
 * FrameLayout that paints a shadow drawable over its children and can fade it in or out with an
 * ObjectAnimator. The drawable's bounds run from shadowTop down to the view's bottom edge and are
 * updated on size changes and by setShadowTopOffset. draw paints the shadow after the children, so
 * it sits on top. shadowAlpha, driven through ShadowAlphaProperty, only affects NinePatch shadows.
 */
package com.lanrevik.moviebrowser.ui.controls;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Property;
import android.widget.FrameLayout;

import com.lanrevik.moviebrowser.R;

public class DrawShadowFrameLayout extends FrameLayout {

    /**
     * Shared by all instances; it lets ObjectAnimator write shadowAlpha.
     */
    private static Property<DrawShadowFrameLayout, Float> shadowAlphaProperty = new ShadowAlphaProperty(Float.class, "shadowAlpha");

    private Drawable shadowDrawable;
    /**
     * Holds the same object as shadowDrawable when that is a NinePatch; only this kind has its
     * paint alpha set.
     */
    private NinePatchDrawable ninePatchShadow;
    private boolean shadowVisible;
    private int shadowHeight;
    private int shadowTop;

    private int shadowWidth;

    private ObjectAnimator shadowAnimator;

    /**
     * Ranges from 0 to 1 and is scaled to a 0–255 paint alpha at draw time. It is package-private
     * so ShadowAlphaProperty can reach it.
     */
    float shadowAlpha;


    public DrawShadowFrameLayout(Context context) {
        this(context, null, 0);
    }


    public DrawShadowFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public DrawShadowFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        shadowAlpha = 1f;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DrawShadowFrameLayout, 0, 0);
        setShadowDrawable(a.getDrawable(R.styleable.DrawShadowFrameLayout_shadowDrawable));
        shadowVisible = a.getBoolean(R.styleable.DrawShadowFrameLayout_shadowVisible, true);
        // The view skips drawing when the shadow is hidden or missing.
        setWillNotDraw(!shadowVisible || shadowDrawable == null);
        a.recycle();
    }


    private void updateShadowBounds() {
        if (shadowDrawable != null) {
            // Bounds span the full width, from shadowTop down to the height: a 400×200 view with
            // offset 50 gives the rect (0, 50, 400, 200).
            shadowDrawable.setBounds(0, shadowTop, shadowWidth, shadowHeight);
        }
    }


    public void setShadowDrawable(Drawable drawable) {
        shadowDrawable = drawable;
        if (shadowDrawable != null) {
            // The callback lets the drawable ask this view to redraw.
            shadowDrawable.setCallback(this);
            if (shadowDrawable instanceof NinePatchDrawable) {
                ninePatchShadow = (NinePatchDrawable) shadowDrawable;
            }
        }
    }


    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (shadowDrawable != null && shadowVisible) {
            if (ninePatchShadow != null) {
                // For example, an alpha of 0.5 gives (int) 127.5, which is 127.
                ninePatchShadow.getPaint().setAlpha((int) (255 * shadowAlpha));
            }
            shadowDrawable.draw(canvas);
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        shadowWidth = w;
        shadowHeight = h;
        updateShadowBounds();
    }


    public void setShadowTopOffset(int topOffset) {
        shadowTop = topOffset;
        updateShadowBounds();
        ViewCompat.postInvalidateOnAnimation(this);
    }


    public void setShadowVisible(boolean visible, boolean animated) {
        shadowVisible = visible;
        // Any running fade is cancelled first, so two animators never write shadowAlpha at once.
        if (shadowAnimator != null) {
            shadowAnimator.cancel();
            shadowAnimator = null;
        }
        if (animated && shadowDrawable != null) {
            // Showing animates 0 to 1 and hiding 1 to 0, each over 1000 ms; without a drawable
            // nothing animates.
            shadowAnimator = ObjectAnimator.ofFloat(this, shadowAlphaProperty, visible ? 0f : 1f, visible ? 1f : 0f);
            shadowAnimator.setDuration(1000);
            shadowAnimator.start();
        }
        ViewCompat.postInvalidateOnAnimation(this);
        setWillNotDraw(!shadowVisible || shadowDrawable == null);
    }
}
