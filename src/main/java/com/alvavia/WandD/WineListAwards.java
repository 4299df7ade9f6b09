/*
 * Shows award winners in three lists, gold, silver and bronze, all built from one JSON response.
 * onCreateView finds the three ListViews, gives each a click handler and starts CreateNewProduct.
 * That task fetches the JSON on a background thread and splits its "idioms" array by award_name
 * into three lists of row maps. onPostExecute then binds each list to its ListView through a
 * SimpleAdapter. Clicking a row whose hidden "present" text is "yes" opens Winelist_tab_home for
 * that recipient and tier; any other value shows a toast instead.
 */
package com.alvavia.WandD;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WineListAwards extends Fragment {
	private ListView gold, silver, bronze;
	JSONParser jParser = new JSONParser();
	/**
	 * Row lists for the gold, silver and bronze adapters, in that order; doInBackground fills them
	 * and onPostExecute reads them.
	 */
	ArrayList<HashMap<String, String>> idiomsList, idiomsList1, idiomsList2;
	private ProgressDialog pDialog;
	private static String url_search = "http://appserver.example/development/android/app/wine_awards.php";
	private static final String TAG_SUCCESS = "success";
	JSONArray idioms = null;
	ArrayList<String> goldPresent = new ArrayList<String>();
	ArrayList<String> silverPresent = new ArrayList<String>();
	ArrayList<String> bronzePresent = new ArrayList<String>();
	private ProgressDialog progressDialog;
	public String email,code,pass;
	public String lnk1,lnk2,lnk3;
	/**
	 * JSON keys of each entry, reused as keys of the row maps; TAG_ENTRY holds the award name that
	 * decides which tier a row joins.
	 */
	private static final String TAG_ID = "restaurant_code";
	private static final String TAG_ENTRY = "award_name";
	private static final String TAG_MEANING = "recepient_name";
	private static final String TAG_PASS = "present";
	private static final String TAG_IDIOMS = "idioms";
	HashMap<String, String> map2 = new HashMap<String, String>();
	private ArrayAdapter<String> bind,list;
	private ArrayAdapter<String> listAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.wine_list, container, false);
		gold = (ListView) v.findViewById(R.id.listView);
		silver = (ListView) v.findViewById(R.id.listView1);
		bronze = (ListView) v.findViewById(R.id.listView2);
		idiomsList = new ArrayList<HashMap<String, String>>();
		idiomsList1 = new ArrayList<HashMap<String, String>>();
		idiomsList2 = new ArrayList<HashMap<String, String>>();
		// permitAll lifts the StrictMode thread checks on the main thread on API levels above
		// Gingerbread, for example the block on network access there.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		// Sets the handler for uncaught exceptions on every thread of the process, built with the
		// hosting activity.
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(getActivity()));
		gold.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The pass view holds the row's "present" value, put there by the adapter; only
				// the exact, case-sensitive string "yes" opens the detail screen.
				String pass = ((TextView) view.findViewById(R.id.pass)).getText().toString();
				if (pass.equals("yes")) {
					String iid = ((TextView) view.findViewById(R.id.meaning)).getText().toString();
					String name = ((TextView) view.findViewById(R.id.entry)).getText().toString();
					// code1 carries recipient_name, which Winelist_tab_home matches to pick its
					// first page; title becomes its tier filter, so it must equal the award_name
					// strings tested in doInBackground.
					Intent intent = new Intent(getActivity(), Winelist_tab_home.class);
					intent.putExtra("code1", iid);
					intent.putExtra("code2", name);
					intent.putExtra("title","GOLD WINNERS");
					startActivity(intent);
				} else {
					Toast.makeText(getActivity(), "No Matching Restaurants Found", Toast.LENGTH_SHORT).show();
				}
			}
		});
		silver.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String pass = ((TextView) view.findViewById(R.id.pass)).getText().toString();
				if (pass.equals("yes")) {
					String iid = ((TextView) view.findViewById(R.id.meaning)).getText().toString();
					String name = ((TextView) view.findViewById(R.id.entry)).getText().toString();
					Intent intent = new Intent(getActivity(), Winelist_tab_home.class);
					intent.putExtra("code1", iid);
					intent.putExtra("code2", name);
					intent.putExtra("title","SILVER WINNERS");
					startActivity(intent);
				} else {

					Toast.makeText(getActivity(), "No Matching Restaurants Found", Toast.LENGTH_SHORT).show();
				}
			}
		});
		bronze.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String pass = ((TextView) view.findViewById(R.id.pass)).getText().toString();
				if (pass.equals("yes")) {
					String iid = ((TextView) view.findViewById(R.id.meaning)).getText().toString();
					String name = ((TextView) view.findViewById(R.id.entry)).getText().toString();
					Intent intent = new Intent(getActivity(), Winelist_tab_home.class);
					intent.putExtra("code1", iid);
					intent.putExtra("code2", name);
					intent.putExtra("title","BRONZE WINNERS");
					startActivity(intent);
				} else {
					Toast.makeText(getActivity(), "No Matching Restaurants Found", Toast.LENGTH_SHORT).show();
				}
			}
		});
		// Started each time the view is created, so a recreated view fetches and parses the data
		// again.
		new CreateNewProduct().execute();
		return v;
	}
	class CreateNewProduct extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			// Non-cancelable, so the dialog stays up until onPostExecute or onDestroyView dismisses it.
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * Makes three passes over the same array, one per tier, each in its own try. An error
		 * stops only its own pass and keeps the rows added before it. Example: if entry 2 lacks
		 * "present", each pass keeps matches from entries 0 and 1 only, and three toasts are
		 * published.
		 */
		protected String doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			JSONObject json = jParser.makeHttpRequest(url_search, "GET", params);
			try {
				idioms = json.getJSONArray("idioms");
				for (int i = 0; i < idioms.length(); i++) {
					JSONObject c = idioms.getJSONObject(i);
					String id = c.getString(TAG_ID);
					String entry = c.getString(TAG_ENTRY);
					String meaning = c.getString(TAG_MEANING);
					String pass = c.getString(TAG_PASS);
					HashMap<String, String> map = new HashMap<String, String>();
					// Exact match on the award name; entries with any other name join no list.
					if (entry.equals("GOLD WINNERS")) {
						goldPresent.add(pass);
						map.put("restaurant_code", id);
						map.put("award_name", entry);
						map.put("recepient_name", meaning);
						map.put("present", pass);
						idiomsList.add(map);
					}
				}
			} catch (JSONException e) {
				Log.e("log_tag", "Error in http connection" + e.toString());
				// This runs on the background thread, so the toast is shown from onProgressUpdate.
				publishProgress("NO data found");
			}
			try {
				idioms = json.getJSONArray("idioms");
				for (int i = 0; i < idioms.length(); i++) {
					JSONObject c = idioms.getJSONObject(i);
					String id = c.getString(TAG_ID);
					String entry = c.getString(TAG_ENTRY);
					String meaning = c.getString(TAG_MEANING);
					String pass = c.getString(TAG_PASS);
					HashMap<String, String> map = new HashMap<String, String>();
					if (entry.equals("SILVER WINNERS")) {
						silverPresent.add(pass);
						map.put("restaurant_code", id);
						map.put("award_name", entry);
						map.put("recepient_name", meaning);
						map.put("present", pass);
						idiomsList1.add(map);
					}
				}
			} catch (JSONException e) {
				Log.e("log_tag", "Error in http connection" + e.toString());
				publishProgress("NO data found");
			}
			try {
				idioms = json.getJSONArray("idioms");
				for (int i = 0; i < idioms.length(); i++) {
					JSONObject c = idioms.getJSONObject(i);
					String id = c.getString(TAG_ID);
					String entry = c.getString(TAG_ENTRY);
					String meaning = c.getString(TAG_MEANING);
					String pass = c.getString(TAG_PASS);
					// This local map2 shadows the field of the same name, so the field is never
					// filled.
					HashMap<String, String> map2 = new HashMap<String, String>();
					if (entry.equals("BRONZE WINNERS")) {
						bronzePresent.add(pass);
						map2.put("restaurant_code", id);
						map2.put("award_name", entry);
						map2.put("recepient_name", meaning);
						map2.put("present", pass);
						idiomsList2.add(map2);
					}
				}
			} catch (JSONException e) {
				Log.e("log_tag", "Error in http connection" + e.toString());
				publishProgress("NO data found");
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(String... message) {
			// The fragment may have left its activity by the time the message arrives; without an
			// activity there is no context for the toast.
			if (getActivity() != null) {
				Toast.makeText(getActivity(), message[0], Toast.LENGTH_LONG).show();
			}
		}
		protected void onPostExecute(String file_url) {
			// The fragment left its activity while loading (the screen was turned): nothing to fill.
			if (getActivity() == null) {
				return;
			}
			// SimpleAdapter copies each map's four values, looked up by key, into the four views
			// of wine_list_id, pairing keys and view ids by position. The pass view is the one the
			// click handlers read.
			ListAdapter adapter = new SimpleAdapter(getActivity(), idiomsList,
					R.layout.wine_list_id, new String[] { TAG_ID,
					TAG_ENTRY, TAG_MEANING,TAG_PASS  }, new int[] { R.id.id,
					R.id.entry, R.id.meaning,R.id.pass });
			ListAdapter list = new SimpleAdapter(getActivity(), idiomsList1,
					R.layout.wine_list_id, new String[] { TAG_ID,
					TAG_ENTRY, TAG_MEANING,TAG_PASS  }, new int[] { R.id.id,
					R.id.entry, R.id.meaning,R.id.pass });
			ListAdapter bind = new SimpleAdapter(getActivity(), idiomsList2,
					R.layout.wine_list_id, new String[] { TAG_ID,
					TAG_ENTRY, TAG_MEANING,TAG_PASS  }, new int[] { R.id.id,
					R.id.entry, R.id.meaning,R.id.pass });
			gold.setAdapter(adapter);
			silver.setAdapter(list);
			bronze.setAdapter(bind);
			// Dismissed after the adapters are set. A fragment that leaves its activity dismisses it
			// in onDestroyView.
			pDialog.dismiss();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Closes the dialog if the view goes away before the task ends. pDialog is set by
		// onPreExecute, which runs inside execute() in onCreateView, so it exists by this point.
		pDialog.dismiss();
	}
}
