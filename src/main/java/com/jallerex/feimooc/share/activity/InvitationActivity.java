/*
 * Shows an invitation card image whose URL comes from a presenter, and lets the user share or save
 * that image or open a tip dialog. initData shows a progress dialog and asks the presenter for the
 * share code. The result arrives in onSuccess or onError. onSuccess stores the bean and its image
 * URL, and refreshShareViews then loads the card; either Glide callback closes the progress
 * dialog. Long-pressing the card checks the storage permission, then downloads the image to a file
 * named by the current time and shares it or registers it with the media scanner.
 */
package com.jallerex.feimooc.share.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import com.bumptech.glide.request.target.Target;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestListener;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.bean.ShareCodeBean;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.PermissionUtils;
import com.jallerex.feimooc.view.ActionSheetDialog;
import com.jallerex.feimooc.view.dialog.TipDialogFragment;

import com.jallerex.feimooc.Listener.DownloadCallback;

import app.invite.contract.InviteContract;
import app.invite.presenter.InvitePresenterImpl;

import java.io.File;

public class InvitationActivity extends BaseActivity implements InviteContract.ShareCodeCallback {
    /**
     * Starts as an empty bean, not null, so showShareDialog and refreshShareViews can call
     * isDistributor on it before onSuccess replaces it.
     */
    private ShareCodeBean shareCode = new ShareCodeBean();
    /**
     * Set from the bean's getQrimg in onSuccess. The card shown in contentImg and the files made
     * by saveCardImage and shareCardImage all come from this one URL.
     */
    private String qrImageUrl = "";

    @BindView(R.id.content_img) ImageView contentImg;
    @BindView(R.id.title_tv) TextView titleTv;
    @BindView(R.id.back_img_layout) LinearLayout backImgLayout;
    @BindView(R.id.share_tip_view) View shareTipView;
    @BindView(R.id.code_img) ImageView codeImg;
    /**
     * Read from the launching intent's "targetId" extra; initData passes an empty string to the
     * presenter when the extra is missing.
     */
    private String targetId;

    @Override
    protected BasePresenter createPresenter() {
        // The cast in initData relies on the presenter being an InvitePresenterImpl;
        // newPresenter's return type keeps that true for subclasses that override it.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation;
    }

    protected InvitePresenterImpl newPresenter() {
        return new InvitePresenterImpl();
    }

