/*
 * Shows one course package chosen by the "packageId" intent extra: a list with a header for
 * picture, title and recommendation, plus a bottom bar that either offers to join or says the
 * package cannot be bought. On every resume with a package id it shows a progress dialog and asks
 * CourserPacketPresenter for the package, and the answer comes back as JSON text in
 * onCoursePackageLoaded. That method parses the JSON, fills the header and price bar, and hands
 * the course and goods lists to CourserPacketAdapter. Tapping the join bar checks the stored login
 * flag and then opens ShippingAddressActivity with the package id, the first course's target id
 * and the title.
 */
package com.jallerex.feimooc.home.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.CourserPacketAdapter;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.bean.PackageCourse;
import com.jallerex.feimooc.bean.PackageGoods;
import com.jallerex.feimooc.login.ui.LoginActivity;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;
import com.jallerex.feimooc.utils.SpUtils;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.jallerex.feimooc.view.textview.DeleteTextView;

import app.contract.SimpleContract;

import app.presenter.CourserPacketPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import qiu.niorgai.StatusBarCompat;

public class CourserPacketActivity extends BaseActivity implements SimpleContract.SimpleCallback {


    /**
     * Not bound by ButterKnife, because it lives in the list header and is looked up in initViews.
     */
    LinearLayout backImgLayout;
    private ImageView courserPacketImg;
    private TextView titleView;
    private TextView recommendationView;
    private CourserPacketAdapter adapter;
    /**
     * Read from the intent in initData; while it is null, onResume sends no request.
     */
    private String packageId;
    private Gson gson = new Gson();
    private List<PackageCourse> packageCourses = new ArrayList<>();
    private List<PackageGoods> packageGoods = new ArrayList<>();
    @BindView(R.id.recycle_view)
    FRecyclerView recycleView;
    @BindView(R.id.real_price)
    DeleteTextView realPrice;
    @BindView(R.id.activity_price)
    TextView activityPrice;
    @BindView(R.id.add_courser)
    LinearLayout addCourser;
    @BindView(R.id.no_add_courser)
    LinearLayout noAddCourser;
    /**
     * Passed on to the shipping address screen; it stays null until a package has loaded, or when
     * the course array is empty.
     */
    private String targetId;
    private String packetTitle;


    @Override
    protected int getLayoutId() {
        return R.layout.activit_courser_packety;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected CourserPacketPresenter newPresenter(){
        return new CourserPacketPresenter();
    }

    @Override
    protected void initViews() {
        // Binding has to come first, because the bound recycleView is used a few lines below.
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(this);
        StatusBarCompat.translucentStatusBar(this,true);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // Inflated against the list so its layout params fit, but not attached (false), because
        // addHeaderView adds it. Its views are found on the header itself, since it is not part of
        // the content that ButterKnife bound.
        View header = LayoutInflater.from(this).inflate(R.layout.header_courser_packety, recycleView, false);
        backImgLayout = header.findViewById(R.id.back_img_layout);
        courserPacketImg = header.findViewById(R.id.courser_packet_img);
        titleView = header.findViewById(R.id.title);
        recommendationView = header.findViewById(R.id.recommendation);
        adapter = new CourserPacketAdapter(this);
        recycleView.setAdapter(adapter);
        recycleView.addHeaderView(header);
    }

    @Override
    protected void initData() {
        // Either extra may be missing, in which case the field is null.
        packageId = getIntent().getStringExtra("packageId");
        packetTitle = getIntent().getStringExtra("packet_title");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, including the return from the login or shipping address screen, so
        // canBuy and the prices are read again each time.
        if (packageId != null) {
            showProgressDialog();
            ((CourserPacketPresenter) presenter).requestCoursePackage(packageId);
        }
    }
    @Override
    protected void initListeners() {
        backImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addCourser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When not logged in, checkLogin has already opened the login screen and nothing
                // more happens here.
                if(checkLogin()){
                    Intent intent = new Intent(CourserPacketActivity.this,ShippingAddressActivity.class);
                    intent.putExtra("packageId",packageId);
                    intent.putExtra("targetId",targetId);
                    intent.putExtra("packet_title",packetTitle);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onCoursePackageLoaded(String data) {
       // Dismissed before parsing, so the dialog closes even when the JSON below turns out to be
       // bad.
       dismissProgressDialog();
        try {
            // getString and getJSONArray throw JSONException when a key is missing, which skips
            // all of the view updates below; the catch only prints the trace.
            JSONObject object = new JSONObject(data);
            String title = object.getString("title");
            String recommendation = object.getString("recommendation");
            String picture = object.getString("picture");
            String totalPrice = object.getString("totalPrice");
            String packagePrice = object.getString("packagePrice");
            String canBuy = object.getString("canBuy");
            JSONArray course = object.getJSONArray("course");
            JSONArray good = object.getJSONArray("good");
            // Gson fills the list from the array's JSON text, and targetId is taken from its first
            // element. With an empty array targetId is null.
            packageCourses = gson.fromJson(course.toString(), new TypeToken<List<PackageCourse>>() {
            }.getType());
            targetId = packageCourses.isEmpty() ? null : packageCourses.get(0).getTargetId();
            packageGoods = gson.fromJson(good.toString(), new TypeToken<List<PackageGoods>>() {
            }.getType());
            titleView.setText(title);
            recommendationView.setText(recommendation);
            GlideUtils.getInstance().loadImageWithPlaceholder(this, picture, courserPacketImg);
            // Only the exact string "yes" shows the join bar. Any other value, such as "no" or
            // "YES", shows the unavailable bar and leaves the price texts as they were.
            if (canBuy.equals("yes")){
                addCourser.setVisibility(View.VISIBLE);
                noAddCourser.setVisibility(View.GONE);
                realPrice.setText("￥"+totalPrice);
                activityPrice.setText("￥"+packagePrice+" 加入学习");
            }else {
                addCourser.setVisibility(View.GONE);
                noAddCourser.setVisibility(View.VISIBLE);
            }
            // The adapter gets both lists together; scrolling to position 0 brings the header back
            // into view after a reload.
            adapter.setPackageData(packageCourses, packageGoods);
            recycleView.scrollToPosition(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCoursePackageError(int errorCode, String error) {
        dismissProgressDialog();
        // The presenter's error message is shown as is; errorCode is not used.
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    // Returns whether the user is logged in; otherwise opens the login screen.
    public boolean checkLogin(){
      boolean sign;
       // Reads the "isLogin" flag through SpUtils. This screen stays open under the login screen,
       // so coming back resumes it and reloads the package.
       if (SpUtils.getInstance().getBoolean("isLogin")){
           sign = true;
       }else {
           Intent intent = new Intent(this,LoginActivity.class);
           startActivity(intent);
           sign=false;
       }
        return sign;
    }
}
