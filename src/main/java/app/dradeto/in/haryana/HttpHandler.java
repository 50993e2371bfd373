/*
 * Performs one blocking HTTP GET with 30-second connect and read timeouts and returns the body as
 * UTF-8 text. A non-2xx status or any exception is logged and gives null, and the finally block
 * disconnects on every path.
 */
package app.dradeto.in.haryana;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A blocking GET for background threads.
 */
public class HttpHandler {

    /**
     * Returns the body of a 2xx answer, or null when the request fails or is refused.
     */
    public String makeServiceCall(String reqUrl) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(reqUrl).openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            // Integer division keeps the status class: 204 / 100 is 2 and passes, 301 / 100 is 3
            // and returns null.
            if (conn.getResponseCode() / 100 != 2) {
                Log.e("HttpHandler", "HTTP " + conn.getResponseCode() + " for " + reqUrl);
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // read returns -1 at end of stream, which ends the loop; each chunk of up to 8192
                // bytes is copied as read.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            Log.e("HttpHandler", "Request failed: " + reqUrl, e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
