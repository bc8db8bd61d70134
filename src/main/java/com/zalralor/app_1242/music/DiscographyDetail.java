/*
 * Shows one album: a reflected cover, title, year and label, an optional buy button, comments and
 * a description, all over a parallax header image. The constructor sets inherited controller and
 * comment fields. onCreate finds the views, derives the parallax offset from the device width and
 * calls getDetail, which requests the detail feed for itemId. onDataReady takes the model's first
 * row and posts albumReady only once. albumReady fills the views, totals the header content height
 * and moves the scroll content so that it starts below the parallax image. The media player is
 * reattached on resume and cleaned up on destroy.
 */
package com.zalralor.app_1242.music;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalralor.app_1242.ImageDetail;
import com.zalralor.app_1242.R;
import com.zalralor.config.ThemeManager;
import com.zalralor.constants.IntentExtras;
import com.zalralor.dataaccess.DataAccess;
import com.zalralor.framework.AbstractParallaxActivity;
import com.zalralor.helpers.Debug;
import com.zalralor.helpers.LaunchActionHelper;
import com.zalralor.helpers.MoroToast;
import com.zalralor.helpers.UrlUtils;
import com.zalralor.helpers.Utils;
import com.zalralor.helpers.ViewBuilder;
import com.zalralor.mediaplayer.MediaPlayerLayout;
import com.zalralor.models.DataRow;
import com.zalralor.views.MoroButton;
import com.zalralor.views.ParallaxScrollView;
import com.zalralor.views.ProgressView;
import com.zalralor.views.ThreadedImageView;
import com.zalralor.views.ThreadedImageViewReflection;

public class DiscographyDetail extends AbstractParallaxActivity {
    public static final String TAG = DiscographyDetail.class.getName();
    
    private String description;
    private String fullsize;
    
    private int albumImageHeight;
    private int headerPadding;
    private int parallaxImageOffset;
    private int deviceWidth;
    
    private String sevenDigitalUrl;
    
    private View detailHeader;
    
    private ThreadedImageView parallaxImage;
    private ThreadedImageViewReflection albumImage;
    private TextView albumName;
    private TextView albumLabel;
    private MoroButton albumBuyButton;
    private String recordLabel;
    private String releaseYear;
    
    private ParallaxScrollView scrollView;
    private DataRow item;

