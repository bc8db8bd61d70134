/*
 * Onboarding step that shows two fixed rows, one describing points and one describing badges. Each
 * row is a media box built by createMediaBox from an icon and a description string.
 */
package com.zalralor.app_1242.onboarding;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.zalralor.app_1242.R;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings( "unused" )
class OnBoardingPoints extends OnBoardingAbstractListFragment {

    static final String TAG = OnBoardingPoints.class.getName();
    private OnBoardingPointsListAdapter listAdapter;

    @Override
    public void onAttach( Activity activity ) {
        super.onAttach( activity );
        listAdapter = new OnBoardingPointsListAdapter( getActivity() );
        listAdapter.setListHasBackground( hasBackgroundImage() );
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState ) {
        super.onActivityCreated( savedInstanceState );
        setListAdapter( listAdapter );
    }

    @Override
    String getTitleInstructions() {
        return getString( R.string.onboard_points_title );
    }

    @Override
    String getBodyInstructions() {
        return getString( R.string.onboard_points_body );
    }

    @Override
    int getHeaderXmlResId() {
        return R.drawable.onboarding_icon;
    }

    private class OnBoardingPointsListAdapter extends OnBoardingAbstractListAdapter {

        private static final int POINTS_ROW = 0;
        private static final int BADGES_ROW = 1;
        private static final int MAX_ROW_COUNT = 2;
        /**
         * The order of rowItems sets the display order, and getView maps a position to a row id
         * through it. The list holds only POINTS_ROW and BADGES_ROW.
         */
        private List<Integer> rowItems = new ArrayList<Integer>(MAX_ROW_COUNT);

        public OnBoardingPointsListAdapter( Activity activity ) {
            super(activity);
            rowItems.add(POINTS_ROW);
            rowItems.add(BADGES_ROW);
        }

        @Override
        public View getView( int position, View convertView, ViewGroup parent ) {

            int rowId = rowItems.get(position);
            switch (rowId) {
                case POINTS_ROW :
                    // A new box is built on every call, and the recycled convertView is ignored.
                    convertView = createMediaBox( position, parent, R.drawable.points_icon_light,
                            R.string.earn_points_desc, false );
                    break;

                case BADGES_ROW :
                    convertView = createMediaBox( position, parent, R.drawable.badges_icon_light,
                            R.string.earn_badges_desc, false );
                    break;

                default :
                    convertView = null;
            }
            return convertView;
        }

        @Override
        public int getCount() {
            return rowItems.size();
        }
    }
}