    @Override protected void initViews() {
        // Binds the annotated view fields, which initData and initListeners use.
        ButterKnife.bind(this);
        backImgLayout.setVisibility(View.VISIBLE);
        // onDestroy removes this same listener instance.
        contentImg.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override protected void initData() {
        titleTv.setText("邀请卡");
        targetId = getIntent().getStringExtra("targetId");
        // Nothing here closes this dialog; onError closes it, or one of the Glide callbacks in
        // refreshShareViews after onSuccess.
        showProgressDialog();
        ((InvitePresenterImpl) presenter).loadShareCode(targetId != null ? targetId : "");
    }

    @Override protected void initListeners() {
        contentImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View v) {
                // Without storage permission no sheet is shown; the request uses code 1, and its
                // result handler saves the card directly.
                if (PermissionUtils.hasPermission(getApplicationContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // The sheet cannot be closed with the back key, but a touch outside it closes
                    // it.
                    ActionSheetDialog dialog =
                        new ActionSheetDialog(InvitationActivity.this).builder()
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(true);
                    dialog.addSheetItem("分享给朋友", ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override public void onClick(int which) {
                                shareCardImage();
                            }
                        });
                    dialog.addSheetItem("保存到本地", ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override public void onClick(int which) {
                                saveCardImage();
                            }
                        });
                    dialog.show();
                } else {
                    PermissionUtils.requestPermission(InvitationActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        1);
                }
                // Returning true consumes the long press, so it is not also treated as a click.
                return true;
            }
        });

        backImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });

        shareTipView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // false asks the dialog to leave its code view hidden; the QR-code tap below
                // passes true and also adds a long-press save.
                showShareDialog(false);
            }
        });
        codeImg.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showShareDialog(true);
            }
        });
    }

    @Override public void onRequestPermissionsResult(int requestCode,
        @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Ignores requestCode and grantResults and rechecks the permission itself. On grant it
        // saves the card straight away and does not reopen the action sheet.
        if (PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            saveCardImage();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // The binding's unbind sets contentImg to null, so the view may already be gone here.
        if (contentImg != null) {
            contentImg.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
    }

    @Override public void onSuccess(ShareCodeBean data) {
        // The progress dialog stays up; refreshShareViews closes it once the image load finishes
        // or fails.
        this.shareCode = data;
        this.qrImageUrl = shareCode.getQrimg();
        refreshShareViews();
    }

    @Override public void onError(int errorCode, String errorMessage) {
        dismissProgressDialog();
        ToastUtils.showShort(errorMessage);
    }

    public void saveCardImage() {
        showProgressDialog();
        // The file name is the current time in milliseconds plus ".jpeg", so each save gets a new
        // name unless two saves fall in the same millisecond.
        GlideUtils.getInstance()
            .downloadImage(getApplicationContext(), qrImageUrl,
                System.currentTimeMillis() + ".jpeg", new DownloadCallback() {
                    @Override public void onDownloaded(File file) {
                        dismissProgressDialog();
                        // A null file and a file that does not exist on disk are both reported as
                        // a failed save.
                        if (file == null || !file.exists()) {
                            ToastUtils.showShort("保存失败");
                        } else {
                            ToastUtils.showShort("保存成功");
                            // Registers the new file with the media scanner so other apps can see
                            // it.
                            notifyMediaScanner(file);
                        }
                    }
                });
    }

    public void shareCardImage() {
        showProgressDialog();
        // Downloads the same image as saveCardImage. A failed download shows the same failure
        // toast, and the file is never sent to the media scanner.
        GlideUtils.getInstance()
            .downloadImage(getApplicationContext(), qrImageUrl,
                System.currentTimeMillis() + ".jpeg", new DownloadCallback() {
                    @Override public void onDownloaded(File file) {
                        dismissProgressDialog();
                        if (file == null || !file.exists()) {
                            ToastUtils.showShort("保存失败");
                        } else {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("image/*");
                            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                            // An exception thrown while starting the chooser is shown as a toast
                            // instead of ending the activity.
                            try {
                                startActivity(Intent.createChooser(intent, "分享"));
                            } catch (Exception e) {
                                Toast.makeText(InvitationActivity.this, "分享出错啦！",
                                    Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    public void showShareDialog(boolean isCode) {
        TipDialogFragment dialogFragment = new TipDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_code_view", isCode);
        // Only distributors get the bean passed to the dialog; otherwise the dialog gets just the
        // show_code_view flag.
        if (shareCode.isDistributor()) bundle.putSerializable("shareCodeBean", shareCode);
        dialogFragment.setArguments(bundle);
        if (isCode) {
            dialogFragment.setCodeLongClickListener(new View.OnLongClickListener() {
                @Override public boolean onLongClick(View v) {
                    // Saves the bean's getQrcode image rather than the card URL, as a ".jpg" and
                    // without a progress dialog.
                    GlideUtils.getInstance()
                        .downloadImage(getApplicationContext(), shareCode.getQrcode(),
                            System.currentTimeMillis() + ".jpg", new DownloadCallback() {
                                @Override public void onDownloaded(File file) {
                                    if (file == null || !file.exists()) {
                                        ToastUtils.showShort("保存失败");
                                    } else {
                                        ToastUtils.showShort("保存成功");
                                        notifyMediaScanner(file);
                                    }
                                }
                            });
                    return true;
                }
            });
        }
        dialogFragment.show(getFragmentManager(), InvitationActivity.class.getName());
    }

    public void refreshShareViews() {
        // For non-distributors the tip view becomes INVISIBLE, so it still takes up layout space,
        // while the code image becomes GONE and takes up none.
        if (shareCode.isDistributor()) {
            shareTipView.setVisibility(View.VISIBLE);
            codeImg.setVisibility(View.VISIBLE);
        } else {
            shareTipView.setVisibility(View.INVISIBLE);
            codeImg.setVisibility(View.GONE);
        }

        GlideUtils.getInstance()
            .loadImageWithListener(this, qrImageUrl, contentImg, new RequestListener<String, GlideDrawable>() {
                @Override public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    dismissProgressDialog();
                    // Returning false lets Glide put the drawable into contentImg in the usual
                    // way.
                    return false;
                }

                @Override public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    dismissProgressDialog();
                    // A failed load shows the bundled default card instead of an empty image view.
                    contentImg.setImageResource(R.mipmap.share_default);
                    return false;
                }
            });
    }

    // Sizes the invitation card to 70% of the screen's width and height.
    private ViewTreeObserver.OnPreDrawListener preDrawListener =
        new ViewTreeObserver.OnPreDrawListener() {
            @Override public boolean onPreDraw() {
                // For example, a 1080 by 1920 display gives a card of 756 by 1344, since (int)
                // truncates 0.7 times each side.
                int width = getWindowManager().getDefaultDisplay().getWidth();
                int height = getWindowManager().getDefaultDisplay().getHeight();
                RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) contentImg.getLayoutParams();
                // Set only when the size changes, or each pass would ask for another layout.
                if (layoutParams.width != (int) (width * 0.7) || layoutParams.height != (int) (height * 0.7)) {
                    layoutParams.width = ((int) (width * 0.7));
                    layoutParams.height = ((int) (height * 0.7));
                    contentImg.setLayoutParams(layoutParams);
                }
                // Returning true lets the frame draw. After setLayoutParams, the next pass finds
                // equal sizes and does nothing.
                return true;
            }
        };

    public void notifyMediaScanner(File photoFile) {
        if (photoFile == null || !photoFile.exists()) return;
        Uri localUri = Uri.parse("file://" + photoFile.getAbsolutePath());
        Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", localUri);
        getApplicationContext().sendBroadcast(localIntent);
    }
}
