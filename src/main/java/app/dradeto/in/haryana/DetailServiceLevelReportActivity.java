/*
 * Lists every application from GetDetailReport in a filterable list and opens the status of a
 * tapped one. getData fills detailItems through ReportActivity's request(), builds the
 * DetailAdpater in "detail" mode and only then shows the search box and wires it to the adapter's
 * filter. setTextData takes a row's application number, asks for its status and hands the raw
 * reply, with the row's service, department and number, to StatusActivity. Both replies have their
 * key passed to rotateKey first.
 */
package app.dradeto.in.haryana;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dradeto.in.haryana.adapter.DetailAdpater;
import app.dradeto.in.haryana.adapter.DetailItems;
import app.dradeto.in.haryana.config.Config;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail service level report: every application with its RTS date, status and the user holding
 * the file, searchable by application number. Tapping one opens its status (StatusActivity).
 */
public class DetailServiceLevelReportActivity extends ReportActivity {

    /**
     * Static, so they can be reached without an instance; every onCreate replaces them with the
     * newest screen's views.
     */
    public static RecyclerView recyclerViewDetails;
    public static TextView tvNotFound;
    SearchView search;
    ArrayList<DetailItems> detailItems = new ArrayList<>();
    /**
     * Kept in a field because the search listener calls filter on it; set only when a reply
     * arrives.
     */
    DetailAdpater adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TypefaceUtil.overrideFont(getApplicationContext(), "SERIF", "fonts/Roboto-Regular.ttf");
        setContentView(R.layout.activity_detail_service_level_report);
        recyclerViewDetails = findViewById(R.id.recycler_view_details);
        tvNotFound = findViewById(R.id.tv_not_found);
        search = findViewById(R.id.search);
        search.setQueryHint("Search Application Number");
        initToolbar();
        // initLogin before getData, since auth() needs the key and token it sets.
        initLogin();
        getData();
    }

    private void getData() {
        request(Config.getBaseUrl() + "//api/saralapi/GetDetailReport?" + auth(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // Rotated first, so the next request carries the new key even if the data
                    // array is bad.
                    rotateKey(obj.getString("key"));
                    JSONArray jsonArray = obj.getJSONArray("data");
                    // Cleared only once key and data are read; a failure before that keeps the
                    // previous items.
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
                // Installed only once an adapter exists, so typing before the first reply filters
                // nothing.
                search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String s) {
                        // false lets the SearchView handle submit its own way; filtering already
                        // happened as the text changed.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // Filters on every change of text, including when the box is emptied.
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
        // The row is taken at the call and captured, so the extras describe the item the status
        // was asked for.
        final DetailItems item = detailItems.get(pos);
        request(Config.getBaseUrl() + "//api/saralapi/GetApplicationStatus?ApplicationNumber=" + item.getApplicationNumber() + "&" + auth(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // A reply without a key only logs; the intent below still opens with the raw
                    // reply.
                    rotateKey(new JSONObject(response).getString("key"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(DetailServiceLevelReportActivity.this, StatusActivity.class);
                // The whole body is passed unparsed as the response extra.
                intent.putExtra("response", response);
                intent.putExtra("mSelectedService", item.getServiceName());
                intent.putExtra("mSelectedDept", item.getDepartmentName());
                intent.putExtra("ID", item.getApplicationNumber());
                startActivity(intent);
            }
        });
    }
}
