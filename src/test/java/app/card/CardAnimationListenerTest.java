package app.card;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.view.animation.LinearInterpolator;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.internal.f_2;
import com.google.android.material.textfield.i_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CardAnimationListenerTest {

    @Test
    public void eachKindAppliesTheAnimatedValue() {
        Context context = RuntimeEnvironment.getApplication();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setCurrentFraction(0.4f);

        CardForegroundHelper helper = new CardForegroundHelper(new MaterialCardView(context), null, 0);
        helper.contentDrawable = new ShapeDrawable();
        new CardAnimationListener(0, helper).onAnimationUpdate(animator);
        assertEquals(102, helper.contentDrawable.getAlpha());
        assertEquals(0.4f, helper.animationProgress, 1e-6f);

        ClippableRoundedCornerLayout layout = new ClippableRoundedCornerLayout(context);
        layout.layout(1, 2, 31, 42);
        new CardAnimationListener(1, layout).onAnimationUpdate(animator);
        assertEquals(new RectF(1, 2, 31, 42), layout.clipBounds);
        assertEquals(0.4f, layout.cornerRadius, 1e-6f);

        DrawerLayout drawer = new DrawerLayout(context);
        new CardAnimationListener(2, drawer).onAnimationUpdate(animator);
        assertEquals(0x5C000000, drawer.scrimColor); // 0x99 faded 40% of the way to 0

        float[] progress = new float[1];
        new CardAnimationListener(3, (progress.ProgressTarget) p -> progress[0] = p).onAnimationUpdate(animator);
        assertEquals(0.4f, progress[0], 1e-6f);

        f_2 animated = new f_2();
        new CardAnimationListener(4, animated).onAnimationUpdate(animator);
        assertEquals(0.4f, animated.value, 1e-6f);

        i_2 endIcon = new i_2(new ImageButton(context), new AutoCompleteTextView(context));
        new CardAnimationListener(5, endIcon).onAnimationUpdate(animator);
        assertEquals(0.4f, endIcon.d.getAlpha(), 1e-6f);
    }
}
