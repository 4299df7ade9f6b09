/*
 * Checks one restaurant's page as it appears inside the search result pager, and the photo,
 * booking, award and rotation paths that start from it. results builds the pager intent for a
 * keyword. page returns the view of the reds_freg fragment whose getid argument matches a
 * restaurant code. tapAndNext clicks a view, runs idle and returns the next started activity's
 * intent, and screens opened from those intents are inspected through content.
 */
package com.alvavia.WandD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RestaurantPageTest extends AppCase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static Intent results(String keyword) {
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), search_tab_home.class)
                .putExtra("key", keyword).putExtra("title", "Search results");
    }

    /** The restaurant's page, as the search result pages show it. */
    private static View page(String keyword, String code) {
        return page((search_tab_home) open(results(keyword)), code);
    }

    private static View page(search_tab_home screen, String code) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Only reds_freg fragments are compared, by their getid argument. When none matches,
            // the test fails with an AssertionError naming the code.
            if (f instanceof reds_freg && code.equals(f.getArguments().getString("getid"))) {
                return f.getView();
            }
        }
        throw new AssertionError("no page for " + code);
    }

    private static Intent tapAndNext(View page, int id) {
        page.findViewById(id).performClick();
        idle();
        // getNextStartedActivity removes the intent it returns and gives null when nothing was
        // started, which the no-photo test relies on.
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static View content(android.app.Activity screen) {
        // The first child of android.R.id.content is the root view the activity set. The photo and
        // web screens set an ImageView and a WebView there.
        return ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void showsStarsAwardBannerPhoneAndPhoto() {
        // The shared data must give R101 star12 but not star1, the gold_win1 award, a banner, a
        // phone, the call icon and a topimg background.
        View page = page("lotus", "R101");
        assertEquals("Golden Lotus", ((TextView) page.findViewById(R.id.textView)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.star12).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.star1).getVisibility());
        ImageView award = (ImageView) page.findViewById(R.id.award);
        assertEquals(View.VISIBLE, award.getVisibility());
        assertEquals(R.drawable.gold_win1, shadowOf(award.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, page.findViewById(R.id.image_banner).getVisibility());
        assertEquals("Tel:62345678", ((TextView) page.findViewById(R.id.pho)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.imageView8).getVisibility());
        assertNotNull(page.findViewById(R.id.topimg).getBackground());
    }

    @Test
    public void hidesCallAndMapWithoutPhoneOrPostalCode() {
        // R102 has neither phone nor postal code, so the call icon, login_button and phone text
        // are all gone.
        View page = page("bella", "R102");
        assertEquals(View.GONE, page.findViewById(R.id.imageView8).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.login_button).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.pho).getVisibility());
    }

    @Test
    public void tappingOpeningHoursShowsThem() {
        View page = page("lotus", "R101");
        assertEquals(View.GONE, page.findViewById(R.id.opncan).getVisibility());
        page.findViewById(R.id.opnl).performClick();
        idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.opncan).getVisibility());
        assertEquals("11:30 - 14:30", ((TextView) page.findViewById(R.id.textView14)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoScreenMovesToTheNextPhotoOnATap() {
        Intent photos = tapAndNext(page("lotus", "R101"), R.id.topimg);
        // R101's photo screen gets "2" as code3, and one tap must swap the first photo's colour at
        // (5, 5) for the second's.
        assertEquals("2", photos.getStringExtra("code3"));
        single_image screen = open(photos);
        ImageView image = (ImageView) content(screen);
        assertEquals(Color.rgb(0x8b, 0, 3), ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(5, 5));
        image.performClick();
        idle();
        assertEquals(Color.rgb(0, 0x64, 1), ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(5, 5));
    }

    @Test
    public void restaurantWithoutPhotosOpensNoPhotoScreen() {
        // With no photos the tap starts nothing, so the intent is null.
        assertEquals(null, tapAndNext(page("bella", "R102"), R.id.topimg));
    }

    @Test
    public void bookingButtonLoadsItsLinkInTheWebScreen() {
        Intent web = tapAndNext(page("lotus", "R101"), R.id.zappqr);
        String link = web.getStringExtra("urllink");
        // Only the prefix is checked, so parameters after restaurant_code may follow.
        assertTrue(link, link.startsWith("http://appserver.example/development/android/app/reserve.php?restaurant=R101"
                + "&reference_code=AWandD&restaurant_code=R101"));
        wandd screen = open(web);
        assertEquals("Golden Lotus", screen.getTitle().toString());
        WebView view = (WebView) content(screen);
        assertEquals(link, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void anAwardedRestaurantTheServerNoLongerListsSaysSo() throws Exception {
        // awards.json is copied from the shared data while restaurants.json is emptied, so an
        // award names Golden Lotus but no restaurant matches. The screen must then toast and leave
        // its dialog closed.
        File data = folder.newFolder();
        Files.copy(new File("stubs/data/awards.json").toPath(), new File(data, "awards.json").toPath());
        Files.write(new File(data, "restaurants.json").toPath(), "[]".getBytes("UTF-8"));
        serve(data.getPath());
        open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Winelist_tab_home.class)
                .putExtra("title", "GOLD WINNERS").putExtra("code1", "Golden Lotus"));
        assertEquals("No User Found", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void turningTheScreenWhileAPageLoadsFillsTheNewScreen() {
        // The tasks gathered by holdTasks run only after recreate, so the page's work ends after
        // the first activity is gone. Its result must then show in screen.get(), the recreated
        // one.
        List<Runnable> tasks = holdTasks();
        ActivityController<search_tab_home> screen = Robolectric.buildActivity(search_tab_home.class, results("bella")).setup();
        screen.recreate();
        for (Runnable task : tasks) task.run();
        idle();
        assertEquals("Bella Vista", ((TextView) page(screen.get(), "R102").findViewById(R.id.textView)).getText().toString());
    }
}
