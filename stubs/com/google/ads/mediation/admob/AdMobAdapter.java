package com.google.ads.mediation.admob;

/** Stand-in for the AdMob mediation adapter: only named as the key of the request extras. */
public class AdMobAdapter {
}
