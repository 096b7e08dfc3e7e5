/*
 * Static helpers used across the app's screens. The HTTP helpers work in a chain: httpGet and
 * httpPost get a body stream from openConnection2, which follows 301/302 redirects, and readString
 * turns that stream into a String. The rest of the class formats strings and numbers, builds
 * TextView spans, maps server state strings to Chinese labels and colours, and handles files,
 * images and storage. Many later methods are alternate names that only forward to one
 * implementation, for example the four network-error toasts and the four URL builders. Besides the
 * OLD_SITE constant, the class keeps no state between calls.
 */
package com.jallerex.feimooc.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.jallerex.feimooc.bean.SDCardInfo;
import com.jallerex.feimooc.servers.RequestServer;
import java.text.ParseException;
import java.util.LinkedHashSet;
import android.graphics.Color;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.haozhang.lib.SlantedTextView;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.VideoCourseLessons;

import app.model.Item;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

	/**
	 * HTTP GET请求
	 */
	public static String httpGet(String url) throws IOException {
		InputStream inputStream = null;
		try {
			inputStream = openConnection2(url, "GET", null);
			// readString closes the stream itself. The finally still closes it when
			// openConnection2 succeeded but reading threw.
			return readString(inputStream);
		} finally {
			if (inputStream != null) {
				inputStream.close();
			}
		}
	}
	
	/**
	 * HTTP POST请求
	 */
	public static String httpPost(String url, String data) throws IOException {
		InputStream inputStream = null;
		try {
			inputStream = openConnection2(url, "POST", data);
			return readString(inputStream);
		} finally {
			if (inputStream != null) {
				inputStream.close();
			}
		}
	}
	
	/**
	 * Opens the connection with a 10 s read timeout and a 15 s connect timeout, writes data as the
	 * body when it is non-null, and returns the response body stream.
	 */
	private static InputStream openConnection2(String url, String method, String data)
			throws IOException  {
		HttpURLConnection conn = (HttpURLConnection) new URL(url)
				.openConnection();
		conn.setReadTimeout(10000);
		conn.setConnectTimeout(15000);
		conn.setRequestMethod(method);

		if (data != null) {
			conn.setDoOutput(true);
			OutputStream outputStream = conn.getOutputStream();
			try {
				// getBytes() encodes with the platform default charset, and no Content-Type header
				// is set here.
				outputStream.write(data.getBytes());
			} finally {
				outputStream.close();
			}
		}

		// 跟随301/302重定向
		if (conn.getResponseCode() == 301 || conn.getResponseCode() == 302) {
			String location = conn.getHeaderField("Location");
			conn.disconnect();
			return openConnection2(location,
					method, data);
		} else {
			// For any other status the body stream is returned. For error statuses,
			// HttpURLConnection throws an IOException here, which propagates to httpGet/httpPost.
			return conn.getInputStream();
		}

	}
	
	/**
	 * Appends key=value pairs joined by "&" in the map's iteration order, URL-encoding only the
	 * values with charset. For example, {q: "a b"} with UTF-8 gives "q=a+b".
	 */
	public static String buildQueryString(Map<String, String> params, String charset) {
    	StringBuffer sb = new StringBuffer();
    	try {
    		Iterator<Entry<String, String>> iter = params.entrySet().iterator();
    		while (iter.hasNext()) {
    			Entry<String, String> entry = iter.next();
    			sb.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue(), charset)).append("&");
    		}
    		// Removes the trailing "&". With an empty map the buffer is empty, deleteCharAt(-1)
    		// throws, and the catch leaves "" as the result.
    		sb.deleteCharAt(sb.length() - 1);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return sb.toString();
    }

	 /**
	  * Reads in 1024-byte chunks until read returns -1, closes the stream, then decodes all bytes
	  * with the platform default charset.
	  */
	 public static String readString(InputStream inputStream) throws IOException {
         ByteArrayOutputStream bos = new ByteArrayOutputStream();
         byte[] buffer = new byte[1024];
         int bytesRead = 0;
         while ((bytesRead = inputStream.read(buffer)) != -1) {
                 bos.write(buffer, 0, bytesRead);
         }
         inputStream.close();

         return new String(bos.toByteArray());
	 }
	 
	 /**
	  *	生成随机字符串，type为1时含字母和数字，否则只含数字
	  */
	 public static String randomString(int type, int len) {
		 String numString = "0123456789";
		 String letterString = "aAbBcCdDeEfFgGhHiIjJkKlLmMnNoOpPqQrRsStTuUvVwWxXyYzZ";
		 // Type 1 draws from 62 characters (52 letters and 10 digits), any other type only from
		 // the 10 digits. Each of the len positions is picked uniformly with java.util.Random, and
		 // a len of 0 or less gives "".
		 String baseString = type == 1 ? letterString + numString : numString;
		 Random random = new Random();
		 StringBuffer result = new StringBuffer();
		 for (int i = 0; i < len; i++) {
			 result.append(baseString.charAt(random.nextInt(baseString.length())));
		 }
		 return result.toString();
	 }

	/**
	 * Returns the MD5 of the UTF-8 bytes of str as 32 lowercase hex characters. It returns null
	 * only if MD5 or UTF-8 is unavailable.
	 */
	public static String md5(String str) {
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(str.getBytes("UTF-8"));
			byte[] encryption = messageDigest.digest();
			StringBuffer strBuf = new StringBuffer();
			for (int i = 0; i < encryption.length; i++) {
				// toHexString drops leading zeros, so single-digit bytes are padded: 0x0a is
				// written as "0a", not "a", which keeps the length at 32.
				if (Integer.toHexString(0xff & encryption[i]).length() == 1) {
					strBuf.append("0").append(Integer.toHexString(0xff & encryption[i]));
				} else {
					strBuf.append(Integer.toHexString(0xff & encryption[i]));
				}
			}
			return strBuf.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Keeps at most the first two chars. For example "abc" gives "ab" and "a" stays "a"; null and
	 * "" both give "".
	 */
	public static String truncateToTwoChars(String text){
		if (text==null || text.equals("")) {
			text="";
		} else{
			if (text.length() > 2) {
				CharSequence substring = text.subSequence(0, 2);
				text = substring.toString();
			}
		}
		return text;
	}

	public static void setFreeLabel(TextView label, String price){
		// price must parse as a double or a NumberFormatException is thrown. A positive price
		// shows "免费试学", while zero or a negative price shows "免费", both in the same colour.
		double temp=Double.parseDouble(price);
		if(temp> 0.0){
			label.setText("免费试学");
			label.setTextColor(Color.parseColor("#ffb2c266"));
		}else{
			label.setText("免费");
			label.setTextColor(Color.parseColor("#ffb2c266"));
		}
	}

	public static void setJoinStatus(TextView tv, String price, String state){
		// price is not read. Unmatched states leave tv unchanged, and a null state throws
		// NullPointerException in the string switch.
		switch (state){
			case "freeJoin":
				tv.setText("免费");
				tv.setTextColor(Color.parseColor("#ffb2c266"));
				break;

			case "joined":
				tv.setText("已加入");
				tv.setTextColor(Color.parseColor("#ffb2c266"));
				break;

			case "freeLearn":
				tv.setText("免费试学");
				tv.setTextColor(Color.parseColor("#ffb2c266"));
				break;

			case "select":
				tv.setText("点击查看");
				tv.setTextColor(Color.parseColor("#ffb2c266"));
				break;

			case "vipFreeJoin":
				tv.setText("会员免费");
				tv.setTextColor(Color.parseColor("#ffb2c266"));
				break;
		}
	}

	//奖励金按钮文字和背景设置
	public static void setRewardStatus(TextView tv, String state){
		// Unknown states leave both the text and the background as they were. "fail" and "expired"
		// fall through to the same "已过期" result.
		switch (state){
			case "ready":
				tv.setText("去完成");
				tv.setBackgroundResource(R.drawable.shape_reward_btn);
				break;
			case "finished":
				tv.setText("马上领取");
				tv.setBackgroundResource(R.drawable.shape_reward_btn);
				break;
			case "received":
				tv.setText("已领取");
				tv.setBackgroundResource(R.drawable.shape_login_btn);
				break;
			case "fail":
			case "expired":
				tv.setText("已过期");
				tv.setBackgroundResource(R.drawable.shape_login_btn);
				break;
			case "close":
				tv.setText("已关闭");
				tv.setBackgroundResource(R.drawable.shape_login_btn);
				break;

		}
	}

	public static void setTagText(TextView tag, String type){
		// Both "none" and any unrecognised type hide the tag. type must not be null.
		if(type.equals("none")){
			tag.setVisibility(View.GONE);
		}else{
			tag.setVisibility(View.VISIBLE);
			switch (type){
				case "free":
					tag.setText("限免");
					break;
				case "special":
					tag.setText("活动");
					break;
				case "new":
					tag.setText("新课");
					break;
				case "helpFree":
					tag.setText("助免");
					break;
				default:
					tag.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Same mapping as setTagText, except that "helpFree" shows the longer "助力免费".
	 */
	public static void setSlantedTag(SlantedTextView sTag, String type){
		if(type.equals("none")){
			sTag.setVisibility(View.GONE);
		}else{
			sTag.setVisibility(View.VISIBLE);
			if(type.equals("free")){
				sTag.setText("限免");
			}else if(type.equals("special")){
				sTag.setText("活动");
			}else if(type.equals("new")){
				sTag.setText("新课");
			}else if(type.equals("helpFree")){
				sTag.setText("助力免费");
			}else{
				sTag.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * For example, "12345" becomes "1.2万人学习" through formatCount.
	 */
	public static void setLearnerCount(TextView tv, String learnerCount){
		StringBuffer sb=new StringBuffer();
		sb.append(formatCount(learnerCount));
		sb.append("人学习");
		tv.setText(sb.toString());
	}

	/**
	 * Null or empty input gives "", and non-numeric input throws NumberFormatException. Values up
	 * to 10000 come back exactly as passed in. Larger ones are divided by 10000 and formatted with
	 * at most one decimal plus "万", so "15000" gives "1.5万" and "20000" gives "2万".
	 */
	public static String formatCount(String learnerCount) {
		String count="";
		if(!TextUtils.isEmpty(learnerCount)) {
			float v = Float.parseFloat(learnerCount);
			StringBuffer sb=new StringBuffer(learnerCount);
			if (v > 10000.0) {
				DecimalFormat df = new DecimalFormat("#.#");
				sb.setLength(0);
				sb.append(df.format(v / 10000.0f));
				sb.append("万");
			}
			count=sb.toString();
		}
		return count;
	}

	/*
		时间戳（秒）格式化日期和时间
	 */
	public static String formatTimestamp(String timestamp) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Long millis = Long.valueOf(timestamp);
		// The seconds value must fit in an int. Multiplying by 1000L makes the millisecond product
		// a long, so it cannot overflow int. The date is rendered in the device's default time
		// zone.
		int i=Integer.parseInt(timestamp);
		return simpleDateFormat.format(new Date(i * 1000L));
	}

	/*实现spannablestring*/
	public static SpannableString createClickSpan(String finalText, String spanText, final int color, ClickableSpan clickableSpan) {
		SpannableString spannableString = new SpannableString(finalText);
		// spanText is compiled as a regular expression, so characters such as "." or "(" match as
		// pattern syntax unless escaped. Every match gets the spans below.
		Pattern pattern = Pattern.compile(spanText);
		Matcher matcher = pattern.matcher(spannableString);
		while(matcher.find()) {
			int start = matcher.start();
			int end = matcher.end();
			// With a null clickableSpan no span is attached, and the plain text is returned.
			if (clickableSpan != null) {
				final ClickableSpan target = clickableSpan;
				// A fresh delegating span is made per match, because one span object can only
				// cover one range of a Spannable.
				spannableString.setSpan(new ClickableSpan() {
					@Override
					public void onClick(View widget) {
						target.onClick(widget);
					}

					@Override
					public void updateDrawState(TextPaint ds) {
						target.updateDrawState(ds);
					}
				}, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				// Paints the matched range in color with the underline turned off.
				UnderlineSpan noLineSpan = new UnderlineSpan(){
					@Override
					public void updateDrawState(TextPaint ds) {
						ds.setColor(color);
						ds.setUnderlineText(false);
					}
				};
				spannableString.setSpan(noLineSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannableString;
	}

	/*
	移除字符串末尾的换行
	 */
	public static String trimTrailingNewline(String instr){
		String outstr="";
		// Removes at most one trailing "\n": "a\n\n" becomes "a\n", and "a\r\n" becomes "a\r".
		// Null or "" gives "".
		if (instr==null || instr.equals("")) {
			outstr="";
		} else{
			String last=instr.substring(instr.length()-1,instr.length());
			if (last.equals("\n")) {
				outstr=instr.substring(0,instr.length()-1);
			}else{
				outstr=instr;
			}
		}
		return outstr;
	}

	public static List<Item> toLessonItems(List<VideoCourseLessons> list, String author){
		List<Item> items=new ArrayList<>();
		Item item;
		// Items keep the lesson order, and each lessonId must parse as an int. position always
		// starts at 0, and author is stored as the cover URL only when it is non-empty.
		for(VideoCourseLessons lesson:list){
			item=new Item();
			item.setKey(Integer.parseInt(lesson.getLessonId()));
			item.setSubtitle(lesson.getTitle());
			item.setLabel(lesson.getPrePublish());
			item.setPosition(0);
			item.setLength(lesson.getLength());
			item.setUrl(lesson.getVideoUrl());
			if(author!=null&&!author.equals("")){
				item.setCoverUrl(author);
			}
			items.add(item);
		}
		return items;
	}

	/**
	 * 向本地存储图片
	 *
	 * @param imageName
	 *            图片名称
	 * @param bitmapBytes
	 *            byte形式的图片
	 */
	public static File saveImage(String imageName, byte[] bitmapBytes) {
		// 生成图片
		File saveFile;
		// 确定存储路径
		String path = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/feimooc/img/";
		// The folder is feimooc/img under external storage, created with any missing parents. A
		// file with the same name is overwritten. Write errors are only printed, so the returned
		// File may be missing or only partly written.
		File folderFile = new File(path);
		if (!folderFile.exists()) {
			folderFile.mkdirs();
		}
		saveFile = new File(folderFile, imageName);
		FileOutputStream foStream = null;
		try {
			foStream = new FileOutputStream(saveFile);
			// 向文件中写入内容
			foStream.write(bitmapBytes);
			foStream.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (foStream != null)
				try {
					foStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		return saveFile;
	}

	/** 将text2中出现的fontString的每个字符高亮，并显示到text中
	 */
	public static void highlightChars(TextView text, String fontString,
			String text2) {
		SpannableString  s = new SpannableString(text2);
		// Colours every occurrence of each character of fontString within text2 separately. For
		// example, fontString "ab" with text2 "abca" colours positions 0, 1 and 3; a character
		// repeated in fontString adds duplicate spans on the same positions.
		for (int i = 0; i < fontString.length(); i++) {
			String txt = fontString.charAt(i)+"";
			if (text2.contains(txt)) {
				int start = text2.indexOf(txt);
				while (start != -1) {
					s.setSpan(new ForegroundColorSpan(Color.parseColor("#FFEF9528")), start, start + 1,
							Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					start = text2.indexOf(txt, start + 1);
				}
			}
		}
		text.setText(s);

	}

	// ---- Forms the older screens call (activity/*, fragment/*, MainActivity). Several names for one job. ----

	/** 旧版页面的图片地址相对于此站点 */
	private static final String OLD_SITE = "https://www.learning.example";

	/**
	 * context is not used. ToastUtils shows the message through the application context.
	 */
	public static void showNetworkError(Context context) {
		ToastUtils.showShort("网络异常，请稍后重试");
	}

	public static void showNetError(Context context) {
		showNetworkError(context);
	}

	public static void showError(Context context) {
		showNetworkError(context);
	}

	public static void showRequestError(Context context) {
		showNetworkError(context);
	}

	/** 字节数显示成 B/KB/MB/GB，例如 1536 为 "1.5KB" */
	public static String formatSize(long size) {
		String[] units = {"B", "KB", "MB", "GB", "TB"};
		double value = size;
		int unit = 0;
		// Divides by 1024 until the value is below 1024 or TB is reached, keeping at most two
		// decimals. For example, 1048576 gives "1MB" and 500 gives "500B".
		while (value >= 1024 && unit < units.length - 1) {
			value /= 1024;
			unit++;
		}
		return new DecimalFormat("#.##").format(value) + units[unit];
	}

	/** 相对路径补上站点地址；完整地址原样返回，空地址为 null */
	public static String getImageUrl(String path) {
		if (TextUtils.isEmpty(path)) return null;
		if (path.startsWith("http://") || path.startsWith("https://")) return path;
		// A slash is inserted when the path lacks one, so "img/a.png" and "/img/a.png" produce the
		// same URL.
		return OLD_SITE + (path.startsWith("/") ? "" : "/") + path;
	}

	public static String getFullUrl(String path) {
		return getImageUrl(path);
	}

	public static String formatImageUrl(String path) {
		return getImageUrl(path);
	}

	public static String toFullUrl(String path) {
		return getImageUrl(path);
	}

	/** 确认对话框：“确定”和“取消”，cancel 为 null 时“取消”只关闭 */
	public static AlertDialog showConfirmDialog(Context context, String title, CharSequence message,
			DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
		// show() creates and displays the dialog immediately, so context must be able to host a
		// window. The title is set only when it is non-empty.
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message)
				.setPositiveButton("确定", ok).setNegativeButton("取消", cancel);
		if (!TextUtils.isEmpty(title)) builder.setTitle(title);
		return builder.show();
	}

	public static AlertDialog showDialog(Context context, String title, CharSequence message,
			DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
		return showConfirmDialog(context, title, message, ok, cancel);
	}

	public static int dp2px(Context context, int dp) {
		// This int overload delegates to DensityUtils, while the float overload at the end of the
		// class computes the value itself.
		return DensityUtils.dp2px(context, dp);
	}

	public static int dpToPx(Context context, int dp) {
		return DensityUtils.dp2px(context, dp);
	}

	/** 关闭正在显示的加载框 */
	public static void dismissLoading(Context context) {
		// context is not used. LoadingDialog decides which dialog is showing.
		LoadingDialog.dismissShowing();
	}

	/** 外部存储（手机存储）的容量 */
	public static SDCardInfo getSdCardInfo() {
		return StorageProvider.sdCardInfo(Environment.getExternalStorageDirectory());
	}

	public static SDCardInfo getSDCardInfo() {
		return getSdCardInfo();
	}

	/** 存成 JPEG（见 saveImage），返回文件路径 */
	public static String saveBitmap(Bitmap bitmap, String name) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The bitmap is compressed in memory at JPEG quality 90. name is used as the file name
		// exactly, so it should carry its own extension. The path is returned even when saveImage
		// failed to write.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
		return saveImage(name, bytes.toByteArray()).getAbsolutePath();
	}

	public static Bitmap decodeBitmap(String path) {
		// Returns null when the file cannot be decoded.
		return BitmapFactory.decodeFile(path);
	}

	public static String getVersionName(Context context) {
		return AppUtils.getVersionName(context);
	}

	public static void requestPermissions(Activity activity, String[] permissions) {
		PermissionUtils.requestPermissions(activity, permissions, 1);
	}

	/** 已登录时开始在后台查新通知 */
	public static void onUserLoggedIn(Context context) {
		RequestServer.start(context);
	}

	/** "yyyy-MM-dd HH:mm:ss" 的两个时间：first 晚于 second 为 1，早于为 -1，相同为 0 */
	public static int compareTime(String first, String second) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Both strings must match the pattern or ParseException is thrown. signum reduces
		// compareTo to exactly -1, 0 or 1.
		return Integer.signum(format.parse(first).compareTo(format.parse(second)));
	}

	/** 去掉重复的条目（按 equals），保持顺序 */
	public static <T> List<T> removeDuplicates(List<T> list) {
		// The LinkedHashSet keeps the first occurrence of each element in its original position,
		// so [a, b, a] gives [a, b]. A new list is always returned.
		return new ArrayList<>(new LinkedHashSet<>(list));
	}

	public static <T> List<T> convertLessons(List<T> lessons) {
		// convertLessons and formatLessons only deduplicate, and the elements themselves are not
		// changed.
		return removeDuplicates(lessons);
	}

	public static <T> List<T> formatLessons(List<T> lessons) {
		return removeDuplicates(lessons);
	}

	/** text 中每处 part 显示成 color */
	public static SpannableString highlightText(int color, String text, String part) {
		SpannableString s = new SpannableString(text);
		// The search resumes after the end of each match, so matches never overlap: "aa" in "aaa"
		// is coloured once, at 0. An empty part colours nothing.
		for (int start = text.indexOf(part); start != -1 && !part.isEmpty(); start = text.indexOf(part, start + part.length())) {
			s.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return s;
	}

	public static SpannableString buildClickableText(String text, String spanText, int color, ClickableSpan clickableSpan) {
		return createClickSpan(text, spanText, color, clickableSpan);
	}

	public static boolean isAllNumber(String text) {
		// Needs at least one ASCII digit and nothing else, so "" gives false and null throws
		// NullPointerException.
		return text.matches("\\d+");
	}

	public static void copyToClipboard(Context context, String text) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clip label is null, and the text replaces the current primary clip.
		clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
	}

	/** 播放页的首次引导：layout 盖在页面上，点一下移除、记下已看过（guide_video），再回调 listener */
	public static void showGuide(Activity activity, int layout, final View.OnClickListener listener) {
		// The guide is inflated against the decor view to get its layout params, but it is not
		// attached until addView, so it covers the whole window.
		final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		final View guide = LayoutInflater.from(activity).inflate(layout, decor, false);
		guide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removal comes before the flag and the callback, so the listener sees the page
				// without the overlay. listener must not be null.
				decor.removeView(guide);
				SpUtils.getDefault().putBoolean2("guide_video", true);
				listener.onClick(v);
			}
		});
		decor.addView(guide);
	}

	public static void showGuideView(Activity activity, int layout, View.OnClickListener listener) {
		showGuide(activity, layout, listener);
	}

	/**
	 * 获取文件夹大小
	 *
	 * @param file File实例
	 * @return long 单位为B
	 */
	public static long getFolderSize(java.io.File file) throws Exception {
		long size = 0;
		try {
			// Sums file lengths recursively. listFiles gives null for a non-directory or an
			// unreadable one; the resulting exception is caught at that level, so that subtree
			// counts as 0.
			java.io.File[] fileList = file.listFiles();
			for (int i = 0; i < fileList.length; i++) {
				if (fileList[i].isDirectory()) {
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
		// Sizes below 1024 are printed raw, so 512.0 gives "512.0Byte". Larger units round half-up
		// to exactly two decimals, so 1536 gives "1.50KB".
		if (KB < 1) return fileSize + "Byte";

		double MB = KB / 1024;
		if (MB < 1) {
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
				// substring(6) strips the "image/" prefix, so "image/gif" gives ".gif". Any other
				// type, or a null mime type from an undecodable file, falls back to ".jpg".
				if ("gif".equals(mimeType.substring(6,mimeType.length()))){
					return ".gif";
				}
			}catch (IndexOutOfBoundsException e){
				e.printStackTrace();
			}
		}

		return ".jpg";
	}

	/**
	 * 判断有无SD卡
	 *
	 * @return boolean
	 */
	public static boolean isSdCardMounted() {
		// True only for the fully mounted, writable state; read-only or removed storage gives
		// false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * dp2px
	 */
	public static int dp2px(Context context, float dpValue) {
		// A null context gives 0. Adding 0.5 before truncating rounds to the nearest pixel, so 10
		// dp at density 2.75 gives 27.5 + 0.5, which is 28.
		if(context==null){
			return 0;
		}
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
