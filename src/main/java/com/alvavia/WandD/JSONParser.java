package com.alvavia.WandD;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/** Fetches a URL with its parameters in the query and parses the answer as a JSON object. */
public class JSONParser {

    /**
     * Returns the parsed answer, or an empty object when the request or the parse fails, so that the
     * callers' lookups report it as missing data.
     */
    public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
        try {
            StringBuilder query = new StringBuilder();
            for (NameValuePair param : params) {
                // A null value is sent as an empty one, so the pair still appears as "name=".
                String value = param.getValue() == null ? "" : param.getValue();
                // The first pair opens the query with "?" and later ones join with "&": a=1 and
                // b=2 give "?a=1&b=2".
                query.append(query.length() == 0 ? "?" : "&")
                        .append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value, "UTF-8"));
            }
            // The parameters always go into the query, whatever the method.
            HttpURLConnection connection = (HttpURLConnection) new URL(url + query).openConnection();
            connection.setRequestMethod(method);
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return new JSONObject(body.toString("UTF-8"));
        } catch (Exception e) {
            Log.e("JSON Parser", "Request to " + url + " failed: " + e);
            // A status that is not a success also lands here, because getInputStream throws for
            // it.
            return new JSONObject();
        }
    }
}
