package com.alvavia.WandD;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The restaurants of the area "area"; a tap opens their pages at the tapped one. */
public class area_freg extends Fragment {
    private static String url_search = "http://appserver.example/development/android/app/search.php";
    /**
     * The order matches the view ids in onPostExecute: restaurant_code fills R.id.id and
     * restaurant_name fills R.id.meaning.
     */
    private static final String[] TAGS = {"restaurant_code", "category_name", "restaurant_name", "location_name"};
    JSONParser jParser = new JSONParser();
    ArrayList<HashMap<String, String>> idiomsList = new ArrayList<HashMap<String, String>>();
    String area;
    ListView lv;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The page has to be created with arguments that hold "area", as areaname_adapter creates
        // it.
        area = getArguments().getString("area");
        View v = inflater.inflate(R.layout.activity_activity_list_result, container, false);
        lv = (ListView) v.findViewById(R.id.list);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), search_tab_home.class);
                // R.id.meaning shows restaurant_name, so "code1" carries the name that
                // search_tab_home matches against its page titles.
                intent.putExtra("code1", ((TextView) view.findViewById(R.id.meaning)).getText().toString());
                // The area is both the title and the search key, so the pages list the same
                // restaurants as this list.
                intent.putExtra("title", area);
                intent.putExtra("key", area);
                startActivity(intent);
            }
        });
        // The list has no adapter until the task ends, so it stays empty while the search runs.
        new LoadRestaurants().execute();
        return v;
    }

    class LoadRestaurants extends AsyncTask<String, String, String> {
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("keyword", area));
            JSONObject json = jParser.makeHttpRequest(url_search, "GET", params);
            // A missing "idioms" array gives null, which ends the loop at once and leaves the list
            // empty.
            JSONArray idioms = json == null ? null : json.optJSONArray("idioms");
            for (int i = 0; idioms != null && i < idioms.length(); i++) {
                try {
                    JSONObject c = idioms.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<String, String>();
                    for (String tag : TAGS) {
                        // getString throws when a field is absent, so a row that lacks any of the
                        // four is skipped whole.
                        map.put(tag, c.getString(tag));
                    }
                    // The rows are only added on the worker thread and reach the adapter in
                    // onPostExecute.
                    idiomsList.add(map);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        protected void onPostExecute(String result) {
            // The fragment may have left its activity before the search ends, and getActivity()
            // would then give null.
            if (!isAdded()) {
                return;
            }
            lv.setAdapter(new SimpleAdapter(getActivity(), idiomsList, R.layout.search_result_child, TAGS,
                    new int[] { R.id.id, R.id.entry, R.id.meaning, R.id.location }));
        }
    }
}
