/*
 * Renders the quote widget two ways from one set of stored settings. getView inflates a layout for
 * the widget size once, caches its views and calls applyViewSettings, which fills them with fixed
 * sample text and applies gravity, font family, colours, sizes, styles, visibility, background and
 * layout type. updateRemoteViews applies the same settings to RemoteViews for a given Quote, wires
 * click PendingIntents whose request codes depend on the size, and stores the shown quote id. The
 * constructor seeds missing refresh and start-time preferences before either path runs.
 */
package com.beltenex.quotes.appwidget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.TaskStackBuilder;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.beltenex.quotes.R;
import com.beltenex.quotes.activity.QuotePreviewActivity;
import com.beltenex.quotes.activity.WidgetSize;
import com.beltenex.quotes.cache.AppFlags;
import com.beltenex.quotes.cache.Preferences;
import com.beltenex.quotes.cache.ResourceUtils;
import com.beltenex.quotes.cache.ContentType;
import com.beltenex.quotes.model.Quote;

public class WidgetContent {

    /**
     * Keys for the refresh frequency: the value key holds milliseconds, the name key a label, and
     * this key the summary text; they are public and not final.
     */
    public static String updateFrequencyKey = "key_settings_content_update_frequency";
    public static String updateFrequencyNameKey = "key_settings_content_update_frequency_name";
    public static String updateFrequencyValueKey = "key_settings_content_update_frequency_value";

    private Context context;
    private LayoutInflater inflater;

    /**
     * Null until the first getView call, which fills it and the holder and button fields below;
     * later calls reuse them.
     */
    private View contentView;
    
    private LinearLayout authorHolder;
    private LinearLayout quoteHolder;
    private LinearLayout navigationHolder;

    private ImageView backgroundView;
    private TextView bodyView;
    private TextView authorView;
    private ImageButton favouriteButton;
    private ImageButton authorImageButton;

    /**
     * Picks the layout in getView and the PendingIntent request codes in updateRemoteViews.
     */
    private final WidgetSize size;

    /**
     * Runs seedDefaultPreferences on every construction, so each new instance may commit to the
     * shared preferences.
     */
    public WidgetContent(Context context, WidgetSize size) {
        this.context = context;
        this.size = size;
        inflater = LayoutInflater.from(context);

        seedDefaultPreferences();
    }

    private void seedDefaultPreferences() {
        SharedPreferences prefs = Preferences.getPreferences();
        SharedPreferences.Editor editor = prefs.edit();

        // Only the value key is checked, so if it exists but the name or summary key is missing,
        // those two are not written.
        if (!prefs.contains(updateFrequencyValueKey)) {
            // 21600000 ms is 6 × 60 × 60 × 1000, six hours.
            editor.putLong(updateFrequencyValueKey, 21600000L);
            editor.putString(updateFrequencyNameKey, "");
            editor.putString(updateFrequencyKey, context.getString(R.string.widget_default_refresh_frequency_summary));
        }

        if (!prefs.contains("key_settings_time_picker_value")) {
            editor.putString("key_settings_time_picker_value", context.getString(R.string.widget_default_start_update_time_value));
            editor.putString("key_settings_time_picker", context.getString(R.string.widget_default_start_update_time_summary));
        }

        // commit writes synchronously and is called even when neither block added anything.
        editor.commit();
    }

    /**
     * With a non-null parent, inflate attaches the layout and returns the parent itself, so
     * contentView and the lookups below then work on the parent; a different parent passed on a
     * later call is ignored.
     */
    public View getView(ViewGroup parent) {

        if (contentView == null) {
            /* inflate the main container and keep references to its views */
            if (size == WidgetSize.SMALL) {
                contentView = inflater.inflate(R.layout.widget_content, parent);
            } else {
                contentView = inflater.inflate(R.layout.widget_content_large, parent);
            }
            navigationHolder = (LinearLayout) contentView.findViewById(R.id.widget_navigation_holder);
            backgroundView = (ImageView) contentView.findViewById(R.id.widget_background);
            authorImageButton = (ImageButton) contentView.findViewById(R.id.widget_author_img);

            authorHolder = (LinearLayout) contentView.findViewById(R.id.widget_author_holder);
            quoteHolder = (LinearLayout) contentView.findViewById(R.id.widget_quote_holder);
            favouriteButton = (ImageButton) contentView.findViewById(R.id.widget_favourite_cbx);
        }

        // Runs on every call, so the body and author text views are rebuilt and all settings
        // re-read each time.
        applyViewSettings();

        return contentView;
    }

