// Plain stand-in for the Google Mobile Ads (AdMob) SDK's banner sizes.
package com.google.android.gms.ads;

public enum AdSize { BANNER }
