/*
 * Controls which section a BaseActivity shows in its three side-by-side panels (left, middle,
 * right), picked by an index from 0 to 6. showSection can first clear the panels, then sets the
 * title and panel widths and puts the section's fragment into the left panel. After that it asks
 * for an interstitial ad and tells the SectionChangeListener. On phones only the left panel gets
 * width. On larger screens, author and category picks fill the middle and right panels by calling
 * back into showQuotesList and showAuthorInfo. Most fragments are looked up by tag and kept unless
 * a forced call replaces them.
 */
package com.beltenex.quotes.cache;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltenex.quotes.R;
import com.beltenex.quotes.activity.BaseActivity;
import com.beltenex.quotes.fragment.AuthorInfoFragment;
import com.beltenex.quotes.fragment.AuthorSelectionListener;
import com.beltenex.quotes.fragment.AuthorsListFragment;
import com.beltenex.quotes.fragment.CategoriesListFragment;
import com.beltenex.quotes.fragment.DashboardFragment;
import com.beltenex.quotes.fragment.FilteredQuotesFragment;
import com.beltenex.quotes.fragment.FiltersFragment;
import com.beltenex.quotes.fragment.SectionedQuotesFragment;
import com.beltenex.quotes.fragment.TitledSelectionListener;

public class SectionNavigator {

    /**
     * May be null; showSection checks before calling it.
     */
    private final SectionChangeListener sectionListener;
    /**
     * Index last passed to showSection, even one outside 0 to 6.
     */
    private int currentSection;
    /**
     * Title of the last section shown; null until a section sets it.
     */
    private String currentTitle;
    /**
     * Package-private so CategorySelectionListener can clear its selection; assigned in
     * showCategoriesList.
     */
    CategoriesListFragment categoriesListFragment;
    private AuthorsListFragment authorsListFragment;
    /**
     * Created in field initializers, which run before the constructor body. The listeners read the
     * navigator's activity only when a selection arrives, and by then it is assigned.
     */
    private TitledSelectionListener categoryListener = new CategorySelectionListener(this);
    private AuthorSelectionListener authorListener = new AuthorSelectionHandler(this);
    private AdManager adManager;
    /**
     * Host whose views and fragment manager every panel step uses; both selection listeners also
     * read it.
     */
    final BaseActivity activity;

    /**
     * The ad manager is created before the first showSection because that method always calls it.
     * With saved state the stored index is shown unforced, so reusable fragments found by tag are
     * kept; a missing key reads as 0, the dashboard. Without state the dashboard is shown forced.
     */
    public SectionNavigator(Bundle state, BaseActivity activity, SectionChangeListener sectionListener) {
        this.activity = activity;
        this.sectionListener = sectionListener;
        this.adManager = new AdManager(activity, R.id.ad_container);
        if (state != null) {
            currentSection = state.getInt("current_section");
            showSection(currentSection, false);
        } else {
            showSection(0, true);
        }
    }

    public void destroyAds() {
        adManager.destroyBanner();
    }

    /**
     * A forced call first empties the middle container and both side panels, and each case then
     * sets the layout before placing fragments. An index outside 0 to 6 only updates
     * currentSection, asks for an interstitial and notifies the listener. Example: showSection(1,
     * true) on a landscape large tablet clears the panels, removes the author info, sets the left
     * and right widths and places a new authors list in the left panel.
     */
    public void showSection(int section, boolean forced) {
        currentSection = section;
        if (forced) {
            // clear all panel containers
            ViewGroup previousMiddle = (ViewGroup) activity.findViewById(R.id.content_frame_middle_container);
            previousMiddle.removeAllViews();
            ViewGroup previousLeft = (ViewGroup) activity.findViewById(R.id.content_frame_left);
            previousLeft.removeAllViews();
            ViewGroup previousRight = (ViewGroup) activity.findViewById(R.id.content_frame_right);
            previousRight.removeAllViews();
        }
		switch (section) {
            case 0:
                showDashboard();
                showDashboardFragment(R.id.content_frame_left, forced);
                break;
            case 1:
                showAuthors(forced);
                showAuthorsList(R.id.content_frame_left, forced);
                break;
            case 2:
                showCategories(forced);
                showCategoriesList(R.id.content_frame_left, forced);
                break;
            case 3:
                showLatestQuotes(forced);
                break;
            case 4:
                showTopQuotes(forced);
                break;
            case 5:
                showFavourites(forced);
                break;
            case 6:
                showFilters(forced);
                break;
            default:
                break;
        }
        adManager.showInterstitialIfNeeded();
        if (sectionListener != null) {
            sectionListener.onSectionChanged(section);
        }
	}

