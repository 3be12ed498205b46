// Stand-in for Nextpeer's Facebook client (not served here): a Facebook error.
package com.nextpeer.android.facebook.android;

public class FacebookError extends RuntimeException {
}
