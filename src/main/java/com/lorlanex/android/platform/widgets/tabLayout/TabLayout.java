/*
 * Creates one TextView tab per page of a ViewPager's adapter, inside a horizontally scrollable
 * strip. Tapping a tab moves the pager. The pager's page-change callback then marks the matching
 * tab selected, which a ColorStateList shows as the highlight colour, and scrolls the strip to
 * centre that tab. Tabs are built only in setupWithViewPager, so a later change in the adapter's
 * page count appears only after another call.
 */
package com.lorlanex.android.platform.widgets.tabLayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs, one per page title of a ViewPager. Tapping a tab shows its page; the selected
 * tab follows the current page.
 */
public class TabLayout extends HorizontalScrollView {

    private static final int SELECTED_COLOR = Color.rgb(0xFE, 0x80, 0x33);
    private static final int NORMAL_COLOR = Color.rgb(0x66, 0x66, 0x66);

    private final LinearLayout mTabStrip;
    private ViewPager mViewPager;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // fillViewport stretches the strip to the full width when the tabs are narrower than the
        // view, which gives the weights room to share.
        setFillViewport(true);
        mTabStrip = new LinearLayout(context);
        mTabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds the tabs from the pager's adapter titles and keeps tab and page in sync.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Old tabs are cleared so that repeated calls do not append duplicate tabs.
        mTabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager without an adapter gives a count of 0, so the loop never touches the null
        // adapter.
        int count = adapter == null ? 0 : adapter.getCount();
        // The first matching state set wins: a selected tab takes SELECTED_COLOR, and the empty
        // set matches every other tab.
        ColorStateList textColors = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{SELECTED_COLOR, NORMAL_COLOR});
        int padding = (int) (16 * getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < count; i++) {
            // The click listener captures this final copy of i.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setTextColor(textColors);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 shares the strip's width equally among the tabs.
            mTabStrip.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The pager's current page is selected immediately, because the listener fires only on
        // later changes.
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            mTabStrip.getChildAt(i).setSelected(i == position);
        }
        // getChildAt returns null for an out-of-range position, and the scroll is then skipped.
        View selected = mTabStrip.getChildAt(position);
        if (selected != null) {
            // This centres the tab in the view: a tab at left 500 with width 200, in a 600-wide
            // view, scrolls to 500 - 200 = 300.
            smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
        }
    }
}
