/*
 * Gallery adapter that builds a new image view for each position and starts an asynchronous bitmap
 * load of that photo's URL through BitmapManager. A progress indicator stays visible until the
 * load finishes.
 */
package com.zalralor.app_1242.photos;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.zalralor.dataaccess.BitmapManager;
import com.zalralor.framework.AbstractInfiniteBaseAdapter;
import com.zalralor.models.DataRow;
import com.zalralor.views.GalleryImageView;

public class InfiniteGalleryAdapter extends AbstractInfiniteBaseAdapter {

    /**
     * Stays null until setScaleType is called, and is passed as is into each load's parameters.
     */
    private ImageView.ScaleType scaleType;

    public InfiniteGalleryAdapter( Activity activity ) {
        super( activity );
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    @Override
    protected View makeImageView( final int position ) {
        final GalleryImageView view = new GalleryImageView( mActivity );

        DataRow photo = items.get( position );
        // urlKey, from the base adapter, chooses which field of the row holds the image address.
        String imageUrl = photo.getValue( urlKey );

        BitmapManager.Parameters params = new BitmapManager.Parameters( imageUrl,  view.getImageView() );
        params.scaleType = scaleType;
        params.imageFinished = new Runnable() {
            @Override
            public void run() {
                view.setProgressVisibility( View.GONE );
            }
        };

        bitmapMgr.loadBitmap( params );

        // The view is returned at once, and the bitmap and the hiding of the progress indicator
        // come later through the callback.
        return view;
    }
}
