/*
 * Shows a cancelable dialog at the bottom of the screen that offers four share targets in a
 * four-column grid that does not scroll. onCreate reads the promotion and targetId arguments.
 * onCreateView builds the item list and a ShareAction with a result listener, and onStart
 * positions the window and refreshes the header. Tapping a platform cell builds web media from
 * shareData, so setShareData must be called before then. Tapping the invitation cell opens the
 * invitation screen instead. A successful platform share reports a count to the server, sending
 * targetId as courseId.
 */
package com.jallerex.feimooc.view.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.model.Response;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.ShareDialogAdapter;
import com.jallerex.feimooc.bean.ShareDataBean;
import com.jallerex.feimooc.bean.ShareItemBean;
import com.jallerex.feimooc.login.ui.LoginActivity;
import com.jallerex.feimooc.share.activity.InvitationActivity;
import com.jallerex.feimooc.utils.HttpPostUtils;
import com.jallerex.feimooc.utils.ItemClickSupport;
import com.jallerex.feimooc.utils.SpUtils;
import com.jallerex.feimooc.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.callback.JsonCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareDialogFragment extends DialogFragment {
    private Unbinder unbinder;

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.tip_tv)
    TextView tipTv;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.share_rv)
    RecyclerView shareRv;

    /**
     * The share choices offered by this dialog. Their order in selectedMedia decides their grid
     * positions.
     */
    public enum SHARE_MEDIA {
        SHARE_WEIXIN_CIRCLE,
        SHARE_WEIXIN,
        SHARE_SINA,
        SHARE_DEFINED,
        /**
         * This value falls to the default branches: its cell gets the other label, and tapping it
         * only dismisses the dialog.
         */
        SHARE_ORTHER
    }

    /**
     * Runs parallel to shareItems, so grid position i maps back to selectedMedia.get(i) when a
     * cell is clicked.
     */
    private List<SHARE_MEDIA> selectedMedia = new ArrayList<>();

    private List<ShareItemBean> shareItems;    // 分享平台列表
    private ShareDataBean shareData;           // 分享数据
    private ShareDialogAdapter shareAdapter;
    /**
     * When true, the adapter receives the promotion flag, the invitation cell requires login, and
     * updateViews sets that cell's title.
     */
    private boolean promotion = false;
    private String shareTitle;
    private String shareContent;
    private String targetId;
    private boolean loggedIn;

    /**
     * Created once per view creation. Each platform click sets its platform and media before
     * sharing.
     */
    private ShareAction shareAction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            promotion = bundle.getBoolean("promotion");
            targetId = bundle.getString("targetId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_share, container, false);
        unbinder = ButterKnife.bind(this, v);

        setupShareList();

        initListeners();

        setCancelable(true);

        slideInView(v);

        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        // Runs after binding, so the header views exist. In promotion mode it also needs the
        // shareItems built by setupShareList.
        updateViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void setupShareList() {
        // Four columns with vertical scrolling disabled, so the four items fit in one row.
        GridLayoutManager manager = new GridLayoutManager(getActivity().getApplicationContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // This order fixes positions 0 to 3. updateViews relies on index 3 being the invitation
        // card.
        setShareMedia(SHARE_MEDIA.SHARE_WEIXIN_CIRCLE, SHARE_MEDIA.SHARE_WEIXIN, SHARE_MEDIA.SHARE_SINA, SHARE_MEDIA.SHARE_DEFINED);
        shareRv.setLayoutManager(manager);
        shareAdapter = new ShareDialogAdapter();
        shareRv.setAdapter(shareAdapter);
        shareAdapter.setItems(shareItems, promotion);

        UMShareListener listener = new ShareResultListener();
        // Bound to the host activity. The listener turns each outcome into a toast.
        shareAction = new ShareAction(getActivity());
        shareAction.setCallback(listener);
    }

    public class ShareResultListener implements UMShareListener {

        @Override
        public void onStart(com.umeng.socialize.bean.SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(com.umeng.socialize.bean.SHARE_MEDIA share_media) {
            ToastUtils.showShort("分享成功");
            // Only a successful share is counted on the server; errors and cancellations just show
            // a toast.
            reportShareCount();
        }

        @Override
        public void onError(com.umeng.socialize.bean.SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showShort("分享失败");

        }

        @Override
        public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA share_media) {
            ToastUtils.showShort("分享取消");
        }
    }

    private void initListeners() {
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!loggedIn) {
                    Intent loginIntent = new Intent(getActivity().getApplicationContext(), LoginActivity.class);
                    startActivity(loginIntent);
                }
            }
        });

        ItemClickSupport.addTo(shareRv).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // The position indexes selectedMedia, which matches shareItems one to one.
                switch (selectedMedia.get(position)) {
                    case SHARE_WEIXIN_CIRCLE:
                        // The circle and Weibo targets send the edited text along with the web
                        // card, while the chat target sends only the card.
                        shareAction.setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(buildWebMedia(shareData)).withText(shareData.getEditContent()).share();
                        break;
                    case SHARE_WEIXIN:
                        shareAction.setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN).withMedia(buildWebMedia(shareData)).share();
                        break;
                    case SHARE_SINA:
                        shareAction.setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.SINA).withMedia(buildWebMedia(shareData)).withText(shareData.getEditContent()).share();
                        break;
                    case SHARE_DEFINED:
                        if (promotion) {
                            // In promotion mode, a user who is not logged in is sent to login and
                            // the dialog stays open, because return skips dismiss.
                            if (!checkLogin()) {
                                return;
                            }
                        }
                        Intent intent = new Intent(getActivity().getApplicationContext(), InvitationActivity.class);
                        intent.putExtra("targetId", targetId);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
                // Reached after every branch except the early return for login.
                dismiss();
            }
        });
    }

    public void setShareMedia(SHARE_MEDIA... args) {
        // shareItems is created if needed, then cleared and refilled so it holds exactly one item
        // per medium, in the same order as args.
        selectedMedia = Arrays.asList(args);
        if (shareItems == null) {
            shareItems = new ArrayList<>();
        }
        shareItems.clear();
        for (int i = 0; i < selectedMedia.size(); i++) {
            shareItems.add(createShareItem(selectedMedia.get(i)));
        }
    }

    /**
     * Maps each medium to a label and an icon. Any value without its own branch gets the other
     * label with the chat icon.
     */
    public ShareItemBean createShareItem(SHARE_MEDIA media) {
        ShareItemBean sh = new ShareItemBean();
        switch (media) {
            case SHARE_WEIXIN_CIRCLE:
                sh.setText("朋友圈");
                sh.setDrawableRes(R.drawable.umeng_socialize_wxcircle);
                break;
            case SHARE_WEIXIN:
                sh.setText("微信好友");
                sh.setDrawableRes(R.drawable.umeng_socialize_wechat);
                break;
            case SHARE_SINA:
                sh.setText("新浪微博");
                sh.setDrawableRes(R.drawable.umeng_socialize_sina);
                break;
            case SHARE_DEFINED:
                sh.setText("邀请卡");
                sh.setDrawableRes(R.drawable.share_card);
                break;
            default:
                sh.setText("其他");
                sh.setDrawableRes(R.drawable.umeng_socialize_wechat);
        }
        return sh;
    }

    public void setShareData(ShareDataBean shareData) {
        this.shareData = shareData;
    }

    /**
     * Needs non-null shareData with non-null content. The description is cut to the first 100
     * characters; for example, a 150-character text keeps characters 0 to 99.
     */
    public UMWeb buildWebMedia(ShareDataBean shareData) {
        UMImage image = new UMImage(getActivity().getApplicationContext(), shareData.getImgPath());
        UMWeb web = new UMWeb(shareData.getUrl());
        web.setTitle(shareData.getTitle());
        web.setThumb(image);
        String shareContent = shareData.getContent().length() > 100 ? shareData.getContent().substring(0, 100) : shareData.getContent();
        web.setDescription(shareContent);
        return web;
    }

    public void slideInView(View parentView) {
        // The content slides up from one view-height below its resting place over 300 ms and stays
        // at its end position.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        parentView.startAnimation(animation);
    }

    public void setShareTitle(String title) {
        // updateViews puts the stored title on the invitation cell in promotion mode, so set it
        // before onStart.
        shareTitle = title;
        if (titleTv != null) {
        }
    }

    public void setShareContent(String content) {
        shareContent = content;
        if (contentTv != null) {
        }
    }

    public void updateViews() {
        // The header always shows the fixed prompt and hides the content and tip rows.
        titleTv.setText("请选择分享平台");
        contentTv.setVisibility(View.GONE);
        tipTv.setVisibility(View.GONE);

        if (promotion) {
            // Index 3 is the invitation card, given the order set in setupShareList.
            shareItems.get(3).setTitle(shareTitle);
            shareAdapter.setItems(shareItems, promotion);
        }
    }

    public boolean checkLogin() {
        // Login state comes from the stored isLogin flag. When the flag is false, the login screen
        // opens and false tells the caller to stop.
        boolean fromSp = SpUtils.getDefault().getBoolean("isLogin");
        if (fromSp) {
            return true;
        } else {
            Intent loginIntent = new Intent(getActivity().getApplicationContext(), LoginActivity.class);
            startActivity(loginIntent);
            return false;
        }
    }

    public void reportShareCount() {
        Map<String, String> params = new HashMap<>();
        // The target id is sent as courseId, and the server's response is not used.
        params.put("courseId", targetId);
        HttpPostUtils.post("https://www.courses.example/mapi_v3/Course/shareCount", params, new JsonCallback() {
            @Override
            public void onSuccess(Response<String> response) {

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

            }
        }, getClass().getName());
    }
}
