/*
 * Shows a per-department leaderboard. On start it loads districts into a spinner, and each Refresh
 * fetches the report rows for the chosen date and district into a searchable list. Picking a row
 * through setTextData opens a dialog whose pie chart switches between the completed, underway and
 * rejection splits of that row. Every request carries a key and a secret built from it. Each
 * successful answer returns a new key, which is saved to preferences and used to rebuild the
 * secret, so each request uses the key from the answer before it.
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
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in fields shared by the request callbacks and the dialogs. Several TextViews
 * are static, so they refer to the views of whichever instance ran init last, and
 * DetailAlertdialog later points two of them at views inside its dialog.
 */
public class DepartmentLeadershipBoardActivity extends AppCompatActivity {

    /**
     * android_id keys Config.Encrypt and hashkey is sent as Machinehash; onCreate reads both from
     * the launching intent.
     */
    String android_id, hashkey, mToken;
    LinearLayout layoutWebview, layoutExpand, layoutRecyclerView, layoutSingleView, layoutDate, layoutTop;
    WebView webView;
    Button btnTableView, btnSingleView, btnRefresh;
    /**
     * Static, so each new instance's init overwrites them and they always refer to the most
     * recently created screen.
     */
    public static TextView tvNotFound, tvRank;
    public static TextView tvServiceCount, tvNumberOfapplicationRequired,
            tvTotalCompletedApplications, tvWithinRTs, tvOutSideRTS, tvTotalUnderwayApplication,
            tvWIthRTSUnderProcess, tvOutSideRTSUnderProcess, tvRejection, TvAvgCustomerRating;

    /**
     * tvAntodyaSaralScore and tvRank start on the screen's views but are repointed by
     * DetailAlertdialog to the views of the dialog it opens.
     */
    public static TextView tvAntodyaSaralScore, tvTotalDept;
    /**
     * Shows mDate; the picker updates it along with mDate, so the label and the sent ToDate always
     * match.
     */
    public static TextView tvDate;
    ImageView imageViewUp;

    //single View
    public static TextView tvNoFound;
    /**
     * Chart inside the detail dialog, replaced each time DetailAlertdialog runs.
     */
    PieChart pieChart;
    SearchView search;

    /**
     * districtList holds spinner labels and districtValue the raw values at the same index, with
     * index 0 being the "All District" label and its empty value.
     */
    ArrayList<String> districtList, districtValue, departmentList, departmentValue;

    Spinner spinnerDistrict, spinnerDepartment;

    public static RecyclerView recyclerViewLeaderboard;
    RecyclerView.LayoutManager mLayoutManager;
    DepartmentLeaderboardAdpater adapter;

    /**
     * Replaced by every progressDialog call; callbacks and MyBrowser dismiss whichever one is
     * current.
     */
    ProgressDialog dialog;
    /**
     * A fresh detail dialog is built on each DetailAlertdialog call.
     */
    Dialog alertDialog;
    /** The screen's one request queue; it stops, with its threads, when the screen is destroyed. */
    RequestQueue queue;

    ArrayList<LeaderboardItems> leaderboardItemsArrayList;
    DatePickerDialog datePickerDialog;

    /**
     * mNextKey is the key loaded from preferences and replaced by each answer; mTime is set once
     * in onCreate and reused in every secret this screen builds.
     */
    String mNextKey = "", mTime, mUserName = "";
    /**
     * mDate is always dd/MM/yyyy text and is sent as ToDate; APITOKENSECRET stays empty if
     * encryption throws.
     */
    String mDate, mUrl, APITOKENSECRET = "";
    /**
     * Rows handed to the adapter and read back by index in DetailAlertdialog.
     */
    ArrayList<OneDataList> oneDataLists = new ArrayList<>();

    int pos = 0;
    /**
     * District filter: empty for "All District", otherwise the part of the chosen value before its
     * first $.
     */
    String mValue = "";


