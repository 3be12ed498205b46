// Stand-in for Nextpeer's Facebook client (not served here): a dialog's error.
package com.nextpeer.android.facebook.android;

public class DialogError extends Exception {
}