    /**
     * Sets inherited fields that select the controller name and the "discography" comment type,
     * and turns comments on before onCreate runs.
     */
    public DiscographyDetail() {
        controller = "DiscViewController";
        commentType = "discography";   
        initCommentsEnabled = true;
    }    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discography_detail);
        
        mediaPlayer = (MediaPlayerLayout) findViewById(R.id.media_player);
        
        ViewBuilder.windowBackground(findViewById(R.id.window_container));
        progress = (ProgressView) findViewById(R.id.progress_component_large);
        deviceWidth = Utils.getDeviceWidth();
        
        albumImage = (ThreadedImageViewReflection)findViewById(R.id.album_image);
        // Both sizes go through Utils.pix and then take part in the offset arithmetic with
        // deviceWidth below.
        albumImageHeight = Utils.pix(220);
        headerPadding = Utils.pix(160);
        
        scrollView = (ParallaxScrollView) findViewById(R.id.scroll_view);

        if (hasBackgroundImage()) {
            scrollView.setBackgroundDrawable(ThemeManager.FACTORY.newSemiTransparentDrawable());
        }

        parallaxImage = (ThreadedImageView) findViewById(R.id.static_parallax_image);
        // parallaxImageOffset = (headerPadding − deviceWidth) / 2 with integer division; for
        // example a width of 1440 and padding of 320 give (320 − 1440) / 2 = −560, which raises
        // the square deviceWidth image by that amount.
        parallaxImageOffset = -deviceWidth;
        parallaxImageOffset += headerPadding;
        parallaxImageOffset = parallaxImageOffset / 2;
        scrollView.setParallaxImageOffset(parallaxImageOffset);
        // Starts at 0; albumReady raises it only when the image reaches below the header content.
        scrollView.setViewOffset(0);
        
        // The debug flag chooses between the scroll view's own parallax image and the static one;
        // either way it is set up as a deviceWidth square. In the static case only the bottom
        // margin goes through Utils.pix.
        if (Debug.PARALLAX_ENABLED) {
            scrollView.getParallaxImage().init(0, 0, deviceWidth, deviceWidth, false);
        }
        else {
            parallaxImage.init(0, 0, deviceWidth, deviceWidth, false);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)parallaxImage.getLayoutParams();
            lp.setMargins(0, -120, 0, Utils.pix(70));            
        }
                
        albumName = (TextView) findViewById(R.id.album_name);
        albumLabel = (TextView) findViewById(R.id.album_label);
        albumBuyButton = (MoroButton) findViewById(R.id.album_buy_button);
        
        // The texts stay empty until albumReady fills them.
        ViewBuilder.titleTextLarge(albumName, "");
        ViewBuilder.subTitleText(albumLabel, "");
        
        detailHeader = findViewById(R.id.detail_header);
        
        configActionBar();
        
        initBackground();

        // Runs last because albumReady uses every view assigned above.
        getDetail();    
    }
    
    protected void getDetail() {
        progress.setVisibility(View.VISIBLE);
        serviceUrl = confMan.getDiscographyDetailUrl(itemId);
        DataAccess.newInstance().getData(serviceUrl, "DiscographyDetail", this); 
    }
        
    @Override
    public void onDataReady(Object data) {
        super.onDataReady(data);
        
        // Results of any other type are ignored after the base class has handled them.
        if (data instanceof DiscographyModel) {
            DiscographyModel model = (DiscographyModel)data;
            item = model.getFirst();
            
            // Only the first delivery with a non-null row posts albumReady; an empty model or any
            // later delivery posts the inherited error runnable instead.
            if (item != null && ! initialized) {  
                handler.post(albumReady);
                // Set on the calling thread right after posting, so a second delivery cannot queue
                // albumReady again before it runs.
                initialized = true;
            } 
            else {
                handler.post(error);
            }
        } 
    }    
    
    private final Runnable albumReady = new Runnable() {
        @Override
        public void run() {      	  

            title = item.getValue(R.string.K_TITLE);
            sevenDigitalUrl = item.getValue(R.string.K_SEVEN_DIGITAL_URL);
            description = item.getValue(R.string.K_DESCRIPTION);
            fullsize = item.getValue(R.string.K_FULLSIZE);
            recordLabel = item.getValue(R.string.K_RECORD_LABEL);
            releaseYear = item.getValue(R.string.K_RELEASE_YEAR);
            
            // Starts at pix(80), then adds the measured height of each header view that is shown,
            // to give the header height used below.
            int contentHeight = Utils.pix(80);
            
            // The displayed cover is requested at albumImageHeight square, while a tap opens the
            // uncapped fullsize URL.
            String albumImageUrl = UrlUtils.capSize(fullsize, albumImageHeight, albumImageHeight);

            albumImage.setImageUrl(albumImageUrl);
            albumImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ImageDetail.class);
                    intent.putExtra(IntentExtras.get("thumbnail"), fullsize);
                    intent.putExtra(IntentExtras.get("id"), "");
                    intent.putExtra(IntentExtras.get("title"), "");
                    startActivity(intent);
                }
                
            });
            
            // The buy button appears only for a non-empty store URL. Its tap first checks the
            // network, shows a toast and returns when offline, and otherwise launches the URL.
            if (! Utils.isEmpty(sevenDigitalUrl)) {
                albumBuyButton.setVisibility(View.VISIBLE);
                contentHeight += albumBuyButton.getMeasuredHeight();                
                ViewBuilder.button(albumBuyButton, getString(R.string.buy_album), new Runnable() {
                    @Override
                    public void run() {
                        if (!Utils.isNetworkUp()) {
                            MoroToast.makeText(R.string.not_available_offline, Toast.LENGTH_SHORT, 215132);
                            return;
                        }
                        
                        new LaunchActionHelper(DiscographyDetail.this, sevenDigitalUrl, 
                                "DiscographyDetail").run();                    
                    } 
                });
            }
            else {
                albumBuyButton.setVisibility(View.GONE);
            }
            
            albumName.setText(title);
            contentHeight += albumName.getMeasuredHeight();
            
            // The year is prefixed only when both values are present, so "1999" and "Label" give
            // "1999 Label". A year with no label leaves the text empty and hides the view.
            String labelText = recordLabel;
            if (! Utils.isEmpty(labelText) && ! Utils.isEmpty(releaseYear)) {
                labelText = releaseYear + " " + labelText;
            }
            
            if (! Utils.isEmpty(labelText)) {              
                albumLabel.setText(labelText);
                albumLabel.setVisibility(View.VISIBLE);
                contentHeight += albumLabel.getMeasuredHeight();
            }
            else {
                albumLabel.setVisibility(View.GONE);
            }
            
            detailHeader.setMinimumHeight(contentHeight);
                        
            parallaxImage.setBackgroundColor(Color.BLACK);
            
            // The content top is headerPadding + contentHeight + albumImageHeight, and the image
            // bottom is deviceWidth + parallaxImageOffset. With width 1440, padding 320, offset
            // −560, cover 440 and content 100, the bottom is 880 and the top 860, so viewOffset =
            // 20 and overscrollOffset = 440 − 100 + 320 = 660.
            int topPaddingThreshold = headerPadding + contentHeight + albumImageHeight;
            int clipThreshold = deviceWidth + parallaxImageOffset;
                            
            if (clipThreshold > topPaddingThreshold) {
                int overscrollOffset = albumImageHeight - contentHeight + headerPadding;
                int viewOffset = clipThreshold - topPaddingThreshold;
                
                scrollView.setViewOffset(viewOffset);
                scrollView.setOverscrollOffset(overscrollOffset);
            }
                        
            // The comments section is always built; the info section appears only when a
            // description exists.
            constructCommentsSection(scrollView);
            
            if (! Utils.isEmpty(description)) {
                constructDetailSection(
                    scrollView, getString(R.string.info), description);
            }
            
            // The inherited share listener uses the album title from this row.
            shareClickListener.setShareTitle(title);        
            
            progress.setVisibility(View.GONE);    
        }
    }; 
    
    @Override
    protected String getBackgroundImageUrl() {
        return ThemeManager.get().getBackgroundUrl(R.string.K_MUSIC_BG);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPlayer.cleanup();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Reattaches the player each time the screen returns to the foreground; onDestroy calls
        // cleanup on it.
        mediaPlayer.reattach();
    }    
}