	/**
	 * Clearing the holder first keeps repeated calls from stacking author views; the layout comes
	 * from the author gravity and family settings.
	 */
	private void addAuthorView() {
		authorHolder.removeAllViews();

        int layoutId = resolveLayoutId("key_settings_author_text_gravity", "key_settings_author_text_family", "author");

		// Inflated with no root, so the XML layout params are not applied; the explicit
		// MATCH_PARENT × WRAP_CONTENT params below replace them.
		authorView = (TextView) inflater.inflate(layoutId, null);
		authorView.setText("Socrates");
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        authorView.setLayoutParams(llp);
		authorHolder.addView(authorView);
	}

	/**
	 * Same steps as addAuthorView for the quote text, using the body settings and the quote
	 * holder.
	 */
	private void addBodyView()
	{
        int layoutId = resolveLayoutId("key_settings_body_text_gravity", "key_settings_body_text_family", "body");
		bodyView = (TextView) inflater.inflate(layoutId, null);
		quoteHolder.removeAllViews();
		bodyView.setText("All men's souls are immortal, but the souls of the righteous are immortal and divine.");
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
		bodyView.setLayoutParams(llp);
		quoteHolder.addView(bodyView);
	}

    /**
     * Builds a layout resource name and looks it up; with unset settings ("17", "DEFAULT") and
     * page "body" the name is "widget_body_17_default". A non-numeric gravity string makes
     * Integer.valueOf throw NumberFormatException.
     */
    private int resolveLayoutId(String gravitySetting, String familySetting, String page) {
        int gravity = Integer.valueOf(Preferences.getString2(gravitySetting, "17"));
        // toLowerCase uses the default locale, so the family part of the name follows that
        // locale's case rules.
        String family = Preferences.getString2(familySetting, "DEFAULT").toLowerCase();
        String resName = "widget_" + page + "_" + gravity + "_" + family;
        return ResourceUtils.getLayoutId(context, resName);
    }

