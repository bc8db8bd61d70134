/*
 * Onboarding step that signs the user up for a mailing list. Its list adapter reports zero rows,
 * so the list shows only a header, which is the mailing-list form that MailingListHelper inflates
 * and binds, and a blank footer. The adapter is created in onAttach, and the header and footer are
 * added in onActivityCreated before setListAdapter, which older ListView versions require. submit
 * validates the form and then runs SubmitTask, which posts the form in the background and tells
 * the hosting OnBoarding activity through its handler.
 */
package com.zalralor.app_1242.onboarding;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zalralor.app_1242.R;
import com.zalralor.app_1242.mailinglist.MailingListHelper;
import com.zalralor.config.ThemeManager;
import com.zalralor.framework.AbstractListAdapter;
import com.zalralor.helpers.MoroToast;
import com.zalralor.helpers.Utils;
import com.zalralor.models.DataRow;
import com.zalralor.views.ProgressDialogFragment;

@SuppressWarnings( "unused" )
class OnBoardingMailingList extends OnBoardingAbstractListFragment {
    static final String TAG = OnBoardingMailingList.class.getName();

    private OnBoardingMailListAdapter listAdapter;
    private MailingListHelper helper;

    @Override
    public void onAttach( Activity activity ) {
        super.onAttach( activity );
        listAdapter = new OnBoardingMailListAdapter( getActivity() );
        listAdapter.setListHasBackground( hasBackgroundImage() );
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState ) {
        super.onActivityCreated( savedInstanceState );

        View footer = new View( getActivity() );
        footer.setBackgroundDrawable( ThemeManager.FACTORY.newTransparentDrawable() );
        footer.setMinimumHeight( Utils.pix( 70 ) );
        lv.setFooterDividersEnabled( false );
        lv.addFooterView( footer );

        LinearLayout layout = (LinearLayout) LayoutInflater.from( getActivity() ).inflate( R.layout.mailing_list_content, null );
        // The form's own instructions are hidden because this step supplies its title and body
        // text through getTitleInstructions and getBodyInstructions.
        layout.findViewById( R.id.instructions ).setVisibility( View.GONE );
        helper = new MailingListHelper();
        helper.init( getActivity(), confMan.getData( R.string.K_MAILING_LIST ), layout );

        lv.addHeaderView( layout );
        setListAdapter( listAdapter );
    }

    @Override
    String getTitleInstructions() {
        return getString( R.string.subscribe ) + "." ;
    }

    @Override
    String getBodyInstructions() {
        // Uses the configured custom message when the mailing-list config exists and the message
        // is non-empty, and falls back to the default header string otherwise.
        DataRow mli = confMan.getData( R.string.K_MAILING_LIST );
        if (null != mli) {
            String custom_message = mli.getValue( R.string.K_CUSTOM_MESSAGE );
            if (!Utils.isEmpty( custom_message ))
                return custom_message;
        }

        return getString( R.string.mailing_list_header );
    }

    @Override
    int getHeaderXmlResId() {
        return R.drawable.onboarding_icon;
    }

    void submit() {
        // validateInput returns 0 when the form is valid and a string resource id otherwise. The
        // copa error id shows nothing here, and any other id is shown as a short toast.
        int resId = helper.validateInput();
        switch (resId) {
            case R.string.mailing_list_copa_error_message:
                break;
            case 0:
                new SubmitTask().execute();
                break;
            default:
                MoroToast.makeText( resId, Toast.LENGTH_SHORT, 215132 );
        }
    }

    /**
     * The progress dialog is shown on the UI thread before the background submit and is not
     * cancelable, so the user cannot leave the step mid-request. It is dismissed in onPostExecute.
     */
    private class SubmitTask extends AsyncTask<Void, Void, String> {

        private ProgressDialogFragment progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialogFragment(getString(R.string.submitting_form));
            progressDialog.setCancelable(false);
            progressDialog.show( getActivity().getSupportFragmentManager(), ProgressDialogFragment.TAG );
        }
        @Override
        protected String doInBackground(Void... params) {
            return helper.submit();
        }
        @SuppressWarnings( "ConstantConditions" )
        @Override
        protected void onPostExecute(String errorMessage) {
            // The returned error message is not read, so the handler gets MAILING_LIST_SUBMITTED
            // whether or not the submit reported an error.
            progressDialog.dismiss();
            // Casts the host activity to OnBoarding, so this fragment only works inside that
            // activity.
            Message msg = Message.obtain(((OnBoarding) getActivity()).getHandler(), OnBoarding.MAILING_LIST_SUBMITTED);
            msg.sendToTarget();
        }
    }

    /**
     * Reports zero rows, so the list draws only its header and footer.
     */
    private class OnBoardingMailListAdapter extends AbstractListAdapter {

        private LinearLayout content;

        public OnBoardingMailListAdapter(Activity activity) {
            super(activity);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return null;
        }

        @Override
        public int getCount() {
            return 0;
        }
    }
}
