/*
 * Stand-in for the Android support library's ViewPager (com.android.support:support-core-ui),
 * which Maven Central does not serve: it shows the adapter's page of the current item, filling the pager,
 * and tells its listeners when the item changes. No touch, scrolling or animation.
 */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends ViewGroup {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private PagerAdapter mAdapter;
    private int mCurItem;
    private Object mCurObject;
    private int mPageMargin;
    private final List<OnPageChangeListener> mListeners = new ArrayList<>();

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        mAdapter = adapter;
        mCurItem = 0;
        mCurObject = adapter.instantiateItem(this, 0);
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * The smoothScroll argument is ignored and the page switches at once in this stub, unlike the
     * support library's ViewPager, which animates the scroll when it is true.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        if (item == mCurItem) {
            return;
        }
        mAdapter.destroyItem(this, mCurItem, mCurObject);
        mCurItem = item;
        mCurObject = mAdapter.instantiateItem(this, item);
        for (OnPageChangeListener listener : mListeners) {
            listener.onPageSelected(item);
        }
    }

    /**
     * The margin is only stored and layout never uses it in this stub, unlike the support library,
     * which leaves this gap between neighbouring pages.
     */
    public void setPageMargin(int marginPixels) {
        mPageMargin = marginPixels;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }
}
