package calrario.android.widget.hualangBanner;

import android.view.View;

/**
 * For the items right of the middle: the mirror of Transformer.
 */
public class TransformerRight implements GalleryLayoutManager.ItemTransformer {

    @Override
    public void transformItem(View item, float fraction) {
        item.setPivotX(0);
        item.setPivotY(item.getHeight() / 2f);
        float scale = 1 - 0.2f * Math.min(1f, Math.abs(fraction));
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
