// Stand-in for BlurView (com.github.Dimezis:BlurView 2.x): no blur is computed here; once set up
// with its root view the layout is a translucent panel, drawing a copy of the frame-clear
// drawable (the window background) at half opacity behind its children.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout implements BlurViewFacade {
    private ViewGroup rootView;
    private Drawable frameClear;
    private float blurRadius = 16f;

    public BlurView(Context context) { super(context); }

    public BlurView(Context context, AttributeSet attrs) { super(context, attrs); }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public BlurViewFacade setupWith(ViewGroup rootView) {
        this.rootView = rootView;
        setWillNotDraw(false);
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable) {
        Drawable.ConstantState state = frameClearDrawable == null ? null : frameClearDrawable.getConstantState();
        frameClear = state == null ? null : state.newDrawable().mutate();
        if (frameClear != null) frameClear.setAlpha(128);
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setBlurRadius(float radius) {
        // The radius is only stored because nothing here reads blurRadius, while BlurView uses it
        // to blur what lies behind the view.
        blurRadius = radius;
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        if (rootView != null && frameClear != null) {
            frameClear.setBounds(0, 0, getWidth(), getHeight());
            frameClear.draw(canvas);
        }
        super.draw(canvas);
    }
}
