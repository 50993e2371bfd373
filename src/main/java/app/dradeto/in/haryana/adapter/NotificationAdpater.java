/*
 * Lists notifications in a RecyclerView, one row per NotificationItems entry showing its header,
 * message and entry time as plain text. The constructor keeps the caller's list for display and
 * also copies its current elements into arraylist, which onBindViewHolder and getItemCount never
 * read. Rows are display only, with no click handling.
 */
package app.dradeto.in.haryana.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dradeto.in.haryana.R;

import java.util.ArrayList;
import java.util.HashMap;

public class NotificationAdpater extends RecyclerView.Adapter<NotificationAdpater.MyViewHolder> {
    private Context appContext = null;
    public ArrayList<NotificationItems> items = new ArrayList<NotificationItems>();
   /**
    * Filled once in the constructor with the elements items held then; later additions or removals
    * in items are not mirrored here.
    */
   public ArrayList<NotificationItems> arraylist = new ArrayList<NotificationItems>();
    public ArrayList<Integer> quantity = new ArrayList<Integer>();
    static HashMap<String, String> map = new HashMap<String, String>();

    String mID = "";
    String mTime = "";
    String mDate = "";
    String mValue = "";
    int mPosition;
    View row = null;
    String mQuanity = "0";
    String mOrderId = "", mOrder,activityName="";
    ProgressDialog dialog;
    ArrayList<NotificationItems> list;
    NotificationItems item;
    MyViewHolder holder;
    Dialog alertDialog;
    View v;


    /**
     * items keeps the caller's list reference while addAll copies only the element references, so
     * the two lists share item objects but not membership.
     */
    public NotificationAdpater(Context c, ArrayList<NotificationItems> list,String activityName) {
        appContext = c;
        items = list;
        // Stored with the adapter; neither binding nor counting reads it.
        this.activityName = activityName;
        arraylist.addAll(items);
    }

    @Override
    public NotificationAdpater.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_notification, parent, false);
        return new NotificationAdpater.MyViewHolder(v);

    }

    @Override
    public void onBindViewHolder(NotificationAdpater.MyViewHolder holder, int position) {
        // Each row shows exactly three strings; a null value makes its TextView show empty text.
        item = items.get(position);
        final String message = item.getMessage();
        final String header = item.getHeader();
        final String EntryTime = item.getEntryTime();
        holder.tvNotification.setText(message);
        holder.tvheader.setText(header);
        holder.tvdate.setText(EntryTime);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Holds the three text views found once per inflated row, so binding only sets text and does
     * no view lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvdate, tvheader,tvNotification;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvdate = itemView.findViewById(R.id.tv_date);
            tvheader = itemView.findViewById(R.id.tv_header);
            tvNotification = itemView.findViewById(R.id.tv_notification);

        }

    }
}
