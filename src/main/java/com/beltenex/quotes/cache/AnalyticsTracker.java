/*
 * Sends analytics events through EasyTracker, each as a category, action and label triple. Each
 * track method maps one user action to fixed category and action strings and passes the caller's
 * label on through sendEvent. startTracking and stopTracking pair with an activity's start and
 * stop, while events go through the tracker obtained from the application context. Constants sit
 * next to the first method that uses them and are reused by later ones, so the same action string
 * can appear under several categories.
 */
package com.beltenex.quotes.cache;

import android.app.Activity;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.beltenex.quotes.BQApp;

public class AnalyticsTracker
{
	public AnalyticsTracker()
	{

	}

	public static void startTracking(Activity context)
	{

		// Pins the resource package to "com.beltenex.quotes" on every start, before the tracker
		// instance is used.
		EasyTracker.setResourcePackageName("com.beltenex.quotes");
		EasyTracker.getInstance(context).activityStart(context);
	}

	public static void stopTracking(Activity context)
	{
		// Pairs with the activityStart made by startTracking for the same activity.
		EasyTracker.getInstance(context).activityStop(context);
	}

	private static void sendEvent(String category, String action, String label)
	{
		// Uses the application context from BQApp rather than an activity, so events can be sent
		// from code that holds none. No event is sent when the tracker is null, and the event
		// value is passed as null.
		EasyTracker tracker = EasyTracker.getInstance(BQApp.getContext());
		if (tracker != null)
		{
			tracker.send(MapBuilder.createEvent(category, action, label, null).build());
		}
	}

	// ------------------------------------------------------------------
	// API SPECIFIC METHODS
	// ------------------------------------------------------------------
	static final String		CATEGORY_DASHBOARD			= "Dashboard";
	/**
	 * Package-private, so code in this package can reuse these names, for example with trackEvent.
	 */
	static final String		ACTION_OPEN_QUOTE			= "open_quote";
	public static void trackQuoteOpened(String type)
	{
		sendEvent(CATEGORY_DASHBOARD, ACTION_OPEN_QUOTE, type);
	}

	static final String		ACTION_OPEN_SECTION			= "open_section";
	public static void trackSectionOpened(String type)
	{
		sendEvent(CATEGORY_DASHBOARD, ACTION_OPEN_SECTION, type);
	}

	static final String		CATEGORY_MAIN_MENU			= "MainMenu";
	/**
	 * Reuses ACTION_OPEN_SECTION from the dashboard events, so the two are told apart only by
	 * category.
	 */
	public static void trackMainMenuSection(String type)
	{
		sendEvent(CATEGORY_MAIN_MENU, ACTION_OPEN_SECTION, type);
	}

	static final String		ACTION_SHARE_APP			= "share_app";
	public static void trackShareApp(String type)
	{
		sendEvent(CATEGORY_MAIN_MENU, ACTION_SHARE_APP, type);
	}

	static final String		CATEGORY_AUTHOR_INFO_DIALOG	= "AuthorInfo";
	static final String		ACTION_OPEN_DIALOG			= "open_dialog";
	public static void trackAuthorInfo(String author)
	{
		sendEvent(CATEGORY_AUTHOR_INFO_DIALOG, ACTION_OPEN_DIALOG, author);
	}

	static final String		ACTION_OPEN_ITEM			= "open_item";
	static final String		CATEGORY_AUTHORS			= "AuthorList";
	public static void trackAuthorSelected(String label)
	{
		sendEvent(CATEGORY_AUTHORS, ACTION_OPEN_ITEM, label);
	}

	static final String		CATEGORY_CATEGORIES			= "CategoryList";
	public static void trackCategorySelected(String label)
	{
		sendEvent(CATEGORY_CATEGORIES, ACTION_OPEN_ITEM, label);

	}
	static final String		ACTION_SORT					= "sort_items";
	public static void trackAuthorSort(String label)
	{
		sendEvent(CATEGORY_AUTHORS, ACTION_SORT, label);
	}

	/**
	 * Shared by the Favourites and QuotePreview categories.
	 */
	static final String		ACTION_SELECT_OPTION		= "select_option";
	static final String		CATEGORY_FAVOURITES			= "Favourites";
	public static void trackFavouritesOption(String label)
	{
		sendEvent(CATEGORY_FAVOURITES, ACTION_SELECT_OPTION, label);
	}

