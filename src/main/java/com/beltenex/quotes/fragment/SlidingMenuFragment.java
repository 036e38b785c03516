/*
 * Side navigation menu made of a ListView of sections from SideMenuAdapter and three social
 * buttons. onActivityCreated places the buttons either as a list footer or in a fixed holder,
 * binds the list, checks the first row and picks button icons from the theme preference. Row
 * clicks go to the ItemCallback set through setMenuListener and to AnalyticsTracker; button clicks
 * open the matching web page. startSocialAnimation slides the buttons in with staggered offsets,
 * and only the first time.
 */
package com.beltenex.quotes.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beltenex.quotes.R;
import com.beltenex.quotes.cache.AnalyticsTracker;
import com.beltenex.quotes.cache.AppFlags;
import com.beltenex.quotes.cache.Logger;
import com.beltenex.quotes.cache.Preferences;
import com.beltenex.quotes.cache.ShareUtils;

public class SlidingMenuFragment extends BaseFragment
        implements View.OnClickListener, AdapterView.OnItemClickListener {

    public static final String TAG = SlidingMenuFragment.class.getName();

    /**
     * Null until onActivityCreated, which is why checkMenuItem checks it.
     */
    private ListView menuList;
    /**
     * Null until setMenuListener; row clicks are ignored while it is unset, analytics included.
     */
    private ItemCallback menuListener;

    /**
     * Set after the first animation and never cleared, so the slide plays once per fragment
     * instance.
     */
    private boolean socialButtonsShown;

    /**
     * Each button's animation gets its own listener object, created along with the fragment and
     * reused.
     */
    private Animation.AnimationListener facebookAnimListener = new FacebookSlideListener(this);
    ImageButton facebookButton;

    private Animation.AnimationListener twitterAnimListener = new TwitterSlideListener(this);
    ImageButton twitterButton;

    private Animation.AnimationListener googleAnimListener = new GoogleSlideListener(this);
    ImageButton googleButton;

    /**
     * True when the "user_selected_theme" preference is set, selecting orange icons; otherwise the
     * nightly icons are used.
     */
    boolean orangeTheme;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View fragmentBaseView = getView();

        menuList = (ListView) fragmentBaseView.findViewById(R.id.slide_menu_listview);
        menuList.setOnItemClickListener(this);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated without a parent because exactly one of the two branches below attaches it.
        View listFooter = inflater.inflate(R.layout.view_side_menu_social_btns, null, false);
        // When AppFlags.isPhone() is true in landscape, the buttons scroll with the list as a
        // non-selectable footer. Otherwise they go into the fixed social_buttons_holder layout.
        if (AppFlags.isPhone() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The false flag keeps the footer from being selectable, so it never reaches
            // onItemClick.
            menuList.addFooterView(listFooter, null, false);
        } else {
            LinearLayout buttonsLayout = (LinearLayout) fragmentBaseView.findViewById(R.id.social_buttons_holder);
            buttonsLayout.addView(listFooter);
        }

        // set slide menu adapter
        SideMenuAdapter menuAdapter = new SideMenuAdapter(this, getActivity());
        menuList.setAdapter(menuAdapter);
        // The first row starts checked; later changes come through checkMenuItem.
        menuList.setItemChecked(0, true);

        facebookButton = (ImageButton) fragmentBaseView.findViewById(R.id.share_facebook_btn);
        facebookButton.setOnClickListener(this);

        twitterButton = (ImageButton) fragmentBaseView.findViewById(R.id.share_twitter_btn);
        twitterButton.setOnClickListener(this);

        googleButton = (ImageButton) fragmentBaseView.findViewById(R.id.share_google_btn);
        googleButton.setOnClickListener(this);

        orangeTheme = Preferences.getBoolean2("user_selected_theme");

        // Set icons visuals according to current theme
        facebookButton.setImageResource(orangeTheme ? R.drawable.ic_sm_facebook_orange : R.drawable.ic_sm_facebook_nightly);
        twitterButton.setImageResource(orangeTheme ? R.drawable.ic_sm_twitter_orange : R.drawable.ic_sm_twitter_nightly);
        googleButton.setImageResource(orangeTheme ? R.drawable.ic_sm_gplus_orange : R.drawable.ic_sm_gplus_orange_nightly);
    }

    private void animateSocialButtons() {
        if (!socialButtonsShown) {

            Animation facebookAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.to_top);
            facebookAnimation.setAnimationListener(facebookAnimListener);
            facebookButton.startAnimation(facebookAnimation);

            Animation twitterAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.to_top);
            twitterAnimation.setAnimationListener(twitterAnimListener);
            // Offsets stagger the three slides: the first button starts at 0 ms, this one at 150
            // ms and the last at 300 ms.
            twitterAnimation.setStartOffset(150);
            twitterButton.startAnimation(twitterAnimation);

            Animation googleAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.to_top);
            googleAnimation.setAnimationListener(googleAnimListener);
            googleAnimation.setStartOffset(300);
            googleButton.startAnimation(googleAnimation);

            // Set once all three have started, so another call while they run does not restart
            // them.
            socialButtonsShown = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_slide_menu, container, false);
    }

    public SlidingMenuFragment() {
    }

    @Override
    public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
        if (menuListener != null) {
            // The list position is passed as is, with an empty string as the second argument.
            menuListener.onItemSelected(position, "");

            // Analytics
            TextView textView = (TextView) view.findViewById(R.id.list_item_title);
            String sectionTitle = textView.getText().toString();
            AnalyticsTracker.trackMainMenuSection(sectionTitle);
        }
    }

    public void setMenuListener(ItemCallback listener) {
        menuListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Registered only on the three social buttons; any other view id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.share_facebook_btn:
                AnalyticsTracker.trackShareApp("FACEBOOK");

                ShareUtils.openUrl(getActivity(), "https://facebook.example/sample-page");
                break;
            case R.id.share_twitter_btn:
                AnalyticsTracker.trackShareApp("TWITTER");

                ShareUtils.openUrl(getActivity(), "https://twitter.example/sample-account");
                break;
            case R.id.share_google_btn:
                AnalyticsTracker.trackShareApp("GOOGLE");

                ShareUtils.openUrl(getActivity(), "https://plus.google.example/sample-page/posts");
                break;
        }
    }

    public void checkMenuItem(int position) {
        // Ignored when called before onActivityCreated has set up the list.
        if (menuList != null) {
            menuList.setItemChecked(position, true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Logger.logDebug(TAG, "onHiddenChanged");
    }

    public void startSocialAnimation() {
        // The animations need the activity from getActivity, so nothing happens while the fragment
        // is not added.
        if (isAdded()) {
            animateSocialButtons();
        }
    }
}
