/*
 * Shows the bottleneck report in two steps through ReportActivity's request(). getData loads one
 * row per department into oneDataLists and shows them with the leaderboard adapter in "bottle"
 * mode. setTextData takes a row's index, asks for that department's levels and fills the second
 * list under a title with the department's name. Each reply's key goes to rotateKey before the
 * rows are read, so the next request carries the new token.
 */
package app.dradeto.in.haryana;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dradeto.in.haryana.adapter.BottleneckReportAdpater;
import app.dradeto.in.haryana.adapter.DepartmentLeaderboardAdpater;
import app.dradeto.in.haryana.adapter.OneDataList;
import app.dradeto.in.haryana.adapter.ReportList;
import app.dradeto.in.haryana.config.Config;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bottleneck report: one row per department with its received, completed and underway counts.
 * Tapping a department lists its underway applications by level below.
 */
public class BottelneckActivity extends ReportActivity {

    /**
     * The second list and its title are made visible only when setTextData has a reply to show.
     */
    RecyclerView recyclerViewLeaderboard, recyclerViewLevels;
    TextView tvLevelTitle;
    /**
     * Department rows in server order; setTextData reads a row's DeptCode_New and Name from here
     * by index.
     */
    ArrayList<OneDataList> oneDataLists = new ArrayList<>();
    /**
     * Level rows of the last department asked for; each reply from setTextData replaces them.
     */
    ArrayList<ReportList> reportLists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the views inflated next are made after the SERIF face is
        // replaced.
        TypefaceUtil.overrideFont(getApplicationContext(), "SERIF", "fonts/Roboto-Regular.ttf");
        setContentView(R.layout.activity_bottelneck);
        recyclerViewLeaderboard = findViewById(R.id.recyler_view_leaderboard);
        recyclerViewLevels = findViewById(R.id.recycler_view_levels);
        tvLevelTitle = findViewById(R.id.tv_level_title);
        // initLogin must run before getData, because auth() builds its query from the user name,
        // key and APITOKENSECRET that initLogin sets.
        initToolbar();
        initLogin();
        getData();
    }

    private void getData() {
        request(Config.getBaseUrl() + "//api/saralapi/GetDeptDistReport?isTotalNeeded=1&" + auth(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // The key is rotated before the rows are read, so a reply whose data array is
                    // bad still moves the token on; a reply with no key skips all the parsing.
                    rotateKey(obj.getString("key"));
                    JSONArray jsonArray = obj.getJSONArray("data");
                    // The list is cleared only once key and data are read, so a reply that fails
                    // there leaves the previous rows on screen, and one that fails mid-loop shows
                    // the rows parsed before the bad one.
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
                // Reached after the loop and after a JSONException alike, so the list is shown
                // with whatever was parsed.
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
        // pos must index a row loaded by getData; that row's DeptCode_New goes into Dept as it
        // stands.
        request(Config.getBaseUrl() + "//api/saralapi/GetBottleneckReport?Dept=" + oneDataLists.get(pos).getDeptCode_New() + "&" + auth(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Cleared before parsing, so a reply that fails to parse shows an empty level list
                // under the department's title.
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
                // The title is read by pos when the reply arrives, from the same list that built
                // the query.
                tvLevelTitle.setText(oneDataLists.get(pos).getName());
                tvLevelTitle.setVisibility(View.VISIBLE);
                recyclerViewLevels.setLayoutManager(new LinearLayoutManager(BottelneckActivity.this));
                recyclerViewLevels.setAdapter(new BottleneckReportAdpater(BottelneckActivity.this, reportLists, "bottle"));
                recyclerViewLevels.setVisibility(View.VISIBLE);
            }
        });
    }
}
