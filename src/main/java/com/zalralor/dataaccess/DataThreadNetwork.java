/*
 * Runs one data load on its own thread. The type string picks which row model to build from the
 * URL. The built model is written to a file named after the key, and then the listener is told
 * whether the data is ready or failed. Every outcome, including exceptions, goes to the listener
 * on this worker thread, not on the UI thread. Callers must use a type string listed in run(), or
 * they receive an error.
 */
package com.zalralor.dataaccess;

import android.util.Log;

import com.zalralor.app_1242.attendees.AttendeesModel;
import com.zalralor.app_1242.badges.BadgesModel;
import com.zalralor.app_1242.badges.BadgesPreviewModel;
import com.zalralor.app_1242.categories.CategoriesModel;
import com.zalralor.app_1242.fanwall.CommentsModel;
import com.zalralor.app_1242.features.FeaturesModel;
import com.zalralor.app_1242.geofencing.GeoFencingModel;
import com.zalralor.app_1242.goldenticket.GoldenTicketModel;
import com.zalralor.app_1242.home.HomeModel;
import com.zalralor.app_1242.items.ExtrasModel;
import com.zalralor.app_1242.items.ItemsModel;
import com.zalralor.app_1242.locations.LocationsModel;
import com.zalralor.app_1242.menus.MenusItemModel;
import com.zalralor.app_1242.menus.MenusModel;
import com.zalralor.app_1242.menus.MenusSectionModel;
import com.zalralor.app_1242.music.DiscographyModel;
import com.zalralor.app_1242.music.MusicModel;
import com.zalralor.app_1242.news.NewsModel;
import com.zalralor.app_1242.photos.PhotocardsModel;
import com.zalralor.app_1242.photos.PhotosModel;
import com.zalralor.app_1242.polls.PollsModel;
import com.zalralor.app_1242.recentactivity.RecentActivityModel;
import com.zalralor.app_1242.sports.AthleteModel;
import com.zalralor.app_1242.topusers.TopUsersModel;
import com.zalralor.app_1242.tour.TourDetailModel;
import com.zalralor.app_1242.tour.TourGoingUsersModel;
import com.zalralor.app_1242.tour.TourModel;
import com.zalralor.app_1242.tour.TourPhotosModel;
import com.zalralor.app_1242.user.FriendsModel;
import com.zalralor.app_1242.user.MessagesModel;
import com.zalralor.app_1242.user.UserProfileModel;
import com.zalralor.app_1242.videos.LivestreamModel;
import com.zalralor.app_1242.videos.PlaylistModel;
import com.zalralor.app_1242.videos.UstreamModel;
import com.zalralor.app_1242.videos.VideosModel;
import com.zalralor.events.OnNetworkDataListener;
import com.zalralor.framework.AbstractDataRowModel;
import com.zalralor.helpers.FileSystemAccessor;
import com.zalralor.helpers.Strings;
import com.zalralor.helpers.Utils;
import com.zalralor.models.FavoritesModel;
import com.zalralor.models.InAppPurchaseListModel;
import com.zalralor.models.InteractiveMapModel;
import com.zalralor.models.LinksModel;
import com.zalralor.models.SearchModel;
import com.zalralor.models.StoreModel;
import com.zalralor.models.UpdatesModel;

public class DataThreadNetwork extends Thread {

	public static final String TAG = DataThreadNetwork.class.getName();
	
	/**
	 * Stays null when the type matches no branch; run() reports that case as an error.
	 */
	private AbstractDataRowModel 		dataModel; 
	private String  					url; 
	private String  					type; 
	private OnNetworkDataListener 		callback; 
	/**
	 * Used both as the cache file name (through String.valueOf) and as the id passed back to the
	 * listener; a null key gives the file name "null".
	 */
	private Integer 					key;	
	/**
	 * Passed through to every callback without change, so callers can match a result to their
	 * request.
	 */
	private Object						arg;
		
	public DataThreadNetwork(final String url, final String type, 
			final OnNetworkDataListener callback, final Integer key, final Object arg) {
		// The thread is named TAG plus "->" and the type, so each load can be told apart in thread
		// dumps and logs.
		super(Strings.build(TAG,"->",type));
		this.url = url;
		this.type = type;
		this.callback = callback;
		this.key = key;
		this.arg = arg;
	}
	
