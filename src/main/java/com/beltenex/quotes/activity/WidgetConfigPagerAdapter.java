/*
 * Builds the three pages of the widget settings pager on demand. Page 0 inflates the format
 * settings, page 1 the content settings and page 2 the finish page. Each page view is its own key
 * object, added to the ViewPager when created and removed when destroyed.
 */
package com.beltenex.quotes.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.beltenex.quotes.R;

class WidgetConfigPagerAdapter extends PagerAdapter {

    final WidgetConfigActivity activity;

    private final String[] titles;
    private LayoutInflater inflater;

    public WidgetConfigPagerAdapter(WidgetConfigActivity widgetConfigActivity, Context context,
                                    String[] titles) {
        activity = widgetConfigActivity;

        this.titles = titles;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Fixed at three, so titles needs at least three entries because getPageTitle indexes it
        // directly.
        return 3;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View view = null;
        if (position == 0) {
            view = inflater.inflate(R.layout.appwidget_settings_format, null, false);
            // The activity's widgetSize must be set before pages are built; small widgets hide the
            // navigation setting.
            if (activity.widgetSize == WidgetSize.SMALL) {
                view.findViewById(R.id.settings_show_navigation).setVisibility(View.GONE);
            }
        } else if (position == 1) {
            view = inflater.inflate(R.layout.appwidget_settings_content, null, false);
        } else if (position == 2) {
            view = inflater.inflate(R.layout.appwidget_settings_finish, null, false);
        }

        ((ViewPager) container).addView(view, 0);

        return view;
    }

    @Override
    public void destroyItem(View container, int position, Object view) {
        ((ViewPager) container).removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so an identity comparison matches a
        // page to its view.
        return view == ((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