    /**
     * The fragment is replaced on every call, whatever forced is; the latest and top quotes
     * sections do the same.
     */
    private void showFavourites(boolean forced) {
        currentTitle = activity.getString(R.string.section_favourites);
        activity.setTitle(currentTitle);
        resetPanelLayout();
        Bundle bundle = new Bundle();
        bundle.putSerializable("content_type", ContentType.FAVOURITES);
        FragmentManager fm = activity.getSupportFragmentManager();
        FilteredQuotesFragment fragment = FilteredQuotesFragment.newInstance(bundle);
        fm.beginTransaction()
                .replace(R.id.content_frame_left, fragment, "favouriteQuotesFragment")
                .commit();
        adManager.refreshBanner();
    }

    private void showLatestQuotes(boolean forced) {
        currentTitle = activity.getString(R.string.section_quotes);
        activity.setTitle(currentTitle);
        resetPanelLayout();
        FragmentManager fm = activity.getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putSerializable("content_type", ContentType.LATEST);
        // Latest and top quotes share this fragment class and differ only in content type and tag.
        SectionedQuotesFragment frag = SectionedQuotesFragment.newInstance(bundle);
        fm.beginTransaction()
                .replace(R.id.content_frame_left, frag, "quotesSectionFragment")
                .commit();
        adManager.refreshBanner();
    }

    private void showTopQuotes(boolean forced) {
        currentTitle = activity.getString(R.string.section_top_50);
        activity.setTitle(currentTitle);
        resetPanelLayout();
        FragmentManager fm = activity.getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putSerializable("content_type", ContentType.TOP50);
        SectionedQuotesFragment frag = SectionedQuotesFragment.newInstance(bundle);
        fm.beginTransaction()
                .replace(R.id.content_frame_left, frag, "worldTopQuotesFragment")
                .commit();
        adManager.refreshBanner();
    }

    /**
     * Show Filters section
     */
    private void showFilters(boolean forced) {
        currentTitle = activity.getString(R.string.section_filters);
        activity.setTitle(currentTitle);
        resetPanelLayout();
        FragmentManager fm = activity.getSupportFragmentManager();
        // An existing tagged fragment is kept unless the call is forced, so an unforced restore
        // leaves that fragment in place.
        FiltersFragment filtersFragment = (FiltersFragment) fm.findFragmentByTag("filtersFragment");
        if (filtersFragment == null || (filtersFragment != null && forced)) {
            filtersFragment = new FiltersFragment();
            fm.beginTransaction()
                    .replace(R.id.content_frame_left, filtersFragment, "filtersFragment")
                    .commit();
        }
        adManager.refreshBanner();
    }

    /**
     * Show Categories section
     */
    private void showCategories(boolean forced) {
        currentTitle = activity.getString(R.string.section_categories);
        activity.setTitle(currentTitle);
        //check current orientation - portrait versus landscape
        Configuration config = activity.getResources().getConfiguration();
        // Orientation matters only on larger screens, where portrait uses the narrower left panel.
        int orientation = config.orientation;

        // Phones give the list the full width. Larger screens set the list beside the middle panel
        // and, when forced, swap any quotes list for placeholder text.
        if (AppFlags.isPhone()) {
            resetPanelLayout();
        } else {
            if (forced) {
                //remove existing quotes list and show content holder instead
                hideQuotesList();
                showPlaceholderText(R.string.content_holder_categories);
            }
            int width = (orientation == Configuration.ORIENTATION_PORTRAIT) ? R.dimen.left_panel_width_small : R.dimen.left_panel_width;
            setLeftPanelWidth(width);
        }
        adManager.refreshBanner();
    }

