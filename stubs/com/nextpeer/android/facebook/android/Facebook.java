// Stand-in for Nextpeer's Facebook client (a sign-in service, not served here): the user always signs in,
// and a dialog is logged and answered as a published post.
package com.nextpeer.android.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Arrays;

public class Facebook {
	private final String appId;

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	public Facebook(String appId) {
		this.appId = appId;
	}

	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		Log.i("Facebook", "authorize " + appId + " " + Arrays.toString(permissions));
		Bundle values = new Bundle();
		values.putString("access_token", "token-" + appId);
		listener.onComplete(values);
	}

	public void dialog(Context context, String action, Bundle parameters, DialogListener listener) {
		for (String key : parameters.keySet())
			Log.i("Facebook", action + " " + key + "=" + parameters.get(key));
		Bundle values = new Bundle();
		values.putString("post_id", appId + "_1");
		listener.onComplete(values);
	}
}
