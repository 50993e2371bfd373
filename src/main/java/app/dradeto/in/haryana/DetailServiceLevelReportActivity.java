package app.dradeto.in.haryana;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dradeto.in.haryana.adapter.DetailAdpater;
import app.dradeto.in.haryana.adapter.DetailItems;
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
 * Detail service level report: every application with its RTS date, status and the user holding
 * the file, searchable by application number. Tapping one opens its status (StatusActivity).
 */
public class DetailServiceLevelReportActivity extends AppCompatActivity {

    public static RecyclerView recyclerViewDetails;
    public static TextView tvNotFound;
    SearchView search;
    String android_id, hashkey, mToken;
    String mNextKey = "", mTime, mUserName = "", APITOKENSECRET = "";
    ProgressDialog dialog;
    ArrayList<DetailItems> detailItems = new ArrayList<>();
    DetailAdpater adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TypefaceUtil.overrideFont(getApplicationContext(), "SERIF", "fonts/Roboto-Regular.ttf");
        setContentView(R.layout.activity_detail_service_level_report);
        recyclerViewDetails = (RecyclerView) findViewById(R.id.recycler_view_details);
        tvNotFound = (TextView) findViewById(R.id.tv_not_found);
        search = (SearchView) findViewById(R.id.search);
        search.setQueryHint("Search Application Number");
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
        request(Config.getBaseUrl() + "//api/saralapi/GetDetailReport?" + auth(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    rotateKey(obj.getString("key"));
                    JSONArray jsonArray = obj.getJSONArray("data");
                    detailItems.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        DetailItems item = new DetailItems();
                        item.setDepartmentName(jsonObject.getString("DepartmentName"));
                        item.setDeptCode(jsonObject.getString("DeptCode"));
                        item.setDistrictName(jsonObject.getString("DistrictName"));
                        item.setFileWithUser(jsonObject.getString("FileWithUser"));
                        item.setLastActionDate(jsonObject.getString("LastActionDate"));
                        item.setRTSDate(jsonObject.getString("RTSDate"));
                        item.setServiceName(jsonObject.getString("ServiceName"));
                        item.setApplicationStartDate(jsonObject.getString("ApplicationStartDate"));
                        item.setApplicationNumber(jsonObject.getString("ApplicationNumber"));
                        item.setActionStatus(jsonObject.getString("ActionStatus"));
                        detailItems.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                recyclerViewDetails.setLayoutManager(new LinearLayoutManager(DetailServiceLevelReportActivity.this));
                adapter = new DetailAdpater(DetailServiceLevelReportActivity.this, detailItems, "detail");
                recyclerViewDetails.setAdapter(adapter);
                recyclerViewDetails.setVisibility(View.VISIBLE);
                search.setVisibility(View.VISIBLE);
                search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String s) {
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        adapter.filter(newText);
                        return false;
                    }
                });
            }
        });
    }

    /**
     * Fetches the status of the application in row pos (of the list as filtered) and opens it.
     */
    public void setTextData(int pos) {
        final DetailItems item = detailItems.get(pos);
        request(Config.getBaseUrl() + "//api/saralapi/GetApplicationStatus?ApplicationNumber=" + item.getApplicationNumber() + "&" + auth(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    rotateKey(new JSONObject(response).getString("key"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(DetailServiceLevelReportActivity.this, StatusActivity.class);
                intent.putExtra("response", response);
                intent.putExtra("mSelectedService", item.getServiceName());
                intent.putExtra("mSelectedDept", item.getDepartmentName());
                intent.putExtra("ID", item.getApplicationNumber());
                startActivity(intent);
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
                            Toast.makeText(DetailServiceLevelReportActivity.this, "Authentication Error", Toast.LENGTH_LONG).show();
                            SharedPreferencesActivity.deleteLogin(DetailServiceLevelReportActivity.this, false);
                            Intent intent = new Intent(DetailServiceLevelReportActivity.this, DashboardLoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(DetailServiceLevelReportActivity.this, "Server Error", Toast.LENGTH_LONG).show();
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
