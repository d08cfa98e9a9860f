package com.lanrevik.moviebrowser.ui.controls;

import android.support.v4.view.ViewCompat;
import android.util.Property;

/**
 * Lets ObjectAnimator drive DrawShadowFrameLayout.shadowAlpha. The target must be a
 * DrawShadowFrameLayout and the value a Float, or the casts throw.
 */
final class ShadowAlphaProperty extends Property {
    ShadowAlphaProperty(Class arg1, String arg2) {
        super(arg1, arg2);
    }

    public Float getShadowAlpha(DrawShadowFrameLayout layout) {
        return Float.valueOf(layout.shadowAlpha);
    }

    public void setShadowAlpha(DrawShadowFrameLayout layout, Float alpha) {
        layout.shadowAlpha = alpha.floatValue();
        ViewCompat.postInvalidateOnAnimation(layout);
    }

    @Override
    public Object get(Object context) {
        return getShadowAlpha(((DrawShadowFrameLayout) context));
    }

    @Override
    public void set(Object context, Object alpha) {
        setShadowAlpha(((DrawShadowFrameLayout) context), ((Float) alpha));
    }
}
