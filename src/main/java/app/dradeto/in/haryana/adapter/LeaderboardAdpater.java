/*
 * Shows leaderboard entries as RecyclerView rows, each with a name, a description and a background
 * image decoded from a Base64 string, and turns a tap on one of the first five rows into the start
 * of a fixed screen. onCreateViewHolder inflates the row layout, onBindViewHolder fills it from
 * the item at that position, and MyViewHolder.onClick picks the target activity purely by adapter
 * position. Each launched intent carries the same three extras, read from
 * SharedPreferencesActivity at the moment of the tap. The rows must stay in that fixed order,
 * because moving an item changes which screen its tap opens.
 */
package app.dradeto.in.haryana.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import app.dradeto.in.haryana.BottelneckActivity;
import app.dradeto.in.haryana.DepartmentLeadershipBoardActivity;
import app.dradeto.in.haryana.DetailServiceLevelReportActivity;
import app.dradeto.in.haryana.DistrictLeadershpBoardActivity;
import app.dradeto.in.haryana.R;
import app.dradeto.in.haryana.ServicesLeadershpBoardActivity;
import app.dradeto.in.haryana.SharedPreferencesActivity;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public class LeaderboardAdpater extends RecyclerView.Adapter<LeaderboardAdpater.MyViewHolder> {
    private Context appContext = null;
    /**
     * The constructor replaces this empty list with the caller's list reference, so later changes
     * the caller makes to that list are what getItemCount and onBindViewHolder see.
     */
    public ArrayList<LeaderboardItems> items = new ArrayList<LeaderboardItems>();
    public ArrayList<Integer> quantity = new ArrayList<Integer>();
    /**
     * Static, so one map is shared by every instance of this adapter rather than owned by each.
     */
    static HashMap<String, String> map = new HashMap<String, String>();

    String mID = "";
    String mTime = "";
    String mDate = "";
    String mValue = "";
    int mPosition;
    View row = null;
    String mQuanity = "0";
    String mOrderId = "", mOrder;
    URL url = null;
    /**
     * Assigned only by progressDialog; each call makes a new dialog and overwrites the reference.
     */
    ProgressDialog dialog;
    ArrayList<LeaderboardItems> list;
    LeaderboardItems item;
    MyViewHolder holder;
    Dialog alertDialog;
    BitmapDrawable ob;
    View v;


    /**
     * The context is used both to build the progress dialog and to start activities from onClick,
     * and the intents there add no new-task flag, so it should be an Activity context.
     */
    public LeaderboardAdpater(Context c, ArrayList<LeaderboardItems> list) {
        appContext = c;
        items = list;

    }

    @Override
    public LeaderboardAdpater.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are resolved against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_leaderboard, parent, false);
        return new LeaderboardAdpater.MyViewHolder(v);

    }

    /**
     * View.setBackground only exists from API 16, which is why the method carries the JELLY_BEAN
     * requirement.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onBindViewHolder(LeaderboardAdpater.MyViewHolder holder, int position) {
        // The shared item field is overwritten on every bind, so it holds only the most recently
        // bound item, not the one for any particular row.
        item = items.get(position);
        final String Name = item.getName();
        final String Image = item.getImage();
        final String Description = item.getDescription();
        holder.txtItemName.setText(Name);
        holder.tvDetail.setText(Description);
        // The image is expected as Base64 text; Base64.decode throws IllegalArgumentException on
        // malformed input, and decodeByteArray returns null if the bytes are not a decodable
        // image, in which case the background draws nothing.
        byte[] decodedString = Base64.decode(Image, Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        // The one-argument BitmapDrawable constructor ignores the display density, so the bitmap
        // is scaled only by the layout's bounds.
        BitmapDrawable drawable = new BitmapDrawable(decodedByte);
        holder.layoutBackground.setBackground(drawable);

    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Shows a modal spinner that the user cannot dismiss, so whoever calls this must dismiss
     * dialog when the work ends.
     */
    private void progressDialog() {
        dialog = new ProgressDialog(appContext);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();
        // The custom layout is set after show because ProgressDialog builds its own content while
        // showing, which would replace a layout set earlier; the transparent window background
        // keeps the default frame from showing around it.
        dialog.setContentView(R.layout.progress_dialog);
    }

    /**
     * Inner rather than static so onClick can reach the adapter's appContext; only the name,
     * detail and background views are looked up, the other view fields stay null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txtItemName, tvDetail;
        public LinearLayout layoutItem, layoutDeleteItem,layoutBackground;
        public ImageView imageMinus, imagePlus, imgDeleteItem;
        public CheckBox checkboxItem, checkBox;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtItemName = itemView.findViewById(R.id.tv_name);
            tvDetail = itemView.findViewById(R.id.tv_detail);
            layoutBackground = itemView.findViewById(R.id.layout_background);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // getAdapterPosition returns NO_POSITION (-1) while the holder is not bound to a
            // settled position, and neither that nor any position above 4 matches a case, so such
            // taps do nothing; for example tapping the third row (position 2) opens
            // ServicesLeadershpBoardActivity.
            int position = getAdapterPosition();
            switch (position) {
                case 0:
                    Intent intent1 = new Intent(appContext, DepartmentLeadershipBoardActivity.class);
                    // The five cases differ only in the target class; each passes android_id from
                    // getEncMacKey, hashkey from getMacKey and token from getNextKey, read fresh
                    // on every tap.
                    intent1.putExtra("android_id", SharedPreferencesActivity.getEncMacKey(appContext));
                    intent1.putExtra("hashkey", SharedPreferencesActivity.getMacKey(appContext));
                    intent1.putExtra("token", SharedPreferencesActivity.getNextKey(appContext));
                    appContext.startActivity(intent1);
                    break;
                case 1:
                    Intent intent2 = new Intent(appContext, DistrictLeadershpBoardActivity.class);
                    intent2.putExtra("android_id", SharedPreferencesActivity.getEncMacKey(appContext));
                    intent2.putExtra("hashkey", SharedPreferencesActivity.getMacKey(appContext));
                    intent2.putExtra("token",SharedPreferencesActivity.getNextKey(appContext));
                    appContext.startActivity(intent2);
                    break;
                case 2:
                    Intent intent3 = new Intent(appContext, ServicesLeadershpBoardActivity.class);
                    intent3.putExtra("android_id", SharedPreferencesActivity.getEncMacKey(appContext));
                    intent3.putExtra("hashkey", SharedPreferencesActivity.getMacKey(appContext));
                    intent3.putExtra("token",SharedPreferencesActivity.getNextKey(appContext));
                    appContext.startActivity(intent3);
                    break;
                case 3:
                    Intent intent4= new Intent(appContext, BottelneckActivity.class);
                    intent4.putExtra("android_id", SharedPreferencesActivity.getEncMacKey(appContext));
                    intent4.putExtra("hashkey", SharedPreferencesActivity.getMacKey(appContext));
                    intent4.putExtra("token",SharedPreferencesActivity.getNextKey(appContext));
                    appContext.startActivity(intent4);
                    break;
                case 4:
                    Intent intent5= new Intent(appContext, DetailServiceLevelReportActivity.class);
                    intent5.putExtra("android_id", SharedPreferencesActivity.getEncMacKey(appContext));
                    intent5.putExtra("hashkey", SharedPreferencesActivity.getMacKey(appContext));
                    intent5.putExtra("token",SharedPreferencesActivity.getNextKey(appContext));
                    appContext.startActivity(intent5);
                    break;
            }

        }
    }
}
