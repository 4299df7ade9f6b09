/*
 * Shows the star_levels string array as a list. A tap starts hos_tab_home with the row text as
 * "title" and the row's number, counted from 1, as "key".
 */
package com.alvavia.WandD;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/** Lists the star levels; a tap pages the restaurants with that many stars. */
public class houseofstars extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_list_result);
        final String[] levels = getResources().getStringArray(R.array.star_levels);
        ListView lv = (ListView) findViewById(R.id.list);
        lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, levels));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getBaseContext(), hos_tab_home.class);
                intent.putExtra("title", levels[position]);
                // The first row (position 0) sends "1" and the third sends "3", so the key follows
                // the list order and not the row text.
                intent.putExtra("key", String.valueOf(position + 1));
                startActivity(intent);
            }
        });
    }
}
