package app.dradeto.in.haryana;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.dradeto.in.haryana.config.Config;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Date;

/**
 * What the bottleneck and detail report screens share: the saved login and its rolling key, the
 * toolbar, and GET requests made with the progress dialog up, the leaderboards' way.
 */
public abstract class ReportActivity extends AppCompatActivity {

    String android_id, hashkey;
    String mNextKey = "", mTime, mUserName = "", APITOKENSECRET = "";
    ProgressDialog dialog;
    /** The screen's one request queue, made with its first request and stopped with the screen. */
    RequestQueue queue;

    /**
     * Reads the extras the home tile gives and builds the first APITOKENSECRET from the saved key.
     * mTime is fixed here and reused in every token, as in the leaderboards.
     */
    void initLogin() {
        android_id = getIntent().getStringExtra("android_id");
        hashkey = getIntent().getStringExtra("hashkey");
        mTime = (String) DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date());
        mUserName = SharedPreferencesActivity.getUserName(this);
        rotateKey(SharedPreferencesActivity.getNextKey(this));
    }

    void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Saves the key and builds APITOKENSECRET from it: the key, five pipes and mTime, encrypted
     * with android_id.
     */
    void rotateKey(String key) {
        mNextKey = key;
        SharedPreferencesActivity.saveNextKey(this, mNextKey);
        try {
            APITOKENSECRET = Config.Encrypt(mNextKey + "|||||" + mTime, android_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The identity parameters every request carries. */
    String auth() {
        return "isAPI=1&APITOKEN=" + mNextKey + "&userid=" + mUserName + "&Machinehash=" + hashkey + "&APITOKENSECRET=" + APITOKENSECRET;
    }

    /**
     * Sends a GET with the progress dialog up. A 401 clears the login and returns to the login
     * screen; any other failure shows a toast.
     */
    void request(String url, final Response.Listener<String> listener) {
        progressDialog();
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dialog.dismiss();
                        listener.onResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                            Toast.makeText(ReportActivity.this, "Authentication Error", Toast.LENGTH_LONG).show();
                            SharedPreferencesActivity.deleteLogin(ReportActivity.this, false);
                            Intent intent = new Intent(ReportActivity.this, DashboardLoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(ReportActivity.this, "Server Error", Toast.LENGTH_LONG).show();
                        }
                    }
                });
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    @Override
    protected void onDestroy() {
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }

    private void progressDialog() {
        dialog = new ProgressDialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setContentView(R.layout.progress_dialog);
    }
}
