/*
 * Covers keyword search from the landing screen. Enter in the search box starts the result list, a
 * row opens the result pager on that restaurant, and the list's menu opens a QR scanner that
 * passes its link to the web screen. searchFromLanding only sends the key event and returns the
 * home activity, so each test takes what it started through next. Other tests cut the network or
 * call serve with "missing" to check the failure messages.
 */
package com.alvavia.WandD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppCase {

    private static homescreen searchFromLanding(String keyword) {
        homescreen home = Robolectric.buildActivity(homescreen.class).setup().get();
        EditText input = (EditText) home.findViewById(R.id.inputSearch);
        input.setText(keyword);
        // Only the key-down event is dispatched, so the search must start on it.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        return home;
    }

    @Test
    public void enterInTheSearchBoxListsTheMatches() {
        activity_list_result result = open(next(searchFromLanding("chinese")));
        ListView list = (ListView) result.findViewById(R.id.list);
        // chinese must match exactly Golden Lotus and Jade Garden, in that order, with the
        // no-result line title1 gone.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Golden Lotus", rowText(list, 0, R.id.meaning));
        assertEquals("Jade Garden", rowText(list, 1, R.id.meaning));
        assertEquals(View.GONE, result.findViewById(R.id.title1).getVisibility());
    }

    @Test
    public void aKeywordWithNoMatchShowsTheNoResultLine() {
        activity_list_result result = open(next(searchFromLanding("sushi")));
        assertEquals(View.VISIBLE, result.findViewById(R.id.title1).getVisibility());
        assertEquals(0, ((ListView) result.findViewById(R.id.list)).getAdapter().getCount());
    }

    @Test
    public void withNoConnectionTheSearchOpensNothing() {
        ConnectivityManager cm = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network the search must start nothing and show the toast, leading and
        // trailing spaces included.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertNull(next(searchFromLanding("chinese")));
        assertEquals(" NO internet connection ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAResultPagesTheResultsAtThatRestaurant() {
        activity_list_result result = open(next(searchFromLanding("chinese")));
        clickRow((ListView) result.findViewById(R.id.list), 1);
        Intent pages = next(result);
        assertEquals("Jade Garden", pages.getStringExtra("code1"));
        search_tab_home tabsScreen = open(pages);
        ViewPager pager = (ViewPager) tabsScreen.findViewById(R.id.pager);
        // Jade Garden was row 1, so the pager must open on item 1.
        assertEquals(1, pager.getCurrentItem());

        // The first child of the tabs view holds one view per tab. Clicking tab 0 must move both
        // the pager and the selection back to item 0.
        ViewGroup strip = (ViewGroup) ((ViewGroup) tabsScreen.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals("Golden Lotus", ((TextView) strip.getChildAt(0)).getText().toString());
        assertTrue(strip.getChildAt(1).isSelected());
        strip.getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(strip.getChildAt(0).isSelected());
    }

    @Test
    public void aScannedQrCodeOpensItsLink() {
        activity_list_result result = open(next(searchFromLanding("chinese")));
        shadowOf(result).clickMenuItem(R.id.action_settings);
        qrcode scan = open(next(result));
        // The scanner requests a result with the ZXing SCAN action. The link fed back as
        // SCAN_RESULT must open wandd with it as urllink and finish the scanner.
        Intent request = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", request.getAction());

        String link = "http://appserver.example/development/android/app/reserve.php?restaurant=R101";
        shadowOf(scan).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", link));
        Intent page = next(scan);
        assertEquals(wandd.class.getName(), page.getComponent().getClassName());
        assertEquals(link, page.getStringExtra("urllink"));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void aServerErrorSaysNoDataFound() {
        serve("missing");
        activity_list_result result = open(next(searchFromLanding("chinese")));
        assertEquals("NO data found", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) result.findViewById(R.id.list)).getAdapter().getCount());
    }
}
