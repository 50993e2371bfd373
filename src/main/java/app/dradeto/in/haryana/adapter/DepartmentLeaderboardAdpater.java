/*
 * Fills recycler_view_department_leaderboard rows from OneDataList entries for several leaderboard
 * screens, chosen by the activityName string passed to the constructor. In "bottle" mode a row
 * shows the name with request, completed and underway counts. In any other mode it shows the name,
 * the service deliver index on a colored circle, and the rank. A tap passes the row's position to
 * setTextData on the hosting activity when the context is of the type matching the mode. filter
 * rebuilds items from the arraylist copy by name and switches the list and not-found views held as
 * static fields on the activity classes.
 */
package app.dradeto.in.haryana.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dradeto.in.haryana.BottelneckActivity;
import app.dradeto.in.haryana.DepartmentLeadershipBoardActivity;
import app.dradeto.in.haryana.DistrictLeadershpBoardActivity;
import app.dradeto.in.haryana.R;
import app.dradeto.in.haryana.ServicesLeadershpBoardActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class DepartmentLeaderboardAdpater extends RecyclerView.Adapter<DepartmentLeaderboardAdpater.MyViewHolder> {

    private Context appContext = null;

    /**
     * items is the list on screen and is the caller's own list, so filter's clear and add calls
     * change the caller's list too; arraylist is the full copy that filter searches and restores
     * from.
     */
    public ArrayList<OneDataList> items = new ArrayList<>();
    public ArrayList<OneDataList> arraylist = new ArrayList<>();
    ArrayList<OneDataList> list;
    public ArrayList<Integer> quantity = new ArrayList<>();
    int mPosition;
    String mOrder;
    OneDataList item;
    String mID = "";
    static HashMap<String, String> map = new HashMap<String, String>();
    String mTime = "";
    String mDate = "";
    String mValue = "";
    View row = null;
    Dialog alertDialog;
    String mQuanity = "0";
    String mOrderId = "";
    ProgressDialog dialog;
    MyViewHolder holder;
    View v;
    String activityName="";
    public class MyViewHolder extends RecyclerView.ViewHolder{

        public TextView txtRank,txtScore,txtDepartment,txtTotalUnderway;
        public ImageView imgDeleteItem,imagePlus, imageMinus,imgView;
        public CheckBox checkboxItem,checkBox;
        public LinearLayout layoutDeleteItem,layoutItem,layoutBackground;
        public MyViewHolder(View view) {
            super(view);
            txtDepartment=view.findViewById(R.id.tv_department);
            txtScore=view.findViewById(R.id.tv_score);
            txtRank=view.findViewById(R.id.tv_rank);
            txtTotalUnderway=view.findViewById(R.id.tv_total_underway_app);
            layoutBackground=view.findViewById(R.id.layout_background);
            imgView=view.findViewById(R.id.img_view);

        }
    }
    public DepartmentLeaderboardAdpater(Context context, ArrayList<OneDataList> Reports, String activityName)
    {
        this.appContext = context;
        this.items = Reports;
        this.activityName=activityName;
        // The copy is taken once, so rows added to the caller's list after construction are not in
        // arraylist and are dropped by the next filter call.
        this.arraylist.addAll(items);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_view_department_leaderboard,
                        parent, false);

        return new MyViewHolder(itemView);
    }

    // to set data in textview
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        item = items.get(position);
        // Bottle mode shows request counts; every other mode, including "dis", "Dept" and "ser",
        // uses the score and rank layout.
        if ("bottle".equals(activityName)) {

            String name = item.getName();
            String totalRequests = item.getTotalRequests();
            String completed = item.getTotalCompletedApplications();
            String underway = item.getTotalUnderWayApplications();

            holder.txtDepartment.setText(name);
            holder.txtScore.setText(totalRequests);
            holder.txtScore.setTextColor(Color.parseColor("#474457"));
            holder.txtRank.setText(completed);
            holder.txtTotalUnderway.setText(underway);
            // The underway text and image visibility are set only in this branch, so in the other
            // modes they keep the layout's defaults.
            holder.txtTotalUnderway.setVisibility(View.VISIBLE);
            holder.imgView.setVisibility(View.GONE);
        } else {
            String name = item.getName();
            String serviceDeliverIndex = item.getServiceDeliverIndex();
            String rank = item.getRank();

            // parseFloat throws on null or non-numeric text, so every row in these modes needs a
            // numeric index string.
            float score = Float.parseFloat(serviceDeliverIndex);
            // Bands: 9.2 is green, 8.5 is yellow, 7.9 is red; "NaN" parses but fails every
            // comparison, so it also falls to red.
            if (score >= 9)
                holder.txtScore.setBackgroundResource(R.drawable.ic_circle_green);
            else if (score >= 8 & score < 9)
                holder.txtScore.setBackgroundResource(R.drawable.ic_circle_yellow);
            else
                holder.txtScore.setBackgroundResource(R.drawable.ic_circle_red);


            holder.txtDepartment.setText(name);
            holder.txtScore.setText(serviceDeliverIndex);
            holder.txtRank.setText(rank);
        }

            // Attached on every bind, replacing any listener a recycled holder had; the captured
            // position is the index into the current, possibly filtered, items list, and that is
            // what setTextData receives.
            holder.layoutBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When activityName matches none of the four names, or the context is not the
                    // matching activity, a tap does nothing.
                    if ("dis".equals(activityName)){
                        if (appContext instanceof DistrictLeadershpBoardActivity) {
                            ((DistrictLeadershpBoardActivity) appContext).setTextData(position);
                        }
                    }else if ("Dept".equals(activityName)) {
                        if (appContext instanceof DepartmentLeadershipBoardActivity) {
                            ((DepartmentLeadershipBoardActivity) appContext).setTextData(position);
                        }
                    }else  if ("ser".equals(activityName)) {
                        if (appContext instanceof ServicesLeadershpBoardActivity) {
                            ((ServicesLeadershpBoardActivity) appContext).setTextData(position);
                        }
                    }else if ("bottle".equals(activityName)) {
                        if (appContext instanceof BottelneckActivity) {
                            ((BottelneckActivity) appContext).setTextData(position);
                        }
                    }
                }
            });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    private void progressDialog() {
        dialog = new ProgressDialog(appContext);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // to make it transparent
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setContentView(R.layout.progress_dialog);
    }

    // Filter Class
    public void filter(String charText) {
        // Both the query and each name are lowercased with the default locale, which makes the
        // match case-insensitive.
        charText = charText.toLowerCase(Locale.getDefault());
        items.clear();
        if (charText.length() == 0) {
            items.addAll(arraylist);
            // A cleared search shows the whole list again, not a not-found text left by the last one.
            if ("dis".equals(activityName)) {
                // These are static views on the activity classes; they must already be assigned
                // when filter runs, or the call throws NullPointerException.
                DistrictLeadershpBoardActivity.recyclerViewLeaderboard.setVisibility(View.VISIBLE);
                DistrictLeadershpBoardActivity.tvNotFound.setVisibility(View.GONE);
            } else if ("Dept".equals(activityName)) {
                DepartmentLeadershipBoardActivity.recyclerViewLeaderboard.setVisibility(View.VISIBLE);
                DepartmentLeadershipBoardActivity.tvNotFound.setVisibility(View.GONE);
            } else if ("ser".equals(activityName)) {
                ServicesLeadershpBoardActivity.recyclerViewLeaderboard.setVisibility(View.VISIBLE);
                ServicesLeadershpBoardActivity.tvNotFound.setVisibility(View.GONE);
            }
        }
        else
        {
            // Matching and the visibility check both run inside this loop, so the views are reset
            // after each row. Because items only grows, the state after the last row reflects
            // whether anything matched. With an empty arraylist the loop never runs and the views
            // are left unchanged.
            for (OneDataList wp : arraylist)
            {
                if (wp.getName().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    items.add(wp);
                }
                // Queries of one or two characters never touch the views, so they keep whatever
                // the previous call set; for example, "ab" entered after an "abx" that matched
                // nothing still shows the not-found text.
                if (charText.length() >= 3) {
                    if (items.size() == 0) {
                        if ("dis".equals(activityName)) {
                            DistrictLeadershpBoardActivity.recyclerViewLeaderboard.setVisibility(View.GONE);
                            DistrictLeadershpBoardActivity.tvNotFound.setVisibility(View.VISIBLE);
                        } else if ("Dept".equals(activityName)) {
                            DepartmentLeadershipBoardActivity.recyclerViewLeaderboard.setVisibility(View.GONE);
                            DepartmentLeadershipBoardActivity.tvNotFound.setVisibility(View.VISIBLE);
                        } else if ("ser".equals(activityName)) {
                            ServicesLeadershpBoardActivity.recyclerViewLeaderboard.setVisibility(View.GONE);
                            ServicesLeadershpBoardActivity.tvNotFound.setVisibility(View.VISIBLE);
                        }else if (appContext instanceof DepartmentLeadershipBoardActivity) {
                            DepartmentLeadershipBoardActivity.recyclerViewLeaderboard.setVisibility(View.VISIBLE);
                            DepartmentLeadershipBoardActivity.tvNotFound.setVisibility(View.GONE);
                        }
                    } else {
                        if ("dis".equals(activityName)) {
                            DistrictLeadershpBoardActivity.recyclerViewLeaderboard.setVisibility(View.VISIBLE);
                            DistrictLeadershpBoardActivity.tvNotFound.setVisibility(View.GONE);
                        } else if ("Dept".equals(activityName)) {
                            DepartmentLeadershipBoardActivity.recyclerViewLeaderboard.setVisibility(View.VISIBLE);
                            DepartmentLeadershipBoardActivity.tvNotFound.setVisibility(View.GONE);
                        } else if ("ser".equals(activityName)) {
                            ServicesLeadershpBoardActivity.recyclerViewLeaderboard.setVisibility(View.VISIBLE);
                            ServicesLeadershpBoardActivity.tvNotFound.setVisibility(View.GONE);
                        }
                    }
                }
                }
        }
        // Rebinding every row also refreshes the positions captured by the tap listeners to match
        // the new items order.
        notifyDataSetChanged();
    }

    static class ViewHolder {
        TextView name, phone, email;
    }

}
