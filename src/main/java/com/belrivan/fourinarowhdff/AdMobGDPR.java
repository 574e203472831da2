package com.belrivan.fourinarowhdff;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.net.MalformedURLException;
import java.net.URL;

import org.cocos2d.nodes.CCDirector;

/**
 * GDPR consent and the interstitial ad (Store GOOGLE only). The user's choice is kept by the
 * consent SDK; ads are requested non-personalised when that is the choice.
 */
public class AdMobGDPR {
	private static final String PUBLISHER_ID = "pub-0000000000000000";
	private static final String INTERSTITIAL_ID = "ca-app-pub-0000000000000000/0000000000";
	private static final String PRIVACY_URL = "http://www.examplegames.example/privacy";

	private static InterstitialAd interstitial;
	private static ConsentForm form;

	private static Activity activity() {
		return CCDirector.sharedDirector().getActivity();
	}

	// Asks for the consent status, then loads the first ad to match it
	public static void init() {
		interstitial = new InterstitialAd(activity());
		interstitial.setAdUnitId(INTERSTITIAL_ID);
		// Load the next ad once this one is closed
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				loadAd(ConsentInformation.getInstance(activity()).getConsentStatus());
			}
		});

		ConsentInformation.getInstance(activity()).requestConsentInfoUpdate(new String[] {PUBLISHER_ID},
				new ConsentInfoUpdateListener() {
					public void onConsentInfoUpdated(ConsentStatus consentStatus) {
						loadAd(consentStatus);
					}

					public void onFailedToUpdateConsentInfo(String reason) {
						Log.e("AdMobGDPR", reason);
					}
				});
	}

	private static void loadAd(ConsentStatus consentStatus) {
		AdRequest.Builder request = new AdRequest.Builder();
		if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
			Bundle extras = new Bundle();
			extras.putString("npa", "1");
			request.addNetworkExtrasBundle(AdMobAdapter.class, extras);
		}
		interstitial.loadAd(request.build());
	}

	// Asks only in the EEA (or where the location is unknown), and only until the user has chosen
	public static void showConsentForm() {
		ConsentInformation consentInformation = ConsentInformation.getInstance(activity());
		if (consentInformation.isRequestLocationInEeaOrUnknown()
				&& consentInformation.getConsentStatus() == ConsentStatus.UNKNOWN) {
			loadAndShowConsentForm();
		}
	}

	public static void loadAndShowConsentForm() {
		URL privacyUrl;
		try {
			privacyUrl = new URL(PRIVACY_URL);
		} catch (MalformedURLException e) {
			Log.e("AdMobGDPR", e.getMessage(), e);
			return;
		}
		form = new ConsentForm.Builder(activity(), privacyUrl).withListener(new ConsentFormListener() {
			@Override
			public void onConsentFormLoaded() {
				form.show();
			}

			@Override
			public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
				// Store the choice and reload the ad to match it
				ConsentInformation.getInstance(activity()).setConsentStatus(consentStatus);
				loadAd(consentStatus);
			}

			@Override
			public void onConsentFormError(String reason) {
				Log.e("AdMobGDPR", reason);
			}
		}).withPersonalizedAdsOption().withNonPersonalizedAdsOption().build();
		form.load();
	}

	public static void privacyCallback() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(PRIVACY_URL));
		activity().startActivity(intent);
	}

	public static void showAd() {
		activity().runOnUiThread(new Runnable() {
			public void run() {
				if (interstitial != null && interstitial.isLoaded())
					interstitial.show();
			}
		});
	}
}
