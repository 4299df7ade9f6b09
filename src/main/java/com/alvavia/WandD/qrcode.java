/*
 * Has no layout of its own. It starts the scan intent action in QR mode when created, and when
 * that returns it opens wandd with the scanned text as the link.
 */
package com.alvavia.WandD;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Asks a barcode scanner app for a QR scan and opens the scanned link in wandd. */
public class qrcode extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent("com.google.zxing.client.android.SCAN");
        intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Intent i = new Intent(this, wandd.class);
            i.putExtra("urllink", data.getStringExtra("SCAN_RESULT"));
            i.putExtra("title", getString(R.string.app_name));
            startActivity(i);
        }
        // Runs for a cancelled scan too, so this empty screen never stays open.
        finish();
    }
}
