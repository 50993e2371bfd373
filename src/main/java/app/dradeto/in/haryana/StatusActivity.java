/*
 * Shows the tracking status of one application on a single screen. onCreate reads the raw JSON
 * response and three header values from the launching Intent, then getData parses the JSON into
 * detail fields and a list of StatusModel steps. The steps label up to ten progress boxes keyed by
 * "10" to "100". The boxes up to the current level are filled with a color picked from the action
 * status, and every box slides up with its own duration. A main-thread Handler later writes the
 * completion percentage, and onDestroy cancels it. init must run before listner and getData,
 * because both use the views it looks up.
 */
package app.dradeto.in.haryana;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the click listener for the ten step-label views, and onClick routes each click by
 * view id.
 */
public class StatusActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView imgBack, imgSetting, imgClose,imageView,imgHome;
    SeekBar customSeekBar;

    /**
     * Three groups of views: detail rows, each a txtLft* caption beside its value view; the
     * progress boxes txtTen to txtHundred; and the step labels txtValueTen to txtValueHundred
     * shown with those boxes.
     */
    TextView txtTitle, txtLanguage, txtUserName, txtIntetnetPopUp, txtLogout,txtId,tvDept,tvService,
            txtDprtmnt, txtService, txtStatus, txtSubmtdOn, txtUpdatedOn, txtDeliveryDate,txtLftId,
            txtLastAction, txtUpdatedBy, txtRemarks, txtNxtAction, txtPerValue,txtLftSubmtdOn,
    txtLftUpdatedOn,txtLftDeliveryDate,txtLftDprtmnt,txtLftService,txtLftStatus,txtLftLastAction,
    txtLftUpdatedBy,txtLftRemarks,txtLftNxtAction,txtNinety,txtTen,txtTwenty,txtThirty,txtFourty,
    txtFifty,txtSixty,txtSeventy,txtEighty,txtHundred,txtValueTen,txtValueTwenty,txtValueThirty,
    txtValueFourty,txtValueFifty,txtValueSixty,txtValueSeventy,txtValueEighty,txtValueNinety,txtValueHundred;
    /**
     * timer compares this with "1" to choose the Hindi percentage text; any other value gives the
     * English text.
     */
    private String selectedLanguage = "";
    Switch switchLanguage;
    EditText txtSelectedLanguage;

    /**
     * Holds one StatusModel per element of the response's RunningStatus array, in array order;
     * getData replaces it with a fresh list each time it runs.
     */
    ArrayList<StatusModel> statusList;

    /**
     * Raw JSON text taken from the "response" Intent extra and passed to getData.
     */
    private String response;
    /**
     * Delay in milliseconds before timer writes the percentage. At 9100 ms it is longer than the
     * slowest box animation (4600 ms), so the text appears after every box has settled.
     */
    int TIME_OUT = 9100;
    /** Runs the delayed label update; its callback is removed when the screen is destroyed. */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * String copies of the fields under Data.obj, set by getData in key order; any field after a
     * missing key is never assigned and stays null.
     */
    private String mstatusTrackId,mdepartmentId,mserviceId,mapplicationId,mname,mfileWithUser,
            msubmittedOn,mupdatedOn,mStatus,mlastActionTaken,mupdatedBy,mremarks,mnextActionDue,
            mestimatedDelivery,mestimatedDeliveryHindi,mstatusCode, mcurrentLevel,mlevelDesc,mstatusInfo,
            mactionStatus,mratingStar,mratingComments,maverageRatings,mrunningStatus,mratingCount,mresponseText;

    /**
     * Application id from the "ID" extra, shown in the header until setEnglishLanguage replaces
     * it.
     */
    private String ID = "";
    /**
     * Hex color string that Color.parseColor turns into the fill for completed boxes. It is chosen
     * from the action status and stays empty if parsing stops before that choice is made.
     */
    private String mColorCode = "";

    private String mSelectedService = "";
    private String mSelectedDepartment = "";
    /**
     * Scratch fields written on each pass of the step loop in getData; afterwards they hold the
     * last step's values.
     */
    private String mToplevel;
    private String mStatusCode;
    private String mBottomLevel;

    private String mValue;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView, so any typeface override it installs is already in place
        // when the layout inflates.
        TypefaceUtil.overrideFont(getApplicationContext(), "SERIF", "fonts/Roboto-Regular.ttf");
        setContentView(R.layout.activity_status);

        // init must come first, because listner attaches handlers to the views that init looks up.
        init();
        listner();

        // Puts the first step label in the selected state before any data is applied; the other
        // labels keep their default state.
        txtValueTen.setSelected(true);

        initToolbar();
        // Placeholder list only; getData builds its own list before reading from it.
        statusList = new ArrayList<StatusModel>();

        // Any extra the caller omits comes back null, and TextView.setText treats null as empty
        // text, so the header simply shows nothing for it.
        response = getIntent().getStringExtra("response");
        mSelectedService = getIntent().getStringExtra("mSelectedService");
        mSelectedDepartment = getIntent().getStringExtra("mSelectedDept");
        ID = getIntent().getStringExtra("ID");

        // The header is filled from the extras before parsing, so it still shows when getData
        // fails.
        tvDept.setText(mSelectedDepartment);
        tvService.setText(mSelectedService);
        txtId.setText(ID);
        // Only the outer lookups of Data, Data.obj and Data.responseText can throw out of getData.
        // Such a failure is logged here and leaves the screen with just the header values; getData
        // handles the exceptions from its own inner blocks.
        try {
            getData(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Installs the layout's toolbar as the action bar with the up arrow shown and the title
     * hidden; the null check covers the case where no action bar is returned. The navigation icon
     * triggers the same back behavior as the back key and imgBack.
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
     * Parses the response in three independent try blocks, so a failure in one does not stop the
     * next: the RunningStatus steps, the detail fields with the color choice and step labels, and
     * the box fill for the current level. It then starts the box animations, schedules the
     * percentage text and attaches the step-label clicks. Expected shape:
     * {"Data":{"responseText":..,"obj":{..fields..,"RunningStatus":[{"topLabel":"10","StatusCode":..,"value":..,"bottomLabelFull":..}]}}}.
     */
    @SuppressLint("ResourceType")
    private void getData(String mresponse) throws JSONException {
        statusList = new ArrayList<StatusModel>();
        JSONObject Jobj = new JSONObject(mresponse);
        JSONObject mdataObject = Jobj.getJSONObject("Data");
        JSONObject mobjectObj = mdataObject.getJSONObject("obj");
        mresponseText = mdataObject.getString("responseText");

        // If RunningStatus is missing, or an element lacks one of the four keys, the loop stops
        // there. Steps already added stay in statusList and are still drawn below.
        try {
            JSONArray mrunningStatusArray = mobjectObj.getJSONArray("RunningStatus");

            StatusModel mstatusModel;

            for (int i = 0; i < mrunningStatusArray.length(); i++) {
                JSONObject object = (JSONObject) mrunningStatusArray.get(i);
                mstatusModel = new StatusModel();

                mstatusModel.setToplevel(object.getString("topLabel"));
                mstatusModel.setStatuscode(object.getString("StatusCode"));
                mstatusModel.setValue(object.getString("value"));
                mstatusModel.setBottomlevel(object.getString("bottomLabelFull"));

                statusList.add(mstatusModel);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each getString throws on a missing key, so a missing field ends this stage early. Later
        // fields stay null, their views are not set, no color is chosen and no step labels are
        // shown.
        try {
            mstatusTrackId = mobjectObj.getString("StatusTrackId");
            mdepartmentId = mobjectObj.getString("DepartmentId");
            mserviceId = mobjectObj.getString("ServiceId");
            mapplicationId = mobjectObj.getString("ApplicationId");
            mname = mobjectObj.getString("Name");
            mfileWithUser = mobjectObj.getString("FileWithUser");
            msubmittedOn = mobjectObj.getString("SubmittedOn");
            mupdatedOn = mobjectObj.getString("UpdatedOn");
            mStatus = mobjectObj.getString("Status");
            mfileWithUser = mobjectObj.getString("FileWithUser");
            mlastActionTaken = mobjectObj.getString("LastActionTaken");
            mupdatedBy = mobjectObj.getString("UpdatedBy");
            mremarks = mobjectObj.getString("Remarks");
            mnextActionDue = mobjectObj.getString("NextActionDue");
            mestimatedDelivery = mobjectObj.getString("EstimatedDelivery");
            mestimatedDeliveryHindi = mobjectObj.getString("EstimatedDeliveryHindi");
            mstatusCode = mobjectObj.getString("StatusCode");
            mcurrentLevel = mobjectObj.getString("CurrentLevel");
            mlevelDesc = mobjectObj.getString("LevelDesc");
            mstatusInfo = mobjectObj.getString("StatusInfo");
            mactionStatus = mobjectObj.getString("ActionStatus");
            mratingStar = mobjectObj.getString("RatingStar");
            mratingComments = mobjectObj.getString("RatingComments");
            maverageRatings = mobjectObj.getString("AverageRatings");
            mrunningStatus = mobjectObj.getString("RunningStatus");
            mratingCount = mobjectObj.getString("RatingCount");

            // Only these six parsed values reach views here; the others stay in fields for timer
            // and setEnglishLanguage.
            txtStatus.setText(mactionStatus);
            txtSubmtdOn.setText(msubmittedOn);
            txtUpdatedOn.setText(mupdatedOn);
            txtDeliveryDate.setText(mestimatedDelivery);
            txtUpdatedBy.setText(mupdatedBy);
            txtRemarks.setText(mremarks);

            // Matching ignores case, so "in process" picks the same code as "In Process". Any
            // status not listed falls to the final else and gets the same code as In Process.
            if(mactionStatus.equalsIgnoreCase("Application Rejected")){
                mColorCode = "#d60000";
            }else if(mactionStatus.equalsIgnoreCase("Application Accepted")){
                mColorCode = "#679C00";
            }else if(mactionStatus.equalsIgnoreCase("Service Completed")){
                mColorCode = "#679C00";
            }else if(mactionStatus.equalsIgnoreCase("In Process")){
                mColorCode = "#F3D115";
            }else if(mactionStatus.equalsIgnoreCase("Cancelled")){
                mColorCode = "#d60000";
            }else if(mactionStatus.equalsIgnoreCase("Application not completly Submitted")){
                mColorCode = "#679C00";
            }else{
                mColorCode = "#F3D115";
            }

            // Each step whose topLabel is one of "10" to "100" puts its bottomLabelFull text on
            // the matching label and makes that label visible; "0" and any other value are
            // skipped. Example: {"topLabel":"30","bottomLabelFull":"Verified"} sets txtValueThirty
            // to Verified. A later step with the same topLabel overwrites the earlier text.
            for (int i = 0; i<statusList.size();i++) {
                mToplevel = statusList.get(i).getToplevel();
                mStatusCode = statusList.get(i).getStatuscode();
                mBottomLevel = statusList.get(i).getBottomlevel();
                mValue = statusList.get(i).getValue();

                if(mToplevel.equalsIgnoreCase("0")){

                }else if(mToplevel.equalsIgnoreCase("10")){
                    txtValueTen.setText(mBottomLevel);
                    txtValueTen.setVisibility(View.VISIBLE);
                }else if(mToplevel.equalsIgnoreCase("20")){
                    txtValueTwenty.setText(mBottomLevel);
                    txtValueTwenty.setVisibility(View.VISIBLE);
                }else if(mToplevel.equalsIgnoreCase("30")){
                    txtValueThirty.setText(mBottomLevel);
                    txtValueThirty.setVisibility(View.VISIBLE);
                }else if(mToplevel.equalsIgnoreCase("40")){
                    txtValueFourty.setText(mBottomLevel);
                    txtValueFourty.setVisibility(View.VISIBLE);
                }else if(mToplevel.equalsIgnoreCase("50")){
                    txtValueFifty.setText(mBottomLevel);
                    txtValueFifty.setVisibility(View.VISIBLE);
                }else if(mToplevel.equalsIgnoreCase("60")){
                    txtValueSixty.setText(mBottomLevel);
                    txtValueSixty.setVisibility(View.VISIBLE);
                }else if(mToplevel.equalsIgnoreCase("70")){
                    txtValueSeventy.setText(mBottomLevel);
                    txtValueSeventy.setVisibility(View.VISIBLE);
                }else if(mToplevel.equalsIgnoreCase("80")){
                    txtValueEighty.setText(mBottomLevel);
                    txtValueEighty.setVisibility(View.VISIBLE);
                }else if(mToplevel.equalsIgnoreCase("90")){
                    txtValueNinety.setText(mBottomLevel);
                    txtValueNinety.setVisibility(View.VISIBLE);
                }else if(mToplevel.equalsIgnoreCase("100")){
                    txtValueHundred.setText(mBottomLevel);
                    txtValueHundred.setVisibility(View.VISIBLE);
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Fills every box from "10" up to the current level with mColorCode and white text. For
        // example, level "40" fills boxes 10, 20, 30 and 40 and leaves 50 to 100 as laid out, and
        // a level outside the ten listed values changes no box. This block catches any Exception.
        // A null mcurrentLevel throws NullPointerException, and an empty or malformed mColorCode
        // makes Color.parseColor throw IllegalArgumentException. Either case stops the fill
        // part-way, while the rest of getData continues.
        try {
            if(mcurrentLevel.equalsIgnoreCase("10")){
                txtTen.setBackgroundColor(Color.parseColor(mColorCode));
                txtTen.setTextColor(Color.WHITE);
            }else if(mcurrentLevel.equalsIgnoreCase("20")){
                txtTen.setTextColor(Color.WHITE);
                txtTwenty.setTextColor(Color.WHITE);
                txtTen.setBackgroundColor(Color.parseColor(mColorCode));
                txtTwenty.setBackgroundColor(Color.parseColor(mColorCode));
            }else if(mcurrentLevel.equalsIgnoreCase("30")){
                txtTen.setBackgroundColor(Color.parseColor(mColorCode));
                txtTwenty.setBackgroundColor(Color.parseColor(mColorCode));
                txtThirty.setBackgroundColor(Color.parseColor(mColorCode));
                txtTen.setTextColor(Color.WHITE);
                txtTwenty.setTextColor(Color.WHITE);
                txtThirty.setTextColor(Color.WHITE);
            }else if(mcurrentLevel.equalsIgnoreCase("40")){
                txtTen.setBackgroundColor(Color.parseColor(mColorCode));
                txtTwenty.setBackgroundColor(Color.parseColor(mColorCode));
                txtThirty.setBackgroundColor(Color.parseColor(mColorCode));
                txtFourty.setBackgroundColor(Color.parseColor(mColorCode));
                txtTen.setTextColor(Color.WHITE);
                txtTwenty.setTextColor(Color.WHITE);
                txtThirty.setTextColor(Color.WHITE);
                txtFourty.setTextColor(Color.WHITE);
            }else if(mcurrentLevel.equalsIgnoreCase("50")){
                txtTen.setBackgroundColor(Color.parseColor(mColorCode));
                txtTwenty.setBackgroundColor(Color.parseColor(mColorCode));
                txtThirty.setBackgroundColor(Color.parseColor(mColorCode));
                txtFourty.setBackgroundColor(Color.parseColor(mColorCode));
                txtFifty.setBackgroundColor(Color.parseColor(mColorCode));
                txtTen.setTextColor(Color.WHITE);
                txtTwenty.setTextColor(Color.WHITE);
                txtThirty.setTextColor(Color.WHITE);
                txtFourty.setTextColor(Color.WHITE);
                txtFifty.setTextColor(Color.WHITE);
            }else if(mcurrentLevel.equalsIgnoreCase("60")){
                txtTen.setBackgroundColor(Color.parseColor(mColorCode));
                txtTwenty.setBackgroundColor(Color.parseColor(mColorCode));
                txtThirty.setBackgroundColor(Color.parseColor(mColorCode));
                txtFourty.setBackgroundColor(Color.parseColor(mColorCode));
                txtFifty.setBackgroundColor(Color.parseColor(mColorCode));
                txtSixty.setBackgroundColor(Color.parseColor(mColorCode));
                txtTen.setTextColor(Color.WHITE);
                txtTwenty.setTextColor(Color.WHITE);
                txtThirty.setTextColor(Color.WHITE);
                txtFourty.setTextColor(Color.WHITE);
                txtFifty.setTextColor(Color.WHITE);
                txtSixty.setTextColor(Color.WHITE);
            }else if(mcurrentLevel.equalsIgnoreCase("70")){
                txtTen.setBackgroundColor(Color.parseColor(mColorCode));
                txtTwenty.setBackgroundColor(Color.parseColor(mColorCode));
                txtThirty.setBackgroundColor(Color.parseColor(mColorCode));
                txtFourty.setBackgroundColor(Color.parseColor(mColorCode));
                txtFifty.setBackgroundColor(Color.parseColor(mColorCode));
                txtSixty.setBackgroundColor(Color.parseColor(mColorCode));
                txtSeventy.setBackgroundColor(Color.parseColor(mColorCode));
                txtTen.setTextColor(Color.WHITE);
                txtTwenty.setTextColor(Color.WHITE);
                txtThirty.setTextColor(Color.WHITE);
                txtFourty.setTextColor(Color.WHITE);
                txtFifty.setTextColor(Color.WHITE);
                txtSixty.setTextColor(Color.WHITE);
                txtSeventy.setTextColor(Color.WHITE);
            }else if(mcurrentLevel.equalsIgnoreCase("80")){

                // For levels 80 and 90, the filled boxes also start slide-up animations here. anim
                // turns "80" into 8 by removing zeros, so it returns its 800 ms animation rather
                // than null. The block after this try starts new animations on these same boxes.
                txtTen.startAnimation(anim(mcurrentLevel));
                txtTwenty.startAnimation(twenty());
                txtThirty.startAnimation(thirty());
                txtFourty.startAnimation(forty());
                txtFifty.startAnimation(fifty());
                txtSixty.startAnimation(sixty());
                txtSeventy.startAnimation(seventy());
                txtEighty.startAnimation(eighty());

                txtTen.setBackgroundColor(Color.parseColor(mColorCode));
                txtTwenty.setBackgroundColor(Color.parseColor(mColorCode));
                txtThirty.setBackgroundColor(Color.parseColor(mColorCode));
                txtFourty.setBackgroundColor(Color.parseColor(mColorCode));
                txtFifty.setBackgroundColor(Color.parseColor(mColorCode));
                txtSixty.setBackgroundColor(Color.parseColor(mColorCode));
                txtSeventy.setBackgroundColor(Color.parseColor(mColorCode));
                txtEighty.setBackgroundColor(Color.parseColor(mColorCode));
                txtTen.setTextColor(Color.WHITE);
                txtTwenty.setTextColor(Color.WHITE);
                txtThirty.setTextColor(Color.WHITE);
                txtFourty.setTextColor(Color.WHITE);
                txtFifty.setTextColor(Color.WHITE);
                txtSixty.setTextColor(Color.WHITE);
                txtSeventy.setTextColor(Color.WHITE);
                txtEighty.setTextColor(Color.WHITE);

            }else if(mcurrentLevel.equalsIgnoreCase("90")){

            // Same as the level-80 case, with the ninety box added.
            txtTen.startAnimation(anim(mcurrentLevel));
            txtTwenty.startAnimation(twenty());
            txtThirty.startAnimation(thirty());
            txtFourty.startAnimation(forty());
            txtFifty.startAnimation(fifty());
            txtSixty.startAnimation(sixty());
            txtSeventy.startAnimation(seventy());
            txtEighty.startAnimation(eighty());
            txtNinety.startAnimation(ninety());

                txtTen.setBackgroundColor(Color.parseColor(mColorCode));
                txtTwenty.setBackgroundColor(Color.parseColor(mColorCode));
                txtThirty.setBackgroundColor(Color.parseColor(mColorCode));
                txtFourty.setBackgroundColor(Color.parseColor(mColorCode));
                txtFifty.setBackgroundColor(Color.parseColor(mColorCode));
                txtSixty.setBackgroundColor(Color.parseColor(mColorCode));
                txtSeventy.setBackgroundColor(Color.parseColor(mColorCode));
                txtEighty.setBackgroundColor(Color.parseColor(mColorCode));
                txtNinety.setBackgroundColor(Color.parseColor(mColorCode));
                txtTen.setTextColor(Color.WHITE);
                txtTwenty.setTextColor(Color.WHITE);
                txtThirty.setTextColor(Color.WHITE);
                txtFourty.setTextColor(Color.WHITE);
                txtFifty.setTextColor(Color.WHITE);
                txtSixty.setTextColor(Color.WHITE);
                txtSeventy.setTextColor(Color.WHITE);
                txtEighty.setTextColor(Color.WHITE);
                txtNinety.setTextColor(Color.WHITE);
        }else if(mcurrentLevel.equalsIgnoreCase("100")){

                // At level 100 every box is filled, and unlike 80 and 90 no animation is started
                // inside this branch.
                txtTen.setBackgroundColor(Color.parseColor(mColorCode));
                txtTwenty.setBackgroundColor(Color.parseColor(mColorCode));
                txtThirty.setBackgroundColor(Color.parseColor(mColorCode));
                txtFourty.setBackgroundColor(Color.parseColor(mColorCode));
                txtFifty.setBackgroundColor(Color.parseColor(mColorCode));
                txtSixty.setBackgroundColor(Color.parseColor(mColorCode));
                txtSeventy.setBackgroundColor(Color.parseColor(mColorCode));
                txtEighty.setBackgroundColor(Color.parseColor(mColorCode));
                txtNinety.setBackgroundColor(Color.parseColor(mColorCode));
                txtHundred.setBackgroundColor(Color.parseColor(mColorCode));
                txtTen.setTextColor(Color.WHITE);
                txtTwenty.setTextColor(Color.WHITE);
                txtThirty.setTextColor(Color.WHITE);
                txtFourty.setTextColor(Color.WHITE);
                txtFifty.setTextColor(Color.WHITE);
                txtSixty.setTextColor(Color.WHITE);
                txtSeventy.setTextColor(Color.WHITE);
                txtEighty.setTextColor(Color.WHITE);
                txtNinety.setTextColor(Color.WHITE);
                txtHundred.setTextColor(Color.WHITE);
        }

        }catch (Exception e){
            e.printStackTrace();
        }

        //animation
        txtTen.startAnimation(ten());
        // Together with the ten-box call above, this moves every box up from one parent height
        // below its place back to rest. Durations rise from 1200 ms for twenty to 4600 ms for
        // hundred, mostly in 400 ms steps with 600 ms between seventy and eighty, so higher boxes
        // land later; the ten box takes 1800 ms.
        txtTwenty.startAnimation(twenty());
        txtThirty.startAnimation(thirty());
        txtFourty.startAnimation(forty());
        txtFifty.startAnimation(fifty());
        txtSixty.startAnimation(sixty());
        txtSeventy.startAnimation(seventy());
        txtEighty.startAnimation(eighty());
        txtNinety.startAnimation(ninety());
        txtHundred.startAnimation(hundred());

        // Must follow the parsing above, because it reads mcurrentLevel when it is scheduled and
        // again when its runnable fires.
        timer();

        // Step-label clicks are wired only when getData gets this far. If the outer JSON lookups
        // throw, the labels get no listener.
        txtValueTen.setOnClickListener(this);
        txtValueTwenty.setOnClickListener(this);
        txtValueThirty.setOnClickListener(this);
        txtValueFourty.setOnClickListener(this);
        txtValueFifty.setOnClickListener(this);
        txtValueSixty.setOnClickListener(this);
        txtValueSeventy.setOnClickListener(this);
        txtValueEighty.setOnClickListener(this);
        txtValueNinety.setOnClickListener(this);
        txtValueHundred.setOnClickListener(this);

    }

    private void setTxtBoxRed(){
        txtTen.setBackgroundColor(R.color.red);
        txtTwenty.setBackgroundColor(R.color.red);
        txtThirty.setBackgroundColor(R.color.red);
        txtFourty.setBackgroundColor(R.color.red);
        txtFifty.setBackgroundColor(R.color.red);
        txtSixty.setBackgroundColor(R.color.red);
        txtSeventy.setBackgroundColor(R.color.red);
        txtEighty.setBackgroundColor(R.color.red);
        txtNinety.setBackgroundColor(R.color.red);
        txtHundred.setBackgroundColor(R.color.red);
    }

    /**
     * Posts one runnable on the main-looper handler, so the text is set on the UI thread TIME_OUT
     * ms later. Example: mcurrentLevel "70" with selectedLanguage not "1" shows "70% Work
     * Completed". The Hindi text puts a space before the percent sign; the English text does not.
     */
    private void timer() {
        // Without a current level there is no percentage to show.
        if (mcurrentLevel == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (selectedLanguage.equals("1")) {

                    txtPerValue.setText(mcurrentLevel + " % काम पूरा हो गया है");
                } else {

                    txtPerValue.setText(mcurrentLevel + "% Work Completed");

                }

            }
        }, TIME_OUT);

    }



    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message on this handler, so the runnable
        // cannot write to views after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void listner() {
        // NEW_TASK together with CLEAR_TASK clears the current task before LeadboardActivity
        // starts, so back from there cannot return to this screen; finish() also closes this
        // activity.
        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StatusActivity.this, LeadboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
        // Uses the same back behavior as the toolbar arrow.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }



    /**
     * Binds fields to views in activity_status. It must run after setContentView, because
     * findViewById searches only the inflated layout.
     */
    private void init() {
        imgBack = findViewById(R.id.img_back);
        imageView = findViewById(R.id.img_value);
        imgHome = findViewById(R.id.img_home);
        txtSelectedLanguage = findViewById(R.id.txtSelectedLanguage);
        txtIntetnetPopUp=findViewById(R.id.txt_internetPopup);
        txtTitle = findViewById(R.id.txt_title);
        txtUserName = findViewById(R.id.txt_userName);
        txtId = findViewById(R.id.txt_Id);
        tvDept = findViewById(R.id.tv_dept);
        tvService = findViewById(R.id.tv_service);
        txtLftId = findViewById(R.id.txt_left_id);
        txtSubmtdOn = findViewById(R.id.txt_SubmtdOn);
        txtLftSubmtdOn = findViewById(R.id.txt_LeftAppSbmtd);
        txtUpdatedOn = findViewById(R.id.txt_UpdatedOn);
        txtLftUpdatedOn = findViewById(R.id.txt_LeftUpdateOn);
        txtLftDprtmnt = findViewById(R.id.txt_LeftDepartment);
        txtLftService = findViewById(R.id.txt_LeftService);
        txtLftStatus= findViewById(R.id.txt_LeftStatus);
        txtStatus = findViewById(R.id.txt_Status);
        txtLastAction = findViewById(R.id.txt_LastAction);
        txtLftLastAction= findViewById(R.id.txt_LeftLastAction);
        txtLftUpdatedBy = findViewById(R.id.txt_LeftUpdateBy);
        txtUpdatedBy = findViewById(R.id.txt_UpdateBy);
        txtLftDeliveryDate = findViewById(R.id.txt_LeftDeliveryDate);
        txtDeliveryDate = findViewById(R.id.txt_deliveryDate);
        txtRemarks = findViewById(R.id.txt_Remarks);
        txtLftRemarks = findViewById(R.id.txt_LeftRemarks);
        txtLftNxtAction = findViewById(R.id.txt_LeftNxtAction);
        txtNxtAction = findViewById(R.id.txt_NxtAction);
        txtPerValue = findViewById(R.id.txt_perValue);

        // The ten progress boxes, from level 10 to level 100, coloured and animated by getData.
        txtTen = findViewById(R.id.txt_10);
        txtTwenty = findViewById(R.id.txt_20);
        txtThirty = findViewById(R.id.txt_30);
        txtFourty = findViewById(R.id.txt_40);
        txtFifty = findViewById(R.id.txt_50);
        txtSixty = findViewById(R.id.txt_60);
        txtSeventy = findViewById(R.id.txt_70);
        txtEighty = findViewById(R.id.txt_80);
        txtNinety = findViewById(R.id.txt_90);
        txtHundred = findViewById(R.id.txt_100);

        // The step labels that go with the boxes; getData fills each one from the RunningStatus
        // step whose topLabel matches.
        txtValueTen = findViewById(R.id.txt_value10);
        txtValueTwenty = findViewById(R.id.txt_value20);
        txtValueThirty = findViewById(R.id.txt_value30);
        txtValueFourty = findViewById(R.id.txt_value40);
        txtValueFifty = findViewById(R.id.txt_value50);
        txtValueSixty = findViewById(R.id.txt_value60);
        txtValueSeventy = findViewById(R.id.txt_value70);
        txtValueEighty = findViewById(R.id.txt_value80);
        txtValueNinety = findViewById(R.id.txt_value90);
        txtValueHundred = findViewById(R.id.txt_value100);


    }



    /**
     * Slide-up for the ten box. fromYDelta 1.0 relative to the parent starts the view one parent
     * height below its place, toYDelta 0 ends at its place, and x does not change.
     * AccelerateInterpolator starts slowly and speeds up toward the end.
     */
    private Animation ten() {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        anim.setDuration(1800);
        anim.setInterpolator(new AccelerateInterpolator());
        return anim;
    }

    /**
     * Returns an 800 ms slide-up when the level still has a positive value after every '0' is
     * removed. "80" becomes "8" and then 8, and "90" becomes 9, so both get the animation; "100"
     * would become "1", because zeros inside the number are dropped as well. A value of 0 or less,
     * such as "-10" becoming -1, returns null. The parameter shadows the field of the same name.
     */
    private Animation anim(String mcurrentLevel) {

        int value = Integer.parseInt(mcurrentLevel.replace("0",""));

        if(value > 0) {
            TranslateAnimation anim = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f);
            anim.setDuration(800);
            anim.setInterpolator(new AccelerateInterpolator());
            return anim;
        }else {
            return null;
        }
    }

    /**
     * Same slide-up as ten, over 1200 ms.
     */
    private Animation twenty() {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        anim.setDuration(1200);
        anim.setInterpolator(new AccelerateInterpolator());
        return anim;
    }

    /**
     * Same slide-up, over 1600 ms.
     */
    private Animation thirty() {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        anim.setDuration(1600);
        anim.setInterpolator(new AccelerateInterpolator());
        return anim;
    }

    /**
     * Same slide-up, over 2000 ms.
     */
    private Animation forty() {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        anim.setDuration(2000);
        anim.setInterpolator(new AccelerateInterpolator());
        return anim;
    }

    /**
     * Same slide-up, over 2400 ms.
     */
    private Animation fifty() {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        anim.setDuration(2400);
        anim.setInterpolator(new AccelerateInterpolator());
        return anim;
    }

    /**
     * Same slide-up, over 2800 ms.
     */
    private Animation sixty() {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        anim.setDuration(2800);
        anim.setInterpolator(new AccelerateInterpolator());
        return anim;
    }

    /**
     * Reverse of sixty: moves the view from its place down by one parent height over 10800 ms,
     * speeding up as it goes.
     */
    private Animation sixtyBack() {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f);
        anim.setDuration(10800);
        anim.setInterpolator(new AccelerateInterpolator());
        return anim;
    }

    /**
     * Same slide-up, over 3200 ms.
     */
    private Animation seventy() {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        anim.setDuration(3200);
        anim.setInterpolator(new AccelerateInterpolator());
        return anim;
    }

    /**
     * Same downward move as sixtyBack, over 10600 ms.
     */
    private Animation seventyBack() {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f);
        anim.setDuration(10600);
        anim.setInterpolator(new AccelerateInterpolator());
        return anim;
    }

    /**
     * Same slide-up, over 3800 ms, which is 600 ms after seventy instead of 400.
     */
    private Animation eighty() {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        anim.setDuration(3800);
        anim.setInterpolator(new AccelerateInterpolator());
        return anim;
    }

    /**
     * Same downward move, over 10200 ms.
     */
    private Animation eightyBack() {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f);
        anim.setDuration(10200);
        anim.setInterpolator(new AccelerateInterpolator());
        return anim;
    }

    /**
     * Same slide-up, over 4200 ms.
     */
    private Animation ninety() {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        anim.setDuration(4200);
        anim.setInterpolator(new AccelerateInterpolator());
        return anim;
    }

    /**
     * Same downward move, over 9800 ms.
     */
    private Animation nintyBack() {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f);
        anim.setDuration(9800);
        anim.setInterpolator(new AccelerateInterpolator());
        return anim;
    }

    /**
     * Same slide-up, over 4600 ms, the longest of the box animations getData starts.
     */
    private Animation hundred() {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        anim.setDuration(4600);
        anim.setInterpolator(new AccelerateInterpolator());
        return anim;
    }

    /**
     * Same downward move, over 9400 ms.
     */
    private Animation hundredBack() {
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f);
        anim.setDuration(9400);
        anim.setInterpolator(new AccelerateInterpolator());
        return anim;
    }

    /**
     * Moves the view from its place to the right by one parent width over 900 ms, with y unchanged
     * and the motion speeding up.
     */
    private Animation outToRightAnimation() {

        Animation outtoRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        outtoRight.setDuration(900);
        outtoRight.setInterpolator(new AccelerateInterpolator());
        return outtoRight;
    }

    /**
     * Sets English captions from string resources on the txtLft* views and refills each value view
     * from the fields parsed in getData, so its values are meaningful only after getData has run.
     * Fields that were never parsed leave their views empty.
     */
    private void setEnglishLanguage() {
        txtTitle.setText(R.string.applicationStatusEnglish);
        txtUserName.setText(R.string.userNameEnglish);
        // Shows the tracking id from the response, replacing the ID extra that onCreate put in the
        // same view.
        txtId.setText(mstatusTrackId);
        txtLftId.setText(R.string.statusIDEnglish);
        txtSubmtdOn.setText(msubmittedOn);
        txtLftSubmtdOn.setText(R.string.submittedOnEnglish);
        txtUpdatedOn.setText(mupdatedOn);
        txtLftUpdatedOn.setText(R.string.lastUpdatedOnEnglish);
        txtLftDeliveryDate.setText(R.string.estimatedeliverydateEnglish);
        txtDeliveryDate.setText(mestimatedDelivery);
        txtDprtmnt.setText(mdepartmentId);
        txtLftDprtmnt.setText(R.string.departmentEnglish);
        txtService.setText(mserviceId);
        txtLftService.setText(R.string.serviceSelectedEnglish);
        txtLftStatus.setText(R.string.statusEnglish);
        txtStatus.setText(mactionStatus);
        txtStatus.setText(mactionStatus);
        // Replaces the resource text set on txtUserName above; a null mname gives "Welcome null"
        // through string concatenation.
        txtUserName.setText("Welcome " + mname);
        txtLftLastAction.setText(R.string.lastActionTakenEnglish);
        txtUpdatedBy.setText(mupdatedBy);
        txtLftUpdatedBy.setText(R.string.updatedByEnglish);
        txtRemarks.setText(mremarks);
        txtLftRemarks.setText(R.string.remarksEnglish);
        txtLftNxtAction.setText(R.string.nextActionDueEnglish);
        txtNxtAction.setText(mnextActionDue);
    }


    /**
     * Only delegates to the default back handling, which finishes this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Shows the tapped step label's current text in a short toast. Views other than the ten labels
     * reach default and do nothing. Example: tapping txt_value30 after getData set it to Verified
     * shows Verified.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_value10:
                Toast.makeText(this, ""+txtValueTen.getText().toString(), Toast.LENGTH_SHORT).show();
                break;
            case R.id.txt_value20:
                Toast.makeText(this, ""+txtValueTwenty.getText().toString(), Toast.LENGTH_SHORT).show();
                break;
            case R.id.txt_value30:
                Toast.makeText(this, ""+txtValueThirty.getText().toString(), Toast.LENGTH_SHORT).show();
                break;
            case R.id.txt_value40:
                Toast.makeText(this, ""+txtValueFourty.getText().toString(), Toast.LENGTH_SHORT).show();
                break;
            case R.id.txt_value50:
                Toast.makeText(this, ""+txtValueFifty.getText().toString(), Toast.LENGTH_SHORT).show();
                break;
            case R.id.txt_value60:
                Toast.makeText(this, ""+txtValueSixty.getText().toString(), Toast.LENGTH_SHORT).show();
                break;
            case R.id.txt_value70:
                Toast.makeText(this, ""+txtValueSeventy.getText().toString(), Toast.LENGTH_SHORT).show();
                break;
            case R.id.txt_value80:
                Toast.makeText(this, ""+txtValueEighty.getText().toString(), Toast.LENGTH_SHORT).show();
                break;
            case R.id.txt_value90:
                Toast.makeText(this, ""+txtValueNinety.getText().toString(), Toast.LENGTH_SHORT).show();
                break;
            case R.id.txt_value100:
                Toast.makeText(this, ""+txtValueHundred.getText().toString(), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
