/*
 * Shows a district-wise service-delivery report for one date. The user picks a department, then a
 * service, then a date, and the report loads when Refresh is pressed. onCreate calls getDepartment
 * to fill the department spinner. Choosing a department calls getServices to fill the service
 * spinner, and Refresh calls getData to build the district rows, the list adapter and the district
 * spinner. Picking a district opens DetailAlertdialog, which draws pie charts through setPiData.
 * Every request sends mNextKey and APITOKENSECRET, and every successful response replaces and
 * saves both, so each call carries the key handed back by the previous one.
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
import com.android.volley.RetryPolicy;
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DistrictLeadershpBoardActivity extends AppCompatActivity {
    /**
     * The progress dialog currently on screen. progressDialog replaces it with a new one on each
     * call, and every response or error handler dismisses whichever one the field holds at that
     * moment.
     */
    ProgressDialog dialog;
    /** The screen's one request queue; it stops, with its threads, when the screen is destroyed. */
    RequestQueue queue;
    public static RecyclerView recyclerViewLeaderboard;
    ArrayList<LeaderboardItems> leaderboardItemsArrayList;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * mDate holds the chosen report date as dd/MM/yyyy and is sent unencoded as ToDate. mTime is
     * the moment the screen was created; it is reused in every APITOKENSECRET recomputation.
     */
    String mDate, mTime;
    public static TextView tvDate, tvTotalDept;
    LinearLayout layoutDate, layoutExpand, layoutRecyclerView, layoutTop;
    /**
     * All three come from the launching intent. android_id keys Config.Encrypt, and hashkey is
     * sent as Machinehash on every request.
     */
    String android_id, hashkey, mToken;
     /**
      * Holds the report URL built by getData. getDepartment and getServices build their own local
      * URLs instead.
      */
     String mUrl;
     String mDept = "";
     String mService = "";
     String  mValue  = "";
    DatePickerDialog datePickerDialog;
    public static TextView tvServiceCount, tvNumberOfapplicationRequired;
    public static TextView tvTotalCompletedApplications, tvWithinRTs, tvOutSideRTS;
    public static TextView  tvTotalUnderwayApplication, tvWIthRTSUnderProcess, tvOutSideRTSUnderProcess;
    public static TextView tvRejection, TvAvgCustomerRating, tvAntodyaSaralScore, tvRank;
    Dialog alertDialog;
    ImageView imageViewBack, imageViewUp;
    Button btnRefresh;
    PieChart pieChart;

     /**
      * The API key sent as APITOKEN. It starts from the value saved in preferences and is replaced
      * by the "key" field of each successful response.
      */
     String mNextKey = "";
     /**
      * Config.Encrypt of mNextKey, "|||||" and mTime, keyed by android_id. It is recomputed
      * whenever mNextKey changes. If encryption throws, it keeps its previous value.
      */
     String APITOKENSECRET = "";
    SearchView search;
    public static TextView tvNoFound, tvNotFound;
    Button btnSingleView,btnTableView;
    Spinner spinnerDepartment, spinnerDistrict,spinnerServices;
    /**
     * departmentList and departmentValue are kept index-aligned: the "All Department" header is
     * added together with an empty value. This lets a spinner position index departmentValue
     * directly.
     */
    ArrayList<String> departmentList, departmentValue;
    /**
     * districtList row 0 is the "All Services" header, and row p (p > 0) names oneDataLists[p-1].
     * districtValue is never filled.
     */
    ArrayList<String> districtList, districtValue;
    ArrayList<String> serviceList, serviceValue;
     /**
      * The department code of the current spinner choice. It is the part of the department value
      * before the first "$", or empty for "All Department".
      */
     String mServiceValue;
    /**
     * Index in serviceValue of the last matching service. It is set to -1 before each service
     * load, so the first match brings it to 0, and that is the only time the "All Services" header
     * is added.
     * serviceList therefore has one more row than serviceValue.
     */
    int lastServiceIndex = 0;
    /**
     * One entry per district row of the last report. It feeds the recycler adapter and the detail
     * dialog, and it is cleared only by Refresh.
     */
    ArrayList<OneDataList> oneDataLists = new ArrayList<>();
     String mUserName = "";

    /**
     * Builds the views and wires the listeners, then computes the first API secret, creates the
     * lists and starts the department load. The lists and the queue must exist before
     * getDepartment, because its callback appends to departmentList and departmentValue.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The font override runs before setContentView, so it is in place when the layout is
        // inflated.
        TypefaceUtil.overrideFont(getApplicationContext(), "SERIF", "fonts/Roboto-Regular.ttf");
        setContentView(R.layout.activity_district_leadership_board);
        // init must come before listerner, because every listener is attached to a view that init
        // looks up.
        init();
        listerner();
        initToolbar();
        leaderboardItemsArrayList = new ArrayList<>();

        // The report date defaults to today, formatted like the date picker's output.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat dateformat = new SimpleDateFormat("dd/MM/yyyy");
        mDate = dateformat.format(c.getTime());


        android_id = getIntent().getStringExtra("android_id");
        hashkey = getIntent().getStringExtra("hashkey");
        mToken = getIntent().getStringExtra("token");
        // mTime is fixed here for the screen's whole life. Every later secret pairs a new key with
        // this same time.
        mTime = (String) DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date());
        mNextKey = SharedPreferencesActivity.getNextKey(DistrictLeadershpBoardActivity.this);
        // The key and the time are joined with five "|" characters before encryption. The response
        // handlers build the same form when the key rotates.
        String secString = mNextKey + "|||||" + mTime;
        try {
            APITOKENSECRET = Config.Encrypt(secString, android_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvDate.setText(mDate);
        departmentList =  new ArrayList<>();
        departmentValue =  new ArrayList<>();

        serviceList =  new ArrayList<>();
        serviceValue =  new ArrayList<>();

        districtList =  new ArrayList<>();
        districtValue =  new ArrayList<>();

        mUserName = SharedPreferencesActivity.getUserName(this);

        // The queue is created before the first request, because getDepartment adds to it right
        // away.
        queue = Volley.newRequestQueue(this);
        progressDialog();
        // The progress dialog shown above is dismissed when the departments answer or fail. The
        // services load that the department spinner then starts shows its own.
        getDepartment();

        // districtList starts with its header row; getData appends the district names for the
        // district spinner. The services spinner starts with a copy of that single "All Services"
        // row, a list of its own.
        districtList.add("All Services");
        ArrayAdapter ad = new ArrayAdapter(this, R.layout.spinner_row, new ArrayList<>(districtList));
        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerServices.setAdapter(ad);

    }

    /**
     * Wires the department, service and district spinners, the date picker, Refresh, and the two
     * controls that show or hide the filter panel. None of the listeners loads the report itself;
     * only Refresh calls getData.
     */
    private void listerner() {


        spinnerDepartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try{
                    Object item = parent.getItemAtPosition(position);
                        // Spinner position equals the departmentValue index, because the header
                        // row and its empty value were added together. A non-empty value without
                        // "$" throws at split[1]; the catch logs it, and the service lists are
                        // left as they were.
                        mServiceValue = departmentValue.get(position);

                    if(!mServiceValue.equalsIgnoreCase("")) {
                        // The department value is split on a literal "$" and only the first part
                        // is kept. For example, "D7$Health" gives mServiceValue "D7", while the
                        // empty header value is kept as is.
                        String split[]  =  mServiceValue.split(Pattern.quote("$"));
                        String mDeptCode = split[0];
                        String mDeptName = split[1];
                        mServiceValue = mDeptCode;
                    }

                    System.out.println(item.toString());
                    // The lists are cleared and lastServiceIndex reset before the reload, so old
                    // services do not remain and the header is added once. Until a service of the
                    // new department is chosen, the spinner holds the header alone and no service
                    // filters the report.
                    serviceList.clear();
                    serviceValue.clear();
                    lastServiceIndex = -1;
                    mService = "";
                    // The spinner gets a fresh one-row list, not serviceList, so the clear above
                    // and the appends made during the reload do not change what this adapter
                    // shows.
                    ArrayAdapter ad = new ArrayAdapter(DistrictLeadershpBoardActivity.this, R.layout.spinner_row, new ArrayList<>(Arrays.asList("All Services")));
                    ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnerServices.setAdapter(ad);
                        // Services are loaded after every department change, including the header
                        // row, whose empty code is passed through as the filter.
                        getServices(mServiceValue);


                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        layoutDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date rather than on the date already chosen.
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                // date picker dialog
                datePickerDialog = new DatePickerDialog(DistrictLeadershpBoardActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // DatePicker months count from 0, so 1 is added. Single digits get
                                // a leading zero: monthOfYear 2 and day 5 become "05/03/" followed
                                // by the year.
                                int nmonth=monthOfYear+1;
                                String smM = String.valueOf(nmonth);
                                String smD= String.valueOf(dayOfMonth);
                                if(nmonth < 10)
                                    smM = "0"+nmonth;
                                if(dayOfMonth <10)
                                    smD =  "0"+dayOfMonth;

                                String date =  smD + "/"+smM + "/"+year;
                                // Only the stored date and the label change. The report is fetched
                                // with this date the next time Refresh is pressed.
                                mDate = date;
                                tvDate.setText(date);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                parent.getItemAtPosition(position);
                // Row 0 is the header and opens nothing; district row p opens the detail dialog of
                // oneDataLists[p-1].
                if (position > 0) {
                    setTextData(position - 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Report rows and the spinner's district names (not its header) are cleared first so
                // a refresh does not append a second copy to the lists and the adapters.
                oneDataLists.clear();
                // subList(1, size).clear() removes every district name but keeps the header at
                // index 0. With only the header present, the range is empty and nothing is
                // removed.
                districtList.subList(1, districtList.size()).clear();
                // The only place the report is requested.
                getData();
            }
        });

        spinnerServices.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                try {
                    Object  serviceName = parent.getItemAtPosition(position);
                    // The header row carries no service value, so choosing it clears the service
                    // filter.
                    if(serviceName.equals("All Services")){
                        mService="";
                    }else {
                        // Service rows are offset by one from serviceValue because of the header:
                        // spinner position 2 reads serviceValue[1]. mService becomes the text
                        // before the first "$" of that stored value.
                        String[] split = serviceValue.get(position-1).split(Pattern.quote("$"));
                        mService = split[0];

                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Tapping the collapsed row reopens the filter panel, and the up arrow collapses it again.
        // getData collapses the panel whenever a report arrives.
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
     * Takes an index into oneDataLists, not a spinner position. The district listener subtracts 1
     * for the header before calling it.
     */
    public void setTextData(int position) {
        DetailAlertdialog(position);
    }

    /**
     * The toolbar's up arrow goes through onBackPressed, so it behaves like the system back key.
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
     * Looks up all views used by the listeners and loaders. The static text views assigned here
     * are reassigned later by DetailAlertdialog to views inside its dialog.
     */
    private void init() {
        tvNotFound = findViewById(R.id.tv_not_found);
        search = findViewById(R.id.search);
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

        tvDate = findViewById(R.id.tv_date);
        tvTotalDept  = findViewById(R.id.tv_total_size);

        layoutDate = findViewById(R.id.layout_date);
        layoutExpand = findViewById(R.id.ll_expand);
        layoutRecyclerView = findViewById(R.id.layout_recycler_view);
        layoutTop = findViewById(R.id.layout_top);
        spinnerServices = findViewById(R.id.spinner_services);
        spinnerDistrict = findViewById(R.id.spinner_district);
        spinnerDepartment = findViewById(R.id.spinner_department);


        recyclerViewLeaderboard = findViewById(R.id.recyler_view_leaderboard);


    }

    /**
     * Requests the department list (type=DEP) and fills the department spinner. On success it also
     * rotates the API key. Parse errors are only logged, so a bad body leaves the spinner as it
     * was, while a 401 logs the user out.
     */
    private void getDepartment() {


        try {
            // This URL is a local variable, so it does not change the mUrl field that getData
            // uses.
            String mUrl = Config.getBaseUrl() + "//api/saralapi/GetRoleData?type=DEP&isAPI=1&APITOKEN=" + mNextKey + "&userid="+mUserName+"&Machinehash=" + hashkey + "&APITOKENSECRET=" + APITOKENSECRET;
            StringRequest stringRequest = new StringRequest(Request.Method.GET, mUrl, new Response.Listener<String>() {
                public void onResponse(String response) {
                    dialog.dismiss();

                    // The body is tried both as an array and as an object. Only the object's
                    // "dept" array is used, and parse failures are only logged. A body with
                    // neither leaves jResult empty.
                    JSONArray jResult = new JSONArray();
                    try {
                        jResult = new JSONArray(response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    JSONObject mObj  = null;
                    try {
                        mObj = new JSONObject(response);
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                    try {
                        // The rotated key is saved and the secret rebuilt before the array is
                        // read, so the next request (the services load) sends the new pair. If
                        // "key" is missing, the JSONException skips the "dept" read as well.
                        mNextKey = mObj.getString("key");
                        SharedPreferencesActivity.saveNextKey(DistrictLeadershpBoardActivity.this, mNextKey);
                        String secString = mNextKey + "|||||" + mTime;
                        APITOKENSECRET = Config.Encrypt(secString, android_id);

                        jResult = mObj.getJSONArray("dept");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }catch (Exception e) {
                        e.printStackTrace();

                    }

                    // The header row is added only when i is 0, so an empty array adds no header
                    // and leaves the spinner unset. The per-item catches let one bad entry be
                    // skipped while the rest are still read.
                    for (int i = 0; i < jResult.length(); i++) {
                        try {
                            JSONObject jsonObject = jResult.getJSONObject(i);

                                String name = jsonObject.getString("Text");
                                String value = jsonObject.getString("Value");

                            if(i == 0) {
                                departmentList.add("All Department");
                                departmentValue.add("");
                            }
                            departmentList.add(name);
                            departmentValue.add(value);


                            // The adapter wraps departmentList itself and is replaced on every
                            // item. The last one set shows the whole list.
                            ArrayAdapter ad = new ArrayAdapter(DistrictLeadershpBoardActivity.this, R.layout.spinner_row, departmentList);
                            ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinnerDepartment.setAdapter(ad);
                        } catch (JSONException e) {

                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    dialog.dismiss();
                    // A 401 status clears the stored login and restarts at DashboardLoginActivity
                    // in a new, cleared task. Every other failure, including one with no response
                    // at all, only shows "Server Error". getServices and getData handle errors in
                    // the same way.
                    if (volleyError.networkResponse != null && volleyError.networkResponse.statusCode == 401) {
                        Toast.makeText(DistrictLeadershpBoardActivity.this, "Authentication Error", Toast.LENGTH_LONG).show();
                        SharedPreferencesActivity.deleteLogin(DistrictLeadershpBoardActivity.this, false);
                        Intent i = new Intent(DistrictLeadershpBoardActivity.this, DashboardLoginActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        finish();

                    } else {
                        Toast.makeText(DistrictLeadershpBoardActivity.this, "Server Error", Toast.LENGTH_LONG).show();
                    }
                }
            }
            ) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String>  params = new HashMap<String, String>();

                    // The only header sent is a JSON content type, on a GET with no body.
                    params.put("Content-Type", "application/json; charset=utf-8");
                    return params;
                }
            };

            // Each attempt gets 30000 ms, with Volley's default retry count and backoff
            // multiplier.
            int socketTimeout = 30000;//30 seconds
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            stringRequest.setRetryPolicy(policy);

            queue.add(stringRequest);
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
        }


    }

    /**
     * Requests all services (type=SER) and keeps those whose department code equals mValue,
     * appending them to serviceList and serviceValue. It relies on the department listener having
     * cleared both lists and set lastServiceIndex to -1 beforehand.
     */
    private void getServices(String mValue) {
        // It opens a progress dialog only if none is showing, which assumes dialog was already
        // created by onCreate's call to progressDialog.
        if(!dialog.isShowing())
            progressDialog();
        try {
            String mUrl = Config.getBaseUrl() + "//api/saralapi/GetRoleData?type=SER&isAPI=1&APITOKEN=" + mNextKey + "&userid="+mUserName+"&Machinehash=" + hashkey + "&APITOKENSECRET=" + APITOKENSECRET;
            StringRequest stringRequest = new StringRequest(Request.Method.GET, mUrl, new Response.Listener<String>() {
                public void onResponse(String response) {
                    dialog.dismiss();

                    JSONArray jResult = new JSONArray();
                    try {
                        jResult = new JSONArray(response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    JSONObject  mObject = null;
                    try {
                        mObject = new JSONObject(response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        mNextKey = mObject.getString("key");
                        SharedPreferencesActivity.saveNextKey(DistrictLeadershpBoardActivity.this, mNextKey);
                        String secString = mNextKey + "|||||" + mTime;
                        APITOKENSECRET = Config.Encrypt(secString, android_id);

                        jResult = mObject.getJSONArray("serv");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }catch (Exception e) {
                        e.printStackTrace();

                    }

                    for (int i = 0; i < jResult.length(); i++) {
                        try {
                            JSONObject jsonObject = jResult.getJSONObject(i);

                            String name = jsonObject.getString("Text");
                            String value = jsonObject.getString("Value");

                            // The value is cut at the literal "$$$$$". The text before it is split
                            // on commas, and part 1 is the department code. For example,
                            // "p,D7$$$$$S3#####q" gives department code "D7" and service code
                            // "S3".
                            String mToLoop[]  = value.split(Pattern.quote("$$$$$"));
                            String mDeptPart = mToLoop[0];
                            String mOther = mToLoop[1];
                            String[] mDPart  = mDeptPart.split(",");
                            String dc = mDPart[1];
                            String mSerOth[]  = mOther.split(Pattern.quote("#####"));
                            String mServiceCode = mSerOth[0];

                            // The comparison ignores case. Services of other departments are
                            // skipped without touching the lists or the index.
                            if(mValue.equalsIgnoreCase(dc)){
                            try {
                                lastServiceIndex= lastServiceIndex+1;
                                // The first match moves lastServiceIndex from -1 to 0, so the
                                // header is added once, before the first service name.
                                if(lastServiceIndex==0){
                                    serviceList.add("All Services");
                                }
                                serviceList.add(name);
                                serviceValue.add(value);


                                // The adapter wraps serviceList itself, so after the loop the
                                // spinner shows the header followed by every matching service.
                                ArrayAdapter ad = new ArrayAdapter(DistrictLeadershpBoardActivity.this, R.layout.spinner_row, serviceList);
                                ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spinnerServices.setAdapter(ad);
                            } catch (Exception e) {

                                e.printStackTrace();


                            }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();


                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    dialog.dismiss();
                    if (volleyError.networkResponse != null && volleyError.networkResponse.statusCode == 401) {
                        Toast.makeText(DistrictLeadershpBoardActivity.this, "Authentication Error", Toast.LENGTH_LONG).show();
                        SharedPreferencesActivity.deleteLogin(DistrictLeadershpBoardActivity.this, false);
                        Intent i = new Intent(DistrictLeadershpBoardActivity.this, DashboardLoginActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        finish();

                    } else {
                        Toast.makeText(DistrictLeadershpBoardActivity.this, "Server Error", Toast.LENGTH_LONG).show();
                    }
                }
            }
            ) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String>  params = new HashMap<String, String>();

                    params.put("Content-Type", "application/json; charset=utf-8");
                    return params;
                }
            };

            int socketTimeout = 30000;//30 seconds
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            stringRequest.setRetryPolicy(policy);

            queue.add(stringRequest);
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
        }


    }

    /**
     * Requests the report for mDate and the chosen filters, then rebuilds the district rows, the
     * recycler adapter, the district spinner and the search filter from the "data" array. It
     * appends to oneDataLists and districtList, so callers must clear them first, as Refresh does.
     */
    private void getData() {
        progressDialog();
        try{

            // mService and mServiceValue select one of three URLs: no filter, department only
            // (Dept), or department plus ServiceCode. Both filter values go through Uri.encode,
            // but the date and the key do not.
            if(mService == "" && mServiceValue == "") {
                mUrl = Config.getBaseUrl() + "//api/saralapi/GetDeptDistReport?ToDate="+mDate+"&isTotalNeeded=1&isAPI=1&" +
                        "APITOKEN="+mNextKey+"&userid="+mUserName+"&isDept=jas&Machinehash="+hashkey+"&APITOKENSECRET="+APITOKENSECRET;

            }else if(mService == ""){
                mUrl = Config.getBaseUrl() + "//api/saralapi/GetDeptDistReport?ToDate="+mDate+"&isTotalNeeded=1&" +
                        "isAPI=1&APITOKEN="+mNextKey+"&userid="+mUserName+"&isDept=jas&Dept="+Uri.encode(mServiceValue)+"&" +"Machinehash="+hashkey+"&APITOKENSECRET="+APITOKENSECRET;

            }else {
                mUrl = Config.getBaseUrl() + "//api/saralapi/GetDeptDistReport?ToDate="+mDate+"&isTotalNeeded=1&" +
                        "isAPI=1&APITOKEN="+mNextKey+"&userid="+mUserName+"&isDept=jas&Dept="+Uri.encode(mServiceValue)+"&" +
                        "ServiceCode="+Uri.encode(mService)+"&Machinehash="+hashkey+"&APITOKENSECRET="+APITOKENSECRET;
            }


            StringRequest stringRequest = new StringRequest(Request.Method.GET, mUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Any successful response collapses the filter panel and shows the list area,
                    // even when the array turns out to be empty.
                    dialog.dismiss();
                    layoutTop.setVisibility(View.GONE);
                    layoutExpand.setVisibility(View.VISIBLE);
                    layoutRecyclerView.setVisibility(View.VISIBLE);
                    recyclerViewLeaderboard.setVisibility(View.VISIBLE);



                    JSONArray jResult = new JSONArray();
                    try {
                        jResult = new JSONArray(response);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    JSONObject mObject  = null;
                    try {
                         mObject = new JSONObject(response);

                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                    try {
                        // As in the department and service loads, the rotated key is saved, so
                        // the next screen opened sends it too.
                        mNextKey = mObject.getString("key");
                        SharedPreferencesActivity.saveNextKey(DistrictLeadershpBoardActivity.this, mNextKey);
                        String secString = mNextKey + "|||||" + mTime;
                        APITOKENSECRET = Config.Encrypt(secString, android_id);

                        jResult = mObject.getJSONArray("data");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }catch (Exception e) {
                        e.printStackTrace();

                    }

                    // The visibility changes and the row count are repeated for every item. An
                    // empty array skips them, so the total label keeps whatever it showed before.
                    for (int i = 0; i < jResult.length(); i++) {
                        try {
                            layoutRecyclerView.setVisibility(View.VISIBLE);
                            recyclerViewLeaderboard.setVisibility(View.VISIBLE);
                            search.setVisibility(View.VISIBLE);
                            // The count is the array's length, so a row that later fails to parse
                            // is still included in it.
                            tvTotalDept.setText("Total District: " + jResult.length());
                            tvTotalDept.setVisibility(View.VISIBLE);


                            JSONObject jsonObject = jResult.getJSONObject(i);
                            imageViewUp.setVisibility(View.VISIBLE);
                            String mName = jsonObject.getString("Name");

                            String mDepartmentName = jsonObject.getString("DepartmentName");
                            String mServiceCount = jsonObject.getString("ServiceCount");

                            String mTotalRequests = jsonObject.getString("TotalRequests");
                            String mCompletedApplication = jsonObject.getString("TotalCompletedApplications");
                            String mWithinTimeRTSClose = jsonObject.getString("WithinTimeRTSClose");
                            String mNotWithinTimeRTSClose = jsonObject.getString("NotWithinTimeRTSClose");
                            String mTotalUnderWayApplications = jsonObject.getString("TotalUnderWayApplications");

                            String mWithinTimeRTSOpen = jsonObject.getString("WithinTimeRTSOpen");
                            String mNotWithinTimeRTS = jsonObject.getString("NotWithinTimeRTS");
                            String mRejectionCount = jsonObject.getString("RejectionCount");
                            String mWithinTimeRTSCountClose = jsonObject.getString("WithinTimeRTSCountClose");
                            String mNotWithinTimeRTSCountClose = jsonObject.getString("NotWithinTimeRTSCountClose");
                            String mWithinTimeRTSCountOpen = jsonObject.getString("WithinTimeRTSCountOpen");
                            String mNotWithinTimeRTSCountOpen = jsonObject.getString("NotWithinTimeRTSCountOpen");
                            String mNotWithinTimeRTSOpenLessThan7days = jsonObject.getString("NotWithinTimeRTSOpenLessThan7days");
                            String mNotWithinTimeRTSOpenMoreThan7days = jsonObject.getString("NotWithinTimeRTSOpenMoreThan7days");
                            String mRejectionPercentage = jsonObject.getString("RejectionPercentage");
                            String mRatingCount = jsonObject.getString("RatingCount");


                            String mAverageRating = jsonObject.getString("AverageRating");
                            String mServiceDeliverIndex = jsonObject.getString("ServiceDeliverIndex");
                            String mRank = jsonObject.getString("Rank");


                            // Every field is kept as the server's string. Percentages keep their
                            // "%" here, and DetailAlertdialog strips it before charting.
                            OneDataList oneDataList = new OneDataList();
                            oneDataList.setName(mName);
                            oneDataList.setDepartmentName(mDepartmentName);
                            oneDataList.setServiceCount(mServiceCount);
                            oneDataList.setTotalRequests(mTotalRequests);
                            oneDataList.setTotalCompletedApplications(mCompletedApplication);
                            oneDataList.setWithinTimeRTSClose(mWithinTimeRTSClose);
                            oneDataList.setNotWithinTimeRTSClose(mNotWithinTimeRTSClose);
                            oneDataList.setTotalUnderWayApplications(mTotalUnderWayApplications);
                            oneDataList.setNotWithinTimeRTSClose(mNotWithinTimeRTSClose);
                            oneDataList.setWithinTimeRTSOpen(mWithinTimeRTSOpen);
                            oneDataList.setWithinTimeRTSCountOpen(mWithinTimeRTSCountOpen);
                            oneDataList.setWithinTimeRTSCountClose(mWithinTimeRTSCountClose);
                            oneDataList.setNotWithinTimeRTSCountOpen(mNotWithinTimeRTSCountOpen);
                            oneDataList.setNotWithinTimeRTSCountClose(mNotWithinTimeRTSCountClose);
                            oneDataList.setNotWithinTimeRTS(mNotWithinTimeRTS);
                            oneDataList.setNotWithinTimeRTSOpenLessThan7days(mNotWithinTimeRTSOpenLessThan7days);
                            oneDataList.setRejectionCount(mRejectionCount);
                            oneDataList.setNotWithinTimeRTSOpenMoreThan7days(mNotWithinTimeRTSOpenMoreThan7days);
                            oneDataList.setRejectionPercentage(mRejectionPercentage);
                            oneDataList.setRatingCount(mRatingCount);
                            oneDataList.setAverageRating(mAverageRating);
                            oneDataList.setServiceDeliverIndex(mServiceDeliverIndex);
                            oneDataList.setRank(mRank);


                            oneDataLists.add(oneDataList);
                            // Names are appended in the same order as oneDataLists, which keeps
                            // districtList row p matched to oneDataLists[p-1].
                            districtList.add(mName);



                            mLayoutManager = new LinearLayoutManager(DistrictLeadershpBoardActivity.this);
                            recyclerViewLeaderboard.setLayoutManager(mLayoutManager);
                            recyclerViewLeaderboard.setItemAnimator(new DefaultItemAnimator());

                            // A new adapter over the live oneDataLists is created for each row,
                            // and the "dis" argument is passed to it. The search listener below is
                            // rebound each time, so filtering always goes to the last adapter.
                            final DepartmentLeaderboardAdpater mDepartsmentAdapter = new DepartmentLeaderboardAdpater(DistrictLeadershpBoardActivity.this, oneDataLists, "dis");
                            recyclerViewLeaderboard.setAdapter(mDepartsmentAdapter);

                            ArrayAdapter ad = new ArrayAdapter(DistrictLeadershpBoardActivity.this, R.layout.spinner_row, districtList);
                            ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinnerDistrict.setAdapter(ad);


                            // Filtering happens on every keystroke. Returning false leaves the
                            // SearchView's default handling in place.
                            search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                                @Override
                                public boolean onQueryTextSubmit(String query) {
                                    return false;
                                }
                                @Override
                                public boolean onQueryTextChange(String newText) {
                                    mDepartsmentAdapter.filter(newText);
                                    return false;
                                }
                            });


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    dialog.dismiss();
                    if (volleyError.networkResponse != null && volleyError.networkResponse.statusCode == 401) {
                        Toast.makeText(DistrictLeadershpBoardActivity.this, "Authentication Error", Toast.LENGTH_LONG).show();
                        SharedPreferencesActivity.deleteLogin(DistrictLeadershpBoardActivity.this, false);
                        Intent i = new Intent(DistrictLeadershpBoardActivity.this, DashboardLoginActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        finish();

                    } else {
                        Toast.makeText(DistrictLeadershpBoardActivity.this, "Server Error", Toast.LENGTH_LONG).show();
                    }
                }
            }
            ) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String>  params = new HashMap<String, String>();

                    params.put("Content-Type", "application/json; charset=utf-8");

                    return params;
                }
            };

            int socketTimeout = 30000;//30 seconds
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            stringRequest.setRetryPolicy(policy);

            queue.add(stringRequest);
        }catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
        }

    }

    /**
     * Builds a dialog for oneDataLists[position] with three tabs: completed, underway and
     * rejection. Each tab redraws the pie chart through setPiData. The views are looked up before
     * setPiData runs, because setPiData draws into the pieChart and tvNoFound fields this method
     * assigns.
     */
    public void DetailAlertdialog(final int position) {
        alertDialog = new Dialog(DistrictLeadershpBoardActivity.this);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        alertDialog.setContentView(R.layout.dialog_department_graph);
        ImageView imageView = alertDialog.findViewById(R.id.img_close);

        TextView tvDepartName = alertDialog.findViewById(R.id.tv_deprt);
        TextView tvDepartmentLeft = alertDialog.findViewById(R.id.tv_department_left);
        final TextView tvTotalComp = alertDialog.findViewById(R.id.tv_total_complete);
        final TextView  tvTOtalUnderway = alertDialog.findViewById(R.id.tv_total_underway);
        final TextView tvRejection = alertDialog.findViewById(R.id.tv_rejection);
        // These static fields now point into the dialog, so setPiData and the score and rank
        // labels update the dialog rather than the main screen.
        tvNoFound = alertDialog.findViewById(R.id.tv_not_found);
        tvAntodyaSaralScore = alertDialog.findViewById(R.id.tv_score);
        tvRank = alertDialog.findViewById(R.id.tv_rank);
        pieChart = alertDialog.findViewById(R.id.piechart);
        pieChart.setUsePercentValues(true);

        tvDepartmentLeft.setText("District:");


        try {

            final String districtName = oneDataLists.get(position).getName();
            String mTotalCompletedApplications = oneDataLists.get(position).getTotalCompletedApplications();
            // The "%" is removed so that setPiData can parse the numbers. For example, "75.5%"
            // becomes "75.5".
            final String mWithinRTs = oneDataLists.get(position).getWithinTimeRTSClose().replace("%", "");
            final String mOutSideRTS = oneDataLists.get(position).getNotWithinTimeRTSClose().replace("%", "");

            final String mWithinTimeRTSOpen = oneDataLists.get(position).getWithinTimeRTSOpen().replace("%", "");
            final String mNotWithinTimeRTS = oneDataLists.get(position).getNotWithinTimeRTS().replace("%", "");

            final String mComIn = oneDataLists.get(position).getWithinTimeRTSCountClose();
            final String mComOut = oneDataLists.get(position).getNotWithinTimeRTSCountClose();
            final String mUndIn = oneDataLists.get(position).getWithinTimeRTSCountOpen();
            final String mUndOut = oneDataLists.get(position).getNotWithinTimeRTSCountOpen();


            String mRejectCount = oneDataLists.get(position).getRejectionCount();
            String mRejectionTotal = oneDataLists.get(position).getRejectionPercentage();
            String mAntodaya = oneDataLists.get(position).getServiceDeliverIndex();
            String mRank = oneDataLists.get(position).getRank();


            String mRejection = oneDataLists.get(position).getRejectionPercentage();
            mRejection = mRejection.replace("%", "");

            // The not-rejected share is 100 minus the rejection percentage: "12.5%" gives 87.5. If
            // the text does not parse, it stays 0.
            double notRejectedPercentage = 0;
            try {
                notRejectedPercentage = 100 - Double.valueOf(mRejection);
            }catch (NumberFormatException e) {
                e.printStackTrace();
            }
            final String notRejectedPercent = String.valueOf(notRejectedPercentage);

            // The not-rejected count is completed minus rejected, truncated to an int: 40 and 3
            // give 37. If either value fails to parse, it stays 0.
            int notRejectedCount = 0;
            try {
                notRejectedCount = (int) (Double.valueOf(mTotalCompletedApplications) - Double.valueOf(mRejectCount));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            final String rejectionPercentage = mRejectionTotal.replace("%", "");
            final String notRejected = String.valueOf(notRejectedCount);



            tvDepartName.setText(districtName);
            tvAntodyaSaralScore.setText(mAntodaya);
            tvRank.setText(mRank);
            // The dialog opens on the completed tab's data, which the completed tab's click
            // handler redraws again later.
            setPiData(mWithinRTs, mOutSideRTS, "Within RTS", "Outside RTS", mComIn, mComOut);


            // Each tab highlights itself in orange, greys the other two, and redraws the chart
            // from values captured when the dialog was built.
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

                    setPiData(mWithinTimeRTSOpen, mNotWithinTimeRTS, "Within RTS", "Outside RTS", mUndIn, mUndOut);

                }
            });

            // Rejection view: the not-rejected share and count form the first slice, and the
            // rejected share and count form the second.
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
                    setPiData(notRejectedPercent, rejectionPercentage, "Not Rejected", "Rejected", notRejected, mRejectCount);


                }
            });

            // Completed view: it restores the chart drawn when the dialog opened.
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


                    setPiData(mWithinRTs, mOutSideRTS,"Within RTS", "Outside RTS", mComIn, mComOut);

                }
            });



        } catch (Exception e) {
            e.printStackTrace();
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // The dialog is shown even if reading the row failed; the catch above only logs, so the
        // labels set before the failure stay.
        alertDialog.show();

    }

    /**
     * Draws a two-part pie into pieChart from two percentage strings and their counts, with a
     * custom legend. It depends on pieChart and tvNoFound already pointing at the open dialog's
     * views.
     */
    private void setPiData(String mWithinRTs, String mOutSideRTS, String  within, String outside,
                           String mCountIn, String mCountOut) {

        // A parse failure leaves the share at 0. If the first value fails, the second is never
        // parsed, so both stay 0.
        float withinShare = 0;
        float outsideShare = 0;
        try{
           withinShare = Float.parseFloat(mWithinRTs);
       outsideShare = Float.parseFloat(mOutSideRTS);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
                ArrayList<Entry> yvalues = new ArrayList<Entry>();
            yvalues.clear();
            // A share below 1 drops its slice. Within 0.5 and outside 99.5 give one outside slice
            // at x index 1. Within 0.4 and outside 0.6 give a lone outside slice of 0.6, and the
            // within slice is still kept whenever outside is under 1.
            if (withinShare < 1) {
                yvalues.add(new Entry(outsideShare, 1));
            } else if (outsideShare < 1) {
                yvalues.add(new Entry(withinShare, 0));
            } else {
                yvalues.add(new Entry(withinShare, 0));
                yvalues.add(new Entry(outsideShare, 1));
            }
            // The no-data text replaces the chart only when both shares are 0 or less. Shares
            // between 0 and 1 still show a chart with a single slice.
            if (withinShare <= 0 && outsideShare <= 0)  {
                tvNoFound.setVisibility(View.VISIBLE);
                pieChart.setVisibility(View.GONE);
            } else {
                tvNoFound.setVisibility(View.GONE);
                pieChart.setVisibility(View.VISIBLE);

            }
                PieDataSet dataSet = new PieDataSet(yvalues, "");
                ArrayList<String> xVals = new ArrayList<String>();
                xVals.clear();
                pieChart.getLegend().setEnabled(true);

                // Each x label is the count in parentheses, or empty when the count is an empty
                // string. A count of 12 gives "(12)".
                String labelIn = null;
                String labelOut = null;

                try {
                    labelIn = "(" + mCountIn + ")";
                    if (labelIn.equalsIgnoreCase("()")) {
                        xVals.add("");
                    } else
                        xVals.add(labelIn);
                    labelOut = "(" + mCountOut + ")";
                    if (labelOut.equalsIgnoreCase("()")) {
                        xVals.add("");
                    } else
                        xVals.add(labelOut);


                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The percent formatter, together with setUsePercentValues from DetailAlertdialog,
                // labels each slice by its share of the drawn total rather than by its raw value.
                PieData data = new PieData(xVals, dataSet);
                data.setValueFormatter(new PercentFormatter());
                pieChart.setData(data);
                pieChart.setDescription("");
                pieChart.setDrawHoleEnabled(true);
                pieChart.setTransparentCircleRadius(25f);
                pieChart.setHoleRadius(25f);
                // The parentheses are stripped back off so that the legend can show the bare
                // count: "(12)" becomes "12".
                String mInPiValue = labelIn.replace("(", "");
                mInPiValue = mInPiValue.replace(")", "");

                String mOutPiValue = labelOut.replace("(", "");
                mOutPiValue = mOutPiValue.replace(")", "");

                // These are colour resource ids, resolved through this context and taken in entry
                // order, so a lone outside slice gets red alone.
                dataSet.setColors(withinShare < 1 ? new int[]{R.color.red} : new int[]{R.color.green, R.color.red}, this);
                Legend legend = pieChart.getLegend();
                // The legend colours and both labels are fixed, so it always lists both entries,
                // even when only one slice is drawn. An entry reads like "Within RTS: 12(75.0%)",
                // with the share shown as the parsed float.
                legend.setCustom(new int[]{Color.parseColor("#8ad186"),
                        Color.parseColor("#de0f1d"),}, new String[]{within + ": " + mInPiValue + "(" + withinShare + "%)", outside + ": " + mOutPiValue + "(" + outsideShare + "%)"});
                pieChart.getLegend().setWordWrapEnabled(true);
                legend.setTextSize(14f);
                legend.setXEntrySpace(40f);
                data.setValueTextSize(12f);
                data.setValueTextColor(Color.WHITE);
                // Animating also triggers the chart to redraw with the new data set above.
                pieChart.animateXY(1400, 1400);

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        queue.stop();
        super.onDestroy();
    }

    /**
     * Creates and shows a new non-cancelable spinner dialog and stores it in dialog. The dialog it
     * replaces is not dismissed here.
     */
    private void progressDialog() {
        dialog = new ProgressDialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();
        // The custom layout is set after show, because the progress dialog sets up its own content
        // when it is first shown, which would replace a layout set earlier.
        dialog.setContentView(R.layout.progress_dialog);

    }
}
