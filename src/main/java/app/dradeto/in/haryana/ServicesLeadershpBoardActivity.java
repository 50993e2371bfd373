/*
 * Shows a per-service report screen: two lookups fill district and department spinners, and
 * Refresh builds a report query from the chosen filters and runs it on a background task. The task
 * turns each returned row into a OneDataList, adds it to oneDataLists on the main thread and shows
 * the rows in a searchable RecyclerView. DetailAlertdialog, reached through setTextData, opens a
 * dialog for one row, and setPiData draws its two-part pie chart. Every request carries a token
 * pair (mNextKey, APITOKENSECRET), and the pair is rebuilt from the "key" field of each reply, so
 * later requests use the newest key. A 401 reply from any of the Volley requests clears the login
 * and returns to the login screen.
 */
package app.dradeto.in.haryana;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dradeto.in.haryana.adapter.DepartmentLeaderboardAdpater;
import app.dradeto.in.haryana.adapter.LeaderboardItems;
import app.dradeto.in.haryana.adapter.OneDataList;
import app.dradeto.in.haryana.config.Config;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity owns the spinners, the report list and the token state; the adapter and the chart
 * dialog read oneDataLists by position, so the list order is the on-screen order.
 */
public class ServicesLeadershpBoardActivity extends AppCompatActivity {
    /**
     * These views are static fields, so they outlive any one instance; DetailAlertdialog later
     * points tvAntodyaSaralScore, tvRank and tvNoFound at views inside its own dialog, and
     * setPiData writes to tvNoFound.
     */
    public static TextView TvAvgCustomerRating;
    public static TextView tvAntodyaSaralScore;
    public static TextView tvRank;
    public static TextView tvNoFound;
    public static TextView tvTotalDept;
    public static TextView tvNotFound;
    public static TextView tvServiceCount;
    public static TextView tvNumberOfapplicationRequired;
    public static TextView tvTotalCompletedApplications;
    public static TextView tvWithinRTs;
    public static TextView tvWIthRTSUnderProcess;
    public static TextView tvRejection;
    public static TextView tvTotalUnderwayApplication;
    public static TextView tvOutSideRTS;
    public static TextView tvOutSideRTSUnderProcess;
    public static RecyclerView recyclerViewLeaderboard;
    /**
     * Holds the raw value of the last department picked, in the "code$name" form before it is
     * split.
     */
    String mServiceValue = "";
    PieChart pieChart;
    LinearLayout layoutTop, layoutExpand, layoutRecyclerView, layoutDate, layoutNoOfServices;
    ImageView imageViewBack, imageViewUp;
    TextView tvDate;
    /**
     * Rows of the current report in server order. ReportTask adds to it on the main thread,
     * Refresh clears it, and the adapter and DetailAlertdialog index into it, so a position from
     * the list maps straight to a row here.
     */
    ArrayList<OneDataList> oneDataLists = new ArrayList<>();
    ArrayList<LeaderboardItems> leaderboardItemsArrayList;
    /**
     * departmentList and departmentValue, and also districtList and districtValue, are parallel
     * pairs: the label at index i in the spinner has its server value at the same index i, and the
     * listeners rely on that alignment.
     */
    ArrayList<String> departmentList;
    ArrayList<String> districtList;
    ArrayList<String> districtValue;
    Spinner spinnerDepartment,spinnerDistrict, spinnerServices;
    Button btnRefresh;
    ArrayList<String> departmentValue;
    /**
     * Each report row's name is appended here as the row is added to oneDataLists.
     */
    ArrayList<String> serviceList;
    ArrayList<String> serviceValue;
    SearchView search;
    Dialog alertDialog;
    ProgressDialog dialog;
    /** The screen's one request queue; it stops, with its threads, when the screen is destroyed. */
    RequestQueue queue;
    DatePickerDialog datePickerDialog;