    /**
     * Show Authors section
     */
    private void showAuthors(boolean forced) {
        currentTitle = activity.getString(R.string.section_authors);
        activity.setTitle(currentTitle);
        //check current orientation - portrait versus landscape
        Configuration config = activity.getResources().getConfiguration();
        int orientation = config.orientation;

        if (AppFlags.isPhone()) {
            resetPanelLayout();
        } else {
            if (forced) {
                //remove existing quotes list and show content holder instead
                hideQuotesList();
                showPlaceholderText(R.string.content_holder_authors);
            }

            // Landscape on a large tablet is the only case that gives the right panel width; every
            // other case collapses it to zero. In portrait the left panel is sized to the author
            // image dimension.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (forced) {
                    hideAuthorInfo();
                }
                if (AppFlags.isLargeTablet()) {
                    setLeftAndRightPanelWidths(R.dimen.left_panel_width, R.dimen.right_panel_width);
                } else {
                    setLeftPanelWidth(R.dimen.left_panel_width);
                }
            } else {
                setLeftPanelWidth(R.dimen.authors_image_size);
            }
        }
        adManager.refreshBanner();
    }

    /**
     * Makes the placeholder inside the middle panel visible with the given text; showQuotesList
     * hides it again.
     */
    private void showPlaceholderText(int stringResId) {
        View placeholder = activity.findViewById(R.id.content_frame_middle).findViewById(R.id.content_placeholder);
        placeholder.setVisibility(View.VISIBLE);
        TextView text = (TextView) placeholder.findViewById(R.id.content_holder_text);
        text.setText(stringResId);
    }

    /**
     * Sets only the title, the full-width layout and the hidden banner; showDashboardFragment
     * places the dashboard fragment separately.
     */
    private void showDashboard() {
        currentTitle = activity.getString(R.string.section_dashboard);
        activity.setTitle(currentTitle);
        resetPanelLayout();
        adManager.hideBanner();
    }

    /**
     * Reset layout panels to default weight. A single panel (LEFT) visible on whole available width
     */
    private void resetPanelLayout() {
        LinearLayout.LayoutParams left = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        left.weight = 0;
        ViewGroup sectionFragment = (ViewGroup) activity.findViewById(R.id.content_frame_left);
        // Views already in the left panel are removed, not just resized.
        sectionFragment.removeAllViews();
        sectionFragment.setLayoutParams(left);

        // Zero width with zero weight hides the middle and right panels completely.
        LinearLayout.LayoutParams middle = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        middle.weight = 0;
        activity.findViewById(R.id.content_frame_middle).setLayoutParams(middle);

        LinearLayout.LayoutParams right = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        right.weight = 0;
        activity.findViewById(R.id.content_frame_right).setLayoutParams(right);
    }

    /**
     * A positive value is taken as a dimension resource id and turned into pixels. Zero or a
     * negative value is used as it is, for example ViewGroup.LayoutParams.MATCH_PARENT (-1). The
     * middle panel gets width 0 and weight 1 so it takes all the space the left panel leaves, and
     * the right panel collapses.
     */
    private void setLeftPanelWidth(int lengthDimen) {
        int length = lengthDimen;
        if (lengthDimen > 0) {
            length = activity.getResources().getDimensionPixelSize(lengthDimen);
        }
        LinearLayout.LayoutParams left = new LinearLayout.LayoutParams(length, ViewGroup.LayoutParams.MATCH_PARENT);
        left.weight = 0;
        activity.findViewById(R.id.content_frame_left).setLayoutParams(left);
        LinearLayout.LayoutParams middle = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        middle.weight = 1;
        activity.findViewById(R.id.content_frame_middle).setLayoutParams(middle);
        LinearLayout.LayoutParams right = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        right.weight = 0;
        activity.findViewById(R.id.content_frame_right).setLayoutParams(right);
    }

    /**
     * Resolves both widths the same way as setLeftPanelWidth; the middle panel fills the space
     * between the two fixed side panels.
     */
    private void setLeftAndRightPanelWidths(int widthDimenLeft, int widthDimenRight) {
        int widthLeft = widthDimenLeft;
        if (widthDimenLeft > 0) {
            widthLeft = activity.getResources().getDimensionPixelSize(widthDimenLeft);
        }
        int widthRight = widthDimenRight;
        if (widthDimenRight > 0) {
            widthRight = activity.getResources().getDimensionPixelSize(widthDimenRight);
        }
        LinearLayout.LayoutParams left = new LinearLayout.LayoutParams(widthLeft, ViewGroup.LayoutParams.MATCH_PARENT);
        left.weight = 0;
        activity.findViewById(R.id.content_frame_left).setLayoutParams(left);
        LinearLayout.LayoutParams middle = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        middle.weight = 1;
        activity.findViewById(R.id.content_frame_middle).setLayoutParams(middle);
        LinearLayout.LayoutParams right = new LinearLayout.LayoutParams(widthRight, ViewGroup.LayoutParams.MATCH_PARENT);
        right.weight = 0;
        activity.findViewById(R.id.content_frame_right).setLayoutParams(right);
    }

    /**
     * AuthorSelectionHandler calls this for the right panel. Any tagged author info fragment is
     * kept unless forced; a forced call replaces it with a new one built from the bundle.
     */
    final void showAuthorInfo(int panelId, Bundle bundle, boolean forced) {
        FragmentManager fm = activity.getSupportFragmentManager();
        AuthorInfoFragment afragment = (AuthorInfoFragment) fm.findFragmentByTag("authorInfoFragment");
        if (afragment == null || (afragment != null && forced)) {
            afragment = AuthorInfoFragment.newInstance(bundle);
            fm.beginTransaction()
            .replace(panelId, afragment, "authorInfoFragment")
            .commit();
        }
    }

    /**
     * Removes the tagged author info fragment if present; nothing happens when none exists.
     */
    private void hideAuthorInfo() {
        FragmentManager fm = activity.getSupportFragmentManager();
        AuthorInfoFragment afragment = (AuthorInfoFragment) fm.findFragmentByTag("authorInfoFragment");
        if (afragment != null) {
            fm.beginTransaction().remove(afragment).commit();
        }
    }

    /**
     * Removes the tagged quotes list from the middle container if present, before placeholder text
     * is shown.
     */
    private void hideQuotesList() {
        FragmentManager fm = activity.getSupportFragmentManager();
        FilteredQuotesFragment ffragment = (FilteredQuotesFragment) fm.findFragmentByTag("quotesListFragment");
        if (ffragment != null) {
            fm.beginTransaction().remove(ffragment).commit();
        }
    }

    /**
     * Both selection listeners call this on larger screens. The list goes into the middle
     * container, while the placeholder is a separate view under the middle panel, so the
     * placeholder is set to GONE here. The call also records the key_has_shown_selection_tip flag
     * in preferences.
     */
    void showQuotesList(Bundle bundle, boolean forced) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FilteredQuotesFragment ffragment = (FilteredQuotesFragment) fm.findFragmentByTag("quotesListFragment");
        if (ffragment == null || (ffragment != null && forced)) {
            ffragment = FilteredQuotesFragment.newInstance(bundle);
            fm.beginTransaction()
                    .replace(R.id.content_frame_middle_container, ffragment, "quotesListFragment")
                    .commit();
        }
        View placeholder = activity.findViewById(R.id.content_frame_middle).findViewById(R.id.content_placeholder);
        placeholder.setVisibility(View.GONE);
        Preferences.putBoolean2("key_has_shown_selection_tip", true);
    }

    /**
     * Stores the fragment in the shared field and attaches the category listener even when the
     * tagged fragment is reused. A fragment found by tag, such as one the framework recreated,
     * then still reports to this navigator.
     */
    private void showCategoriesList(int panelId, boolean forced) {
        FragmentManager fm = activity.getSupportFragmentManager();
        categoriesListFragment = (CategoriesListFragment) fm.findFragmentByTag("categoriesListFragment");
        if (categoriesListFragment == null || (categoriesListFragment != null && forced)) {
            categoriesListFragment = new CategoriesListFragment();
            fm.beginTransaction()
                    .replace(panelId, categoriesListFragment, "categoriesListFragment")
                    .commit();
        }
        categoriesListFragment.setListener(categoryListener);
    }

    /**
     * Same reuse rule as the categories list; a new list is built with content type ALL, and the
     * list gets the author listener on every call.
     */
    private void showAuthorsList(int panelId, boolean forced) {
        FragmentManager fm = activity.getSupportFragmentManager();
        authorsListFragment = (AuthorsListFragment) fm.findFragmentByTag("authorsListFragment");
        if (authorsListFragment == null || (authorsListFragment != null && forced)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("content_type", ContentType.ALL);
            authorsListFragment = AuthorsListFragment.newInstance(bundle);
            fm.beginTransaction()
                    .replace(panelId, authorsListFragment, "authorsListFragment")
                    .commit();
        }
        authorsListFragment.setListener(authorListener);
    }

    /**
     * Keeps an existing tagged dashboard unless forced.
     */
    private void showDashboardFragment(int panelId, boolean forced) {
        FragmentManager fm = activity.getSupportFragmentManager();
        DashboardFragment dashboardFragment = (DashboardFragment) fm.findFragmentByTag("dashboardFragment");
        if (dashboardFragment == null || (dashboardFragment != null && forced)) {
            dashboardFragment = new DashboardFragment();
            fm.beginTransaction()
                    .replace(panelId, dashboardFragment, "dashboardFragment")
                    .commit();
        }
    }

    /**
     * Returns true and forces the dashboard section when no dashboard fragment is found by tag or
     * the one found is not added. Otherwise it returns false and changes nothing.
     */
    public boolean showDashboardIfMissing() {
        FragmentManager fm = activity.getSupportFragmentManager();
        DashboardFragment fragment = (DashboardFragment) fm.findFragmentByTag("dashboardFragment");
        boolean isMissing = false;
        if (fragment == null || (!fragment.isAdded())) {
            isMissing = true;
            showSection(0, true);
        }
        return isMissing;
    }

    public int getCurrentSection() {
        return currentSection;
    }

    /**
     * Every section from 0 to 6 sets this; an index outside that range leaves the previous value,
     * or null if no title was set before.
     */
    public String getCurrentTitle() {
        return currentTitle;
    }
}
