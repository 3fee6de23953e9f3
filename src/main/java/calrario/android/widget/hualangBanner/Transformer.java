package calrario.android.widget.hualangBanner;

import android.view.View;

/**
 * For the items left of the middle: smaller the farther out, leaning towards the middle.
 */
public class Transformer implements GalleryLayoutManager.ItemTransformer {

    @Override
    public void transformItem(View item, float fraction) {
        scale(item, fraction, item.getWidth());
    }

    /** Shrinks item by a fifth per item width from the middle (at most), about pivotX. */
    static void scale(View item, float fraction, float pivotX) {
        item.setPivotX(pivotX);
        item.setPivotY(item.getHeight() / 2f);
        float scale = 1 - 0.2f * Math.min(1f, Math.abs(fraction));
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
