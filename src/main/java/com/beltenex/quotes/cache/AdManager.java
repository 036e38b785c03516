/*
 * Drives a banner and an occasional interstitial ad for one activity, gated on
 * BuildFlags.loggingEnabled. The constructor places the banner in the container. Callers then call
 * refreshBanner and showInterstitialIfNeeded on each relevant event, and each method keeps a
 * counter so only every few calls reach the ad library. When an interstitial isn't ready, a load
 * is started and onReceiveAd shows it once it arrives; the static interstitialPending flag links
 * the two.
 */
package com.beltenex.quotes.cache;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.beltenex.quotes.BuildFlags;

public class AdManager implements AdListener
{
	private static final String		TAG							= AdManager.class.getName();

	private String					adUnitId					= "YOUR_AD_UNIT_ID";

	private static boolean			interstitialPending;
	/**
	 * Static, so the count carries over between AdManager instances. Starting at 10 means the
	 * first interstitial try comes on the 11th call, then on every 21st call after that.
	 */
	private static int				interstitialCounter			= 10;
	/**
	 * Per instance and starting at BANNER_SPEED, so the first refreshBanner call while online
	 * loads a banner, then every fourth call does.
	 */
	private int						bannerCounter				= 3;
	private static final int		BANNER_SPEED				= 3;
	private static final int		INTERSTITIAL_SPEED			= 20;

	private ViewGroup				container;

	private InterstitialAd			interstitial;
	private AdView					banner;

	private Activity				activity;

	/**
	 * When BuildFlags.loggingEnabled is false, the container is hidden and activity and banner stay
	 * null. The other methods then return early.
	 */
	public AdManager(Activity activity, int containerId)
	{
		container = (ViewGroup) activity.findViewById(containerId);
		if (!BuildFlags.loggingEnabled)
		{
			container.setVisibility(View.GONE);
			return;
		}
		this.activity = activity;
		if (container != null)
		{
			banner = new AdView(activity, AdSize.SMART_BANNER, adUnitId);
			container.addView(banner);
		}

	}

	private void loadInterstitial()
	{
		interstitial = new InterstitialAd(activity, adUnitId);
		AdRequest adRequest = new AdRequest();
		interstitial.loadAd(adRequest);
		// In this class only the interstitial registers this object as its listener, so
		// onReceiveAd reacts to interstitial loads.
		interstitial.setAdListener(this);
	}

	public void showInterstitialIfNeeded()
	{
		if (!BuildFlags.loggingEnabled || activity == null)
		{
			return;
		}
		if (interstitialCounter < INTERSTITIAL_SPEED)
		{
			interstitialCounter++;
		}
		else
		{
			interstitialCounter = 0;
			if (interstitial != null && interstitial.isReady())
			{
				Logger.logDebug(TAG, "showAdIfNeeded -> show interstitial ad");
				interstitial.show();
			}
			else
			{
				// The ad is shown later by onReceiveAd, which checks this flag.
				interstitialPending = true;
				loadInterstitial();
			}
		}
	}

	public void refreshBanner()
	{
		if (container == null || banner == null)
		{
			return;
		}

		// While offline the container is hidden and the counter isn't advanced, so offline calls
		// don't count toward the next load.
		if (!ConnectivityChecker.isOnline())
		{
			container.setVisibility(View.GONE);
			return;
		}
		else
		{
			if (container.getVisibility() == View.GONE)
			{
				container.setVisibility(View.VISIBLE);
			}
		}

		if (bannerCounter < BANNER_SPEED)
		{
			bannerCounter++;
		}
		else
		{
			AdRequest adRequest = new AdRequest();
			banner.loadAd(adRequest);
			bannerCounter = 0;
			Logger.logDebug(TAG, "requesting new ad");
		}

	}

	public void destroyBanner()
	{
		if (banner == null)
		{
			return;
		}

		if (banner != null)
		{
			banner.destroy();
		}
	}

	public void hideBanner()
	{
		if (container != null)
		{
			container.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDismissScreen(Ad ad)
	{

	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode)
	{

	}

	@Override
	public void onLeaveApplication(Ad ad)
	{

	}

	@Override
	public void onPresentScreen(Ad ad)
	{

	}

	@Override
	public void onReceiveAd(Ad ad)
	{
		if (!BuildFlags.loggingEnabled)
		{
			return;
		}
		Logger.logDebug(TAG, "Received ad: " + interstitialPending);
		if (interstitial != null && interstitialPending && interstitial.isReady())
		{
			Logger.logDebug(TAG, "onReceiveAd -> show interstitial ad");
			interstitial.show();
			interstitialPending = false;
		}
	}
}
