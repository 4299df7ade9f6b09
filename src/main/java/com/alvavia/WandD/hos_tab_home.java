/*
 * Shows restaurants for one star rating as swipeable tabs. onCreate reads the title, the selected
 * name and the search key from the launching intent. It then fetches a JSON list from the server,
 * sending the key as the stars parameter, and fills the parallel titles and codes lists. Those
 * lists feed res_adapter, which builds one page per restaurant, and the sliding tab strip mirrors
 * the ViewPager. On first launch it also opens tranp_rest once, remembered through a private
 * preference; the options menu opens qrcode, and both back and the home button just finish.
 */
package com.alvavia.WandD;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class hos_tab_home extends ActionBarActivity {

    // JSON parser class
    JSONParser jParser = new JSONParser();
    /**
     * Star value taken from the intent's "key" extra and sent to the server as the "stars" query
     * parameter.
     */
    public String searchkey;


    private static final String TAG_SUCCESS = "success";
    private static final String TAG_IDIOMS = "idioms";
    private static final String TAG_ID = "id";
    private static final String TAG_MEANING = "restaurant_name";
    private static final String TAG_ENTRY = "restaurant_code";
    private static String url_search = "http://api.example/development/android/wineanddine/house_of_stars.php";
    private ArrayAdapter<String> listAdapter;
    String cat_name;
    String selectedTitle;
    components.SlidingTabLayout tabs;
    ViewPager pager;
    Toolbar toolbar;
    int selectedPosition;
    res_adapter adapter;
    ArrayList<String> titles = new ArrayList<String>();
    ArrayList<String> codes = new ArrayList<String>();
    String rname;
    String email;

    // idioms JSONArray
    JSONArray idioms = null;

    ArrayList<HashMap<String, String>> idiomsList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabtry);

        // Installs an ExceptionHandler built on this activity as the process-wide default for
        // uncaught exceptions, before any of the network or parsing work below runs.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(
                this));
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            // permitAll lets the blocking HTTP request later in onCreate run on the main thread
            // without StrictMode rejecting it; on GINGERBREAD and older the thread policy is left
            // as it is.
            StrictMode.ThreadPolicy policy =
                    new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        Bundle extras = getIntent().getExtras();
        String MyPREFERENCES = "rest_screen";
        SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        String rest = sharedpreferences.getString("rest", "");
        // First run only: an absent "rest" key reads as the empty default, so the flag is written
        // and committed synchronously before tranp_rest starts, and later launches find "hi" and
        // skip it. This screen still finishes building underneath the started one.
        if (rest.equals("")) {
            editor.putString("rest", "hi");
            editor.commit();

            Intent iw = new Intent(getBaseContext(), tranp_rest.class);
            startActivity(iw);
        }

        // getExtras() must be non-null and carry "title", "code1" and "key", since these lookups
        // run unchecked; a missing title shows as the text null in the action bar because of the
        // string concatenation.
        cat_name = extras.getString("title");
        selectedTitle = extras.getString("code1");
        searchkey = extras.getString("key");
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#9b7946'><b>" + cat_name + "</b></font>"));

        idiomsList = new ArrayList<HashMap<String, String>>();


        // Building Parameters
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("stars", searchkey));

        // getting JSON string from URL
        JSONObject json = jParser.makeHttpRequest(url_search, "GET", params);

        // Check your log cat for JSON response
        Log.d("Search idioms: ", json.toString());

        try {
            // Expects an "idioms" array whose objects carry restaurant_name and restaurant_code,
            // so entry i of titles and entry i of codes belong to the same restaurant. A
            // JSONException ends the loop, keeps the entries already added and shows a toast.
            idioms = json.getJSONArray(TAG_IDIOMS);
            // looping through All idioms
            for (int i = 0; i < idioms.length(); i++) {
                JSONObject c = idioms.getJSONObject(i);

                titles.add(c.getString(TAG_MEANING));
               codes.add(c.getString(TAG_ENTRY));


            }
        } catch (JSONException e) {
            Log.e("log_tag", "Error in http connection" + e.toString());
            Toast.makeText(getBaseContext(), "NO data found", Toast.LENGTH_LONG).show();
        }

        // With no match, selectedPosition keeps its default 0 and the pager opens on the first
        // tab. With duplicates the last match wins: titles [A, B, A] and a selected value of A
        // give position 2.
        int s = titles.size();
        // select the tab whose name matches the passed code
        for (int i = 0; i < s; i++) {
            if (titles.get(i).equals(selectedTitle)) {
                selectedPosition = i;
            }

        }

        // The tab count s is fixed here from titles, and res_adapter reads codes at the same
        // positions to build each page.
        adapter = new res_adapter(getSupportFragmentManager(), titles, s, codes);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        pager.setCurrentItem(selectedPosition);
        // Assiging the Sliding Tab Layout View
        tabs = (components.SlidingTabLayout) findViewById(R.id.tabs);
        tabs.setDistributeEvenly(true); // To make the Tabs Fixed set this true, This makes the tabs Space Evenly in Available width
        // Setting Custom Color for the Scroll bar indicator of the Tab View
        tabs.setCustomTabColorizer(new components.SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return getResources().getColor(R.color.tabsScrollColor);
            }
        });

        // Setting the ViewPager For the SlidingTabsLayout
        tabs.setViewPager(pager);


        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_tabtry, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The settings item opens the qrcode screen, and returning true stops the superclass
            // from handling it.
            case R.id.action_settings:Intent i = new Intent(getBaseContext(), qrcode.class);
                // Starting new intent
                startActivity(i);
                return true;
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
}
