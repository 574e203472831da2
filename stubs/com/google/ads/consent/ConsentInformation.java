// Stand-in for Google's consent SDK (not served by any registry). The request location is the
// device locale's country: an EEA country, or none (unknown), asks for consent. The consent
// status is kept in SharedPreferences.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

public class ConsentInformation {
	private static final List<String> EEA = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE",
			"FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK",
			"SI", "ES", "SE", "IS", "LI", "NO");
	private static final String STATUS = "consent_status";

	private final Context context;

	private ConsentInformation(Context context) {
		this.context = context.getApplicationContext();
	}

	public static ConsentInformation getInstance(Context context) {
		return new ConsentInformation(context);
	}

	private SharedPreferences preferences() {
		return context.getSharedPreferences("consent_sdk", Context.MODE_PRIVATE);
	}

	// Answers on the main thread, as the SDK does
	public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onConsentInfoUpdated(getConsentStatus());
			}
		});
	}

	public boolean isRequestLocationInEeaOrUnknown() {
		String country = context.getResources().getConfiguration().getLocales().get(0).getCountry();
		return country.isEmpty() || EEA.contains(country);
	}

	public ConsentStatus getConsentStatus() {
		return ConsentStatus.valueOf(preferences().getString(STATUS, ConsentStatus.UNKNOWN.name()));
	}

	public void setConsentStatus(ConsentStatus status) {
		preferences().edit().putString(STATUS, status.name()).commit();
	}
}
