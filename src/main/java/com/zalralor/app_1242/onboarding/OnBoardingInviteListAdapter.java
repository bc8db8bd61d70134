/*
 * Shows a list of contacts to invite, each row with a checkbox, and keeps the rows the user has
 * chosen in the invites list, which callers read through getInvites. A row's checkbox is checked
 * when selectAllMode is on or when the row is already in invites. Tapping the row or the box
 * toggles the selection. Turning select-all on fills invites with every current item, and turning
 * it off empties it. Rows whose "inviteSent" value is not false are shown as sent, with a checked
 * and disabled box, and are taken out of invites whenever they are drawn.
 */
package com.zalralor.app_1242.onboarding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalralor.app_1242.R;
import com.zalralor.framework.AbstractListAdapter;
import com.zalralor.helpers.Utils;
import com.zalralor.helpers.ViewBuilder;
import com.zalralor.models.DataRow;
import com.zalralor.viewHolders.SimpleAvatarRowViewHolder;
import com.zalralor.views.ThreadedImageView;

import java.util.ArrayList;
import java.util.List;

public class OnBoardingInviteListAdapter extends AbstractListAdapter {

    public static final String TAG = OnBoardingInviteListAdapter.class.getName();
    /**
     * Rows the user has chosen, each held at most once because both the add and the remove paths
     * check contains first.
     */
    private List<DataRow> invites;
    private boolean selectAllMode = false;

    public OnBoardingInviteListAdapter( Activity activity ) {
        super( activity );
        invites = new ArrayList<DataRow>(  );
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent ) {

        final DataRow row = items.get( position );

        ViewHolder holder;
        // Views are recycled, so every state set below must be set again on each call, or a reused
        // row would keep the previous row's check and enabled state.
        if( convertView == null ) {
            holder = new ViewHolder();
            convertView = makeView( parent, holder );
        } else
            holder = (ViewHolder) convertView.getTag();
        final ViewHolder rowHolder = holder;

        String already_sent = row.getValue( "inviteSent" );
        if (Utils.isFalse( already_sent )) {
            // The box shows the stored selection, not what the recycled view last had.
            rowHolder.select.setChecked( selectAllMode || invites.contains( row ) );
            rowHolder.select.setEnabled( true );

            convertView.setOnClickListener( new View.OnClickListener() {
                public void onClick(View v) {
                    if (rowHolder.select.isClickable()) {
                        // performClick toggles the box, and the box listener then syncs invites.
                        rowHolder.select.performClick();
                    }
                }
            } );

            holder.select.setOnClickListener( new View.OnClickListener() {
                public void onClick( View v ) {
                    boolean checked = rowHolder.select.isChecked();
                    // Any manual toggle leaves select-all mode, while the rows that
                    // setSelectAllMode already added stay in invites and so stay selected.
                    selectAllMode = false;
                    if (checked && !invites.contains( row ))
                        invites.add( row );
                    else if (!checked && invites.contains( row ))
                        invites.remove( row );
                }
            } );

            holder.notification.setVisibility( View.GONE );
        } else {
            ViewBuilder.headerSubTitleText( holder.notification, "Sent" );
            holder.notification.setVisibility( View.VISIBLE );
            holder.select.setEnabled( false );
            holder.select.setChecked( true );
            holder.select.setClickable( false );

            // Already-sent rows must never be submitted again, so they are dropped from invites
            // even if select-all added them.
            if (invites.contains( row ))
                invites.remove( row );
        }
        holder.select.setVisibility( View.VISIBLE );

        int drawableRes = R.drawable.ab_profile_icon_light;

        // Chooses the avatar by the first non-empty id in this order: Twitter, Facebook, RenRen,
        // Weibo. A row with both a Twitter and a Facebook id gets the Twitter banner, and a row
        // with none gets the default profile icon.
        if (!Utils.isEmpty( row.getValue( R.string.K_TWITTER_ID ) ))
            drawableRes = R.drawable.twitter_banner;
        else if (!Utils.isEmpty( row.getValue( R.string.K_FACEBOOK_ID ) ))
            drawableRes = R.drawable.facebook_banner;
        else if (!Utils.isEmpty( row.getValue( R.string.K_RENREN_ID ) ))
            drawableRes = R.drawable.renren_banner;
        else if (!Utils.isEmpty( row.getValue( R.string.K_WEIBO_ID ) ))
            drawableRes = R.drawable.weibo_banner;

        holder.avatar.getImageView().setImageResource( drawableRes );
        holder.avatar.setProgressVisibility( View.INVISIBLE );

        ViewBuilder.titleText( holder.title, row.getValue( R.string.K_NICKNAME ) );

        return ViewBuilder.listViewRow(convertView, position);
    }

    private View makeView( ViewGroup parent, ViewHolder holder ) {
        View convertView = mInflater.inflate( R.layout.friends_list_row, parent, false );

        holder.select = (CheckBox) convertView.findViewById( R.id.friend_checkbox );
        ViewBuilder.checkBox( holder.select );

        holder.avatar = (ThreadedImageView) convertView.findViewById( R.id.avatar );
        holder.avatar.init( null, null, Utils.pix( 15 ), Utils.pix( 15 ) );

        holder.title = (TextView) convertView.findViewById( R.id.title );
        holder.notification = (TextView) convertView.findViewById( R.id.notification );
        convertView.setTag( holder );
        return convertView;
    }

    /**
     * Select-all copies the items present at the moment of the call into invites, and turning it
     * off clears every selection, including ones made by hand.
     */
    public void setSelectAllMode( boolean selectAllMode ) {
        this.selectAllMode = selectAllMode;
        if (selectAllMode) {
            invites.clear();
            invites.addAll( items );
        } else
            invites.clear();
    }

    /**
     * Returns the adapter's own list, so changes made by the caller change the selection.
     */
    public List<DataRow> getInvites() {
        return invites;
    }

    private static class ViewHolder extends SimpleAvatarRowViewHolder {
        CheckBox select;
        TextView notification;
    }
}
