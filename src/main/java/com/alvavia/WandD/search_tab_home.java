/*
 * Builds the tab pages during creation. It reads the extras, then fetches the search results for
 * "key" with a blocking request and collects each result's restaurant name as a tab title and its
 * code in a parallel list. It then picks the starting tab by name and hands both lists to
 * res_adapter. Last, it wires the pager to SlidingTabLayout. Back and up both finish this screen,
 * and the action_settings item starts qrcode.
 */
package com.alvavia.WandD;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pages the restaurants that match the search "key", one restaurant page each, opening at the
 * restaurant named by "code1".
 */
public class search_tab_home extends ActionBarActivity {

    JSONParser jParser = new JSONParser();
    private static final String TAG_IDIOMS = "idioms";
    private static final String TAG_MEANING = "restaurant_name";
    private static final String TAG_ENTRY = "restaurant_code";
    private static String url_search = "http://appserver.example/development/android/app/search.php";
    String cat_name;
    String selectedTitle;
    public String searchkey;
    components.SlidingTabLayout tabs;
    ViewPager pager;
    int selectedPosition;
    res_adapter adapter;
    ArrayList<String> titles = new ArrayList<String>();
    ArrayList<String> codes = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabtry);
        // From here on, an uncaught exception on any thread in the process goes to
        // ExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        // Lets the synchronous request below run on the main thread; under the default policy this
        // would be refused.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());

        // getExtras is null for an intent without extras, so callers must send some. A missing
        // "code1" only leaves the start tab at 0.
        Bundle extras = getIntent().getExtras();
        cat_name = extras.getString("title");
        selectedTitle = extras.getString("code1");
        searchkey = extras.getString("key");
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#9b7946'><b>" + cat_name + "</b></font>"));

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("keyword", searchkey));
        // On any failure the parser returns an empty object, so getJSONArray throws and the code
        // below shows the toast with no tabs.
        JSONObject json = jParser.makeHttpRequest(url_search, "GET", params);
        try {
            JSONArray idioms = json.getJSONArray(TAG_IDIOMS);
            // A JSONException on any result ends the loop and shows the toast. Results read before
            // it keep their entries.
            for (int i = 0; i < idioms.length(); i++) {
                JSONObject c = idioms.getJSONObject(i);
                titles.add(c.getString(TAG_MEANING));
                codes.add(c.getString(TAG_ENTRY));
            }
        } catch (JSONException e) {
            Log.e("log_tag", "Error in http connection" + e.toString());
            Toast.makeText(getBaseContext(), "NO data found", Toast.LENGTH_LONG).show();
        }

        int s = titles.size();
        // open at the tab whose name matches the tapped restaurant
        for (int i = 0; i < s; i++) {
            // There is no break, so with duplicate names the last match wins. For example, titles
            // [A, B, A] with "A" open at 2. With no match, or a null "code1", the start tab stays
            // 0.
            if (titles.get(i).equals(selectedTitle)) {
                selectedPosition = i;
            }
        }

        // s is the page count, alongside the titles and codes.
        adapter = new res_adapter(getSupportFragmentManager(), titles, s, codes);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        // Set before setViewPager, so the tab strip's first selection marks this page and not page
        // 0.
        pager.setCurrentItem(selectedPosition);
        tabs = (components.SlidingTabLayout) findViewById(R.id.tabs);
        tabs.setDistributeEvenly(true);
        tabs.setCustomTabColorizer(new components.SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // Every tab gets the same indicator colour, whatever its position.
                return getResources().getColor(R.color.tabsScrollColor);
            }
        });
        tabs.setViewPager(pager);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tabtry, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_settings:
                startActivity(new Intent(getBaseContext(), qrcode.class));
                return true;
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
