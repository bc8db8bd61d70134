/*
 * Helps activities build ActionBarSherlock menus: adds items shown as actions that run a
 * MoroMenuItem's listener, and looks up drawables by name.
 */
package com.zalralor.helpers;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.zalralor.models.MoroMenuItem;

public class MenuHelper {

	public static int getResId(String drawableName) {
		// Returns 0 when the package has no drawable with that name.
		return App.get().getResources().getIdentifier(drawableName, "drawable", App.get().getPackageName());
	}

	/**
	 * Adds the item as an action with its icon; a click runs its listener.
	 */
	public void addMenuOption(Menu menu, final MoroMenuItem moroMenuItem) {
		menu.add(moroMenuItem.title)
			.setIcon(moroMenuItem.iconResId)
			.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
			.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					moroMenuItem.listener.execute();
					// Returning true marks the click as handled, so it is not passed on.
					return true;
				}
			});
	}
}
