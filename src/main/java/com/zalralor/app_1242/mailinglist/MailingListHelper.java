package com.zalralor.app_1242.mailinglist;

import android.app.Activity;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalralor.app_1242.R;
import com.zalralor.config.ConfigManager;
import com.zalralor.helpers.HttpClient;
import com.zalralor.helpers.PreferenceManager;
import com.zalralor.models.DataRow;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * The mailing-list form: its instructions from the config, its checks and its post.
 */
public class MailingListHelper {
	/**
	 * An age of 12 fails and locks the form. 13 passes.
	 */
	private static final int MINIMUM_AGE = 13;
	private EditText email, age;

	public void init(Activity activity, DataRow config, LinearLayout content) {
		// Without a config, the instructions keep the layout's own text.
		if (config != null) {
			((TextView) content.findViewById(R.id.instructions)).setText(config.getValue(R.string.K_INSTRUCTIONS));
		}
		email = (EditText) content.findViewById(R.id.email);
		age = (EditText) content.findViewById(R.id.age);
	}

	/**
	 * 0 when the form is good, else the string id of what is wrong. Failing the age check locks the
	 * form.
	 */
	public int validateInput() {
		if (!Patterns.EMAIL_ADDRESS.matcher(email.getText().toString().trim()).matches()) {
			return R.string.mailing_list_email_error;
		}
		int years;
		try {
			// An empty or non-numeric age such as "12a" gives the age error. A value like "-1"
			// parses and then fails the minimum.
			years = Integer.parseInt(age.getText().toString().trim());
		} catch (NumberFormatException e) {
			return R.string.mailing_list_age_error;
		}
		if (years < MINIMUM_AGE) {
			// The lock is stored in preferences, so it outlasts this form and this run.
			PreferenceManager.get().setBoolean("lockMailingList", true);
			return R.string.mailing_list_copa_error_message;
		}
		return 0;
	}

	/**
	 * Posts the form; returns the error message, or null when it went through.
	 */
	public String submit() {
		// Nothing is checked here, so callers run validateInput first.
		ConfigManager confMan = ConfigManager.get();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("email", email.getText().toString().trim()));
		params.add(new BasicNameValuePair("age", age.getText().toString().trim()));
		params.add(new BasicNameValuePair("band_id", confMan.getAppId()));
		params.add(new BasicNameValuePair("device_id", confMan.getDeviceId()));
		try {
			HttpClient.get().postRequest(confMan.getMailingListUrl(), params);
			return null;
		} catch (Exception e) {
			return e.getMessage();
		}
	}
}
