/*
 * Shows the names from the categories string array in a plain list. A tap starts
 * activity_list_result with the tapped name in the extra "key".
 */
package com.alvavia.WandD;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/** Lists the restaurant categories; a tap lists that category's restaurants. */
public class Categry extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_list_result);
        final String[] categories = getResources().getStringArray(R.array.categories);
        ListView lv = (ListView) findViewById(R.id.list);
        lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, categories));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getBaseContext(), activity_list_result.class);
                // position indexes the same array that the adapter shows, so the extra is exactly
                // the text of the tapped row.
                intent.putExtra("key", categories[position]);
                startActivity(intent);
            }
        });
    }
}