	@Override
	public void run() {
		try {
			// Several type strings share one model, for example "FanWall", "Comments" and
			// "CommentsReplies" all build a CommentsModel. Matching is exact and case-sensitive,
			// so an unknown or differently cased type builds nothing.
			if (type.equals("Roster")) {
				dataModel = new AthleteModel(url);
			} else if (type.equals("Attendees")) {
				dataModel = new AttendeesModel(url);
			} else if (type.equals("Badges")) {
				dataModel = new BadgesModel(url);
			} else if (type.equals("BadgesDetail")) {
				dataModel = new BadgesPreviewModel(url);
			} else if (type.equals("Categories")) {
				dataModel = new CategoriesModel(url);
			} else if (type.equals("FanWall")
					|| type.equals("Comments")
					|| type.equals("CommentsReplies")) {
				dataModel = new CommentsModel(url);
			} else if (type.equals("Discography") 
					|| type.equals("DiscographyDetail")) {
				dataModel = new DiscographyModel(url);
			} else if (type.equals("Extras")) {
				dataModel = new ExtrasModel(url);
			} else if (type.equals("Favorites")) {
				dataModel = new FavoritesModel(url);
			} else if (type.equals("Features")
					|| type.equals("FeaturesCategories")) {
				dataModel = new FeaturesModel(url);
			} else if (type.equals("Friends")) {
				dataModel = new FriendsModel(url);
			} else if (type.equals("GeoFencing")) {
				dataModel = new GeoFencingModel(url);
			} else if (type.equals("GoldenTicketDialog")) {
				dataModel = new GoldenTicketModel(url);
			} else if (type.equals("Home")) {
				dataModel = new HomeModel(url);
			} else if (type.equals("Items")
					|| type.equals("ItemsDetail")
					|| type.equals("Speakers")
					|| type.equals("Directory")) {
				dataModel = new ItemsModel(url);
			} else if (type.equals("InAppPurchaseList")) {
				dataModel = new InAppPurchaseListModel(url);
			} else if (type.equals("Links")) {
				dataModel = new LinksModel(url);
			} else if (type.equals("Livestream")) {
				dataModel = new LivestreamModel(url);
			} else if (type.equals("Locations")
					|| type.equals("LocationsDetail")) {
				dataModel = new LocationsModel(url);
			} else if (type.equals("Menus")) {
				dataModel = new MenusModel(url);
			} else if (type.equals("MenusItemDetail")) {
				dataModel = new MenusItemModel(url);
			} else if (type.equals("MenusSection")) {
				dataModel = new MenusSectionModel(url);
			} else if (type.equals("Messages")
					|| type.equals("MessagesReplies")) {
				dataModel = new MessagesModel(url);
			} else if (type.equals("Music")
					|| type.equals("MusicDetail")) {
				dataModel = new MusicModel(url);
			} else if (type.equals("News")
					|| type.equals("NewsDetail") 
					|| type.equals("Twitter") 
					|| type.equals("TwitterDetail")) {
				dataModel = new NewsModel(url);
			} else if (type.equals("PhotocardsGallery")) {
				dataModel = new PhotocardsModel(url);
			} else if (type.equals("Photos")) {
				dataModel = new PhotosModel(url);
			} else if (type.equals("Playlist")) {
				dataModel = new PlaylistModel(url);
			} else if (type.equals("Polls")
					|| type.equals("PollsDetail")) {
				dataModel = new PollsModel(url);
			} else if (type.equals("RecentActivity")) {
				dataModel = new RecentActivityModel(url);
			} else if (type.equals("SearchResults")) {
				dataModel = new SearchModel(url);
			} else if (type.equals("Store")) {
				dataModel = new StoreModel(url);
			} else if (type.equals("TopUsers")) {
				dataModel = new TopUsersModel(url);
			} else if (type.equals("Tour")
					|| type.equals("Sessions")) {
				dataModel = new TourModel(url);
			} else if (type.equals("TourGoingUsers")) {
				dataModel = new TourGoingUsersModel(url);
			} else if (type.equals("TourPhotos")) {
				dataModel = new TourPhotosModel(url);
			} else if (type.equals("TourDetail")) {
				dataModel = new TourDetailModel(url);
			} else if (type.equals("Updates")) {
				dataModel = new UpdatesModel(url);
			} else if (type.equals("InteractiveMap")) {
				dataModel = new InteractiveMapModel(url);
			} else if (type.equals("UserProfile")
					|| type.equals("UserAccount")) {
				dataModel = new UserProfileModel(url);
			} else if (type.equals("Ustream")) {
				dataModel = new UstreamModel(url);
			} else if (type.equals("Videos")
					|| type.equals("VideosDetail")) {
				dataModel = new VideosModel(url);
			} 
			
			
			// The model is written before any callback runs, so a listener told onCacheReady can
			// read it back from the file named by the key.
			String filename = String.valueOf(key);
			FileSystemAccessor files = FileSystemAccessor.get();
			if (dataModel != null) {
				// A failed write is retried once and then only logged. Even a model that was never
				// saved still reaches onCacheReady below.
				boolean success = files.putObjectToFile(filename, dataModel); 
				if (!success) {
					Log.e(TAG, Strings.build("FAILURE PUT TO DISK. retrying for type -> ",dataModel.toString()));
					
					success = files.putObjectToFile(filename, dataModel);
					
					if (!success) {
						Log.e(TAG, Strings.build("aborting for type -> ", dataModel.toString()));
					}
				}
			} 

			if (callback != null) {
				// For a null model the file name is passed in both the url and type slots of
				// onCacheError, unlike onException, which passes the real url and type.
				if (dataModel == null) {
					Log.e(TAG, Strings.build("DataModel is Null",", make sure the right model type (",type,") was set.")); 
					callback.onCacheError(new Exception("DataModel is Null"), key, filename, filename, arg);
				} else if (Utils.isEmpty(dataModel.getData()) && !dataModel.isDataReadyForced()) {
					callback.onCacheError(new Exception("Zero Records"), key, filename, filename, arg);
				} else {
					// Only this path gives the listener the model itself, together with the
					// original url and type.
					callback.onCacheReady(dataModel, key, url, type, arg);
				}
			} 
		} catch(ClassCastException cc) {
			onException(Strings.build("CLASS CAST EXCEPTION for type->",type),cc);
		} catch(Exception e) {
			onException("General Exception caught in DataThreadNetwork",e);
		}
	}

	/**
	 * Logs the failure and, when a listener is set, reports it with the original url and type
	 * instead of the file name.
	 */
	private void onException(String message, Exception e) {
		Log.e(TAG, message, e);
		if (callback != null) {
			callback.onCacheError(e, key, url, type, arg);
		}
	}
	
}
