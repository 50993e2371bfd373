/*
 * Lists DetailItems entries in recycler_view_detail_activity rows and writes their RTS date,
 * application number, status and file-with-user text only when activityName is "detail". A tap on
 * any row passes its position to setTextData on DetailServiceLevelReportActivity when that is the
 * hosting context. filter rebuilds items from the arraylist copy, which the constructor fills once
 * from the caller's list, keeping rows whose application number contains the query. It also
 * toggles the activity's static recyclerViewDetails and tvNotFound views.
 */
package app.dradeto.in.haryana.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dradeto.in.haryana.DetailServiceLevelReportActivity;
import app.dradeto.in.haryana.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class DetailAdpater extends RecyclerView.Adapter<DetailAdpater.MyViewHolder> {

    private Context appContext = null;

    public ArrayList<DetailItems> items = new ArrayList<>();
    public ArrayList<DetailItems> arraylist = new ArrayList<>();
    ArrayList<DetailItems> list;
    public ArrayList<Integer> quantity = new ArrayList<>();
    int mPosition;
    String mOrder;
    DetailItems item;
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

        public TextView txtdistrcit,txtappNo,txtstatus,txtserviceName,tvFileName;
        public ImageView imgDeleteItem,imagePlus, imageMinus;
        public CheckBox checkboxItem,checkBox;
        public LinearLayout layoutDeleteItem,layoutItem,layoutBackground;
        public MyViewHolder(View view) {
            super(view);
            // txtdistrcit receives the RTS date in onBindViewHolder and is the view drawn
            // underlined.
            txtdistrcit=view.findViewById(R.id.tv_district);
            txtappNo=view.findViewById(R.id.tv_app_no);
            txtstatus=view.findViewById(R.id.tv_status);
            tvFileName=view.findViewById(R.id.tv_file);
            layoutBackground=view.findViewById(R.id.layout_background);

        }
    }
    public DetailAdpater(Context context, ArrayList<DetailItems> Reports, String activityName)
    {
        this.appContext = context;
        this.items = Reports;
        this.activityName=activityName;
        this.arraylist.addAll(items);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_view_detail_activity,
                        parent, false);

        return new MyViewHolder(itemView);
    }

    // to set data in textview
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        item = items.get(position);

        String rtsDate = item.getRTSDate();
        String applicationNumber = item.getApplicationNumber();
        String actionStatus = item.getActionStatus();
        String fileWithUser = item.getFileWithUser();

        if ("detail".equals(activityName)) {

            holder.txtdistrcit.setText(rtsDate);
            holder.txtappNo.setText(applicationNumber);

            // Two full statuses, matched ignoring case, are shortened to "Accepted" and
            // "Rejected"; any other status is shown as is, and a null status throws.
            if (actionStatus.equalsIgnoreCase("Application Accepted")){
                holder.txtstatus.setText("Accepted");
            }else if (actionStatus.equalsIgnoreCase("Application Rejected")){
                holder.txtstatus.setText("Rejected");
            }else {
                holder.txtstatus.setText(actionStatus);
            }
            holder.tvFileName.setText(fileWithUser);
        }


           // The position handed over indexes the current, possibly filtered, items list; the
           // listener is set in every mode, not only "detail".
           holder.layoutBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (appContext instanceof DetailServiceLevelReportActivity) {
                        ((DetailServiceLevelReportActivity) appContext).setTextData(position);
                    }
                }
            });

           // ORing the flag into the existing flags keeps other paint settings, and repeating it
           // on a recycled holder changes nothing.
           holder.txtdistrcit.setPaintFlags(holder.txtdistrcit.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);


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
        charText = charText.toLowerCase(Locale.getDefault());
        // items is the caller's list, so clearing it empties that list as well until rows are
        // added back.
        items.clear();
        if (charText.length() == 0) {
            items.addAll(arraylist);
            // A cleared search shows the whole list again, not a not-found text left by the last one.
            DetailServiceLevelReportActivity.recyclerViewDetails.setVisibility(View.VISIBLE);
            DetailServiceLevelReportActivity.tvNotFound.setVisibility(View.GONE);
        }
        else
        {
            // If arraylist is empty the loop does not run and the views keep their previous
            // visibility.
            for (DetailItems wp : arraylist)
            {
                // Matches on application number only, lowercased with the default locale as the
                // query was; a null number throws.
                if (wp.getApplicationNumber().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    items.add(wp);
                    DetailServiceLevelReportActivity.recyclerViewDetails.setVisibility(View.VISIBLE);
                    DetailServiceLevelReportActivity.tvNotFound.setVisibility(View.GONE);
                }
               // The views are re-decided after each row. Queries of three or more characters show
               // the not-found text while nothing has matched. Shorter ones always show the list,
               // so "12" matching nothing gives an empty list with no message, while "123"
               // matching nothing shows not-found.
               if (charText.length()  >= 3) {
                   if (items.size() == 0) {
                    DetailServiceLevelReportActivity.recyclerViewDetails.setVisibility(View.GONE);
                    DetailServiceLevelReportActivity.tvNotFound.setVisibility(View.VISIBLE);
                } else {
                    DetailServiceLevelReportActivity.recyclerViewDetails.setVisibility(View.VISIBLE);
                    DetailServiceLevelReportActivity.tvNotFound.setVisibility(View.GONE);
                }
               }else {
                   DetailServiceLevelReportActivity.recyclerViewDetails.setVisibility(View.VISIBLE);
                   DetailServiceLevelReportActivity.tvNotFound.setVisibility(View.GONE);
               }

            }
        }
        // Rebinding every row refreshes the positions the tap listeners pass on.
        notifyDataSetChanged();
    }


    static class ViewHolder {
        TextView name, phone, email;
    }

}
