/*
 * Shows a single quote through a fragment built from the intent extras, with banner and
 * interstitial ads. Until a stored flag is set, the action bar stays visible and a fading hint
 * overlay, padded to sit below the action bar, explains the extra options. Once the flag is set,
 * the action bar is hidden instead. Activity results are also passed on to the Facebook object.
 */
package com.beltenex.quotes.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.R;
import com.beltenex.quotes.cache.AppFlags;
import com.beltenex.quotes.cache.Preferences;
import com.beltenex.quotes.fragment.QuotePreviewFragment;

public class QuotePreviewActivity extends BaseActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // An empty but non-null title also clears the action bar title through
        // BaseActivity.setTitle.
        setTitle("");

        setContentView(R.layout.activity_quote_preview);

        final Bundle extras = getIntent().getExtras();

        final FragmentManager fragmentManager = this.getSupportFragmentManager();

        QuotePreviewFragment fragment = (QuotePreviewFragment) fragmentManager
                .findFragmentByTag(QuotePreviewFragment.TAG);

        // Prevent multiple additions on rotate
        if (fragment == null)
        {
            fragment = QuotePreviewFragment.newInstance(extras);
            fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment, QuotePreviewFragment.TAG)
                    .commit();
        }

        initAds();
        // The interstitial call needs adManager, so it must follow initAds.
        adManager.showInterstitialIfNeeded();

        // While the flag is false, the hint is shown on every creation, including after rotation.
        boolean isAbHidden = Preferences.getBoolean2("key_has_presented_ab_hiding");
        if (isAbHidden == true)
        {
            actionBar.hide();
        }
        else
        {
            showHowToUseHint();
        }
    }

    private void showHowToUseHint()
    {
        int abHeight;
        // On Honeycomb and newer, the height comes from the theme's actionBarSize attribute; older
        // systems and any failure fall back to a fixed dimension resource.
        if (AppFlags.isHoneycombOrNewer())
        {
            try
            {
                final int[] abSzAttr = new int[] { android.R.attr.actionBarSize };
                final TypedArray typedArray = getTheme().obtainStyledAttributes(abSzAttr);
                // getDimension returns the default 0 when the attribute does not resolve, which
                // leaves the hint with no top padding.
                abHeight = (int) typedArray.getDimension(0, 0);
                typedArray.recycle();
            }
            catch (Exception e)
            {
                abHeight = getResources().getDimensionPixelSize(R.dimen.default_action_bar_height);
            }
        }
        else
        {
            abHeight = getResources().getDimensionPixelSize(R.dimen.default_action_bar_height);
        }

        ViewStub viewStub = (ViewStub) findViewById(R.id.how_to_use_ab_viewstub);
        // A ViewStub can be inflated only once and then leaves the layout, so this runs once per
        // view hierarchy.
        View inflated = viewStub.inflate();
        inflated.setPadding(0, abHeight, 0, 0);

        String hintMsg = getString(R.string.hint_more_options_msg);
        TextView hint = (TextView) inflated.findViewById(R.id.how_to_txt);
        // The hint string is parsed as HTML, so any markup in it shows as styled text.
        hint.setText(Html.fromHtml(hintMsg));

        inflated.setOnClickListener(new QuotePreviewHideListener(this));

        // Fade in the main window
        Animation fadeInLong = AnimationUtils.loadAnimation(this, R.anim.fade_in_long);
        inflated.startAnimation(fadeInLong);

        // Fade in the content of the window
        Animation fadeInLong2 = AnimationUtils.loadAnimation(this, R.anim.fade_in_long);
        fadeInLong2.setStartOffset(500);
        inflated.findViewById(R.id.how_to_container).startAnimation(fadeInLong2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Forward callback to Facebook for authorization routine
        super.onActivityResult(requestCode, resultCode, data);
        BQApp.getFacebook().authorizeCallback(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }
}
