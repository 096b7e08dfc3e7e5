/*
 * Runs the app's main screen: a bottom bar of tabs that switches among fragments created on first
 * visit inside one container, plus startup work and the carrying over of unfinished video
 * downloads between launches. initData wires the tab clicks, shows tab 0, requests storage
 * permission, binds the FileDownloader service and starts an update check whose dialog appears
 * only when the major or minor version number rises. When the download service connects, message
 * 400 goes through the handler and handleMessage asks the user about continuing downloads.
 * onDestroy stores the ids of active downloads under the "downloading" preference key so that
 * resumeDownloading can restart them later. showFragment and setTabSelected are always called with
 * the same position so the visible page and the highlighted tab agree.
 */
package com.jallerex.feimooc;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.autoupdate.UpdateType;
import com.iflytek.autoupdate.IFlytekUpdate;
import com.iflytek.autoupdate.IFlytekUpdateListener;
import com.iflytek.autoupdate.UpdateInfo;
import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.jallerex.feimooc.activity.BaseFragmentActivity;
import com.jallerex.feimooc.db.ClassDetialDao;
import com.jallerex.feimooc.bean.ClassDetialBean;
import com.jallerex.feimooc.fragment.ClassFragment;
import com.jallerex.feimooc.fragment.DownloadFragment;
import com.jallerex.feimooc.fragment.FindFragment;
import com.jallerex.feimooc.fragment.InformationFragment;
import com.jallerex.feimooc.fragment.WoFragment;
import com.jallerex.feimooc.servers.RequestServer;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.DownloadManager;
import com.jallerex.feimooc.utils.SpUtils;
import com.jallerex.feimooc.utils.WeakHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MainActivity extends BaseFragmentActivity {

    private FragmentManager fragmentManager;
    private ClassFragment classFragment;
    private FindFragment findFragment;
    private InformationFragment informationFragment;
    private WoFragment woFragment;
    private DownloadFragment downloadFragment;
    /**
     * Position last passed to showFragment; onSaveInstanceState stores it under "position" and
     * onRestoreInstanceState reads it back.
     */
    private int currentPosition;

    /**
     * Tab containers; onClick parses each one's view tag as the position for showFragment and
     * setTabSelected.
     */
    private View classTab, findTab, informationTab, downloadTab, mineTab;
    private ImageView classIcon, findIcon, informationIcon, downloadIcon,mineIcon;
    private TextView classLabel, findLabel, informationLabel, downloadLabel,mineLabel;
    private IFlytekUpdate updateManager;

    /**
     * Message 400 from downloadListener is sent through this handler, and handleMessage has the
     * case that shows the dialog for it.
     */
    private WeakHandler<MainActivity> handler = new WeakHandler<>(this);

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_main);
    }
    @Override
    public void findViews() {
        classTab = findViewById(R.id.rb_class);
        findTab = findViewById(R.id.rb_find);
        informationTab = findViewById(R.id.rb_information);
        downloadTab = findViewById(R.id.rb_download);
        mineTab = findViewById(R.id.rb_mine);
        classIcon = findViewById(R.id.rb_img_class);
        findIcon = findViewById(R.id.rb_img_find);
        informationIcon = findViewById(R.id.rb_img_information);
        downloadIcon = findViewById(R.id.rb_img_download);
        mineIcon = findViewById(R.id.rb_img_mine);
        classLabel = findViewById(R.id.rb_text_class);
        findLabel = findViewById(R.id.rb_text_find);
        informationLabel = findViewById(R.id.rb_text_information);
        downloadLabel = findViewById(R.id.rb_text_download);
        mineLabel = findViewById(R.id.rb_text_mine);
    }
    /**
     * Left empty, so a network change has no effect on this screen.
     */
    @Override
    public void onNetworkRestored() {

    }
    @Override
    public void onNetworkLost() {
    }
    @Override
    public void initData() {
        // Must be set before showFragment(0) below, which begins a transaction on it.
        fragmentManager = getSupportFragmentManager();
        classTab.setOnClickListener(this);
        findTab.setOnClickListener(this);
        informationTab.setOnClickListener(this);
        downloadTab.setOnClickListener(this);
        mineTab.setOnClickListener(this);
        showFragment(0);
        setTabSelected(0);
        // Hides the find tab from the bar; showFragment and setTabSelected still handle its
        // position 1.
        findTab.setVisibility(View.GONE);
        CommonUtils.requestPermissions(this,new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
        // When the stored "login" flag is true, CommonUtils.onUserLoggedIn runs again at startup.
        if(SpUtils.getBoolean(getApplicationContext(),"login")){
            CommonUtils.onUserLoggedIn(getApplicationContext());
        }
        // The bind and the listener are added only when the service is not yet connected; if it
        // already is, connected() is not triggered from here and no resume prompt follows.
        if(!FileDownloader.getImpl().isServiceConnected()){
            FileDownloader.getImpl().bindService();
            FileDownloader.getImpl().addServiceConnectListener(downloadListener);
        }
        MobclickAgent.openActivityDurationTrack(false);
        updateManager =  IFlytekUpdate.getInstance(getApplicationContext());
        updateManager.setParameter("update_style","dialog");
        updateManager.autoUpdate(getApplicationContext(), new IFlytekUpdateListener() {
            @Override
            public void onResult(int errorCode, UpdateInfo updateInfo) {
                // Continues only for error code 0, a non-null result and an update type other than
                // NoNeed.
                if(errorCode == 0 && updateInfo!=null && updateInfo.getUpdateType()!= UpdateType.NoNeed){
                    boolean needUpdate=false;
                    String newVesion = updateInfo.getUpdateVersion();//取出更新版本的版本名
                    String oldVesion = CommonUtils.getVersionName(getApplicationContext());//取出旧版本的版本名
                    // Major is the text before the first dot. A name with no dot makes indexOf
                    // return -1 and substring throw, and non-numeric text makes Float.valueOf
                    // throw.
                    String newVesionMajor = newVesion.substring(0,newVesion.indexOf("."));
                    String oldVesionMajor = oldVesion.substring(0,oldVesion.indexOf("."));
                    // Numbers are compared as floats, not as text: new "2.10.0" against old
                    // "2.9.3" gives majors 2 - 2 = 0, then minors 10 - 9 = 1 > 0, so needUpdate
                    // becomes true.
                    float lager = Float.valueOf(newVesionMajor) - Float.valueOf(oldVesionMajor);
                    if(lager> 0){
                        needUpdate = true;
                    }else if(lager == 0){
                        // split takes a regex, so the dot is escaped; index 1 is the minor part.
                        // Later parts are never compared, so "2.3.5" over "2.3.1" shows no dialog.
                        String newVesionMinor = newVesion.split("\\.")[1];
                        String oldVesionMinor = oldVesion.split("\\.")[1];
                        float lagers = Float.valueOf(newVesionMinor) - Float.valueOf(oldVesionMinor);
                        if(lagers > 0){
                            needUpdate = true;
                        }
                    }
                    if(needUpdate){
                        updateManager.showUpdateInfo(MainActivity.this,updateInfo);
                    }

                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        // The position comes from each tab's tag, not its id: String.valueOf turns a missing tag
        // into "null", which Integer.valueOf rejects with NumberFormatException. The information
        // tab sends no analytics event.
        switch (v.getId()) {
            case R.id.rb_class:
                showFragment(Integer.valueOf(String.valueOf(v.getTag())));
                setTabSelected(Integer.valueOf(String.valueOf(v.getTag())));
                MobclickAgent.onEvent(this, "home_class");
                break;
            case R.id.rb_find:
                showFragment(Integer.valueOf(String.valueOf(v.getTag())));
                setTabSelected(Integer.valueOf(String.valueOf(v.getTag())));
                MobclickAgent.onEvent(this, "home_find");
                break;
            case R.id.rb_information:
                showFragment(Integer.valueOf(String.valueOf(v.getTag())));
                setTabSelected(Integer.valueOf(String.valueOf(v.getTag())));
                break;
            case R.id.rb_download:
                showFragment(Integer.valueOf(String.valueOf(v.getTag())));
                setTabSelected(Integer.valueOf(String.valueOf(v.getTag())));
                MobclickAgent.onEvent(this, "home_download");
                break;
            case R.id.rb_mine:
                showFragment(Integer.valueOf(String.valueOf(v.getTag())));
                setTabSelected(Integer.valueOf(String.valueOf(v.getTag())));
                MobclickAgent.onEvent(this, "home_mine");
                break;


        }

    }
    //显示Fragment
    private void showFragment(int position) {
        // All existing fragments are hidden in the same transaction, then the one for this
        // position is added on the first visit or shown again later, so each tab keeps its
        // fragment and state across switches. Positions: 0 class, 1 find, 2 download, 3 mine, 4
        // information.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);
        // Set before the switch, so a position outside 0 to 4 is still recorded even though it
        // leaves every fragment hidden.
        currentPosition = position;
        switch (position) {

            case 0:
                if (classFragment == null) {
                    classFragment = new ClassFragment();
                    // add rather than replace keeps the other tabs' fragments in the container,
                    // only hidden.
                    fragmentTransaction.add(R.id.main_content, classFragment);
                } else {
                    fragmentTransaction.show(classFragment);
                }

                break;
            case 1:
                if (findFragment == null) {
                    findFragment = new FindFragment();
                    fragmentTransaction.add(R.id.main_content, findFragment);
                } else {
                    fragmentTransaction.show(findFragment);
                }

                break;
            case 2:
                if (downloadFragment == null) {
                    downloadFragment = new DownloadFragment();
                    fragmentTransaction.add(R.id.main_content, downloadFragment);
                } else {
                    fragmentTransaction.show(downloadFragment);
                }
                break;
            case 3:
                if (woFragment == null) {
                    woFragment = new WoFragment();
                    fragmentTransaction.add(R.id.main_content, woFragment);
                } else {
                    fragmentTransaction.show(woFragment);
                }
                break;
            case 4:
                if (informationFragment == null) {
                    informationFragment = new InformationFragment();
                    fragmentTransaction.add(R.id.main_content, informationFragment);
                } else {
                    fragmentTransaction.show(informationFragment);
                }

                break;

        }
        // commit schedules the transaction instead of running it at once.
        fragmentTransaction.commit();

    }

    //隐藏fragment
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        // Only fragments already created are hidden; a tab never visited has a null field and is
        // skipped.
        if (classFragment != null) {
            fragmentTransaction.hide(classFragment);
        }
        if (findFragment != null) {
            fragmentTransaction.hide(findFragment);
        }
        if (downloadFragment != null) {
            fragmentTransaction.hide(downloadFragment);
        }
        if (woFragment != null) {
            fragmentTransaction.hide(woFragment);
        }
        if (informationFragment != null) {
            fragmentTransaction.hide(informationFragment);
        }


    }


    /**
     * Highlights the given position with its "_a" icon and main_color text and resets the other
     * four tabs to the plain icon and login_hint_color. Every case sets all five tabs, so no
     * earlier highlight is left behind; a value outside 0 to 4 changes nothing.
     */
    public void setTabSelected(int id) {
        switch (id) {
            case 0:
                classIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_course_a));
                classLabel.setTextColor(getResources().getColor(R.color.main_color));
                findIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_find));
                findLabel.setTextColor(getResources().getColor(R.color.login_hint_color));
                downloadIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_download));
                downloadLabel.setTextColor(getResources().getColor(R.color.login_hint_color));
                mineIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_mine));
                mineLabel.setTextColor(getResources().getColor(R.color.login_hint_color));
                informationIcon.setImageResource(R.drawable.ic_info);
                informationLabel.setTextColor(getResources().getColor(R.color.login_hint_color));
                break;
            case 1:
                classIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_course));
                classLabel.setTextColor(getResources().getColor(R.color.login_hint_color));
                findIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_find_a));
                findLabel.setTextColor(getResources().getColor(R.color.main_color));
                downloadIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_download));
                downloadLabel.setTextColor(getResources().getColor(R.color.login_hint_color));
                mineIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_mine));
                mineLabel.setTextColor(getResources().getColor(R.color.login_hint_color));
                informationIcon.setImageResource(R.drawable.ic_info);
                informationLabel.setTextColor(getResources().getColor(R.color.login_hint_color));
                break;
            case 2: //下载
                classIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_course));
                classLabel.setTextColor(getResources().getColor(R.color.login_hint_color));
                findIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_find));
                findLabel.setTextColor(getResources().getColor(R.color.login_hint_color));
                downloadIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_download_a));
                downloadLabel.setTextColor(getResources().getColor(R.color.main_color));
                mineIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_mine));
                mineLabel.setTextColor(getResources().getColor(R.color.login_hint_color));
                informationIcon.setImageResource(R.drawable.ic_info);
                informationLabel.setTextColor(getResources().getColor(R.color.login_hint_color));
                break;
            case 3: //我的
                classIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_course));
                classLabel.setTextColor(getResources().getColor(R.color.login_hint_color));
                findIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_find));
                findLabel.setTextColor(getResources().getColor(R.color.login_hint_color));
                downloadIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_download));
                downloadLabel.setTextColor(getResources().getColor(R.color.login_hint_color));
                mineIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_mine_a));
                mineLabel.setTextColor(getResources().getColor(R.color.main_color));
                informationIcon.setImageResource(R.drawable.ic_info);
                informationLabel.setTextColor(getResources().getColor(R.color.login_hint_color));
                break;
            case 4: //消息
                classIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_course));
                classLabel.setTextColor(getResources().getColor(R.color.login_hint_color));
                findIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_find));
                findLabel.setTextColor(getResources().getColor(R.color.login_hint_color));
                downloadIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_download));
                downloadLabel.setTextColor(getResources().getColor(R.color.login_hint_color));
                mineIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_mine));
                mineLabel.setTextColor(getResources().getColor(R.color.login_hint_color));
                informationIcon.setImageResource(R.drawable.ic_info_a);
                informationLabel.setTextColor(getResources().getColor(R.color.main_color));
                break;

        }

    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // After the activity is recreated the fragment fields start null, so showFragment creates
        // and adds a new fragment for the saved position.
        currentPosition = savedInstanceState.getInt("position");
        showFragment(currentPosition);
        setTabSelected(currentPosition);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the tab under "position", the key onRestoreInstanceState reads.
        outState.putInt("position", currentPosition);
    }


    /**
     * Restarts every download whose stored state is progress, pending, started or connected,
     * passing its URL, file path and a map carrying the saved "token" to
     * DownloadManager.startDownload.
     */
    public void restartDownloads(){
        String token = SpUtils.getString(getApplicationContext(),"token");
        Map<String,String> map = new HashMap<>();
        map.put("token",token);
        ClassDetialDao classDetialDao = new ClassDetialDao(getApplicationContext());
        List<ClassDetialBean> list = classDetialDao.queryAll();
        // pauseAll runs once before the loop, and each selected task is also paused by its id
        // before it is started again.
        FileDownloader.getImpl().pauseAll();
        for(int i = 0;i<list.size();i++){
            if(list.get(i).getDownload_state() == FileDownloadStatus.progress
                    || list.get(i).getDownload_state() == FileDownloadStatus.pending
                    || list.get(i).getDownload_state() == FileDownloadStatus.started
                    || list.get(i).getDownload_state() == FileDownloadStatus.connected){
                String dir = list.get(i).getFilePath();
                String url = list.get(i).getUploadFile().getVideoUrl();
                // Download ids are kept as strings; Integer.valueOf parses them and throws on
                // non-numeric text.
                FileDownloader.getImpl().pause(Integer.valueOf(list.get(i).getDownload_id()));
                DownloadManager.getInstance().startDownload(url,dir,false,map);
            }
        }
    }
    /**
     * Collects the ids of rows in the four active states into a set, so repeated ids are stored
     * once, and saves it under "downloading". It is called from onDestroy before pauseAll.
     */
    public void saveDownloading(){
        ClassDetialDao classDetialDao = new ClassDetialDao(getApplicationContext());
        List<ClassDetialBean> list = classDetialDao.queryAll();
        Set<String> set = new HashSet<>();
        for(int i = 0;i<list.size();i++){
            if(list.get(i).getDownload_state() == FileDownloadStatus.progress
                    || list.get(i).getDownload_state() == FileDownloadStatus.pending
                    || list.get(i).getDownload_state() == FileDownloadStatus.started
                    || list.get(i).getDownload_state() == FileDownloadStatus.connected){
                set.add(list.get(i).getDownload_id());
            }
        }
        // An empty set is not written, so a set stored earlier under "downloading" stays in place.
        if(set.size()>0){
            SpUtils.putStringSet(getApplicationContext(),"downloading",set);
        }
    }
    /**
     * Restarts the stored downloads once. Example: stored set {"12","40"} and rows with ids 12 and
     * 33 restart only row 12, return true and clear the key. The result is true whenever a set was
     * found, even if no row matched; false tells handleMessage to fall back to
     * DownloadManager.resumeAll.
     */
    public boolean resumeDownloading(){
        boolean flg=false;
        Set<String> set = SpUtils.getStringSet(getApplicationContext(),"downloading");
        List<String> list = null;
        if(set!= null ) {
            list = new ArrayList<>(set);
            String token = SpUtils.getString(getApplicationContext(), "token");
            Map<String, String> map = new HashMap<>();
            map.put("token", token);
            ClassDetialDao classDetialDao = new ClassDetialDao(getApplicationContext());
            List<ClassDetialBean> li = classDetialDao.queryAll();
            // Each row is checked against every saved id, so the work grows with rows times ids.
            for (int i = 0; i < li.size(); i++) {
                for (int j=0;j<list.size();j++){
                    if(list.get(j).equals(li.get(i).getDownload_id())){
                        String dir = li.get(i).getFilePath();
                        String url = li.get(i).getUploadFile().getVideoUrl();
                        FileDownloader.getImpl().pause(Integer.valueOf(li.get(i).getDownload_id()));
                        DownloadManager.getInstance().startDownload(url, dir, false, map);
                    }
                }
            }
            flg = true;
            // Writing null under the key makes a later call find no set and return false.
            SpUtils.putStringSet(getApplicationContext(),"downloading",null);
        }
        return flg;
    }
    /**
     * True when a saved "downloading" set exists; otherwise scans the database and stops at the
     * first row in an active state.
     */
    public boolean hasDownloading(){
        boolean flg = false;
        Set<String> set = SpUtils.getStringSet(getApplicationContext(),"downloading");
        if(set == null){
            ClassDetialDao classDetialDao = new ClassDetialDao(getApplicationContext());
            List<ClassDetialBean> list = classDetialDao.queryAll();
            for(int i = 0;i<list.size();i++){
                if(list.get(i).getDownload_state() == FileDownloadStatus.progress
                        || list.get(i).getDownload_state() == FileDownloadStatus.pending
                        || list.get(i).getDownload_state() == FileDownloadStatus.started
                        || list.get(i).getDownload_state() == FileDownloadStatus.connected){
                    flg = true;
                    break;
                }
            }
        }else{
            flg = true;
        }
        return flg;
    }
    /**
     * Added in initData only when the service had to be bound, and removed in onDestroy before the
     * service is unbound.
     */
    private FileDownloadConnectListener downloadListener = new FileDownloadConnectListener() {
        @Override
        public void connected() {
            // The dialog is not built here; message 400 is sent through the handler and
            // handleMessage shows it.
            if(hasDownloading()){
                // 400: ask whether to continue the unfinished downloads
                handler.sendMessage(handler.obtainMessage(400));
            }

        }

        // A disconnect triggers no action.
        @Override
        public void disconnected() {

        }
    };
    @Override
    protected void onDestroy() {
        // RequestServer is stopped both through its static stop and through stopService with an
        // intent for its class.
        RequestServer.stop(MainActivity.this);
        Intent intent = new Intent(getApplicationContext(),RequestServer.class);
        stopService(intent);
        // Removed first, so unbinding below cannot call connected() on this activity again.
        FileDownloader.getImpl().removeServiceConnectListener(downloadListener);
        // Active ids are saved only while the service is connected, then every task is paused and
        // the service unbound; if it is not connected, the stored "downloading" set stays as it
        // was.
        if(FileDownloader.getImpl().isServiceConnected()) {
            saveDownloading();
            FileDownloader.getImpl().pauseAll();
            FileDownloader.getImpl().unBindService();
        }
        super.onDestroy();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only what 400 is handled; the method returns false for every message.
        switch (msg.what){
            case 400:
                // Both listeners first try resumeDownloading and fall back to
                // DownloadManager.resumeAll when no saved set existed. The second one then calls
                // pauseAll, so everything it started ends up paused. setCancelable(false) is
                // applied to the object showDialog returns.
                CommonUtils.showDialog(MainActivity.this,"提示",getResources().getString(R.string.has_downloading), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        boolean flg = resumeDownloading();
                        if(!flg){
                            DownloadManager.getInstance().resumeAll();
                        }
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        boolean flg = resumeDownloading();
                        if(!flg){
                            DownloadManager.getInstance().resumeAll();
                        }
                        FileDownloader.getImpl().pauseAll();
                    }
                }).setCancelable(false);
                break;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause, so Umeng records when this screen starts
        // and stops being in the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
