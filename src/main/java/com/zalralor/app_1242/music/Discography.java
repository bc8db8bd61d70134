/*
 * Shows a category's albums as a cover-flow carousel. onCreate wires the views and adapter, then
 * getAlbums requests the discography feed with this activity as listener. onDataReady stores the
 * rows in the inherited items list and posts albumsReady, which fills the adapter, hides the
 * spinner and sets initialized. Tapping a cover opens DiscographyDetail for that row, selecting
 * one shows its title, and a long press opens the full-size cover in ImageDetail. The action-bar
 * toggle opens DiscographyList, or goes back when that list launched this screen, so the two views
 * do not stack up endlessly.
 */
package com.zalralor.app_1242.music;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.zalralor.app_1242.ImageDetail;
import com.zalralor.app_1242.R;
import com.zalralor.constants.IntentExtras;
import com.zalralor.coverflow.AbstractSimpleCoverflowActivity;
import com.zalralor.coverflow.CoverFlow;
import com.zalralor.coverflow.SimpleCoverFlowAdapter;
import com.zalralor.dataaccess.DataAccess;
import com.zalralor.events.OnItemSelectedAdapter;
import com.zalralor.helpers.MenuHelper;
import com.zalralor.helpers.Utils;
import com.zalralor.helpers.ViewBuilder;
import com.zalralor.mediaplayer.MediaPlayerLayout;
import com.zalralor.models.DataRow;
import com.zalralor.models.MoroMenuItem;
import com.zalralor.useractions.MoroActionListener;
import com.zalralor.views.ProgressView;

public class Discography extends AbstractSimpleCoverflowActivity {
    public static final String TAG = Discography.class.getName();
    
    /**
     * Posted through handler from onDataReady, so the adapter and view changes run on the
     * handler's thread instead of inside the data callback.
     */
    private Runnable albumsReady = new Runnable() {
        @Override
        public void run() {
            coverflowAdapter.setItems(items);
            progress.setVisibility(View.GONE);
            // Marks that the album rows have been delivered to the adapter; the field is
            // inherited.
            initialized = true;
        }
    };
        
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.simple_coverflow);
        configActionBar();

        progress = (ProgressView)findViewById(R.id.progress_component_large);
        mediaPlayer = (MediaPlayerLayout) findViewById(R.id.media_player);
        
        coverFlow = (CoverFlow)findViewById(R.id.coverflow);
        // The adapter takes each row's cover image from the key that getImageKey returns.
        coverflowAdapter = new SimpleCoverFlowAdapter(this, getImageKey());
        ViewBuilder.coverFlow(coverFlow, coverflowAdapter, new OnItemClick(), new OnItemSelected());
        // A long press on the carousel now reaches onCreateContextMenu, which launches an activity
        // rather than building menu entries.
        registerForContextMenu(coverFlow);
                
        coverflowTitle = (TextView) findViewById(R.id.title);
        ViewBuilder.coverFlowTitleText(coverflowTitle);
        
        // Runs last because getAlbums shows progress and the later callback fills
        // coverflowAdapter, so both must already be assigned.
        getAlbums();
    }

    private void getAlbums() {
        progress.setVisibility(View.VISIBLE);
        // The feed URL depends on the inherited categoryId; the "Discography" tag and this
        // listener lead to onDataReady receiving a DiscographyModel.
        serviceUrl = confMan.getDiscographyUrl(categoryId);
        DataAccess.newInstance().getData(serviceUrl, "Discography", this);        
    }
    
    @Override
    protected String getImageKey() {
        return getString(R.string.K_CFIMAGE);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is released only after the base class has finished its own teardown.
        coverflowAdapter.destroy();
    }
    
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) { 
        // No menu entries are added; the long press instead opens ImageDetail for the selected
        // cover, using the selected item id as an index into items, so ids must match list
        // positions.
        Intent intent = new Intent(context, ImageDetail.class);
        DataRow row = items.get((int)coverFlow.getSelectedItemId());
        intent.putExtra(IntentExtras.get("thumbnail"), row.getValue(R.string.K_FULLSIZE));
        intent.putExtra(IntentExtras.get("id"), "");
        intent.putExtra(IntentExtras.get("title"), title);
        startActivity(intent);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MoroMenuItem moroMenuItem = new MoroMenuItem(
              getString(R.string.list), MenuHelper.getResId("ab_list_icon"), new OnToggleClickListener());
        menuHelper.addMenuOption(menu, moroMenuItem);
        
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public void onDataReady(Object data) {
        // The cast assumes every result for the "Discography" request is a DiscographyModel.
        DiscographyModel dataModel = (DiscographyModel)data;
        items = dataModel.getData();     
        handler.post(albumsReady);
    }
        
    /**
     * Opens the detail screen for the row's guid; the screen title is passed on, not the album
     * title.
     */
    private void showPreview(int position) {
        DataRow row = items.get(position);
        Intent intent = new Intent(context, DiscographyDetail.class);
        intent.putExtra(IntentExtras.get("guid"), row.getValue(R.string.K_GUID));
        intent.putExtra(IntentExtras.get("title"), title);
        startActivity(intent);
    }    
    
    private class OnItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            showPreview(position);
        }   
    }
    
    private class OnItemSelected extends OnItemSelectedAdapter {        
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The text above the carousel follows the selected cover's title.
            coverflowTitle.setText(items.get(position).getValue(R.string.K_TITLE));
        }
    }
    
    private class OnToggleClickListener extends MoroActionListener {

        public OnToggleClickListener() {
            super(Discography.this);
        }

        @Override
        public void execute() {
            // An "initiator" extra of "DiscographyList" means the list's toggle opened this
            // screen, so going back returns to that list instead of opening a second one.
            if (Utils.hasExtraValue(extras, "initiator", "DiscographyList")) {
                onBackPressed();
            }
            else {
                Intent intent = new Intent(context, DiscographyList.class);
                intent.putExtra(IntentExtras.get("categoryId"), categoryId);
                intent.putExtra(IntentExtras.get("title"), title);
                // Tags the new list so that its own toggle goes back here.
                intent.putExtra(IntentExtras.get("initiator"), "coverflow");
                startActivity(intent);
            }
        }
    }

    
}
