/*
 * Follows the area screen from the hom4 tile. Each area becomes a pager tab whose fragment lists
 * that area's restaurants, and tapping a row opens the search result pager on that restaurant.
 */
package com.alvavia.WandD;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LocationTest extends AppCase {

    @Test
    public void areasBecomeTabsWhosePagesListTheirRestaurants() {
        homescreen home = Robolectric.buildActivity(homescreen.class).setup().get();
        tap(home.findViewById(R.id.hom4));
        location_tab_home areas = open(next(home));
        PagerAdapter adapter = ((ViewPager) areas.findViewById(R.id.pager)).getAdapter();
        assertEquals(3, adapter.getCount());
        assertEquals("Marina Bay", adapter.getPageTitle(1));

        // Fragments are found by their area argument, not by tab position. If none matches, list
        // stays null and the count check throws a NullPointerException instead of failing an
        // assertion.
        ListView list = null;
        for (Fragment f : areas.getSupportFragmentManager().getFragments()) {
            if ("Marina Bay".equals(f.getArguments().getString("area"))) {
                list = (ListView) f.getView().findViewById(R.id.list);
            }
        }
        assertEquals(2, list.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            assertEquals("Marina Bay", rowText(list, i, R.id.location));
        }

        clickRow(list, 1);
        Intent pages = next(areas);
        // The row's restaurant name travels as code1, and the pager must open with that
        // restaurant's page current.
        assertEquals("Jade Garden", pages.getStringExtra("code1"));
        search_tab_home restaurants = open(pages);
        ViewPager pager = (ViewPager) restaurants.findViewById(R.id.pager);
        assertEquals("Jade Garden", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
    }
}
