/*
 * Signs the user in. login() checks the two fields, hashes ANDROID_ID into the Machinehash with
 * machineHash(), shows the progress dialog and sends one Volley GET with user name, password and
 * hash in the query. A good reply's secret and key are saved with the user name and hash through
 * SharedPreferencesActivity, then the home screen opens and this one finishes. A 401 or any other
 * failure leaves the user here with a toast.
 */
package app.dradeto.in.haryana;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.dradeto.in.haryana.config.Config;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login screen, the launcher. It sends the user name, the password and this device's Machinehash
 * to the server, saves the login it answers with and opens the home screen.
 */
public class DashboardLoginActivity extends AppCompatActivity {

    EditText etUserName, etPassword;
    Button btnLogin;
    /**
     * Made anew by each progressDialog() call; the listeners dismiss the one from the latest
     * login.
     */
    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_login);
        etUserName = findViewById(R.id.et_user_name);
        etPassword = findViewById(R.id.et_password);
        btnLogin = findViewById(R.id.btn_login);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // The user name is trimmed but the password is taken as typed, so spaces in a password are
        // kept.
        final String userName = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString();
        // Blank fields stop here, before the dialog or any request.
        if (userName.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "Please enter user name and password", Toast.LENGTH_LONG).show();
            return;
        }
        // Hashed once, so the same value is sent in the query and saved as MacKey below.
        final String macKey = machineHash();
        progressDialog();
        RequestQueue queue = Volley.newRequestQueue(this);
        // Uri.encode escapes characters such as & and spaces in the user name and password; the
        // hash is plain hex and goes in as is.
        String url = Config.getBaseUrl() + "//api/saralapi/Login?UserName=" + Uri.encode(userName) + "&Password=" + Uri.encode(password) + "&Machinehash=" + macKey;
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed first, so the dialog closes whether or not the body parses.
                        dialog.dismiss();
                        try {
                            JSONObject obj = new JSONObject(response);
                            // The secret is the key of every later APITOKENSECRET; the key is the
                            // first APITOKEN.
                            SharedPreferencesActivity.saveLogin(DashboardLoginActivity.this, userName, macKey, obj.getString("secret"), obj.getString("key"));
                            // finish() removes the login screen, so Back from the home screen does
                            // not return to it.
                            startActivity(new Intent(DashboardLoginActivity.this, LeadboardActivity.class));
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply without secret or key lands here: nothing is saved and the
                            // user stays on this screen.
                            Toast.makeText(DashboardLoginActivity.this, "Server Error", Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        // networkResponse is null when no HTTP reply came, as on a timeout, so
                        // those fall to the generic message; only a 401 is read as bad
                        // credentials.
                        if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                            Toast.makeText(DashboardLoginActivity.this, "Invalid user name or password", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(DashboardLoginActivity.this, "Server Error", Toast.LENGTH_LONG).show();
                        }
                    }
                });
        // Each attempt waits up to 30000 ms, with Volley's default retry count and backoff.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    /**
     * SHA-256 of the device's id, in hex: the Machinehash of every request, saved as MacKey.
     */
    private String machineHash() {
        // ANDROID_ID can be null; String.valueOf then hashes the text "null", so a 64-digit hash
        // is still produced.
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.valueOf(androidId).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x prints a byte's unsigned value in two digits, e.g. 10 becomes "0a" and -1
                // becomes "ff"; the 32 digest bytes give 64 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // SHA-256 is required on every Java platform; any failure is rethrown unchecked rather
            // than returning a partial hash.
            throw new IllegalStateException(e);
        }
    }

    private void progressDialog() {
        dialog = new ProgressDialog(this);
        // Transparent, so only the progress_dialog layout shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setIndeterminate(true);
        // Not cancelable: the user can't dismiss it while the request runs, only the listeners
        // close it.
        dialog.setCancelable(false);
        dialog.show();
        // Set after show(), since ProgressDialog builds its own layout when first shown and would
        // replace a view set earlier.
        dialog.setContentView(R.layout.progress_dialog);
    }
}
