// Stand-in for Google's consent SDK (not served by any registry): the consent form, shown as a
// plain AlertDialog with the privacy policy address and the offered choices; the choice reaches
// the listener.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class ConsentForm {
	private final Context context;
	private final URL privacyUrl;
	private final ConsentFormListener listener;
	private final boolean personalized, nonPersonalized;
	private boolean loaded;

	private ConsentForm(Builder b) {
		context = b.context;
		privacyUrl = b.privacyUrl;
		listener = b.listener;
		personalized = b.personalized;
		nonPersonalized = b.nonPersonalized;
	}

	public static class Builder {
		private final Context context;
		private final URL privacyUrl;
		private ConsentFormListener listener = new ConsentFormListener() {
		};
		private boolean personalized, nonPersonalized;

		public Builder(Context context, URL privacyUrl) {
			this.context = context;
			this.privacyUrl = privacyUrl;
		}

		public Builder withListener(ConsentFormListener l) {
			listener = l;
			return this;
		}

		public Builder withPersonalizedAdsOption() {
			personalized = true;
			return this;
		}

		public Builder withNonPersonalizedAdsOption() {
			nonPersonalized = true;
			return this;
		}

		public ConsentForm build() {
			return new ConsentForm(this);
		}
	}

	// Loads on the main thread, as the SDK does
	public void load() {
		// Loading cannot fail in this stub: the form is marked loaded on the next main-loop turn,
		// whereas the SDK can report a load failure through onConsentFormError.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				loaded = true;
				listener.onConsentFormLoaded();
			}
		});
	}

	public void show() {
		if (!loaded) {
			listener.onConsentFormError("Consent form is not ready to be displayed.");
			return;
		}
		AlertDialog.Builder dialog = new AlertDialog.Builder(context).setTitle("Your data and ads")
				.setMessage("Privacy policy: " + privacyUrl).setCancelable(false);
		if (personalized)
			dialog.setPositiveButton("Personalized ads", choice(ConsentStatus.PERSONALIZED));
		if (nonPersonalized)
			dialog.setNegativeButton("Non-personalized ads", choice(ConsentStatus.NON_PERSONALIZED));
		dialog.show();
		listener.onConsentFormOpened();
	}

	private DialogInterface.OnClickListener choice(final ConsentStatus status) {
		return new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				// userPrefersAdFree is always false here, as the dialog offers no ad-free choice.
				listener.onConsentFormClosed(status, false);
			}
		};
	}
}
