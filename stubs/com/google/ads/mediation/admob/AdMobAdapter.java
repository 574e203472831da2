// Stand-in for Google's ads SDK (not served by any registry): names the AdMob network whose
// extras an AdRequest carries.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
