/*
 * Builds one TextView tab per adapter page inside a LinearLayout that fills the horizontally
 * scrolling view. setViewPager needs the pager's adapter already set, because it reads the page
 * count and titles once. setDistributeEvenly affects only tabs built after it; the colorizer is
 * read at every selection. Page changes reach TabPageListener, which repaints the tabs and then
 * forwards each event to the optional outside listener. A tap on a tab sets the pager's item,
 * which comes back through that same path.
 */
package components;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs above a ViewPager, one for each page, titled with the adapter's page title. The
 * selected tab is marked in the colorizer's colour; a tap on a tab selects its page.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    /**
     * The only child of this scroll view; each tab is a child of it, with child i matching page i.
     */
    private final LinearLayout tabStrip;
    private boolean distributeEvenly;
    private TabColorizer colorizer;
    private ViewPager viewPager;
    /**
     * Optional; receives every pager event after the tabs have been updated.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to at least this view's width, so weighted tabs can share the whole
        // row.
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setCustomTabColorizer(TabColorizer colorizer) {
        this.colorizer = colorizer;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        // Drops tabs from an earlier call, so a second call rebuilds the row rather than appending
        // to it.
        tabStrip.removeAllViews();
        viewPager = pager;
        // Added to the pager's listeners rather than replacing them, so other listeners on the
        // pager still fire.
        pager.addOnPageChangeListener(new TabPageListener());
        PagerAdapter adapter = pager.getAdapter();
        // 12 dp converted for the screen density; at density 2.0 this gives 24 px on every side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy of i for the click listener, so each tab keeps its own page index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(Color.WHITE);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            if (distributeEvenly) {
                // Width 0 with weight 1 gives each tab an equal share of the row, whatever its
                // title length.
                tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            } else {
                tabStrip.addView(tab);
            }
        }
        // Marks the page the pager already shows, which is not 0 if setCurrentItem ran before this
        // call.
        selectTab(pager.getCurrentItem());
    }

    /**
     * Only the tab at position is selected and takes the colorizer's colour. Every other tab, or
     * all tabs when no colorizer is set, is transparent.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            tab.setSelected(i == position);
            tab.setBackgroundColor(i == position && colorizer != null
                    ? colorizer.getIndicatorColor(i) : Color.TRANSPARENT);
        }
        // getChildAt is null for a position with no tab, such as 0 with no pages, and then no
        // scroll happens.
        View selected = tabStrip.getChildAt(position);
        if (selected != null) {
            // Brings the selected tab's left edge to the left of the view, as far as the scroll
            // range allows.
            smoothScrollTo(selected.getLeft(), 0);
        }
    }

    /**
     * Only onPageSelected changes the tabs; the other two events are just passed on.
     */
    private class TabPageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }
}