    /**
     * Updates the passed RemoteViews in place and returns it; the size parameter shadows the field
     * and decides request codes and whether navigation is wired.
     */
    public RemoteViews updateRemoteViews(RemoteViews remoteViews, Quote quote, WidgetSize size) {

        // The author name always gets two trailing spaces, and the style span below covers them
        // too.
        String authorMarkup = quote.getAuthor().getName() + "  ";
        String bodyMarkup = quote.getBody();

        // Clearing both holders before adding keeps repeated updates on the same RemoteViews from
        // piling up nested layouts.
        remoteViews.removeAllViews(R.id.widget_quote_holder);
        remoteViews.removeAllViews(R.id.widget_author_holder);

        int bodyLayoutId = resolveLayoutId("key_settings_body_text_gravity", "key_settings_body_text_family", "body");
        int authorLayoutId = resolveLayoutId("key_settings_author_text_gravity", "key_settings_author_text_family", "author");

        remoteViews.addView(R.id.widget_quote_holder, new RemoteViews(context.getPackageName(), bodyLayoutId));
        remoteViews.addView(R.id.widget_author_holder, new RemoteViews(context.getPackageName(), authorLayoutId));

        // Computed once and reused below to decide whether the author bitmap is loaded at all.
        int authorImgVisibility = getAuthorImageVisibility();
        remoteViews.setViewVisibility(R.id.widget_author_img, authorImgVisibility);
        // getVisibilityFlag treats a missing key as "false", so a setting never stored hides its
        // view here, while applyViewSettings uses "true" as the default for the author name and
        // favourite button.
        remoteViews.setViewVisibility(R.id.widget_background, getVisibilityFlag("key_settings_show_bg"));
        remoteViews.setViewVisibility(R.id.widget_author_holder, getVisibilityFlag("key_settings_show_author_name"));
        remoteViews.setViewVisibility(R.id.widget_favourite_cbx, getVisibilityFlag("key_settings_show_favourite_btn"));

        // getBackgroundResId defaults to the second background entry, whereas applyBackground
        // defaults to the first.
        remoteViews.setImageViewResource(R.id.widget_background, getBackgroundResId());
        remoteViews.setTextColor(R.id.widget_quote_body_view, getColor("key_settings_body_text_color"));
        remoteViews.setTextColor(R.id.widget_author_view, getColor("key_settings_author_text_color"));

        // Sizes are parsed as floats with defaults 14 and 12; setTextSize called through setFloat
        // takes the value in sp.
        float bodyTextSize = Float.valueOf(Preferences.getString2("key_settings_body_text_size", "14"));
        float authorTextSize = Float.valueOf(Preferences.getString2("key_settings_author_text_size", "12"));

        remoteViews.setFloat(R.id.widget_quote_body_view, "setTextSize", bodyTextSize);
        remoteViews.setFloat(R.id.widget_author_view, "setTextSize", authorTextSize);
        // Max body lines default to 3 when the setting is absent; a non-numeric value throws.
        remoteViews.setInt(R.id.widget_quote_body_view, "setMaxLines", Integer.valueOf(Preferences.getString2("key_settings_body_text_lines", "3")));

        // One StyleSpan over the whole string with flags 0; the style int comes from getTextStyle.
        SpannableString bodyString = new SpannableString(bodyMarkup);
        bodyString.setSpan(
            new StyleSpan(getTextStyle("key_settings_body_text_style")),
            0,
            bodyMarkup.length(),
            0 /* do not set flag */
        );
        remoteViews.setTextViewText(R.id.widget_quote_body_view, bodyString);

        SpannableString authorString = new SpannableString(authorMarkup);
        authorString.setSpan(
            new StyleSpan(getTextStyle("key_settings_author_text_style")),
            0,
            authorMarkup.length(),
            0 /* do not set flag */
        );
        remoteViews.setTextViewText(R.id.widget_author_view, authorString);

        // The bitmap is loaded only when the image is visible; a null result falls back to the
        // placeholder drawable.
        if (authorImgVisibility == View.VISIBLE) {
            Bitmap bmp = ResourceUtils.loadAuthorImage(quote.getAuthor().getImage());
            if (bmp != null) {
                remoteViews.setImageViewBitmap(R.id.widget_author_img, bmp);
            } else {
                remoteViews.setImageViewResource(R.id.widget_author_img, R.drawable.author_placeholder);
            }
        }

        /* author image click */
        Intent randomIntent = new Intent(context, LargeAppWidgetProvider.class);
        // Both sizes send their broadcasts to LargeAppWidgetProvider; this action string is
        // matched by the receiver.
        randomIntent.setAction("com.beltenex.quotes.appwidget.BaseAppWidgetProvider.ACTION_LOAD_RANDOM_QUOTE");
        // Request codes differ by size (1 or 10), so small and large widgets get separate
        // PendingIntents for the same intent; flag 0 reuses an existing matching one.
        int randomIntentId = (size == WidgetSize.SMALL) ? 1 : 10;
        PendingIntent randomPendingIntent = PendingIntent.getBroadcast(context, randomIntentId, randomIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.widget_author_img, randomPendingIntent);

        /* favourite click */
        remoteViews.setImageViewResource(R.id.widget_favourite_cbx, quote.isFavourite() ? R.drawable.list_star_active : R.drawable.list_star_normal);
        // Same pattern as the random intent, with request codes 2 or 20 and the favourite action.
        Intent favIntent = new Intent(context, LargeAppWidgetProvider.class);
        favIntent.setAction("com.beltenex.quotes.appwidget.BaseAppWidgetProvider.ACTION_SET_FAVOURITE_QUOTE");
        int favIntentId = (size == WidgetSize.SMALL) ? 2 : 20;
        PendingIntent favPendingIntent = PendingIntent.getBroadcast(context, favIntentId, favIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.widget_favourite_cbx, favPendingIntent);

        /* quote body text click */
        Intent quotePreviewIntent = new Intent(context, QuotePreviewActivity.class);
        // The quote id extra must reach the preview; FLAG_UPDATE_CURRENT or FLAG_CANCEL_CURRENT
        // below ensures a reused PendingIntent carries the new id.
        quotePreviewIntent.putExtra("quote_id", quote.getId());
        quotePreviewIntent.putExtra("content_type", ContentType.ALL);
        if (AppFlags.isHoneycombOrNewer()) {
            // On API 19 exactly, the matching PendingIntent is built and cancelled first, so the
            // one built next is created fresh rather than updated.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                PendingIntent pi = buildPreviewIntent(quotePreviewIntent, size);
                pi.cancel();
            }
            PendingIntent quotePreviewPendingIntent = buildPreviewIntent(quotePreviewIntent, size);
            remoteViews.setOnClickPendingIntent(R.id.widget_quote_body_view, quotePreviewPendingIntent);
        } else {
            // NEW_TASK is needed to start an activity from outside an activity context; CLEAR_TOP
            // drops activities above an existing preview instance.
            quotePreviewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            // Same request codes (3 or 30) as buildPreviewIntent, so both branches address the
            // same slot for a given size.
            int quotePreviewIntentId = (size == WidgetSize.SMALL) ? 3 : 30;
            PendingIntent quotePreviewPendingIntent = PendingIntent.getActivity(context, quotePreviewIntentId, quotePreviewIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.widget_quote_body_view, quotePreviewPendingIntent);
        }

