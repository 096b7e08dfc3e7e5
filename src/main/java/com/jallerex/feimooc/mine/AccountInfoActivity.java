/*
 * Activity showing the stored user's nickname and round avatar and letting the user change both. A
 * gallery pick is copied into the cache and passed to AccountInfoPresenter for upload under a
 * progress dialog. The presenter answers through the UploadView callbacks, each of which closes
 * the dialog and shows a toast, and the success and message callbacks also redraw from
 * UserDataStorage. Nickname editing happens in EditNickNameActivity, and onResume redraws when the
 * user returns.
 */
package com.jallerex.feimooc.mine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.bean.UserDataBean;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.UserDataStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.api.contract.UploadContract;
import app.mine.presenter.AccountInfoPresenter;

/**
 * 个人资料：头像（从相册选图后上传）和昵称（进入 EditNickNameActivity 修改）。
 * 两处修改成功后服务器返回的资料都已写入 SP "user_msg"，所以每次回到本页都从那里重新显示。
 */
public class AccountInfoActivity extends BaseActivity implements UploadContract.UploadView {

    /**
     * Tells onActivityResult that the result is the chosen avatar image.
     */
    private static final int REQUEST_AVATAR = 1;

    private ImageView avatarImg;
    private TextView nickNameTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_info;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new AccountInfoPresenter();
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.title_tv)).setText("个人资料");
        avatarImg = findViewById(R.id.account_avatar);
        nickNameTv = findViewById(R.id.account_nick_name);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        findViewById(R.id.back_img_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.account_avatar_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_AVATAR);
            }
        });
        findViewById(R.id.account_nick_name_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AccountInfoActivity.this, EditNickNameActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // No result comes back from EditNickNameActivity, so the page picks up a new nickname by
        // redrawing on every resume.
        showUser();
    }

    private void showUser() {
        UserDataBean user = UserDataStorage.getUserData();
        // With no stored user the views keep what they already show.
        if (user != null) {
            nickNameTv.setText(user.getNickname());
            GlideUtils.getInstance().loadCircleImage(getApplicationContext(), user.getMediumAvatar(), avatarImg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Another request, a cancelled pick, or a result without a Uri all end here without an
        // upload.
        if (requestCode != REQUEST_AVATAR || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        File file = copyToCache(data.getData());
        if (file == null) {
            ToastUtils.showShort("图片读取失败");
            return;
        }
        // The presenter's reply closes this dialog through showSuccess, showError or showMessage,
        // each of which dismisses it.
        showProgressDialog();
        ((AccountInfoPresenter) presenter).uploadFile(file);
    }

    /**
     * 选中的图片是 content Uri，上传需要文件，先复制到缓存目录。
     */
    private File copyToCache(Uri uri) {
        // The file name is always the same, so each pick overwrites the previous copy in the cache
        // directory.
        File file = new File(getCacheDir(), "avatar.jpg");
        // try-with-resources closes both streams whether the copy succeeds or throws.
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8192-byte chunks until read returns a non-positive count. For example, a
            // 20000-byte image is written as two full chunks and one chunk of 3616 bytes.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void showSuccess(String message) {
        dismissProgressDialog();
        ToastUtils.showShort(message);
        // Reads UserDataStorage again so the page shows the stored avatar and nickname.
        showUser();
    }

    @Override
    public void showError(int code, String message) {
        dismissProgressDialog();
        ToastUtils.showShort(message);
    }

    @Override
    public void showMessage(String message) {
        dismissProgressDialog();
        ToastUtils.showShort(message);
        // Unlike showError, this callback also redraws the user from storage.
        showUser();
    }
}
