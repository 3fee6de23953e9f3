package calrario.android.widget.hualangBanner;

import android.view.View;

/**
 * For the items right of the middle: the mirror of Transformer.
 */
public class TransformerRight implements GalleryLayoutManager.ItemTransformer {

    @Override
    public void transformItem(View item, float fraction) {
        Transformer.scale(item, fraction, 0);
    }
}
