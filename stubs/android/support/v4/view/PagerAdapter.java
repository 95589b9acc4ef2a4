/*
 * Stand-in for the Android support library's PagerAdapter (com.android.support:support-core-ui),
 * which Maven Central does not serve: the pages a ViewPager shows.
 */
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike the library class, it has no notifyDataSetChanged or data-set observers.
 */
public abstract class PagerAdapter {

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);
}
