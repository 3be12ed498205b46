// Stand-in for the Nextpeer tournament service (not served here): calls are only logged.
package com.nextpeer.android;

import android.util.Log;

public class Nextpeer {
	public static void onStart() {
		Log.i("Nextpeer", "onStart");
	}

	public static void reportForfeitForCurrentTournament() {
		Log.i("Nextpeer", "reportForfeitForCurrentTournament");
	}
}
