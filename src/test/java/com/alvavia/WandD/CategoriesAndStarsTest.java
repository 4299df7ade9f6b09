/*
 * Checks the category and star-level screens reached from the home tiles, whose lists and pages
 * must hold only the matching restaurants. fromTile taps a tile and opens the activity that tap
 * started, typed as the caller's variable, so a tile that leads elsewhere fails with a
 * ClassCastException.
 */
package com.alvavia.WandD;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CategoriesAndStarsTest extends AppCase {

    private static <T extends android.app.Activity> T fromTile(int tile) {
        homescreen home = Robolectric.buildActivity(homescreen.class).setup().get();
        tap(home.findViewById(tile));
        return open(next(home));
    }

    @Test
    public void aCategoryListsOnlyItsRestaurants() {
        Categry categories = fromTile(R.id.hom2);
        ListView list = (ListView) categories.findViewById(R.id.list);
        clickRow(list, 1);
        activity_list_result result = open(next(categories));
        ListView rows = (ListView) result.findViewById(R.id.list);
        // Row 1 of the category list is expected to be French, with exactly two restaurants in the
        // served data.
        assertEquals(2, rows.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            assertEquals("French", rowText(rows, i, R.id.entry));
        }
    }

    @Test
    public void aStarLevelPagesOnlyRestaurantsWithThatManyStars() {
        houseofstars levels = fromTile(R.id.hom3);
        clickRow((ListView) levels.findViewById(R.id.list), 2);
        Intent stars = next(levels);
        // Row 2 is sent on as the string "3" under key, and that level must page exactly Jade
        // Garden and Le Jardin.
        assertEquals("3", stars.getStringExtra("key"));
        hos_tab_home pages = open(stars);
        PagerAdapter adapter = ((ViewPager) pages.findViewById(R.id.pager)).getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals("Jade Garden", adapter.getPageTitle(0));
        assertEquals("Le Jardin", adapter.getPageTitle(1));
    }
}
