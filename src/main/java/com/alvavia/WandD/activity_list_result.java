/*
 * Runs a keyword search and lists the matching restaurants. onCreate reads "key" from the intent
 * and starts LoadIdioms. That task sends the keyword to the search endpoint and turns each entry
 * of "idioms" into a row map. onPostExecute binds those rows to the ListView and shows the title1
 * view when the server reports no success. Tapping a row opens search_tab_home with the restaurant
 * name, the row id and the keyword.
 */
package com.alvavia.WandD;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class activity_list_result extends ActionBarActivity {
    ListView lv;
    TextView tv;
    JSONParser jParser = new JSONParser();
    ArrayList<String> restaurantNames = new ArrayList<String>();
    ArrayList<HashMap<String, String>> idiomsList;
    private ProgressDialog pDialog;
    /**
     * Starts at 1 and drops to 0 only when the server's success value is not 1; onPostExecute
     * reads it to decide whether title1 is shown.
     */
    int resultFlag = 1;
    JSONArray idioms = null;
    private static String url_search = "http://appserver.example/development/android/app/search.php";
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_IDIOMS = "idioms";
    private static final String TAG_ID = "restaurant_code";
    private static final String TAG_ENTRY = "category_name";
    private static final String TAG_MEANING = "restaurant_name";
    private static final String TAG_location = "location_name";
    public String searchkey;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_list_result);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.header9);

        searchkey=getIntent().getStringExtra("key");
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        idiomsList = new ArrayList<HashMap<String, String>>();
        // Starting the task before lv and tv are assigned still works, because onPostExecute is
        // posted to the main thread and cannot run until onCreate returns.
        new LoadIdioms().execute();
        lv=(ListView) findViewById(R.id.list);
        tv=(TextView) findViewById(R.id.title1);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The meaning view holds restaurant_name. With SimpleAdapter the id argument
                // equals the row position, and that is what is sent as "id".
                String iid=((TextView) view.findViewById(R.id.meaning)).getText().toString();
                Intent intent=new Intent(getBaseContext(),search_tab_home.class);
                intent.putExtra("code1",iid);
                intent.putExtra("title","Search results");
                intent.putExtra("id",id);
                intent.putExtra("key",searchkey);
                startActivity(intent);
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
        getMenuInflater().inflate(R.menu.menu_categry, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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

    class LoadIdioms extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(activity_list_result.this);
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The keyword is sent as a query parameter; it is null if the intent had no "key"
            // extra.
            params.add(new BasicNameValuePair("keyword", searchkey));
            JSONObject json = jParser.makeHttpRequest(url_search, "GET", params);
            Log.d("Search idioms: ", json.toString());

            try {
                // Checking for SUCCESS TAG
                int success = json.getInt(TAG_SUCCESS);

                // Only success == 1 fills the list; any other value leaves it empty and sets
                // resultFlag to 0. A missing success key throws JSONException instead, which
                // leaves resultFlag at 1, so title1 stays hidden.
                if (success == 1) {
                    idioms = json.getJSONArray(TAG_IDIOMS);
                    for (int i = 0; i < idioms.length(); i++) {
                        JSONObject c = idioms.getJSONObject(i);
                        String id = c.getString(TAG_ID);
                        String entry = c.getString(TAG_ENTRY);
                        String meaning = c.getString(TAG_MEANING);
                        String location = c.getString(TAG_location);
                        HashMap<String, String> map = new HashMap<String, String>();
                        restaurantNames.add(meaning);
                        map.put("restaurant_code", id);
                        map.put("category_name", entry);
                        map.put("restaurant_name", meaning);
                        map.put("location_name", location);
                        idiomsList.add(map);
                    }
                } else {
                    // no idioms found
                    resultFlag = 0;
                }
            } catch (JSONException e) {
                Log.e("log_tag", "Error in http connection" + e.toString());
                // This runs on the background thread, so the toast is shown from onProgressUpdate.
                publishProgress("NO data found");
            }
            return null;
        }
        @Override
        protected void onProgressUpdate(String... message) {
            // Runs on the UI thread with the message passed to publishProgress from
            // doInBackground.
            Toast.makeText(getBaseContext(), message[0], Toast.LENGTH_LONG).show();
        }
        protected void onPostExecute(String file_url) {

            // The dialog closes before the rows are bound; if idiomsList is empty the list is
            // simply left empty.
            pDialog.dismiss();
            // onPostExecute already runs on the UI thread, so runOnUiThread runs this Runnable at once.
            runOnUiThread(new Runnable() {
                public void run() {
                    if (resultFlag == 0) {
                        tv.setVisibility(View.VISIBLE);
                    }
                    // Copies each map's four values, looked up by key, into the four views of
                    // search_result_child, pairing keys and view ids by position.
                    ListAdapter adapter = new SimpleAdapter(activity_list_result.this, idiomsList,
                            R.layout.search_result_child, new String[] { TAG_ID,
                            TAG_ENTRY, TAG_MEANING, TAG_location  }, new int[] { R.id.id,
                            R.id.entry, R.id.meaning, R.id.location });
                    lv.setAdapter(adapter);
                }
            });

        }
    }
}