    /**
     * Binds views and listeners before anything touches them, sets today's date, builds the first
     * secret from the saved key, then creates the queue and asks for districts. The leaderboard
     * itself is fetched only when Refresh is pressed.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TypefaceUtil.overrideFont(getApplicationContext(), "SERIF", "fonts/Roboto-Regular.ttf");
        setContentView(R.layout.activity_department_leadership_board);
        // init must run before listerner, because listerner attaches handlers to the views init
        // finds.
        init();
        listerner();
        leaderboardItemsArrayList = new ArrayList<>();

        Calendar now = Calendar.getInstance();
        // Same dd/MM/yyyy shape the date picker builds, so ToDate keeps one format whichever way
        // the date was set.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        mDate = simpleDateFormat.format(now.getTime());

        tvDate.setText(mDate);

        android_id = getIntent().getStringExtra("android_id");
        hashkey = getIntent().getStringExtra("hashkey");
        mToken = getIntent().getStringExtra("token");

        districtList = new ArrayList<>();
        districtValue = new ArrayList<>();
        departmentList = new ArrayList<>();
        departmentValue = new ArrayList<>();
        // kk gives hours 01 to 24; this stamp is taken once, and every later secret on this screen
        // reuses it.
        mTime = (String) DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date());

        mUserName = SharedPreferencesActivity.getUserName(DepartmentLeadershipBoardActivity.this);
        mNextKey = SharedPreferencesActivity.getNextKey(DepartmentLeadershipBoardActivity.this);
        // Token text is the key, five bars, then the stamp; Config.Encrypt takes android_id as its
        // second argument.
        String APITOKEN = mNextKey + "|||||" + mTime;


        // If encryption throws, the secret stays empty and the first request sends it that way.
        try {
            APITOKENSECRET = Config.Encrypt(APITOKEN, android_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The queue must exist before getDistricts, which adds its request to it.
        queue = Volley.newRequestQueue(this);
        getDistricts();

        initToolbar();
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue first keeps its dispatch threads from outliving the screen.
        queue.stop();
        super.onDestroy();
    }

    /**
     * Hides the title and makes the navigation arrow act like the back button.
     */
    private void initToolbar() {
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
     * These handlers only store choices: picking a date or district updates mDate or mValue, and
     * nothing is fetched until Refresh calls getData.
     */
    private void listerner() {
        layoutDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker always opens on today, not on the date already chosen.
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

                // date picker dialog
                datePickerDialog = new DatePickerDialog(DepartmentLeadershipBoardActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // DatePicker months run 0 to 11, hence the +1, and single digits
                                // are zero-padded. Picking day 7 of month index 2 gives
                                // monthOfYear 3 and mDate "07/03/" followed by the year.
                                monthOfYear = monthOfYear + 1;
                                String month = "", day = "";
                                if (monthOfYear < 10)
                                    month = "0" + monthOfYear;
                                else
                                    month = String.valueOf(monthOfYear);

                                if (dayOfMonth < 10)
                                    day = "0" + dayOfMonth;
                                else
                                    day = String.valueOf(dayOfMonth);

                                mDate = day + "/" + month + "/" + year;

                                tvDate.setText(mDate);

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });

        spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is the "All District" row that getDistricts adds before the first
                // district.
                if (position == 0) {
                    mValue = "";
                } else {
                    // Pattern.quote is needed because a bare $ is the regex end-of-input anchor;
                    // here it splits on the literal sign. A value "12$X" gives mValue "12".
                    String[] splited = districtValue.get(position).split(Pattern.quote("$"));
                    mValue = splited[0];
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Refresh uses whatever date and district were chosen last.
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears the collected rows and names so the new answer replaces them instead of
                // appending.
                oneDataLists.clear();
                departmentList.clear();
                departmentValue.clear();
                getData();
            }
        });

        layoutExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the collapsed bar opens the top summary and hides the bar; imageViewUp
                // reverses this.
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
     * pos is an index into oneDataLists.
     */
    public void setTextData(int pos) {

        DetailAlertdialog(pos);

    }


    /**
     * Finds every view once; the static fields are set here and some are later repointed by
     * DetailAlertdialog.
     */
    private void init() {
        search = findViewById(R.id.search);
        search.setQueryHint("Search Department");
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
        tvTotalDept = findViewById(R.id.tv_total_size);

        imageViewUp = findViewById(R.id.img_up);
        tvDate = findViewById(R.id.tv_date);
        btnRefresh = findViewById(R.id.btn_refresh);

        layoutDate = findViewById(R.id.layout_date);
        layoutRecyclerView = findViewById(R.id.layout_recycler_view);
        layoutExpand = findViewById(R.id.ll_expand);
        layoutTop = findViewById(R.id.layout_top);
        spinnerDistrict = findViewById(R.id.spinner_district);
        spinnerDepartment = findViewById(R.id.spinner_department);

        recyclerViewLeaderboard = findViewById(R.id.recyler_view_leaderboard);

    }

    /**
     * Fetches the district list with the current key and secret, rotates both from the answer and
     * fills the spinner. Only onCreate calls it.
     */
    private void getDistricts() {
        // The progress dialog is closed on each way out: response, error response, or an exception
        // while building the request.
        progressDialog();
        try {
            // type=DIS selects the request whose answer is read from "Dist" below; the key, user
            // name, machine hash and secret go in the query.
            String url = Config.getBaseUrl() + "//api/portalapi/GetRoleData?type=DIS&isAPI=1&APITOKEN=" + mNextKey + "&userid=" + mUserName + "&Machinehash=" + hashkey + "&APITOKENSECRET=" + APITOKENSECRET;

            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,


                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            dialog.dismiss();
                            JSONObject obj1 = null;
                            JSONArray jsonArray = new JSONArray();
                            try {
                                // The body is first tried as a bare array. If it is an object,
                                // that attempt just logs, and the object path below replaces
                                // jsonArray with "Dist". A body with neither leaves it empty.
                                jsonArray = new JSONArray(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                obj1 = new JSONObject(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                // If the body was not an object, obj1 is still null and this
                                // throws NullPointerException, caught by the general catch, so the
                                // key, secret and array stay as they were.
                                mNextKey = obj1.getString("key");
                                SharedPreferencesActivity.saveNextKey(DepartmentLeadershipBoardActivity.this, mNextKey);
                                String APITOKEN = mNextKey + "|||||" + mTime;
                                // The secret is rebuilt from the new key and the same mTime.
                                APITOKENSECRET = Config.Encrypt(APITOKEN, android_id);
                                jsonArray = obj1.getJSONArray("Dist");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // A row that fails to parse is skipped and the rest still load.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {

                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String Text = jsonObject.getString("Text");
                                    String Value = jsonObject.getString("Value");

                                    // "All District" goes in just before the first row, keeping
                                    // labels and values aligned with an empty value at index 0.
                                    // One row with Text "A" and Value "12$X" gives labels [All
                                    // District, A] and values ["", "12$X"].
                                    if (i == 0) {
                                        districtList.add("All District");
                                        districtValue.add("");
                                    }
                                    districtList.add(Text);
                                    districtValue.add(Value);

                                    // The adapter is rebuilt after every row over the growing
                                    // list, so the last pass shows all districts.
                                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(DepartmentLeadershipBoardActivity.this, R.layout.spinner_row, districtList);
                                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    spinnerDistrict.setAdapter(dataAdapter);


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            dialog.dismiss();
                            // A 401 clears the stored login, starts the login screen as a new task
                            // with the old task cleared, and finishes this screen.
                            if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                                Toast.makeText(DepartmentLeadershipBoardActivity.this, "Authentication Error", Toast.LENGTH_LONG).show();
                                SharedPreferencesActivity.deleteLogin(DepartmentLeadershipBoardActivity.this, false);
                                Intent intent = new Intent(DepartmentLeadershipBoardActivity.this, DashboardLoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                DepartmentLeadershipBoardActivity.this.finish();
                            } else {
                                // Any other failure, including a timeout with no response, only
                                // shows a toast.
                                Toast.makeText(DepartmentLeadershipBoardActivity.this, "Server Error", Toast.LENGTH_LONG).show();

                            }

                        }
                    }
            ) {

                // Every request from this screen sends this Content-Type header.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Content-Type", "application/json; charset=utf-8");
                    return headers;
                }

            };
            // 30 second timeout per try, with Volley's default retry count and backoff.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    30000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(stringRequest);
        } catch (Exception e) {
            // Any exception while building or queueing the request still closes the progress
            // dialog.
            dialog.dismiss();
            e.printStackTrace();
        }
    }


    /**
     * Fetches report rows for mDate and the optional district, rotates the key and secret, and
     * fills oneDataLists and the list. Runs only from Refresh.
     */
    private void getData() {

        progressDialog();


        try {


            // The key is reread from preferences to pick up the one the last answer saved after
            // rotating it.
            mNextKey = SharedPreferencesActivity.getNextKey(DepartmentLeadershipBoardActivity.this);
            // The user name is also read fresh from preferences for each request.
            String userName = SharedPreferencesActivity.getUserName(DepartmentLeadershipBoardActivity.this);


            // No district chosen, whether at position 0 or before any pick, leaves mValue as the
            // empty literal, so the URL leaves out District.
            if (mValue == "") {
                mUrl = Config.getBaseUrl() + "//api/portalapi/GetDeptDistReport?ToDate=" + mDate + "&isTotalNeeded=1&isAPI=1&APITOKEN=" + mNextKey + "&userid=" + userName +
                        "&Machinehash=" + hashkey + "&APITOKENSECRET=" + APITOKENSECRET;
            } else {

                // Only the district value is passed through Uri.encode before going into the
                // query.
                mUrl = Config.getBaseUrl() + "//api/portalapi/GetDeptDistReport?ToDate=" + mDate + "&isTotalNeeded=1&isAPI=1&APITOKEN=" + mNextKey + "&userid=" + userName +
                        "&District=" + Uri.encode(mValue) + "&Machinehash=" + hashkey + "&APITOKENSECRET=" + APITOKENSECRET;


            }
            // Cleared again just before sending, so the list holds rows from this answer only.
            oneDataLists.clear();

            StringRequest stringRequest = new StringRequest(Request.Method.GET, mUrl,


                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            dialog.dismiss();
                            // Stays empty when the body lacks "key" or "data", so no rows are added.
                            JSONArray jsonArray = new JSONArray();

                            try {

                                // A body that is not a JSON object throws here, is caught below,
                                // and leaves the array empty.
                                JSONObject obj = new JSONObject(response);
                                // As in getDistricts, the new key is saved and the secret rebuilt
                                // from it, so the next getData sends this key.
                                mNextKey = obj.getString("key");
                                SharedPreferencesActivity.saveNextKey(DepartmentLeadershipBoardActivity.this, mNextKey);
                                APITOKENSECRET = Config.Encrypt(mNextKey + "|||||" + mTime, android_id);
                                jsonArray = obj.getJSONArray("data");


                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // On an empty array no views change and nothing is added.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                                    // These views are set on each row once at least one arrives;
                                    // the total counts every row in the array, including any that
                                    // fail to parse below.
                                    layoutTop.setVisibility(View.GONE);
                                    layoutExpand.setVisibility(View.VISIBLE);
                                    layoutRecyclerView.setVisibility(View.VISIBLE);
                                    recyclerViewLeaderboard.setVisibility(View.VISIBLE);
                                    search.setVisibility(View.VISIBLE);
                                    tvTotalDept.setText("Total Departments: " + jsonArray.length());
                                    tvTotalDept.setVisibility(View.VISIBLE);
                                    imageViewUp.setVisibility(View.VISIBLE);

                                    // Each key must be present; a missing one throws and skips
                                    // only this row, after its visibility changes above have
                                    // already run.
                                    String Name = jsonObject.getString("Name");
                                    String Title = jsonObject.getString("DepartmentName");
                                    String ServiceCount = jsonObject.getString("ServiceCount");
                                    String TotalRequests = jsonObject.getString("TotalRequests");
                                    String TotalCompletedApplications = jsonObject.getString("TotalCompletedApplications");
                                    String WithinTimeRTSClose = jsonObject.getString("WithinTimeRTSClose");
                                    String RejectionCount = jsonObject.getString("RejectionCount");
                                    String WithinTimeRTSCountClose = jsonObject.getString("WithinTimeRTSCountClose");
                                    String NotWithinTimeRTSCountClose = jsonObject.getString("NotWithinTimeRTSCountClose");
                                    String WithinTimeRTSCountOpen = jsonObject.getString("WithinTimeRTSCountOpen");
                                    String NotWithinTimeRTSCountOpen = jsonObject.getString("NotWithinTimeRTSCountOpen");
                                    String NotWithinTimeRTSClose = jsonObject.getString("NotWithinTimeRTSClose");
                                    String TotalUnderWayApplications = jsonObject.getString("TotalUnderWayApplications");
                                    String WithinTimeRTSOpen = jsonObject.getString("WithinTimeRTSOpen");
                                    String NotWithinTimeRTS = jsonObject.getString("NotWithinTimeRTS");
                                    String NotWithinTimeRTSOpenLessThan7days = jsonObject.getString("NotWithinTimeRTSOpenLessThan7days");
                                    String NotWithinTimeRTSOpenMoreThan7days = jsonObject.getString("NotWithinTimeRTSOpenMoreThan7days");
                                    String RejectionPercentage = jsonObject.getString("RejectionPercentage");
                                    String RatingCount = jsonObject.getString("RatingCount");
                                    String AverageRating = jsonObject.getString("AverageRating");
                                    String ServiceDeliverIndex = jsonObject.getString("ServiceDeliverIndex");
                                    String Rank = jsonObject.getString("Rank");


                                    // Copies the row's fields into one OneDataList; all values
                                    // stay as the server's text.
                                    OneDataList oneDataList = new OneDataList();
                                    oneDataList.setName(Name);
                                    oneDataList.setDepartmentName(Title);
                                    oneDataList.setServiceCount(ServiceCount);
                                    oneDataList.setTotalRequests(TotalRequests);
                                    oneDataList.setTotalCompletedApplications(TotalCompletedApplications);
                                    oneDataList.setWithinTimeRTSCountClose(WithinTimeRTSCountClose);
                                    oneDataList.setWithinTimeRTSClose(WithinTimeRTSClose);
                                    oneDataList.setWithinTimeRTSCountOpen(WithinTimeRTSCountOpen);
                                    oneDataList.setWithinTimeRTSCountClose(WithinTimeRTSCountClose);
                                    oneDataList.setNotWithinTimeRTSCountOpen(NotWithinTimeRTSCountOpen);

                                    oneDataList.setNotWithinTimeRTSCountClose(NotWithinTimeRTSCountClose);
                                    oneDataList.setNotWithinTimeRTSClose(NotWithinTimeRTSClose);
                                    oneDataList.setTotalUnderWayApplications(TotalUnderWayApplications);
                                    oneDataList.setNotWithinTimeRTSClose(NotWithinTimeRTSClose);
                                    oneDataList.setWithinTimeRTSOpen(WithinTimeRTSOpen);
                                    oneDataList.setNotWithinTimeRTS(NotWithinTimeRTS);
                                    oneDataList.setNotWithinTimeRTSOpenLessThan7days(NotWithinTimeRTSOpenLessThan7days);
                                    oneDataList.setRejectionCount(RejectionCount);
                                    oneDataList.setNotWithinTimeRTSOpenMoreThan7days(NotWithinTimeRTSOpenMoreThan7days);
                                    oneDataList.setRejectionPercentage(RejectionPercentage);
                                    oneDataList.setRatingCount(RatingCount);
                                    oneDataList.setAverageRating(AverageRating);
                                    oneDataList.setServiceDeliverIndex(ServiceDeliverIndex);
                                    oneDataList.setRank(Rank);

                                    // A row is added only after all its fields were read, so
                                    // oneDataLists and departmentList hold complete rows only.
                                    oneDataLists.add(oneDataList);

                                    //department name
                                    departmentList.add(Name);

                                    // The layout manager and adapter are rebuilt after each row,
                                    // with "Dept" as the adapter's third argument; the last
                                    // iteration leaves the adapter over the full list.
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(DepartmentLeadershipBoardActivity.this);
                                    recyclerViewLeaderboard.setLayoutManager(layoutManager);
                                    recyclerViewLeaderboard.setItemAnimator(new DefaultItemAnimator());
                                    adapter = new DepartmentLeaderboardAdpater(DepartmentLeadershipBoardActivity.this, oneDataLists, "Dept");
                                    recyclerViewLeaderboard.setAdapter(adapter);

                                    // Re-registered on each row; the listener reads the adapter
                                    // field when text changes, so it always filters the latest
                                    // adapter.
                                    search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                                        @Override
                                        public boolean onQueryTextSubmit(String s) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onQueryTextChange(String newText) {
                                            // Filters on every keystroke; returning false leaves
                                            // the SearchView's default handling in place.
                                            adapter.filter(newText);
                                            return false;
                                        }
                                    });


                                } catch (JSONException e) {
                                    e.printStackTrace();


                                }
                            }


                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            dialog.dismiss();
                            // Same 401 handling as getDistricts: clear the login and return to the
                            // login screen.
                            if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                                Toast.makeText(DepartmentLeadershipBoardActivity.this, "Authentication Error", Toast.LENGTH_LONG).show();
                                SharedPreferencesActivity.deleteLogin(DepartmentLeadershipBoardActivity.this, false);
                                Intent intent = new Intent(DepartmentLeadershipBoardActivity.this, DashboardLoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                DepartmentLeadershipBoardActivity.this.finish();
                            } else {
                                Toast.makeText(DepartmentLeadershipBoardActivity.this, "Server Error", Toast.LENGTH_LONG).show();

                            }

                        }
                    }
            ) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<String, String>();

                    headers.put("Content-Type", "application/json; charset=utf-8");

                    return headers;
                }

            };
            // Same 30 second timeout and default retry settings as the district request.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT


            ));
            queue.add(stringRequest);
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
        }


    }


    /**
     * Makes a new non-cancelable spinner dialog on each call and stores it in dialog, replacing
     * any earlier reference.
     */
    private void progressDialog() {
        dialog = new ProgressDialog(this);
        // A transparent window background leaves only the custom layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();
        // The layout is set after show because ProgressDialog builds its own content when first
        // shown, which would replace a view set earlier.
        dialog.setContentView(R.layout.progress_dialog);
    }


    /**
     * Builds a dialog for row pos with name, score and rank, and a pie chart that opens on the
     * completed split. Three tabs redraw the chart through setPiData with other fields of the same
     * row. It must run before any setPiData call, which draws into tvNoFound and pieChart set
     * here.
     */
    public void DetailAlertdialog(int pos) {
        alertDialog = new Dialog(this);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.dialog_department_graph);

        ImageView imageView = alertDialog.findViewById(R.id.img_close);
        TextView mDeprt = alertDialog.findViewById(R.id.tv_deprt);
        TextView mTvTotalCompleted = alertDialog.findViewById(R.id.tv_total_complete);
        TextView mTvTotalUnderway = alertDialog.findViewById(R.id.tv_total_underway);
        TextView mTvrejection = alertDialog.findViewById(R.id.tv_rejection);
        // After these lines the static fields refer to the dialog's views, not the screen's.
        tvNoFound = alertDialog.findViewById(R.id.tv_not_found);
        tvAntodyaSaralScore = alertDialog.findViewById(R.id.tv_score);
        tvRank = alertDialog.findViewById(R.id.tv_rank);

        pieChart = alertDialog.findViewById(R.id.piechart);
        // With percent values on, each slice is drawn as its share of the total.
        pieChart.setUsePercentValues(true);
        // Any exception in this block, such as pos outside oneDataLists, skips the rest of the
        // setup, yet the dialog still opens, possibly without chart data or tab handlers.
        try {


            String Name = oneDataLists.get(pos).getName();
            String TotalCompletedApplications = oneDataLists.get(pos).getTotalCompletedApplications();
            // "%" is stripped from percentage fields so setPiData can parse them; count fields are
            // passed on unchanged.
            String WithinTimeRTSClose = oneDataLists.get(pos).getWithinTimeRTSClose().replace("%", "");
            String NotWithinTimeRTSClose = oneDataLists.get(pos).getNotWithinTimeRTSClose().replace("%", "");
            String WithinTimeRTSCountClose = oneDataLists.get(pos).getWithinTimeRTSCountClose();
            String NotWithinTimeRTSCountClose = oneDataLists.get(pos).getNotWithinTimeRTSCountClose();
            String WithinTimeRTSCountOpen = oneDataLists.get(pos).getWithinTimeRTSCountOpen();
            String NotWithinTimeRTSCountOpen = oneDataLists.get(pos).getNotWithinTimeRTSCountOpen();


            String RejectionCount = oneDataLists.get(pos).getRejectionCount();
            String WithinTimeRTSOpen = oneDataLists.get(pos).getWithinTimeRTSOpen().replace("%", "");
            String NotWithinTimeRTS = oneDataLists.get(pos).getNotWithinTimeRTS().replace("%", "");

            String mRejectionTotal = oneDataLists.get(pos).getRejectionPercentage().replace("%", "");
            double mNotRejectedPercentage = 0.0;
            try {
                // "12.5%" becomes "12.5", then 100 - 12.5 = 87.5. Text that cannot be parsed
                // leaves 0.0, so "Not Rejected" shows 0.
                mNotRejectedPercentage = Double.valueOf(mRejectionTotal);
                mNotRejectedPercentage = 100 - mNotRejectedPercentage;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            int mNotRejected = 0;

            try {

                // 200 completed and 25 rejected give 175; the cast drops any fraction, and a parse
                // failure leaves 0.
                mNotRejected = (int) (Double.valueOf(TotalCompletedApplications) - Double.valueOf(RejectionCount));
            } catch (NumberFormatException e) {

                e.printStackTrace();
            }

            String mNotRejectedPercent = String.valueOf(mNotRejectedPercentage);
            String ServiceDeliverIndex = oneDataLists.get(pos).getServiceDeliverIndex();
            String Rank = oneDataLists.get(pos).getRank();


            mDeprt.setText(Name);
            tvAntodyaSaralScore.setText(ServiceDeliverIndex);
            tvRank.setText(Rank);

            // The opening chart matches the completed tab.
            setPiData(WithinTimeRTSClose, NotWithinTimeRTSClose, "Within RTS", "Outside RTS", WithinTimeRTSCountClose, NotWithinTimeRTSCountClose);

            // The underway tab is highlighted orange while the other two are greyed out, and the
            // chart switches to the open split.
            mTvTotalUnderway.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ResourceType")
                @Override
                public void onClick(View v) {

                    mTvTotalUnderway.setTextColor(Color.parseColor("#ffffff"));
                    mTvTotalUnderway.setBackgroundColor(Color.parseColor("#FF9800"));
                    mTvrejection.setTextColor(Color.parseColor("#474457"));
                    mTvrejection.setBackgroundColor(Color.parseColor("#bcbec1"));
                    mTvTotalCompleted.setTextColor(Color.parseColor("#474457"));
                    mTvTotalCompleted.setBackgroundColor(Color.parseColor("#d8e7e6e7"));

                    // The open split uses WithinTimeRTSOpen and NotWithinTimeRTS percentages with
                    // the open counts.
                    setPiData(WithinTimeRTSOpen, NotWithinTimeRTS, "Within RTS", "Outside RTS", WithinTimeRTSCountOpen, NotWithinTimeRTSCountOpen);

                }
            });

            // Copied into a final local so the listener below can capture it.
            String finalMNotRejected = String.valueOf(mNotRejected);

            mTvrejection.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ResourceType")
                @Override
                public void onClick(View v) {

                    mTvTotalUnderway.setTextColor(Color.parseColor("#474457"));
                    mTvTotalUnderway.setBackgroundColor(Color.parseColor("#e2e3e4"));
                    mTvrejection.setTextColor(Color.parseColor("#ffffff"));
                    mTvrejection.setBackgroundColor(Color.parseColor("#FF9800"));
                    mTvTotalCompleted.setTextColor(Color.parseColor("#474457"));
                    mTvTotalCompleted.setBackgroundColor(Color.parseColor("#d8e7e6e7"));

                    // The rejection tab compares not-rejected and rejected percentages, with the
                    // counts worked out above.
                    setPiData(mNotRejectedPercent, mRejectionTotal, "Not Rejected", "Rejected", finalMNotRejected, RejectionCount);

                }
            });

            mTvTotalCompleted.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ResourceType")
                @Override
                public void onClick(View v) {


                    mTvTotalUnderway.setTextColor(Color.parseColor("#474457"));
                    mTvTotalUnderway.setBackgroundColor(Color.parseColor("#e2e3e4"));
                    mTvrejection.setTextColor(Color.parseColor("#474457"));
                    mTvrejection.setBackgroundColor(Color.parseColor("#bcbec1"));
                    mTvTotalCompleted.setTextColor(Color.parseColor("#ffffff"));
                    mTvTotalCompleted.setBackgroundColor(Color.parseColor("#FF9800"));

                    // The completed tab returns to the same split the dialog opened with.
                    setPiData(WithinTimeRTSClose, NotWithinTimeRTSClose, "Within RTS", "Outside RTS", WithinTimeRTSCountClose, NotWithinTimeRTSCountClose);

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

        // The close icon only dismisses the dialog; the row data stays in oneDataLists.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });

        alertDialog.show();
    }


    // Fills the pie chart with two percentages; the legend shows the titles with their counts.
    private void setPiData(String mWithinRtsClose, String mNotWithinTimeRtsClose,
                           String mTitle1, String mTitle2, String mComIn, String mComOut) {
        // If a parse fails, that value and any after it stay 0, and both at 0 shows the not-found
        // text.
        float mWithinRtsClose1 = 0f;
        float mNotWithinTimeRtsClose1 = 0f;
        try {
            mWithinRtsClose1 = Float.parseFloat(mWithinRtsClose);
            mNotWithinTimeRtsClose1 = Float.parseFloat(mNotWithinTimeRtsClose);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        ArrayList<Entry> yValues = new ArrayList<>();
        yValues.clear();

        // Slices under 1 are dropped: a within value below 1 keeps only the outside entry at x
        // index 1, and an outside value below 1 keeps only the within entry at index 0. 85.5 and
        // 14.5 give two entries; 0.5 and 99.5 give the outside one alone.
        if (mWithinRtsClose1 < 1) {
            yValues.add(new Entry(mNotWithinTimeRtsClose1, 1));

        } else if (mNotWithinTimeRtsClose1 < 1) {
            yValues.add(new Entry(mWithinRtsClose1, 0));

        } else {
            yValues.add(new Entry(mWithinRtsClose1, 0));
            yValues.add(new Entry(mNotWithinTimeRtsClose1, 1));

        }

        // Only when both values are zero or less is the chart hidden and the not-found text shown.
        if (mWithinRtsClose1 <= 0 && mNotWithinTimeRtsClose1 <= 0) {
            tvNoFound.setVisibility(View.VISIBLE);
            pieChart.setVisibility(View.GONE);
        } else {
            tvNoFound.setVisibility(View.GONE);
            pieChart.setVisibility(View.VISIBLE);
        }

        PieDataSet dataSet = new PieDataSet(yValues, "");

        ArrayList<String> xVals = new ArrayList<>();
        xVals.clear();
        pieChart.getLegend().setEnabled(true);

        // Each count is wrapped in parentheses, and an empty count, which gives "()", becomes an
        // empty label. A count "120" gives "(120)".
        String mComIn1 = "";
        String mComOut1 = "";
        try {

            mComIn1 = "(" + mComIn + ")";
            if (mComIn1.equalsIgnoreCase("()")) {
                xVals.add("");

            } else {
                xVals.add(mComIn1);

            }

            mComOut1 = "(" + mComOut + ")";

            if (mComOut1.equalsIgnoreCase("()")) {

                xVals.add("");
            } else {

                xVals.add(mComOut1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Entries refer to these labels by their x index, 0 for the first and 1 for the second.
        PieData data = new PieData(xVals, dataSet);


        // Values show as percentages; for 85.5 and 14.5, which sum to 100, the slices read the
        // same numbers.
        data.setValueFormatter(new PercentFormatter());
        pieChart.setData(data);
        pieChart.setDescription("");

        // Hole and transparent circle share a radius of 25.
        pieChart.setDrawHoleEnabled(true);
        pieChart.setTransparentCircleRadius(25f);
        pieChart.setHoleRadius(25f);
        // The ids are resource colours, resolved through this context and taken in entry order, so
        // a lone outside slice gets red alone.
        dataSet.setColors(mWithinRtsClose1 < 1 ? new int[]{R.color.red} : new int[]{R.color.green, R.color.red}, this);
        Legend legend = pieChart.getLegend();
        // Parentheses are removed again for the legend, so "(120)" with 85.5 gives "Within RTS:
        // 120(85.5%)".
        mComIn1 = mComIn1.replace("(", "");
        mComIn1 = mComIn1.replace(")", "");
        mComOut1 = mComOut1.replace("(", "");
        mComOut1 = mComOut1.replace(")", "");
        // Legend colours are always green then red for both labels, whichever slices are drawn.
        legend.setCustom(new int[]{Color.parseColor("#8ad186"), Color.parseColor("#de0f1d")
                }, new String[]{
                mTitle1 + ": " + mComIn1 + "(" + mWithinRtsClose1 + "%)",
                mTitle2 + ": " + mComOut1 + "(" + mNotWithinTimeRtsClose1 + "%)",});
        pieChart.getLegend().setWordWrapEnabled(true);

        legend.setTextSize(14f);
        // Horizontal space between legend entries.
        legend.setXEntrySpace(45);
        data.setValueTextSize(13f);
        data.setValueTextColor(Color.WHITE);
        // Animates over 1400 ms on both axes, so each tab switch redraws with motion.
        pieChart.animateXY(1400, 1400);

    }


    /******************************Webview**************************/

    public class MyBrowser extends WebViewClient {
        /**
         * Loads each link in the same WebView and returns true so the system does not open it
         * elsewhere. The progress dialog toggles, shown if hidden and dismissed if showing, and
         * relies on progressDialog having run first.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            if (!dialog.isShowing()) {
                dialog.show();
            } else {
                dialog.dismiss();
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            System.out.println("on finish");
            // A finished page always closes the progress dialog.
            dialog.dismiss();

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // A load error also closes the dialog before default handling runs.
            dialog.dismiss();
            super.onReceivedError(view, request, error);
        }

    }
}
