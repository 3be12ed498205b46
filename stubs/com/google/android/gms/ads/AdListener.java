// Stand-in for Google's ad SDK (not served here): what an ad reports.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