        /* save currently displayed quote */
        Preferences.putInt2("key_current_widget_quote", quote.getId());

        // Small widgets stop here; navigation wiring only applies to the other sizes.
        if (size == WidgetSize.SMALL) {
            return remoteViews;
        }

        // Navigation is hidden unless the setting is exactly "true".
        if (getVisibilityFlag("key_settings_show_navigation") == View.GONE) {
            remoteViews.setViewVisibility(R.id.widget_navigation_holder, View.GONE);
        } else {
            /* previous click */
            Intent previousIntent = new Intent(context, LargeAppWidgetProvider.class);
            // Previous and next use their own actions and request codes; the random button reuses
            // the author-image PendingIntent built above.
            previousIntent.setAction("com.beltenex.quotes.appwidget.BaseAppWidgetProvider.ACTION_LOAD_PREVIOUS_QUOTE");
            int previousIntentId = (size == WidgetSize.SMALL) ? 4 : 40;
            PendingIntent previousPendingIntent = PendingIntent.getBroadcast(context, previousIntentId, previousIntent, 0);
            remoteViews.setOnClickPendingIntent(R.id.widget_previous_btn, previousPendingIntent);
            /* next click */
            Intent nextIntent = new Intent(context, LargeAppWidgetProvider.class);
            nextIntent.setAction("com.beltenex.quotes.appwidget.BaseAppWidgetProvider.ACTION_LOAD_NEXT_QUOTE");
            int nextIntentId = (size == WidgetSize.SMALL) ? 5 : 50;
            PendingIntent nextPendingIntent = PendingIntent.getBroadcast(context, nextIntentId, nextIntent, 0);
            remoteViews.setOnClickPendingIntent(R.id.widget_next_btn, nextPendingIntent);
            /* random click */
            remoteViews.setOnClickPendingIntent(R.id.widget_random_btn, randomPendingIntent);
        }
        
