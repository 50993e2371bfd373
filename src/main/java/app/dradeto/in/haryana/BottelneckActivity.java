package app.dradeto.in.haryana;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dradeto.in.haryana.adapter.BottleneckReportAdpater;
import app.dradeto.in.haryana.adapter.DepartmentLeaderboardAdpater;
import app.dradeto.in.haryana.adapter.OneDataList;
import app.dradeto.in.haryana.adapter.ReportList;
import app.dradeto.in.haryana.config.Config;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bottleneck report: one row per department with its received, completed and underway counts.
 * Tapping a department lists its underway applications by level below.
 */
public class BottelneckActivity extends AppCompatActivity {

    String android_id, hashkey, mToken;
    String mNextKey = "", mTime, mUserName = "", APITOKENSECRET = "";
    RecyclerView recyclerViewLeaderboard, recyclerViewLevels;
    TextView tvLevelTitle;
    ProgressDialog dialog;
    ArrayList<OneDataList> oneDataLists = new ArrayList<>();
    ArrayList<ReportList> reportLists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TypefaceUtil.overrideFont(getApplicationContext(), "SERIF", "fonts/Roboto-Regular.ttf");
        setContentView(R.layout.activity_bottelneck);
        recyclerViewLeaderboard = (RecyclerView) findViewById(R.id.recyler_view_leaderboard);
        recyclerViewLevels = (RecyclerView) findViewById(R.id.recycler_view_levels);
        tvLevelTitle = (TextView) findViewById(R.id.tv_level_title);
        initToolbar();

        android_id = getIntent().getStringExtra("android_id");
        hashkey = getIntent().getStringExtra("hashkey");
        mToken = getIntent().getStringExtra("token");
        mTime = (String) DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date());
        mUserName = SharedPreferencesActivity.getUserName(this);
        rotateKey(SharedPreferencesActivity.getNextKey(this));
        getData();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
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
     * Saves the key and builds APITOKENSECRET from it, the same way as the leaderboards.
     */
    private void rotateKey(String key) {
        mNextKey = key;
        SharedPreferencesActivity.saveNextKey(this, mNextKey);
        try {
            APITOKENSECRET = Config.Encrypt(mNextKey + "|||||" + mTime, android_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String auth() {
        return "isAPI=1&APITOKEN=" + mNextKey + "&userid=" + mUserName + "&Machinehash=" + hashkey + "&APITOKENSECRET=" + APITOKENSECRET;
    }

    private void getData() {
        request(Config.getBaseUrl() + "//api/saralapi/GetDeptDistReport?isTotalNeeded=1&" + auth(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    rotateKey(obj.getString("key"));
                    JSONArray jsonArray = obj.getJSONArray("data");
                    oneDataLists.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        OneDataList oneDataList = new OneDataList();
                        oneDataList.setName(jsonObject.getString("Name"));
                        oneDataList.setTotalRequests(jsonObject.getString("TotalRequests"));
                        oneDataList.setTotalCompletedApplications(jsonObject.getString("TotalCompletedApplications"));
                        oneDataList.setTotalUnderWayApplications(jsonObject.getString("TotalUnderWayApplications"));
                        oneDataList.setRank(jsonObject.getString("Rank"));
                        oneDataList.setDeptCode_New(jsonObject.getString("DeptCode_New"));
                        oneDataLists.add(oneDataList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                recyclerViewLeaderboard.setLayoutManager(new LinearLayoutManager(BottelneckActivity.this));
                recyclerViewLeaderboard.setAdapter(new DepartmentLeaderboardAdpater(BottelneckActivity.this, oneDataLists, "bottle"));
                recyclerViewLeaderboard.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Lists the underway applications of department row pos by level.
     */
    public void setTextData(final int pos) {
        request(Config.getBaseUrl() + "//api/saralapi/GetBottleneckReport?Dept=" + oneDataLists.get(pos).getDeptCode_New() + "&" + auth(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                reportLists.clear();
                try {
                    JSONObject obj = new JSONObject(response);
                    rotateKey(obj.getString("key"));
                    JSONArray jsonArray = obj.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        ReportList reportList = new ReportList();
                        reportList.setLevel(jsonObject.getString("Level"));
                        reportList.setLevelCount(jsonObject.getString("LevelCount"));
                        reportList.setLevelint(jsonObject.getString("Levelint"));
                        reportList.setTotal(jsonObject.getString("Total"));
                        reportLists.add(reportList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                tvLevelTitle.setText(oneDataLists.get(pos).getName());
                tvLevelTitle.setVisibility(View.VISIBLE);
                recyclerViewLevels.setLayoutManager(new LinearLayoutManager(BottelneckActivity.this));
                recyclerViewLevels.setAdapter(new BottleneckReportAdpater(BottelneckActivity.this, reportLists, "bottle"));
                recyclerViewLevels.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Sends a GET with the progress dialog up. A 401 clears the login and returns to the login
     * screen; any other failure shows a toast.
     */
    private void request(String url, final Response.Listener<String> listener) {
        progressDialog();
        RequestQueue queue = Volley.newRequestQueue(this);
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
                            Toast.makeText(BottelneckActivity.this, "Authentication Error", Toast.LENGTH_LONG).show();
                            SharedPreferencesActivity.deleteLogin(BottelneckActivity.this, false);
                            Intent intent = new Intent(BottelneckActivity.this, DashboardLoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(BottelneckActivity.this, "Server Error", Toast.LENGTH_LONG).show();
                        }
                    }
                });
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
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
