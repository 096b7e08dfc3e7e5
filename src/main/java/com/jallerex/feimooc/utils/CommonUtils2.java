package com.jallerex.feimooc.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * Static helpers for file sizes, image type detection, storage state and dp conversion.
 */
public class CommonUtils2 {
    /**
     * 获取文件夹大小
     *
     * @param file File实例
     * @return long 单位为B
     */
    public static long getFolderSize(java.io.File file) throws Exception {
        long size = 0;
        try {
            // listFiles() gives null for a plain file or an unreadable path; the
            // NullPointerException is caught below, so such input yields 0.
            java.io.File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    // Recursion adds whole subtrees; every size is in bytes.
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * 转换文件大小
     */
    public static String formatFileSize(double fileSize) {
        double KB = fileSize / 1024;
        // Under 1024 the raw double is printed, e.g. 500 gives "500.0Byte".
        if (KB < 1) return fileSize + "Byte";

        double MB = KB / 1024;
        if (MB < 1) {
            // Going through Double.toString keeps the short decimal form; 1536 bytes gives KB 1.5
            // and then "1.50KB".
            BigDecimal bigDecimal = new BigDecimal(Double.toString(KB));
            return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double GB = MB / 1024;
        if (GB < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(MB));
            return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double TB = GB / 1024;
        if (TB < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(GB));
            return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal bigDecimal = new BigDecimal(TB);
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    /**
     * 获取图片后缀导入名
     *
     * @param filePath 文件地址
     * @return .gif或.jpg
     */
    public static String getImageExtension(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        //只解析图片的尺寸和类型，不把像素加载到内存中
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        String mimeType = options.outMimeType;//获取到当前照片的格式完整名称：image/jpeg;image/png
        if (!TextUtils.isEmpty(mimeType)){
            try {
                // Index 6 skips the "image/" prefix, so "image/gif" yields "gif"; a shorter type
                // throws and falls through to ".jpg".
                if ("gif".equals(mimeType.substring(6,mimeType.length()))){
                    return ".gif";
                }
            }catch (IndexOutOfBoundsException e){
                e.printStackTrace();
            }
        }

        // Every type other than GIF, PNG included, and any file that fails to decode map to
        // ".jpg".
        return ".jpg";
    }

    /**
     * 判断有无SD卡
     *
     * @return boolean
     */
    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * dp2px
     */
    public static int dp2px(Context context, float dpValue) {
        if(context==null){
            // Without a context the result is 0.
            return 0;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 is 27.5, which gives 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