        return remoteViews;
    }

    /**
     * Creates a back stack of QuotePreviewActivity's declared parents followed by the preview
     * intent, using request code 3 or 30 and FLAG_UPDATE_CURRENT so the latest extras replace
     * earlier ones.
     */
    private PendingIntent buildPreviewIntent(Intent previewIntent, WidgetSize size) {
        TaskStackBuilder taskBuilder = TaskStackBuilder.create(context);
        taskBuilder.addParentStack(QuotePreviewActivity.class);
        taskBuilder.addNextIntent(previewIntent);
        int quotePreviewIntentId = (size == WidgetSize.SMALL) ? 3 : 30;
        return taskBuilder.getPendingIntent(quotePreviewIntentId, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Needs getView to have inflated the layout first, since every step uses the cached holders
     * and views. Body and author views are rebuilt before styling so the later steps act on the
     * new instances.
     */
    public void applyViewSettings() {
		addBodyView();
        addAuthorView();

        applyLayoutType();
        applyBackground();
        applyVisibilitySetting(backgroundView, "key_settings_show_bg", "false");
        applyVisibilitySetting(authorView, "key_settings_show_author_name", "true");
        applyVisibilitySetting(favouriteButton, "key_settings_show_favourite_btn", "true");
        
        // Only LARGE toggles the navigation holder; other sizes leave it as inflated.
        if (size == WidgetSize.LARGE) {
        	applyVisibilitySetting(navigationHolder, "key_settings_show_navigation", "true");
        }
        
        applyBodyTextLines();
        applyBodyTextColor();
        applyBodyTextSize();
        applyBodyTextStyle();
        applyAuthorTextColor();
        applyAuthorTextSize();
        applyAuthorTextStyle();
    }

    private void applyAuthorTextColor() {
        int authorColor = getColor("key_settings_author_text_color");
        authorView.setTextColor(authorColor);
    }

    private void applyAuthorTextSize() {
        int authorTextSize = getTextSize("key_settings_author_text_size");
        // The int is widened to float and taken as sp.
        authorView.setTextSize(authorTextSize);
    }

    /**
     * Reads the style as an int (default is the first array entry), then rewraps the current
     * author text in a full-length StyleSpan; a non-numeric value makes parseInt throw.
     */
    private void applyAuthorTextStyle() {
        String[] stringArray = context.getResources().getStringArray(R.array.appwidget_settings_text_style_values);
        String authorStyle = Preferences.getString2("key_settings_author_text_style", stringArray[0]);
        int textStyle = Integer.parseInt(authorStyle);

        SpannableString authorSpannable = new SpannableString(authorView.getText());
        authorSpannable.setSpan(
            new StyleSpan(textStyle),
            0,
            authorView.getText().length(),
            0
        );

        authorView.setText(authorSpannable);
    }

    /**
     * Max lines come from the first text-lines array entry when the setting is unset.
     */
    private void applyBodyTextLines() {
        int maxLines = getTextLines("key_settings_body_text_lines");
        bodyView.setMaxLines(maxLines);
    }

    private void applyBodyTextColor() {
        int bodyColor = getColor("key_settings_body_text_color");
        bodyView.setTextColor(bodyColor);
    }

    private void applyBodyTextSize() {
        int bodyTextSize = getTextSize("key_settings_body_text_size");
        bodyView.setTextSize(bodyTextSize);
    }

    /**
     * Same steps as applyAuthorTextStyle for the body text.
     */
    private void applyBodyTextStyle() {
        String[] stringArray = context.getResources().getStringArray(R.array.appwidget_settings_text_style_values);
        String bodyStyle = Preferences.getString2("key_settings_body_text_style", stringArray[0]);
        int textStyle = Integer.parseInt(bodyStyle);

        SpannableString bodySpannable = new SpannableString(bodyView.getText());
        bodySpannable.setSpan(
            new StyleSpan(textStyle),
            0,
            bodyView.getText().length(),
            0
        );

        bodyView.setText(bodySpannable);
    }

    /**
     * Sets the drawable for the array entry equal to the stored value; a stored value matching no
     * entry leaves the current image unchanged.
     */
    private void applyBackground() {
        String[] stringArray = context.getResources().getStringArray(R.array.appwidget_settings_background_values);
        String bgValue = Preferences.getString2("key_settings_bg_image", stringArray[0]);
        for (int i = 0; i < stringArray.length; i++) {
            if (stringArray[i].equals(bgValue)) {
                int bgResId = ResourceUtils.getDrawableId(context, stringArray[i]);
                backgroundView.setImageResource(bgResId);
            }
        }
    }

    /**
     * Defaults to the second array entry, so the background array must have at least two items;
     * unlike applyBackground, the stored value is used without checking it against the array.
     */
    private int getBackgroundResId() {
        String[] stringArray = context.getResources().getStringArray(R.array.appwidget_settings_background_values);
        String bgValue = Preferences.getString2("key_settings_bg_image", stringArray[1]);
        return ResourceUtils.getDrawableId(context, bgValue);
    }

    /**
     * Only the exact string "true" shows the view; anything else, including other casings, hides
     * it with GONE.
     */
    private void applyVisibilitySetting(View v, String settingName, String settingDefault) {
        String visibility = Preferences.getString2(settingName, settingDefault);
        if (visibility.equals("true")) {
            v.setVisibility(View.VISIBLE);
        } else {
        	v.setVisibility(View.GONE);
        }
    }

    /**
     * The first layout value hides the author image, the second shows it, and any other value
     * leaves its visibility as it was.
     */
    private void applyLayoutType() {
        String[] stringArray = context.getResources().getStringArray(R.array.appwidget_settings_layout_values);
        String layoutTypeKey = Preferences.getString2("key_settings_layout_type", stringArray[0]);

        if (layoutTypeKey.equals(stringArray[0])) {
            authorImageButton.setVisibility(View.GONE);
        } else if (layoutTypeKey.equals(stringArray[1])) {
        	authorImageButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the stored style as an int, defaulting to the first array entry; it feeds StyleSpan
     * in updateRemoteViews.
     */
    private int getTextStyle(String styleName) {
        String[] stringArray = context.getResources().getStringArray(R.array.appwidget_settings_text_style_values);
        String styleValue = Preferences.getString2(styleName, stringArray[0]);
        return Integer.valueOf(styleValue);
    }

    /**
     * Text size defaults to the first text-size array entry and must parse as an integer.
     */
    private int getTextSize(String sizeName) {
        String[] stringArray = context.getResources().getStringArray(R.array.appwidget_settings_text_size_values);
        String sizeValue = Preferences.getString2(sizeName, stringArray[0]);
        return Integer.valueOf(sizeValue);
    }

    private int getTextLines(String sizeName) {
        String[] stringArray = context.getResources().getStringArray(R.array.appwidget_settings_text_lines_values);
        String sizeValue = Preferences.getString2(sizeName, stringArray[0]);
        return Integer.valueOf(sizeValue);
    }

    /**
     * Defaults to white; Color.parseColor throws IllegalArgumentException for a string it cannot
     * parse.
     */
    private int getColor(String colorName) {
        String colorValue = Preferences.getString2(colorName, "#FFFFFF");
        return Color.parseColor(colorValue);
    }

    /**
     * Matches applyLayoutType for the first layout value, but every other value, not just the
     * second, gives VISIBLE.
     */
    private int getAuthorImageVisibility() {
        String[] supportedValues = context.getResources().getStringArray(R.array.appwidget_settings_layout_values);
        String value = Preferences.getString2("key_settings_layout_type", supportedValues[0]);

        return value.equals(supportedValues[0]) ? View.GONE : View.VISIBLE;
    }

    /**
     * Missing keys default to "false", so unset settings resolve to GONE.
     */
    private int getVisibilityFlag(String settingsName) {
        String value = Preferences.getString2(settingsName, "false");
        return value.equals("true") ? View.VISIBLE : View.GONE;

    }
}
