/*
 * Runs several unrelated value animations through one update listener: kind picks the branch for
 * each frame, and target is cast to the type that branch expects. Kind 0 fades a
 * CardForegroundHelper's content drawable, 1 re-applies a ClippableRoundedCornerLayout's bounds
 * with the value, 2 sets a DrawerLayout scrim, 3 feeds a ProgressTarget, 4 feeds an f_2, and any
 * other kind updates an i_2. A kind and target that don't match throw ClassCastException on the
 * first frame.
 */
package app.card;

import android.animation.ValueAnimator;

import androidx.drawerlayout.widget.DrawerLayout;

import anim.AnimationUtils;

import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.internal.f_2;
import com.google.android.material.textfield.i_2;
import com.google.android.material.textfield.n;

public final class CardAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind; // Use this field to choose behavior
    /**
     * Cast on every frame inside onAnimationUpdate rather than at construction, so a wrong type
     * only fails once the animator runs.
     */
    public final Object target;

    public CardAnimationListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (kind) {
            case 0: {
                CardForegroundHelper cardForegroundHelper = (CardForegroundHelper) target;
                cardForegroundHelper.getClass();
                // Every branch except kind 2 unboxes getAnimatedValue as Float, so the animator
                // must be built with ofFloat. Here 0.5 gives alpha (int) 127.5 = 127, and the raw
                // value is kept so setIconVisible can resume from it.
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                cardForegroundHelper.contentDrawable.setAlpha((int) (255.0f * floatValue));
                cardForegroundHelper.animationProgress = floatValue;
                break;
            }
            case 1: {
                ClippableRoundedCornerLayout clippableRoundedCornerLayout = (ClippableRoundedCornerLayout) target;
                float floatValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                clippableRoundedCornerLayout.a(clippableRoundedCornerLayout.getLeft(), clippableRoundedCornerLayout.getTop(), clippableRoundedCornerLayout.getRight(), clippableRoundedCornerLayout.getBottom(), floatValue2);
                break;
            }
            case 2: {
                DrawerLayout drawerLayout = (DrawerLayout) target;
                // Scrim colour 0x99000000 whose alpha fades with the animation
                drawerLayout.setScrimColor(colors.ColorHelper.withAlpha(-1728053248, AnimationUtils.lerp(scrim.ScrimDefaults.startAlpha, 0, valueAnimator.getAnimatedFraction())));
                break;
            }
            case 3: {
                progress.ProgressTarget progressTarget = (progress.ProgressTarget) target;
                progressTarget.setProgress(((Float) valueAnimator.getAnimatedValue()).floatValue());
                break;
            }
            case 4: {
                f_2 animatedHelper = (f_2) target;
                animatedHelper.a((Float) valueAnimator.getAnimatedValue());
                break;
            }
            default:{
                n fieldDelegate = (i_2) target;
                fieldDelegate.getClass();
                float alpha = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                fieldDelegate.d.setAlpha(alpha);
                break;
                }
        }
    }
}
