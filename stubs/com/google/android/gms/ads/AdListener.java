// Stand-in for Google's ads SDK (not served by any registry): an ad's events.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
