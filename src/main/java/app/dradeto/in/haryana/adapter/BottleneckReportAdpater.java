/*
 * Turns a list of ReportList rows into RecyclerView rows inflated from recycler_view_report. Each
 * row shows three values taken from the row's level, level count and levelint getters. The
 * constructor keeps the caller's list as items and copies its entries into arraylist. getItemCount
 * and onBindViewHolder both read items, so the row count and contents follow that list. Text is
 * written only when activityName is "bottle"; for any other name the rows stay as the layout or a
 * recycled holder left them.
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

import app.dradeto.in.haryana.R;

import java.util.ArrayList;
import java.util.HashMap;

public class BottleneckReportAdpater extends RecyclerView.Adapter<BottleneckReportAdpater.MyViewHolder> {

    private Context appContext = null;

    public ArrayList<ReportList> items = new ArrayList<>();
    public ArrayList<ReportList> arraylist = new ArrayList<>();
    ArrayList<ReportList> list;
    public ArrayList<Integer> quantity = new ArrayList<>();
    int mPosition;
    String mOrder;
    ReportList item;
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

        public TextView txtLevel,txtLevelCount,txtInt,txtTotal;
        public ImageView imgDeleteItem,imagePlus, imageMinus;
        public CheckBox checkboxItem,checkBox;
        public LinearLayout layoutDeleteItem,layoutItem,layoutBackground;
        public MyViewHolder(View view) {
            super(view);
            txtLevel=view.findViewById(R.id.tv_department);
            txtLevelCount=view.findViewById(R.id.tv_step);
            txtInt=view.findViewById(R.id.tv_speed_level);



        }
    }
    /**
     * items is the caller's list itself, so later changes to it show up after a notify call, while
     * arraylist is a separate copy of the entries as they are at this moment.
     */
    public BottleneckReportAdpater(Context context, ArrayList<ReportList> Reports, String activityName)
    {
        this.appContext = context;
        this.items = Reports;
        this.activityName=activityName;
        this.arraylist.addAll(items);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_view_report,
                        parent, false);

        return new MyViewHolder(itemView);
    }

    // to set data in textview
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The item field is overwritten on every bind, so it holds whichever row was bound last,
        // not a selected one.
        item = items.get(position);

        String level = item.getLevel();
        String levelCount = item.getLevelCount();
        String levelint = item.getLevelint();

        if ("bottle".equals(activityName)) {

            holder.txtLevel.setText(level);
            holder.txtLevelCount.setText(levelCount);
            holder.txtInt.setText(levelint);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * The dialog is not cancelable, so it stays up until code dismisses it through the dialog
     * field; the transparent window background leaves only the progress_dialog layout visible.
     */
    private void progressDialog() {
        dialog = new ProgressDialog(appContext);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // to make it transparent
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setContentView(R.layout.progress_dialog);
    }



    static class ViewHolder {
        TextView name, phone, email;
    }

}
