/*
 * Builds DiscographyList rows of a cover thumbnail and a title, reusing row views through a
 * SimpleAvatarRowViewHolder kept in each view's tag. Each cover is loaded asynchronously by this
 * adapter's BitmapManager, and its completion callback either shows a default image or records
 * "avatarRetrieved" on the row. On later recycling, getView reads that flag and shows the progress
 * state only for rows whose cover has not yet loaded.
 */
package com.zalralor.app_1242.music;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalralor.app_1242.R;
import com.zalralor.dataaccess.BitmapManager;
import com.zalralor.framework.AbstractListAdapter;
import com.zalralor.helpers.Utils;
import com.zalralor.helpers.ViewBuilder;
import com.zalralor.models.DataRow;
import com.zalralor.viewHolders.SimpleAvatarRowViewHolder;
import com.zalralor.views.ThreadedImageView;

public class DiscographyListAdapter extends AbstractListAdapter {
    public static final String TAG = DiscographyListAdapter.class.getName();

    public DiscographyListAdapter(Activity activity) {
        super(activity);
        // The bitmap manager is created per adapter and named after this class's simple name.
        bitmapMgr = new BitmapManager(getClass().getSimpleName());        
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final DataRow row = items.get(position);
        // The flag is written by the imageFinished callback below after a successful load.
        final boolean avatarRetrieved = Utils.isTrue(row.getValue("avatarRetrieved"));
                
        SimpleAvatarRowViewHolder holder = null;         
        View v = convertView;
  
        if (v == null) {
            holder = new SimpleAvatarRowViewHolder();
            v = makeView(parent, holder);
        }
        else {
            holder = (SimpleAvatarRowViewHolder)v.getTag();
            
            // A recycled view may still show another row's image, so it is hidden behind the
            // spinner unless this row's cover has already loaded.
            if (! avatarRetrieved) {
                holder.avatar.setImageVisible(View.INVISIBLE);
                holder.avatar.setProgressVisibility(View.VISIBLE);
            }
        }
            
        final String imgUrl = row.getValue(R.string.K_CFIMAGE);       
        final BitmapManager.Parameters params = new BitmapManager.Parameters(imgUrl, holder.avatar.getImageView());
        
        // The request size matches the AVATAR_MEDIUM square that makeView gives the image view.
        params.size = new Point(AVATAR_MEDIUM, AVATAR_MEDIUM);
        params.scaleType = ImageView.ScaleType.CENTER_CROP;
        
        // A final copy is needed because the anonymous Runnable cannot capture holder, which is
        // reassigned above.
        final SimpleAvatarRowViewHolder finalHolder = holder;
        params.imageFinished = new Runnable() {            
            @Override
            public void run() {
                // The spinner is always hidden. A failed load falls back to the default image, and
                // the first success marks the row so later recycling skips the progress state.
                finalHolder.avatar.setProgressVisibility(View.INVISIBLE);
                 
                if (! params.success) {
                    finalHolder.avatar.getImageView().setImageResource(R.drawable.default_image);
                }
                else if (! avatarRetrieved) {
                    row.addValue("avatarRetrieved", "true");
                }                
            }
        };
        
        bitmapMgr.loadBitmap(params);
               
        ViewBuilder.titleText(holder.title, row.getValue(R.string.K_TITLE));
                
        return ViewBuilder.listViewRow(v, position);
	}

    private View makeView(ViewGroup parent, SimpleAvatarRowViewHolder holder) {
        // Inflated without attaching, since the ListView adds returned rows itself.
        View v = mInflater.inflate(R.layout.simple_avatar_row, parent, false);   
        
        holder.title = (TextView) v.findViewById(R.id.title);         
        holder.avatar = (ThreadedImageView) v.findViewById(R.id.avatar); 
        holder.avatar.init(null, null, AVATAR_MEDIUM, AVATAR_MEDIUM, false);
        
        // Storing the holder lets getView fetch the child views from a recycled row without
        // looking them up again.
        v.setTag(holder);  
        
        return v;        
    }     
}
