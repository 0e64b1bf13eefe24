/*
 * Button whose background is wrapped in a one-layer stateful drawable, so pressing or selecting
 * darkens it with a color filter. Both background setters wrap the drawable they are given, and
 * the inner drawable class watches view state changes to switch the filter on or off and redraw.
 */
package kr.org.talnelix.ui.custom.button;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 커스텀 슈퍼 버튼
 */
public class BasicButton extends AppCompatButton {

    public BasicButton(Context context) {
        super(context);
    }

    /**
     * Wraps any background drawable so pressed and selected states darken it without needing
     * separate state images. A null drawable clears the background.
     */
    @Override
    @SuppressWarnings("deprecation")
    public void setBackground(Drawable d) {
        super.setBackground(d == null ? null : new SAutoBgButtonBackgroundDrawable(d));
    }

    @Override
    public void setBackgroundDrawable(Drawable d) {
        // Applies the same wrapping for callers that use the older setter.
        super.setBackgroundDrawable(d == null ? null : new SAutoBgButtonBackgroundDrawable(d));
    }

    public BasicButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasicButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Single-layer wrapper that holds the caller's drawable and tints it according to the view's
     * state.
     */
    protected static class SAutoBgButtonBackgroundDrawable extends LayerDrawable {
        // The color filter to apply when the button is pressed
        protected ColorFilter activeColorFilter = new LightingColorFilter(Color.rgb(185, 185, 185),
                0);
        protected int alpha = 100;

        public SAutoBgButtonBackgroundDrawable(Drawable d) {
            super(new Drawable[] { d });
        }

        @Override
        protected boolean onStateChange(int[] states) {
            boolean enabled = false;
            boolean pressed = false;

            // Scans the state set once: enabled is tracked on its own, while pressed and selected
            // are merged into one flag.
            for (int state : states)
                if (state == android.R.attr.state_enabled)
                    enabled = true;
                else if (state == android.R.attr.state_pressed || state == android.R.attr.state_selected)
                    pressed = true;

            // The darkening applies only when enabled and pressed or selected; a disabled button
            // and an idle enabled one both get no filter.
            if (enabled && pressed) {
                setColorFilter(activeColorFilter);
            } else if (!enabled) {
                setColorFilter(null);
            } else {
                setColorFilter(null);
            }
            // Forces a redraw so the new filter shows at once.
            invalidateSelf();

            // The result from LayerDrawable reports whether the inner layer changed in response to
            // the state.
            return super.onStateChange(states);
        }

        @Override
        public boolean isStateful() {
            return true;
        }
    }
}
