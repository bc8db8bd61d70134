/*
 * Lists a category's albums as rows, using the same feed request as Discography. onDataReady
 * stores the rows and posts albumsReady, which fills the adapter, hides the spinner, requests an
 * ad and sets initialized. onResume posts albumsReady again once data has loaded. Tapping a row
 * opens DiscographyDetail, a long press hands the row's guid and title to the inherited context
 * action, and the toggle opens the cover-flow view or goes back to it. The toggle goes back when
 * that view opened this list.
 */
package com.zalralor.app_1242.music;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.actionbarsherlock.view.Menu;
import com.zalralor.app_1242.R;
import com.zalralor.config.ThemeManager;
import com.zalralor.constants.IntentExtras;
import com.zalralor.dataaccess.DataAccess;
import com.zalralor.framework.AbstractListActivityII;
import com.zalralor.helpers.MenuHelper;
import com.zalralor.helpers.Utils;
import com.zalralor.helpers.ViewBuilder;
import com.zalralor.mediaplayer.MediaPlayerLayout;
import com.zalralor.models.DataRow;
import com.zalralor.models.MoroMenuItem;
import com.zalralor.useractions.MoroActionListener;

import java.util.List;

public class DiscographyList extends AbstractListActivityII {
    public static final String TAG = DiscographyList.class.getName();
    
    private DiscographyListAdapter listAdapter;
    /**
     * Replaced on each onDataReady; the click and context handlers index into it by list position.
     */
    private List<DataRow> items;

    private RelativeLayout progress;
    
    private MediaPlayerLayout mediaPlayer;
            
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.list_media_player);
        
        configActionBar();
        ViewBuilder.windowBackground(findViewById(R.id.window_container));
        super.initBackground();

        progress = (RelativeLayout) findViewById(R.id.progress_component_large);
        
        mediaPlayer = (MediaPlayerLayout) findViewById(R.id.media_player);        
        
        listAdapter = new DiscographyListAdapter(this);
        // The adapter is told whether a background image is present, the same flag passed to
        // ViewBuilder.listView.
        listAdapter.setListHasBackground(hasBackgroundImage());
        
        ListView lv = ViewBuilder.listView(getListView(), listAdapter, new OnDiscClickListener(), hasBackgroundImage());
        registerForContextMenu(lv);
        // Inherited settings for the context menu and comments, set before the feed is requested.
        contextMenuEnabled = true;
        detailController = "DiscDetailViewController";
        commentType = "discography";
        
        // The ad network is set up before the request whose completion calls requestAd.
        initAdNetwork();
        
        getAlbums();
    }

    private void getAlbums() {
        progress.setVisibility(View.VISIBLE);
        serviceUrl = confMan.getDiscographyUrl(categoryId);
        DataAccess.newInstance().getData(serviceUrl, "Discography", this);        
    }
    
    @Override
    protected String getBackgroundImageUrl() {
        return ThemeManager.get().getBackgroundUrl(R.string.K_MUSIC_BG);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        // Null-checked because the layout lookup may find no player view.
        if (mediaPlayer != null) {
            mediaPlayer.reattach();
        }
        
        // Before the first load initialized is false, so nothing is posted. After that, each
        // resume gives the adapter the same rows again and requests a new ad.
        if (initialized) {         
            handler.post(albumsReady);
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        if (mediaPlayer != null) {
            mediaPlayer.cleanup();
        }
        
        // Releases the adapter's resources after the base teardown.
        listAdapter.destroy();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MoroMenuItem item = 
            new MoroMenuItem(getString(R.string.flow), MenuHelper.getResId("ab_cover_icon"), new OnToggleClickListener());
        menuHelper.addMenuOption(menu, item);       
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public void onDataError(Exception e) { 
        // Only the spinner is hidden; the list stays empty and initialized stays false, so later
        // resumes do not repost.
        handler.post(error);
    }
    
    @Override
    public void onDataReady(Object data) {
        // The cast assumes the "Discography" request always yields a DiscographyModel.
        DiscographyModel dataModel = (DiscographyModel)data;
        items = dataModel.getData();        
        handler.post(albumsReady);
    }     
    
    private Runnable albumsReady = new Runnable() {
        @Override
        public void run() {
            listAdapter.setItems(items);
            progress.setVisibility(View.GONE);
            requestAd();
            initialized = true;
        }  	  
    };
    
    private Runnable error = new Runnable() {
        @Override
        public void run() {
            progress.setVisibility(View.GONE);
        }  	  
    };
    
    @Override
    public boolean onContextItemSelected(MenuItem item) {       
        // The menu info's position indexes items directly, so it must match the adapter's row
        // order.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();        
        
        DataRow row = items.get(info.position);
        String itemId =	row.getValue(R.string.K_GUID);
        String itemTitle = row.getValue(R.string.K_TITLE);
        
        contextItemAction(item, itemId, itemTitle);
                
        // Returning false lets Android continue its normal context-item processing after
        // contextItemAction.
        return false;
    }
    
    private class OnDiscClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {          
            Intent intent = new Intent(context, DiscographyDetail.class);
            intent.putExtra(IntentExtras.get("guid"), items.get(position).getValue(R.string.K_GUID));
            intent.putExtra(IntentExtras.get("title"), title);
            startActivity(intent);
        }         
    }
    
    private class OnToggleClickListener extends MoroActionListener {

        public OnToggleClickListener() {
            super(DiscographyList.this);
        }

        @Override
        public void execute() {
            // An "initiator" of "coverflow" means Discography opened this list, so going back
            // returns to it.
            if (Utils.hasExtraValue(extras, "initiator", "coverflow")) {             
                onBackPressed();
            }
            else {
	            Intent intent = new Intent(context, Discography.class);
	            intent.putExtra(IntentExtras.get("categoryId"), categoryId);
	            intent.putExtra(IntentExtras.get("title"), title);
	            // Tags the carousel so that its toggle goes back to this list.
	            intent.putExtra(IntentExtras.get("initiator"), "DiscographyList");
	            startActivity(intent);
            }
        }
    }
}
