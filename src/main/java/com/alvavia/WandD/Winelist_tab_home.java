/*
 * Opens a tabbed pager of restaurants for one award tier. onCreate reads the tier ("title") and
 * the recipient to focus ("code1") from the intent, then fetches the awards JSON on the main
 * thread. It keeps the recipient names and restaurant codes of entries in that tier marked
 * present, and res_adapter builds one page per kept entry. The pager opens on the page whose name
 * equals code1, and SlidingTabLayout draws the tabs. On the first launch, as recorded in the
 * "rest_screen" preferences, tranp_rest is started on top.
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import components.SlidingTabLayout;

public class Winelist_tab_home extends ActionBarActivity{
    Toolbar toolbar;
    JSONParser jParser = new JSONParser();
    public String searchkey;
    res_adapter adapter;
    ViewPager pager;
    SlidingTabLayout tabs;
    ArrayList<String> titles = new ArrayList<String>();
    ArrayList<String> codes = new ArrayList<String>();
    JSONArray idioms = null;
    int selectedPosition;
    private static String url_search = "http://appserver.example/development/android/app/wine_awards.php";
    private ArrayAdapter<String> listAdapter;
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_IDIOMS = "idioms";
    private static final String TAG_ID = "id";
    private static final String TAG_ENTRY = "restaurant_code";
    private static final String TAG_MEANING = "recepient_name";
    String rname, selectedTitle, present,awardName;
    String email;
    String cat_name;
    ArrayList<HashMap<String, String>> idiomsList;
    private static final String TAG_PRESENT = "present";
    private static final String TAG_AWARD = "award_name";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabtry);
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        // The HTTP request below runs on the main thread; permitAll keeps StrictMode from
        // rejecting network access there on newer API levels.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        final Bundle extras = getIntent().getExtras();
        final String MyPREFERENCES = "rest_screen" ;
        SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // First-run check: a missing or empty "rest" value means tranp_rest has not been shown
        // yet. Storing "hi" makes the check fail on later launches, and commit writes it before
        // the activity starts.
        if(sharedpreferences.getString("rest","").equals("")){
            editor.putString("rest","hi");
            editor.commit();
            Intent iw = new Intent(getBaseContext(),tranp_rest.class);
            startActivity(iw);
        }
        // Requires the intent to carry extras. WineListAwards supplies title and code1 but not
        // key, so searchkey is null when opened from there.
        cat_name = extras.getString("title");
        selectedTitle = extras.getString("code1");
        searchkey=extras.getString("key");
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#9b7946'><b>Wine List Awards</b></font>"));
        idiomsList = new ArrayList<HashMap<String, String>>();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        JSONObject json = jParser.makeHttpRequest(url_search, "GET", params);
        Log.d("Search idioms: ", json.toString());
        try {
            idioms = json.getJSONArray(TAG_IDIOMS);
            for (int i = 0; i < idioms.length(); i++) {
                JSONObject c = idioms.getJSONObject(i);
                awardName = c.getString(TAG_AWARD);
                present=c.getString(TAG_PRESENT);
                // Keeps only entries for this tier that are present. titles and codes stay
                // index-aligned: recipient name and restaurant code at the same position.
                if(awardName.equals(cat_name) && present.equals("yes")){
                    titles.add(c.getString(TAG_MEANING));
                    codes.add(c.getString(TAG_ENTRY));
                }
            }
        } catch (JSONException e) {
            Log.e("log_tag", "Error in http connection" + e.toString());
            Toast.makeText(getBaseContext(), "NO data found", Toast.LENGTH_LONG).show();
        }
        // The last match wins, and no match leaves selectedPosition at 0. Example: titles [A, B,
        // A] with selectedTitle A selects 2.
        int s=titles.size();
        for(int i=0;i<s;i++) {
            if(titles.get(i).equals(selectedTitle)) {
                selectedPosition = i;
            }
        }
        // s is the page count; it equals the length of both titles and codes, which res_adapter
        // receives together.
        adapter = new res_adapter(getSupportFragmentManager(),titles,s,codes);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        pager.setCurrentItem(selectedPosition);
        tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        tabs.setDistributeEvenly(true);
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // Every tab gets the same indicator color, whatever its position.
                return getResources().getColor(R.color.tabsScrollColor);
            }
        });
        tabs.setViewPager(pager);
        // The listener reacts to no page events.
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }
    /**
     * Closes this screen without further work.
     */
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
        // Returns true for the two items handled here and passes any other item to the superclass.
        boolean y=true;
        switch (item.getItemId()) {
            case R.id.action_settings:
                Intent i = new Intent(getBaseContext(), qrcode.class);
                startActivity(i);
                break;

            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                break;
            default:
                y=super.onOptionsItemSelected(item);
        }
        return y;
    }
}
