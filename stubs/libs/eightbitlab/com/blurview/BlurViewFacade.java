// Stand-in for BlurView's BlurViewFacade (com.github.Dimezis:BlurView 2.x): the chain of settings
// after setupWith().
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

public interface BlurViewFacade {
    BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable);

    BlurViewFacade setBlurRadius(float radius);
}
