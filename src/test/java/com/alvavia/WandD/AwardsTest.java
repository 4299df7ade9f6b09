/*
 * Drives the special awards flow as a user would. The first landing tile opens SplAwards, whose
 * three lists are checked against the served data, and a tapped recipient opens Winelist_tab_home
 * at that recipient. Also covers the toast for a missing recipient, the hint overlay that shows
 * only once, a failing server, and a rotation while the awards load is held back.
 */
package com.alvavia.WandD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AwardsTest extends AppCase {

    /**
     * Goes through the landing tile rather than building SplAwards directly, so the tile's intent
     * is tested too.
     */
    private static SplAwards awardsFromLanding() {
        homescreen home = Robolectric.buildActivity(homescreen.class).setup().get();
        tap(home.findViewById(R.id.hom1));
        return open(next(home));
    }

    /**
     * Joins the R.id.meaning text of every row with ", ", so a whole list is compared in one
     * assert.
     */
    private static String recipients(ListView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.append(i == 0 ? "" : ", ").append(rowText(list, i, R.id.meaning));
        }
        return names.toString();
    }

    @Test
    public void entriesLandInTheListOfTheirTier() {
        SplAwards awards = awardsFromLanding();
        assertEquals("Golden Lotus, Le Jardin, Harbour Grill", recipients((ListView) awards.findViewById(R.id.listView)));
        assertEquals("Bella Vista, Spice Route", recipients((ListView) awards.findViewById(R.id.listView1)));
        assertEquals("Trattoria Roma, Noodle House", recipients((ListView) awards.findViewById(R.id.listView2)));
    }

    @Test
    public void aPresentRecipientOpensItsTiersPagesAtThatRecipient() {
        SplAwards awards = awardsFromLanding();
        clickRow((ListView) awards.findViewById(R.id.listView), 1);
        Intent tier = next(awards);
        assertEquals("GOLD WINNERS", tier.getStringExtra("title"));
        Winelist_tab_home pages = open(tier);
        ViewPager pager = (ViewPager) pages.findViewById(R.id.pager);
        // The pages come from their own request. Two pages are expected, opening at index 1, the
        // same index as the tapped row.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Golden Lotus", pager.getAdapter().getPageTitle(0));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aRecipientNotPresentOpensNothing() {
        SplAwards awards = awardsFromLanding();
        // Row 1 of the second list has no match among the restaurants, so nothing starts and only
        // the toast appears.
        clickRow((ListView) awards.findViewById(R.id.listView1), 1);
        assertNull(next(awards));
        assertEquals("No Matching Restaurants Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHintOverlayOpensOnTheFirstOpenOnly() {
        Intent tier = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Winelist_tab_home.class)
                .putExtra("title", "BRONZE WINNERS").putExtra("code1", "Trattoria Roma");
        // The first open starts the overlay. A second open of the same intent starts nothing, so
        // the first-open record outlives the activity.
        Intent hint = next(open(tier));
        assertEquals(tranp_rest.class.getName(), hint.getComponent().getClassName());
        assertNull(next(open(tier)));
        // Clicking the overlay's single content view should finish it.
        tranp_rest overlay = open(hint);
        ((android.view.ViewGroup) overlay.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(overlay.isFinishing());
    }

    @Test
    public void aServerErrorSaysNoDataFound() {
        // Points the server at a folder that does not exist, so every request fails. The awards
        // show the toast and an empty list, and the tier opens with no pages.
        serve("missing");
        SplAwards awards = awardsFromLanding();
        assertEquals("NO data found", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) awards.findViewById(R.id.listView)).getAdapter().getCount());
        Winelist_tab_home pages = open(new Intent(awards, Winelist_tab_home.class).putExtra("title", "GOLD WINNERS"));
        assertEquals(0, ((ViewPager) pages.findViewById(R.id.pager)).getAdapter().getCount());
    }

    @Test
    public void turningTheScreenWhileTheAwardsLoadFillsTheNewScreen() {
        // From here on, background tasks are queued rather than run, so the load is still pending
        // when the screen is recreated.
        List<Runnable> tasks = holdTasks();
        ActivityController<SplAwards> screen = Robolectric.buildActivity(SplAwards.class).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        screen.recreate();
        // Runs the held load only after recreation. The new screen's list should then show three
        // rows and the old loading dialog should be closed.
        for (Runnable task : tasks) task.run();
        idle();
        assertFalse(loading.isShowing());
        assertEquals(3, ((ListView) screen.get().findViewById(R.id.listView)).getAdapter().getCount());
    }
}