	static final String		CATEGORY_FILTERS			= "Filters";
	static final String		ACTION_ALL_CATEGORIES		= "all_categories_selection";
	static final String		LABEL_SELECT				= "SELECT_ALL";
	static final String		LABEL_UNSELECT				= "UNSELECT_ALL";
	/**
	 * The label is SELECT_ALL when isSelected is true and UNSELECT_ALL otherwise; trackAllAuthors
	 * uses the same labels.
	 */
	public static void trackAllCategories(boolean isSelected)
	{
		sendEvent(CATEGORY_FILTERS, ACTION_ALL_CATEGORIES, isSelected ? LABEL_SELECT : LABEL_UNSELECT);
	}

	static final String		ACTION_ALL_AUTHORS			= "all_authors_selection";
	public static void trackAllAuthors(boolean isSelected)
	{
		sendEvent(CATEGORY_FILTERS, ACTION_ALL_AUTHORS, isSelected ? LABEL_SELECT : LABEL_UNSELECT);
	}

	/**
	 * The action is built from the flag: true gives select_category and false gives
	 * unselect_category. trackAuthorFilter does the same with author.
	 */
	public static void trackCategoryFilter(boolean toSelect, String label)
	{
		String action = toSelect ? "select_" : "unselect_";
		action += "category";
		sendEvent(CATEGORY_FILTERS, action, label);
	}

	public static void trackAuthorFilter(boolean toSelect, String label)
	{
		String action = toSelect ? "select_" : "unselect_";
		action += "author";
		sendEvent(CATEGORY_FILTERS, action, label);
	}

	static final String		CATEGORY_QUOTES				= "Quotes";
	static final String		ACTION_ADD_FAVOURITE		= "add_to_favourites";
	static final String		ACTION_REMOVE_FAVOURITE		= "remove_from_favourites";
	/**
	 * The action, not the label, records the direction: add_to_favourites or
	 * remove_from_favourites.
	 */
	public static void trackFavouriteToggle(boolean toAdd, String label)
	{
		String action = toAdd ? ACTION_ADD_FAVOURITE : ACTION_REMOVE_FAVOURITE;
		sendEvent(CATEGORY_QUOTES, action, label);

	}

	static final String		CATEGORY_QUOTE_PREVIEW		= "QuotePreview";
	public static void trackQuotePreviewOption(String label)
	{
		sendEvent(CATEGORY_QUOTE_PREVIEW, ACTION_SELECT_OPTION, label);
	}

	static final String		ACTION_SHARE_OPTION			= "select_share_option";
	public static void trackQuoteShareOption(String label)
	{
		sendEvent(CATEGORY_QUOTE_PREVIEW, ACTION_SHARE_OPTION, label);
	}

	static final String		CATEGORY_SEARCH				= "Search";
	static final String		ACTION_SEARCH_TERM			= "search_term";
	/**
	 * The raw search term becomes the label, so each distinct term is recorded as its own label.
	 */
	public static void trackSearch(String term)
	{
		sendEvent(CATEGORY_SEARCH, ACTION_SEARCH_TERM, term);

	}

	static final String		CATEGORY_PROMO_DIALOG		= "PromoDialog";
	static final String		ACTION_BUTTON_PRESS			= "button_press";
	static final String		LABEL_BUY					= "buy_button";
	public static void trackPromoBuy()
	{
		sendEvent(CATEGORY_PROMO_DIALOG, ACTION_BUTTON_PRESS, LABEL_BUY);
	}

	static final String		CATEGORY_BACKUP				= "Backup";
	/**
	 * Shared by the Backup and AppRate categories.
	 */
	static final String		ACTION_SELECT				= "select_action";
	public static void trackBackupAction(String label)
	{
		sendEvent(CATEGORY_BACKUP, ACTION_SELECT, label);
	}

	static final String		CATEGORY_RATE_APP			= "AppRate";
	public static void trackRateAction(String label)
	{
		sendEvent(CATEGORY_RATE_APP, ACTION_SELECT, label);
	}

	static final String		CATEGORY_SETTINGS			= "Settings";
	static final String		LABEL_SHARE_APP				= "share_this_app";
	/**
	 * The label is fixed, so every call records the same event.
	 */
	public static void trackSettingsShare()
	{
		sendEvent(CATEGORY_SETTINGS, ACTION_BUTTON_PRESS, LABEL_SHARE_APP);
	}

	static final String		ACTION_CHANGE_THEME			= "change_theme";
	public static void trackThemeChange(String label)
	{
		sendEvent(CATEGORY_SETTINGS, ACTION_CHANGE_THEME, label);
	}

	/**
	 * Passes arbitrary strings straight to sendEvent, for events that have no dedicated method
	 * here.
	 */
	public static void trackEvent(String category, String action, String label)
	{
		sendEvent(category, action, label);
	}

}