    RecyclerView.LayoutManager mLayoutManager;
    /**
     * mTime is captured once in onCreate and joined to every new key, so it is part of every
     * secret this screen computes.
     */
    String mDate, mTime;
    int lastServiceIndex = 0;
    /**
     * Written by the Refresh handler on the main thread and read by ReportTask in doInBackground,
     * so it must be set before the task starts.
     */
    String mUrl;
    /**
     * Department code from the part before "$" of the chosen value; empty means the "All
     * Department" entry.
     */
    String mDept = "";
    String mService = "";
    /**
     * District part before "$" of the chosen value; empty means the "All District" entry.
     */
    String mDist = "";
    String mValue = "";
    /**
     * Current API token, sent as APITOKEN. It starts from the stored value and is replaced by the
     * "key" field of each successful reply.
     */
    String mNextKey = "";
    /**
     * Sent as APITOKENSECRET and recomputed whenever mNextKey changes; it stays empty if
     * Config.Encrypt throws.
     */
    String APITOKENSECRET = "";
    String mUserName = "";
    int pos = 0;
    /**
     * Read from the starting intent: android_id is the second argument to Config.Encrypt, and
     * hashkey is sent as Machinehash on every request.
     */
    String android_id, hashkey, mToken;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_leadership_board);
        // init must run before listerner and initToolbar, because both attach listeners to views
        // that init looks up; the other order would hit null fields.
        init();
        listerner();
        initToolbar();
        leaderboardItemsArrayList = new ArrayList<>();

        // Taken once here rather than per request, so each secret for this screen pairs a new key
        // with the same timestamp.
        mTime = (String) DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date());
        android_id = getIntent().getStringExtra("android_id");
        hashkey = getIntent().getStringExtra("hashkey");
        mToken = getIntent().getStringExtra("token");
        mUserName = SharedPreferencesActivity.getUserName(ServicesLeadershpBoardActivity.this);
        mNextKey = SharedPreferencesActivity.getNextKey(ServicesLeadershpBoardActivity.this);
        // The secret input is the key, five "|" characters and the timestamp, encrypted with
        // android_id. Each response handler repeats this with its new key.
        String mMixKey = mNextKey + "|||||" + mTime;
        try {
            APITOKENSECRET = Config.Encrypt(mMixKey, android_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        districtValue = new ArrayList<>();
        districtList = new ArrayList<>();
        departmentList = new ArrayList<>();
        departmentValue = new ArrayList<>();
        serviceList = new ArrayList<>();
        serviceValue = new ArrayList<>();
        // The queue has to exist before the two lookups below add their requests to it.
        queue = Volley.newRequestQueue(this);
        // Both lookups are only queued here, and Volley delivers their replies on the main thread
        // after onCreate returns. So getDepartment's progress dialog already exists when the
        // district error handler dismisses it.
        getDistricts();
        getDepartment();
    }

    /**
     * Wires the two filter spinners, the Refresh button and the collapse and expand controls. It
     * only changes fields and visibility; no request is made until Refresh is pressed.
     */
    private void listerner() {
        spinnerDepartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Object item = parent.getItemAtPosition(position);
                    // departmentValue is aligned with the spinner positions, and index 0 is the
                    // "All Department" entry with an empty value. A non-empty value is read as
                    // "code$name", and only the part before "$" is kept in mDept. Pattern.quote is
                    // needed because a bare "$" is a regex anchor. A value without "$" throws on
                    // split[1], which is caught below.
                    mServiceValue = departmentValue.get(position);
                    if (!mServiceValue.equalsIgnoreCase("")) {
                        // Example: a value "code$name" splits into ["code", "name"], and mDept
                        // becomes "code".
                        String split[] = mServiceValue.split(Pattern.quote("$"));
                        String mDeptCode = split[0];
                        String mDeptName = split[1];
                        mDept = mDeptCode;
                    } else {
                        mDept = "";
                    }

                    System.out.println(item.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Index 0 holds "", and splitting "" gives [""], so mDist becomes "" and the
                // district filter is dropped. A value with no "$" is used whole.
                String value = districtValue.get(position);
                String split[] = value.split(Pattern.quote("$"));
                mDist = split[0];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Refresh rebuilds the report from scratch: it clears the old rows, reads the stored key,
        // picks a URL from the current filters and starts a new task.
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneDataLists.clear();
                // Reads the key back from SharedPreferencesActivity rather than the field, so it
                // sees the key that the last handled reply passed to saveNextKey.
                mNextKey = SharedPreferencesActivity.getNextKey(ServicesLeadershpBoardActivity.this);
                // Three URL shapes: no filter; department only; department and district. A
                // district chosen with "All Department" goes to the third branch and sends an
                // empty Dept. Uri.encode escapes the filter values only.
                if (mDept == "" && mDist == "") {
                    mUrl = Config.getBaseUrl() + "/api/saralapi/GetDeptDistReport?isDept=service&isAPI=1&isTotalNeeded=1&APITOKEN=" + mNextKey + "&userid=" + mUserName + "&Machinehash=" + hashkey + "&APITOKENSECRET=" + APITOKENSECRET;
                } else if (mDist == "") {
                    mUrl = Config.getBaseUrl() + "/api/saralapi/GetDeptDistReport?isDept=service&isAPI=1&Dept=" + Uri.encode(mDept) + "&isTotalNeeded=1&APITOKEN=" + mNextKey + "&userid=" + mUserName + "&Machinehash=" + hashkey + "&APITOKENSECRET=" + APITOKENSECRET;
                } else {
                    mUrl = Config.getBaseUrl() + "/api/saralapi/GetDeptDistReport?isDept=service&isAPI=1&Dept=" + Uri.encode(mDept) + "&District=" + Uri.encode(mDist) + "&isTotalNeeded=1&APITOKEN=" + mNextKey + "&userid=" + mUserName + "&Machinehash=" + hashkey + "&APITOKENSECRET=" + APITOKENSECRET;
                }
                // A new ReportTask each time, because an AsyncTask instance can be executed only
                // once.
                new ReportTask().execute();
            }
        });
        // Tapping the collapsed bar brings back the filter panel; imageViewUp does the reverse.
        layoutExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutExpand.setVisibility(View.GONE);
                layoutTop.setVisibility(View.VISIBLE);
            }
        });
        imageViewUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutExpand.setVisibility(View.VISIBLE);
                layoutTop.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Entry point by row position, which forwards to DetailAlertdialog; pos must index
     * oneDataLists.
     */
    public void setTextData(int pos) {
        DetailAlertdialog(pos);
    }

    @Override
    protected void onDestroy() {
        queue.stop();
        super.onDestroy();
    }

    /**
     * Looks up the screen's views into the fields, including the static TextViews; the dialog
     * views are looked up later in DetailAlertdialog.
     */
    private void init() {
        search = findViewById(R.id.search);
        search.setQueryHint("Search Districts");

        tvTotalDept = findViewById(R.id.tv_total_size);
        tvNotFound = findViewById(R.id.tv_not_found);
        tvServiceCount = findViewById(R.id.tv_service_count);
        tvNumberOfapplicationRequired = findViewById(R.id.tv_number_app_recived);
        tvTotalCompletedApplications = findViewById(R.id.tv_total_complete_applications);
        tvWithinRTs = findViewById(R.id.tv_total_rts_timeline);
        tvOutSideRTS = findViewById(R.id.tv_outside_rts);
        tvTotalUnderwayApplication = findViewById(R.id.tv_total_underway_app);
        tvWIthRTSUnderProcess = findViewById(R.id.tv_within_rts_underway);
        tvOutSideRTSUnderProcess = findViewById(R.id.tv_outside_rts_underway);
        tvRejection = findViewById(R.id.tv_rejection);
        TvAvgCustomerRating = findViewById(R.id.tv_customer_rating);
        tvAntodyaSaralScore = findViewById(R.id.tv_saral_score);
        tvRank = findViewById(R.id.tv_rank);

        btnRefresh = findViewById(R.id.btn_refresh);
        imageViewUp = findViewById(R.id.img_up);
        recyclerViewLeaderboard = findViewById(R.id.recyler_view_leaderboard);
        layoutRecyclerView = findViewById(R.id.layout_recycler_view);
        layoutExpand = findViewById(R.id.ll_expand);
        layoutTop = findViewById(R.id.layout_top);
        spinnerDistrict = findViewById(R.id.spinner_district);
        spinnerDepartment = findViewById(R.id.spinner_department);
    }

    /**
     * Shows the toolbar as the action bar without a title, and maps its navigation icon to
     * onBackPressed.
     */
    private void initToolbar() {
        // inflate views
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // on tool bar navigation press event
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Fetches the district list with the current token pair, rotates the token from the reply and
     * fills the district spinner. It shows no progress dialog of its own.
     */
    private void getDistricts() {
        try {
            // Uses the token pair as it stands when onCreate calls this, before any reply has
            // rotated it.
            final String mUrl = Config.getBaseUrl() + "//api/saralapi/GetRoleData?type=DIS&isAPI=1&APITOKEN=" + mNextKey + "&userid=" + mUserName + "&Machinehash=" + hashkey + "&APITOKENSECRET=" + APITOKENSECRET;
            StringRequest stringRequest = new StringRequest(Request.Method.GET, mUrl,
                    new Response.Listener<String>() {
                        // Stays empty when the body has no list, so no rows are added.
                        JSONArray jsonArray = new JSONArray();

                        @Override
                        public void onResponse(String response) {
                            try {
                                // The body may be a bare JSON array; this parse keeps it in that
                                // case, and the object parse below then fails.
                                jsonArray = new JSONArray(response);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            JSONObject obj = null;
                            try {
                                // If the body is not an object, obj stays null and obj.getString
                                // below throws a NullPointerException, caught by the catch
                                // (Exception) branch. jsonArray then keeps what the array parse
                                // gave.
                                obj = new JSONObject(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                // For an object body the reply's "key" becomes the new token, the
                                // secret is rebuilt with the same mTime, and the rows come from
                                // "Dist".
                                String key = obj.getString("key");
                                mNextKey = key;
                                String mixKey = mNextKey + "|||||" + mTime;
                                APITOKENSECRET = Config.Encrypt(mixKey, android_id);
                                SharedPreferencesActivity.saveNextKey(ServicesLeadershpBoardActivity.this, mNextKey);
                                jsonArray = obj.getJSONArray("Dist");
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            for (int k = 0; k < jsonArray.length(); k++) {
                                try {
                                    JSONObject obj1 = jsonArray.getJSONObject(k);
                                    String text = obj1.getString("Text");
                                    String value = obj1.getString("Value");
                                    // The "All District" entry with an empty value is inserted
                                    // just before the first row that parses. If row 0 lacks Text
                                    // or Value, later rows are added without it and the positions
                                    // shift.
                                    if (k == 0) {
                                        districtList.add("All District");
                                        districtValue.add("");
                                    }
                                    districtList.add(text);
                                    districtValue.add(value);
                                    // The adapter is rebuilt after every row, so the spinner
                                    // always shows the list so far; the final adapter holds all
                                    // rows.
                                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(ServicesLeadershpBoardActivity.this, R.layout.spinner_row, districtList);
                                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    spinnerDistrict.setAdapter(dataAdapter);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Dismisses the dialog created by getDepartment; see the note in onCreate
                    // about why it exists by now.
                    dialog.dismiss();
                    // Only a reply with status 401 signs the user out; no reply at all, or any
                    // other status, shows "Server Error".
                    if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                        Toast.makeText(ServicesLeadershpBoardActivity.this, "Authentication Error", Toast.LENGTH_LONG).show();
                        SharedPreferencesActivity.deleteLogin(ServicesLeadershpBoardActivity.this, false);
                        Intent intent = new Intent(ServicesLeadershpBoardActivity.this, DashboardLoginActivity.class);
                        // NEW_TASK together with CLEAR_TASK starts the login screen in a fresh
                        // task and drops this screen's back stack; finish() then ends this
                        // instance.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(ServicesLeadershpBoardActivity.this, "Server Error", Toast.LENGTH_LONG).show();
                    }
                }
            }
            ) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    final Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/json; charset=utf-8");
                    return headers;
                }
            };
            // 30000 ms timeout, one retry, multiplier 1.0: Volley grows the timeout by timeout
            // times multiplier, so the retry waits 30000 + 30000 = 60000 ms.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    30000,
                    1,
                    1.0f));
            queue.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as getDistricts, but it reads the "dept" list into the department spinner and owns
     * the progress dialog shown while the lookups load.
     */
    private void getDepartment() {
        // Shows the dialog that this reply, or either lookup's error, later dismisses.
        progressDialog();
        try {
            final String mUrl = Config.getBaseUrl() + "//api/saralapi/GetRoleData?type=DEP&isAPI=1&APITOKEN=" + mNextKey + "&userid=" + mUserName + "&Machinehash=" + hashkey + "&APITOKENSECRET=" + APITOKENSECRET;
            StringRequest stringRequest = new StringRequest(Request.Method.GET, mUrl,
                    new Response.Listener<String>() {
                        // Stays empty when the body has no list, so no rows are added.
                        JSONArray jsonArray = new JSONArray();

                        @Override
                        public void onResponse(String response) {
                            // Dismissed before parsing, so the dialog closes even when the body
                            // cannot be read.
                            dialog.dismiss();
                            try {
                                jsonArray = new JSONArray(response);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            JSONObject obj = null;
                            try {
                                obj = new JSONObject(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                String key = obj.getString("key");
                                mNextKey = key;
                                String mixKey = mNextKey + "|||||" + mTime;
                                APITOKENSECRET = Config.Encrypt(mixKey, android_id);
                                SharedPreferencesActivity.saveNextKey(ServicesLeadershpBoardActivity.this, mNextKey);
                                // Rows come from "dept" here, where the district reply uses
                                // "Dist".
                                jsonArray = obj.getJSONArray("dept");
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            for (int k = 0; k < jsonArray.length(); k++) {
                                try {
                                    JSONObject obj1 = jsonArray.getJSONObject(k);
                                    String text = obj1.getString("Text");
                                    String value = obj1.getString("Value");
                                    // Same layout as the district list: index 0 gets the "All
                                    // Department" entry with an empty value, which the department
                                    // listener turns into an empty mDept.
                                    if (k == 0) {
                                        departmentList.add("All Department");
                                        departmentValue.add("");
                                    }
                                    departmentList.add(text);
                                    departmentValue.add(value);
                                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(ServicesLeadershpBoardActivity.this, R.layout.spinner_row, departmentList);
                                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    spinnerDepartment.setAdapter(dataAdapter);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dialog.dismiss();
                    if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                        Toast.makeText(ServicesLeadershpBoardActivity.this, "Authentication Error", Toast.LENGTH_LONG).show();
                        SharedPreferencesActivity.deleteLogin(ServicesLeadershpBoardActivity.this, false);
                        Intent intent = new Intent(ServicesLeadershpBoardActivity.this, DashboardLoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(ServicesLeadershpBoardActivity.this, "Server Error", Toast.LENGTH_LONG).show();
                    }
                }
            }
            ) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    final Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/json; charset=utf-8");
                    return headers;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    30000,
                    1,
                    1.0f));
            queue.add(stringRequest);
        } catch (Exception e) {
            // Building or queuing the request failed, so no callback will arrive to close the
            // dialog.
            dialog.dismiss();
            e.printStackTrace();
        }
    }

    private void getData() {
        progressDialog();
        try {
            mNextKey = SharedPreferencesActivity.getNextKey(ServicesLeadershpBoardActivity.this);
            if (mDept == "" && mDist == "") {
                mUrl = Config.getBaseUrl() + "//api/saralapi/GetDeptDistReport?ToDate=" + mDate + "&isTotalNeeded=1&isAPI=1&APITOKEN=" + mNextKey + "&userid=" + mUserName + "&isDept=service&Machinehash=" + hashkey + "&APITOKENSECRET=" + APITOKENSECRET;
            } else if (mDist == "") {
                mUrl = Config.getBaseUrl() + "//api/saralapi/GetDeptDistReport?isTotalNeeded=1&isAPI=1&APITOKEN=" + mNextKey + "&userid=" + mUserName + "&Machinehash=" + hashkey + "&APITOKENSECRET=" + APITOKENSECRET + "&userid=cms&isDept=service&Dept=" + Uri.encode(mDept);
                mUrl = mUrl.replace(" ", "");
            } else {
                mUrl = Config.getBaseUrl() + "//api/saralapi/GetDeptDistReport?isTotalNeeded=1&isAPI=1&APITOKEN=" + mNextKey + "&userid=" + mUserName + "&Machinehash=" + hashkey + "&APITOKENSECRET=" + APITOKENSECRET + "&userid=cms&isDept=service&Dept=" + Uri.encode(mDept) + "&District=" + Uri.encode(mDist);
                mUrl = mUrl.replace(" ", "");
            }
            StringRequest stringRequest = new StringRequest(Request.Method.GET, mUrl,
                    new Response.Listener<String>() {
                        // Stays empty when the body has no list, so no rows are added.
                        JSONArray jsonArray = new JSONArray();

                        @Override
                        public void onResponse(String response) {
                            dialog.dismiss();
                            JSONObject obj = null;
                            try {
                                obj = new JSONObject(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                String key = obj.getString("key");
                                mNextKey = key;
                                String mixKey = mNextKey + "|||||" + mTime;
                                APITOKENSECRET = Config.Encrypt(mixKey, android_id);
                                SharedPreferencesActivity.saveNextKey(ServicesLeadershpBoardActivity.this, mNextKey);
                                jsonArray = obj.getJSONArray("data");
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            for (int k = 0; k < jsonArray.length(); k++) {
                                try {
                                    layoutTop.setVisibility(View.GONE);
                                    layoutExpand.setVisibility(View.VISIBLE);
                                    layoutRecyclerView.setVisibility(View.VISIBLE);
                                    recyclerViewLeaderboard.setVisibility(View.VISIBLE);
                                    search.setVisibility(View.VISIBLE);
                                    tvTotalDept.setText("Total Departments: "+jsonArray.length());
                                    tvTotalDept.setVisibility(View.VISIBLE);
                                    JSONObject jsonObject = jsonArray.getJSONObject(k);
                                    String name = jsonObject.getString("Name");
                                    String departmentName = jsonObject.getString("DepartmentName");
                                    String serviceCount = jsonObject.getString("ServiceCount");
                                    String totalReceived = jsonObject.getString("TotalRequests");
                                    String totalComplete = jsonObject.getString("TotalCompletedApplications");
                                    String withinRTS = jsonObject.getString("WithinTimeRTSCountClose");
                                    String withinTimeRTSClose = jsonObject.getString("WithinTimeRTSClose");
                                    String notWithinTimeRTSClose = jsonObject.getString("NotWithinTimeRTSClose");
                                    String totalUnderOpen = jsonObject.getString("TotalUnderWayApplications");
                                    String withinRTSOpen = jsonObject.getString("WithinTimeRTSOpen");
                                    String notWithinRTSOpen = jsonObject.getString("NotWithinTimeRTS");
                                    String notWithinRTSOpenLessThan7 = jsonObject.getString("NotWithinTimeRTSOpenLessThan7days");
                                    String notWithinRTSOpenMoreThan7 = jsonObject.getString("NotWithinTimeRTSOpenMoreThan7days");
                                    String rejection = jsonObject.getString("RejectionCount");
                                    String rejectionPercentage = jsonObject.getString("RejectionPercentage");
                                    String ratingCount = jsonObject.getString("RatingCount");
                                    String averageRating = jsonObject.getString("AverageRating");
                                    String serviceDeliverIndex = jsonObject.getString("ServiceDeliverIndex");
                                    String rank = jsonObject.getString("Rank");

                                    OneDataList oneDataList = new OneDataList();
                                    oneDataList.setName(name);
                                    oneDataList.setDepartmentName(departmentName);
                                    oneDataList.setServiceCount(serviceCount);
                                    oneDataList.setTotalRequests(totalReceived);
                                    oneDataList.setTotalCompletedApplications(totalComplete);
                                    oneDataList.setWithinTimeRTSCountClose(withinRTS);
                                    oneDataList.setWithinTimeRTSClose(withinTimeRTSClose);
                                    oneDataList.setNotWithinTimeRTSClose(notWithinTimeRTSClose);
                                    oneDataList.setTotalUnderWayApplications(totalUnderOpen);
                                    oneDataList.setNotWithinTimeRTSClose(notWithinTimeRTSClose);
                                    oneDataList.setWithinTimeRTSOpen(withinRTSOpen);
                                    oneDataList.setNotWithinTimeRTS(notWithinRTSOpen);
                                    oneDataList.setNotWithinTimeRTSOpenLessThan7days(notWithinRTSOpenLessThan7);
                                    oneDataList.setRejectionCount(rejection);
                                    oneDataList.setNotWithinTimeRTSOpenMoreThan7days(notWithinRTSOpenMoreThan7);
                                    oneDataList.setRejectionPercentage(rejectionPercentage);
                                    oneDataList.setRatingCount(ratingCount);
                                    oneDataList.setAverageRating(averageRating);
                                    oneDataList.setServiceDeliverIndex(serviceDeliverIndex);
                                    oneDataList.setRank(rank);
                                    oneDataLists.add(oneDataList);
                                    serviceList.add(name);
                                    final LinearLayoutManager llm = new LinearLayoutManager(ServicesLeadershpBoardActivity.this);
                                    recyclerViewLeaderboard.setLayoutManager(llm);
                                    recyclerViewLeaderboard.setItemAnimator(new DefaultItemAnimator());
                                    DepartmentLeaderboardAdpater departmentLeaderboardAdpater = new DepartmentLeaderboardAdpater(ServicesLeadershpBoardActivity.this, oneDataLists, "ser");
                                    recyclerViewLeaderboard.setAdapter(departmentLeaderboardAdpater);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dialog.dismiss();
                    if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                        Toast.makeText(ServicesLeadershpBoardActivity.this, "Authentication Error", Toast.LENGTH_LONG).show();
                        SharedPreferencesActivity.deleteLogin(ServicesLeadershpBoardActivity.this, false);
                        Intent intent = new Intent(ServicesLeadershpBoardActivity.this, DashboardLoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(ServicesLeadershpBoardActivity.this, "Server Error", Toast.LENGTH_LONG).show();
                    }
                }
            }
            ) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    final Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/json; charset=utf-8");
                    return headers;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    100000,
                    1,
                    1.0f));
            queue.add(stringRequest);
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh dialog for row pos and shows it with the completed-applications view
     * selected. Any failure reading the row is caught below, and the dialog still opens with only
     * its close button wired.
     */
    public void DetailAlertdialog(int pos) {
        alertDialog = new Dialog(ServicesLeadershpBoardActivity.this);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.dialog_department_graph);
        ImageView imgClose = alertDialog.findViewById(R.id.img_close);
        TextView tvDeprt = alertDialog.findViewById(R.id.tv_deprt);
        TextView tvDepartmentLeft = alertDialog.findViewById(R.id.tv_department_left);
        TextView tvTotalComp = alertDialog.findViewById(R.id.tv_total_complete);
        TextView tvTOtalUnderway = alertDialog.findViewById(R.id.tv_total_underway);
        TextView tvRejection = alertDialog.findViewById(R.id.tv_rejection);
        // These static fields now point at the dialog's views. setPiData writes to tvNoFound and
        // pieChart, so these assignments must happen before the first setPiData call.
        tvNoFound = alertDialog.findViewById(R.id.tv_not_found);
        tvAntodyaSaralScore = alertDialog.findViewById(R.id.tv_score);
        tvRank = alertDialog.findViewById(R.id.tv_rank);
        pieChart = alertDialog.findViewById(R.id.piechart);
        // With percent values on, each slice is drawn as its share of the total of the entries.
        pieChart.setUsePercentValues(true);
        tvDepartmentLeft.setText("Service:");

        try {
            String name = oneDataLists.get(pos).getName();
            String totalCompleteApplication = oneDataLists.get(pos).getTotalCompletedApplications();
            // Strips "%" so Float.parseFloat in setPiData can read it: "87.5%" becomes "87.5".
            String withinTimeRTSClose = oneDataLists.get(pos).getWithinTimeRTSClose().replace("%","");
            String notWithinRTSClose = oneDataLists.get(pos).getNotWithinTimeRTSClose().replace("%","");
            String withinRTSOpen = oneDataLists.get(pos).getWithinTimeRTSOpen().replace("%","");
            String notWithinRTSOpen = oneDataLists.get(pos).getNotWithinTimeRTS().replace("%","");
            String antodyaSaralScore = oneDataLists.get(pos).getServiceDeliverIndex();
            String rank = oneDataLists.get(pos).getRank();
            String rejectionPercentage = oneDataLists.get(pos).getRejectionPercentage().replace("%","");
            // The count fields read here are set on rows built by the report task.
            String withinRTSCountClose = oneDataLists.get(pos).getWithinTimeRTSCountClose();
            String notWithinRTSCountClose = oneDataLists.get(pos).getNotWithinTimeRTSCountClose();
            String withinRTSCountOpen = oneDataLists.get(pos).getWithinTimeRTSCountOpen();
            String notWithinRTSCountOpen = oneDataLists.get(pos).getNotWithinTimeRTSCountOpen();
            String rejectionCount = oneDataLists.get(pos).getRejectionCount();
            // Example: rejectionPercentage "12.5" gives 100.0 - 12.5 = 87.5; text that does not
            // parse leaves 0.0, so the not-rejected slice is 0.
            double notRejectedPercentage = 0.0;
            try {
                notRejectedPercentage = 100.0 - Double.valueOf(rejectionPercentage);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            String notRejectedPercent = String.valueOf(notRejectedPercentage);
            int notRejectedCount = 0;
            try {
                // Example: total "200" and rejections "25" give 175; a fractional result such as
                // 175.9 is cut to 175 by the int cast.
                notRejectedCount = (int) (Double.valueOf(totalCompleteApplication) - Double.valueOf(rejectionCount));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            tvDeprt.setText(name);
            tvAntodyaSaralScore.setText(antodyaSaralScore);
            tvRank.setText(rank);
            // The opening chart matches the completed tab: closed applications within RTS against
            // outside RTS, with their counts.
            setPiData(withinTimeRTSClose, notWithinRTSClose, "Within RTS", "Outside RTS", withinRTSCountClose, notWithinRTSCountClose);
            // Each of the three tabs marks itself orange, greys the other two and redraws the pie
            // with its own pair; the listeners capture the values read above.
            tvTOtalUnderway.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ResourceType")
                @Override
                public void onClick(View v) {
                    tvTOtalUnderway.setTextColor(Color.parseColor("#ffffff"));
                    tvTOtalUnderway.setBackgroundColor(Color.parseColor("#FF9800"));
                    tvRejection.setTextColor(Color.parseColor("#474457"));
                    tvRejection.setBackgroundColor(Color.parseColor("#bcbec1"));
                    tvTotalComp.setTextColor(Color.parseColor("#474457"));
                    tvTotalComp.setBackgroundColor(Color.parseColor("#d8e7e6e7"));
                    setPiData(withinRTSOpen, notWithinRTSOpen, "Within RTS", "Outside RTS", withinRTSCountOpen, notWithinRTSCountOpen);
                }
            });
            String notRejected = String.valueOf(notRejectedCount);
            // Rejection tab: percentages 87.5 and 12.5 with counts 175 and 25 in the example
            // above, labelled "Not Rejected" and "Rejected".
            tvRejection.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ResourceType")
                @Override
                public void onClick(View v) {
                    tvTOtalUnderway.setTextColor(Color.parseColor("#474457"));
                    tvTOtalUnderway.setBackgroundColor(Color.parseColor("#e2e3e4"));
                    tvRejection.setTextColor(Color.parseColor("#ffffff"));
                    tvRejection.setBackgroundColor(Color.parseColor("#FF9800"));
                    tvTotalComp.setTextColor(Color.parseColor("#474457"));
                    tvTotalComp.setBackgroundColor(Color.parseColor("#d8e7e6e7"));
                    setPiData(notRejectedPercent, rejectionPercentage, "Not Rejected", "Rejected", notRejected, rejectionCount);
                }
            });
            // Restores the opening view: the completed tab is highlighted again and the
            // closed-application pie is redrawn.
            tvTotalComp.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ResourceType")
                @Override
                public void onClick(View v) {
                    tvTOtalUnderway.setBackgroundColor(Color.parseColor("#e2e3e4"));
                    tvTOtalUnderway.setTextColor(Color.parseColor("#474457"));
                    tvRejection.setTextColor(Color.parseColor("#474457"));
                    tvRejection.setBackgroundColor(Color.parseColor("#bcbec1"));
                    tvTotalComp.setTextColor(Color.parseColor("#ffffff"));
                    tvTotalComp.setBackgroundColor(Color.parseColor("#FF9800"));
                    setPiData(withinTimeRTSClose, notWithinRTSClose, "Within RTS", "Outside RTS", withinRTSCountClose, notWithinRTSCountClose);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Wired outside the try, so the dialog can always be closed even when reading the row
        // failed.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }


    /**
     * Draws a two-part pie. inside and outside are percentages, insideTitle and outsideTitle are
     * the headings, and insideCount and outsideCount are the counts shown in the slice labels and
     * the legend.
     */
    private void setPiData(String inside, String outside, String insideTitle, String outsideTitle, String insideCount, String outsideCount) {
        // If inside does not parse, the exception skips outside as well and both stay 0; if only
        // outside fails, inside keeps its value.
        float insideShare = 0, outsideShare = 0;
        try {
            insideShare = Float.parseFloat(inside);
            outsideShare = Float.parseFloat(outside);
        } catch (NumberFormatException e1) {
            e1.printStackTrace();
        }

        ArrayList<Entry> yvalues = new ArrayList<Entry>();

        yvalues.clear();
        // Example: inside 0.4 and outside 99.6 give one outside entry at x index 1; inside 98 and
        // outside 0.5 give one inside entry at index 0; 60 and 40 give both.
        if (insideShare < 1) {
            yvalues.add(new Entry(outsideShare, 1));
        } else if (outsideShare < 1) {
            yvalues.add(new Entry(insideShare, 0));
        } else {
            yvalues.add(new Entry(insideShare, 0));
            yvalues.add(new Entry(outsideShare, 1));
        }
        // With both shares at 0 or below, the chart is hidden and the no-data text is shown,
        // though one entry was still built above.
        if (insideShare <= 0 && outsideShare <= 0) {
            tvNoFound.setVisibility(View.VISIBLE);
            pieChart.setVisibility(View.GONE);
        } else {
            tvNoFound.setVisibility(View.GONE);
            pieChart.setVisibility(View.VISIBLE);
        }
        // The empty label keeps the data set from adding a name of its own.
        PieDataSet dataSet = new PieDataSet(yvalues, "");
        ArrayList<String> xValue = new ArrayList<String>();
        xValue.clear();
        pieChart.getLegend().setEnabled(true);
        String outsideLabel = null;
        String insideLabel = null;
        try {
            // Builds "(count)" labels. An empty count gives "()", which is turned into a blank
            // label; a null count gives "(null)".
            insideLabel = "(" + insideCount + ")";
            if (insideLabel.equalsIgnoreCase("()")) {
                xValue.add("");
            } else {
                xValue.add(insideLabel);
            }
            outsideLabel = "(" + outsideCount + ")";
            if (outsideLabel.equalsIgnoreCase("()")) {
                xValue.add("");
            } else {
                xValue.add(outsideLabel);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The labels list is indexed by each entry's second argument, so a lone outside entry at
        // index 1 still gets the outside count label.
        PieData data = new PieData(xValue, dataSet);
        // Shows each slice as a percent of the entries' sum: 60 and 40 show 60 % and 40 %, and a
        // lone slice shows 100 %.
        data.setValueFormatter(new PercentFormatter());
        pieChart.setData(data);
        pieChart.setDescription("");
        pieChart.setDrawHoleEnabled(true);
        pieChart.setTransparentCircleRadius(25);
        pieChart.setHoleRadius(25);
        // The legend strips the brackets again, so a count of "180" appears as "180" and a blank
        // label as "".
        String insideLegend = insideLabel.replace("(", "");
        insideLegend = insideLegend.replace(")", "");
        String outsideLegend = outsideLabel.replace("(", "");
        outsideLegend = outsideLegend.replace(")", "");

        // Applying colors to the chart, in entry order, so a lone outside slice gets red alone
        dataSet.setColors(insideShare < 1 ? new int[]{R.color.red} : new int[]{R.color.green, R.color.red}, this);
        Legend legend = pieChart.getLegend();
        // The legend always lists both parts with fixed green and red, whichever slices exist.
        // Example: "Within RTS: 180(95.5%)" and "Outside RTS: 9(4.5%)".
        legend.setCustom(new int[]{Color.parseColor("#8ad186"), Color.parseColor("#de0f1d")}, new String[]{insideTitle + ": " + insideLegend + "(" + insideShare + "%)", outsideTitle + ": " + outsideLegend + "(" + outsideShare + "%)"});
        pieChart.getLegend().setWordWrapEnabled(true);
        legend.setTextSize(14);
        legend.setXEntrySpace(45f);
        data.setValueTextSize(13f);
        data.setValueTextColor(Color.WHITE);
        // Animates both axes over 1400 ms each time the pie is redrawn.
        pieChart.animateXY(1400, 1400);
    }

    /**
     * Loads the report at mUrl off the main thread, rotates the token from the reply, and posts
     * each row and the view changes back to the main thread, where all view work must happen.
     */
    private class ReportTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the dialog is showing while the
            // report loads; onPostExecute closes it.
            progressDialog();
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        protected Void doInBackground(Void... arg0) {
            // Creating service handler class instance
            HttpHandler sh = new HttpHandler();

            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(mUrl);

            // Parses the whole body as one object; the next block reads the token and the rows
            // from it.
            JSONObject jsonObj = null;
            try {
                jsonObj = new JSONObject(jsonStr);
            } catch (Exception e1) {
                // A JSONException, or the NullPointerException of a failed call, whose jsonStr is
                // null. jsonObj then stays null and no rows are read.
                e1.printStackTrace();
            }
            // Stays empty when the body has no "data" list, so no rows are added.
            JSONArray jsonArray = new JSONArray();
            try {
                // Same rotation as the lookups, but run on the background thread; the key is
                // passed to saveNextKey so the next Refresh can read it back.
                String key = jsonObj.getString("key");
                mNextKey = key;
                String mixKey = mNextKey + "|||||" + mTime;
                APITOKENSECRET = Config.Encrypt(mixKey, android_id);
                SharedPreferencesActivity.saveNextKey(ServicesLeadershpBoardActivity.this, mNextKey);
                jsonArray = jsonObj.getJSONArray("data");
            } catch (JSONException e1) {
                e1.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // One pass per row. A row missing any field throws a JSONException and is skipped
            // alone; the rows after it are still read.
            for (int k = 0; k < jsonArray.length(); k++) {
                try {
                    final JSONArray finalJsonArray = jsonArray;
                    // Posts the same visibility changes and the "Total Services: N" title for
                    // every row. N is the length of the whole array, so a skipped row still counts
                    // in it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            layoutTop.setVisibility(View.GONE);
                            layoutExpand.setVisibility(View.VISIBLE);
                            layoutRecyclerView.setVisibility(View.VISIBLE);
                            recyclerViewLeaderboard.setVisibility(View.VISIBLE);
                            search.setVisibility(View.VISIBLE);
                            imageViewUp.setVisibility(View.VISIBLE);
                            tvTotalDept.setText("Total Services: "+finalJsonArray.length());
                            tvTotalDept.setVisibility(View.VISIBLE);
                        }
                    });
                    // Each field is read with getString, so numbers arrive as text; setPiData and
                    // DetailAlertdialog parse them later.
                    JSONObject jsonObject = jsonArray.getJSONObject(k);
                    String name = jsonObject.getString("Name");
                    String departmentName = jsonObject.getString("DepartmentName");
                    String serviceCount = jsonObject.getString("ServiceCount");
                    String totalReceived = jsonObject.getString("TotalRequests");
                    String totalComplete = jsonObject.getString("TotalCompletedApplications");
                    String withinTimeRTSClose = jsonObject.getString("WithinTimeRTSClose");
                    String notWithinTimeRTSClose = jsonObject.getString("NotWithinTimeRTSClose");
                    String totalUnderOpen = jsonObject.getString("TotalUnderWayApplications");
                    String withinRTSOpen = jsonObject.getString("WithinTimeRTSOpen");
                    String notWithinRTSOpen = jsonObject.getString("NotWithinTimeRTS");
                    String notWithinRTSOpenLessThan7 = jsonObject.getString("NotWithinTimeRTSOpenLessThan7days");
                    String notWithinRTSOpenMoreThan7 = jsonObject.getString("NotWithinTimeRTSOpenMoreThan7days");
                    String rejection = jsonObject.getString("RejectionCount");
                    String rejectionPercentage = jsonObject.getString("RejectionPercentage");
                    String ratingCount = jsonObject.getString("RatingCount");
                    String averageRating = jsonObject.getString("AverageRating");
                    String serviceDeliverIndex = jsonObject.getString("ServiceDeliverIndex");
                    String rank = jsonObject.getString("Rank");
                    // These four count fields are read here only, and DetailAlertdialog shows them
                    // as slice labels.
                    String mWithinTimeRTSCountClose = jsonObject.getString("WithinTimeRTSCountClose");
                    String mNotWithinTimeRTSCountClose = jsonObject.getString("NotWithinTimeRTSCountClose");
                    String mWithinTimeRTSCountOpen = jsonObject.getString("WithinTimeRTSCountOpen");
                    String mNotWithinTimeRTSCountOpen = jsonObject.getString("NotWithinTimeRTSCountOpen");
                    OneDataList oneDataList = new OneDataList();
                    oneDataList.setName(name);
                    oneDataList.setDepartmentName(departmentName);
                    oneDataList.setServiceCount(serviceCount);
                    oneDataList.setTotalRequests(totalReceived);
                    oneDataList.setTotalCompletedApplications(totalComplete);
                    oneDataList.setWithinTimeRTSClose(withinTimeRTSClose);
                    oneDataList.setNotWithinTimeRTSClose(notWithinTimeRTSClose);
                    oneDataList.setTotalUnderWayApplications(totalUnderOpen);
                    oneDataList.setNotWithinTimeRTSClose(notWithinTimeRTSClose);
                    oneDataList.setWithinTimeRTSOpen(withinRTSOpen);
                    oneDataList.setNotWithinTimeRTS(notWithinRTSOpen);
                    oneDataList.setNotWithinTimeRTSOpenLessThan7days(notWithinRTSOpenLessThan7);
                    oneDataList.setRejectionCount(rejection);
                    oneDataList.setNotWithinTimeRTSOpenMoreThan7days(notWithinRTSOpenMoreThan7);
                    oneDataList.setRejectionPercentage(rejectionPercentage);
                    oneDataList.setRatingCount(ratingCount);
                    oneDataList.setAverageRating(averageRating);
                    oneDataList.setServiceDeliverIndex(serviceDeliverIndex);
                    oneDataList.setRank(rank);
                    oneDataList.setWithinTimeRTSCountOpen(mWithinTimeRTSCountOpen);
                    oneDataList.setWithinTimeRTSCountClose(mWithinTimeRTSCountClose);
                    oneDataList.setNotWithinTimeRTSCountOpen(mNotWithinTimeRTSCountOpen);
                    oneDataList.setNotWithinTimeRTSCountClose(mNotWithinTimeRTSCountClose);
                    // Captures this row's oneDataList and name; each runnable adds exactly one
                    // row, in the order the rows were read.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The row joins the lists here, on the main thread, where the list's
                            // adapter reads them and Refresh clears them.
                            oneDataLists.add(oneDataList);
                            serviceList.add(name);
                            final LinearLayoutManager llm = new LinearLayoutManager(ServicesLeadershpBoardActivity.this);
                            recyclerViewLeaderboard.setLayoutManager(llm);
                            recyclerViewLeaderboard.setItemAnimator(new DefaultItemAnimator());
                            // A new adapter over the whole list is set for every row, so the last
                            // one posted shows all rows.
                            final DepartmentLeaderboardAdpater adapter = new DepartmentLeaderboardAdpater(ServicesLeadershpBoardActivity.this, oneDataLists,"ser");
                            recyclerViewLeaderboard.setAdapter(adapter);

                            // The listener is replaced with each new adapter, so typing always
                            // filters through the latest one by calling its filter method on every
                            // change.
                            search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                                @Override
                                public boolean onQueryTextSubmit(String s) {
                                    return false;
                                }
                                @Override
                                public boolean onQueryTextChange(String s) {
                                    adapter.filter(s);
                                    return false;
                                }
                            });
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

    }


    /**
     * Each call makes a new dialog and stores it in dialog, so the dismiss calls in the callbacks
     * act on the most recent one.
     */
    private void progressDialog() {
        dialog = new ProgressDialog(ServicesLeadershpBoardActivity.this);
        // A transparent window background leaves only the custom layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();
        // Set after show(), because showing a ProgressDialog installs its own layout, which would
        // replace a content view set earlier.
        dialog.setContentView(R.layout.progress_dialog);
    }
}
