package calrario.android.widget.hualangBanner;

import android.view.View;

/**
 * For the items left of the middle: smaller the farther out, leaning towards the middle.
 */
public class Transformer implements GalleryLayoutManager.ItemTransformer {

    @Override
    public void transformItem(View item, float fraction) {
        item.setPivotX(item.getWidth());
        item.setPivotY(item.getHeight() / 2f);
        float scale = 1 - 0.2f * Math.min(1f, Math.abs(fraction));
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
