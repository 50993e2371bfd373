/*
 * Fills recycler_view_department_leaderboard rows from OneDataList entries, showing each entry's
 * name, service deliver index and rank as plain text with the name underlined. A tap sends the
 * row's position to setTextData when the hosting context is a DepartmentLeadershipBoardActivity.
 * There is no mode string and no filter, so nothing in this class replaces or narrows items.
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

import app.dradeto.in.haryana.DepartmentLeadershipBoardActivity;
import app.dradeto.in.haryana.R;

import java.util.ArrayList;
import java.util.HashMap;

public class DistrictLeaderboardAdpater extends RecyclerView.Adapter<DistrictLeaderboardAdpater.MyViewHolder> {

    private Context appContext = null;

    public ArrayList<OneDataList> items = new ArrayList<>();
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
    public class MyViewHolder extends RecyclerView.ViewHolder{

        public TextView txtRank,txtScore,txtDepartment;
        public ImageView imgDeleteItem,imagePlus, imageMinus;
        public CheckBox checkboxItem,checkBox;
        public LinearLayout layoutDeleteItem,layoutItem,layoutBackground;
        public MyViewHolder(View view) {
            super(view);
            txtDepartment=view.findViewById(R.id.tv_department);
            txtScore=view.findViewById(R.id.tv_score);
            txtRank=view.findViewById(R.id.tv_rank);
            layoutBackground=view.findViewById(R.id.layout_background);

        }
    }
    /**
     * No copy is taken: the caller's list is used directly, so changes to it need a notify call
     * before rows update.
     */
    public DistrictLeaderboardAdpater(Context context, ArrayList<OneDataList> Reports)
    {
        this.appContext = context;
        this.items = Reports;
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
        String name = item.getName();
        String serviceDeliverIndex = item.getServiceDeliverIndex();
        String rank = item.getRank();

        holder.txtDepartment.setText(name);
        // The index is set as text only; unlike DepartmentLeaderboardAdpater, no colored circle is
        // chosen from its value.
        holder.txtScore.setText(serviceDeliverIndex);
        holder.txtRank.setText(rank);

        // Set on every bind, replacing any earlier listener on a recycled holder; in any other
        // host activity the tap does nothing.
        holder.layoutBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (appContext instanceof DepartmentLeadershipBoardActivity) {
                    ((DepartmentLeadershipBoardActivity) appContext).setTextData(position);
                }
            }
        });

        // ORing keeps the existing paint flags, so rebinding a recycled holder leaves the
        // underline on without other changes.
        holder.txtDepartment.setPaintFlags(holder.txtDepartment.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);


    }

    @Override
    public int getItemCount() {
        // The row count tracks the caller's list size directly.
        return items.size();
    }


    /**
     * Shows a non-cancelable progress dialog with a transparent window and the progress_dialog
     * layout; it stays until dismissed through the dialog field.
     */
    private void progressDialog() {
        dialog = new ProgressDialog(appContext);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // to make it transparent
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setContentView(R.layout.progress_dialog);
    }



}
