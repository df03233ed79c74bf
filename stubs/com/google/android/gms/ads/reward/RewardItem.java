package com.google.android.gms.ads.reward;

/** Stand-in for the reward a watched video grants. */
public interface RewardItem {
}
