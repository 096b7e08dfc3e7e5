/*
 * Shows one paged list that is either course categories (type 0) or teachers (type 1), chosen by
 * the "type" int in the intent's "bundle" extra. A load method requests a page with start and
 * limit. Its callback parses the JSON array with Gson and sends a handler message: 200 for
 * categories, 201 for teachers, 10000 for failure. handleMessage then maps the items into TypeBean
 * rows in typeList for the adapter. The field start is the shared paging cursor: refresh and the
 * empty view's retry reset it to 0 so the next result replaces the list, and each non-empty result
 * moves it on for load-more. Tapping a row opens AuthorDetialActivity2 with the row's id and the
 * type.
 */
package com.jallerex.feimooc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.TypeAdapter;
import com.jallerex.feimooc.bean.CourseCategoryBean;
import com.jallerex.feimooc.bean.TypeBean;
import com.jallerex.feimooc.bean.UserInfoBean;
import com.jallerex.feimooc.emptyView.EmptyViewCallback;
import com.jallerex.feimooc.emptyView.EmptyViewHelper;
import com.jallerex.feimooc.utils.LogUtils;
import com.jallerex.feimooc.utils.HttpRequestBuilder;
import com.jallerex.feimooc.utils.WeakHandler;
import com.jallerex.feimooc.utils.TitleBar;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class TypeActivity extends BaseFragmentActivity {

	/**
	 * Selects the list mode, 0 for course categories and 1 for teachers; it stays 0 when the
	 * intent carries no bundle.
	 */
	private int type = 0;// 不同标记

	private TitleBar titleBar;

	private CanRefreshLayout refreshLayout;

	private EmptyViewHelper emptyView;

	private ListView listView;

	private TypeAdapter adapter;// 列表适配器

	private List<TypeBean> typeList;

	/**
	 * Carries the messages built in the network callbacks to handleMessage, where all list and
	 * view updates happen.
	 */
	private WeakHandler<TypeActivity> handler = new WeakHandler<>(this);

	private String title;// 标题

	/**
	 * Offset sent as the next request's start; a value of 0 also tells handleMessage to clear
	 * typeList before adding rows. Example: with limit 10, after two results that left rows in the
	 * list it is 20.
	 */
	private int start = 0;
	private int limit = 10;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_title_list_layout);
	}

	@Override
	public void findViews() {

		titleBar = new TitleBar(this);

		refreshLayout = findViewById(R.id.canrefresh);

		listView = findViewById(R.id.can_content_view);

		emptyView = EmptyViewHelper.create(listView, new EmptyViewCallback() {
			
			@Override
			public void onBindView(View view) {
				
				// Retry resets paging and reloads the current mode, the same steps as onRefresh,
				// so the result replaces the list.
				view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						emptyView.showLoading();
						start = 0;
						if (type == 0) { // 课程分类
							loadCourseCategories(start, limit);
						} else if (type == 1) { // 教师名录
							loadTeachers(start, limit);
						}
					}
				});
			}
		});

		// Loading stays visible until the first message reaches handleMessage, which hides it.
		emptyView.showLoading();
	}

	@Override
	public void initData() {
		Bundle bundle = getIntent().getBundleExtra("bundle");
		if (bundle != null) {
			type = bundle.getInt("type");
		}

		// 判断标题
		switch (type) {
		case 0: // 课程分类
			title = getResources().getString(R.string.course_type);
			loadCourseCategories(start, limit);
			break;
		case 1: // 名师列表
			title = getResources().getString(R.string.teacher_type);
			loadTeachers(start, limit);
			break;
		// Other type values start no request, so title stays null and the loading view is never
		// hidden.
		default:
			break;
		}

		titleBar.titleText.setText(title);

		titleBar.leftButton.setVisibility(View.VISIBLE);
		titleBar.leftButton.setOnClickListener(this);

		// The adapter holds this same list instance, so handleMessage edits it in place and only
		// needs notifyDataSetChanged.
		typeList = new ArrayList<TypeBean>();

		adapter = new TypeAdapter(getApplicationContext(), typeList);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				HashMap<String, String> map = new HashMap<String, String>();

				switch (type) {
				case 0: // 分类课程
					// Default icon for category ids without a highlighted variant; ids 1, 3, 12,
					// 13 and the browse-all row -1 get their "_o" drawable, sent on as the "icon"
					// extra.
					int resource = R.drawable.ic_zonghe;
					if (typeList.get(position).getId().equals("1")) {
						resource = R.drawable.ic_zonghe_o;
					} else if (typeList.get(position).getId().equals("3")) {
						resource = R.drawable.ic_zichan_o;
					} else if (typeList.get(position).getId().equals("12")) {
						resource = R.drawable.ic_jijin_o;
					} else if (typeList.get(position).getId().equals("13")) {
						resource = R.drawable.ic_jiating_o;
					} else if (typeList.get(position).getId().equals("-1")) {
						resource = R.drawable.ic_all_course_o;
					}

					intent.setClass(getApplicationContext(), AuthorDetialActivity2.class);
					bundle.putString("id", typeList.get(position).getId());
					bundle.putInt("type", 0);// 标记类型
					bundle.putInt("icon", resource);

					intent.putExtra("bundle", bundle);

					startActivity(intent);
					
					// Analytics event tagged with the tapped category id.
					map.put("type_id", typeList.get(position).getId());
	                MobclickAgent.onEvent(TypeActivity.this, "type_course_type",map);
					break;
				case 1: // 名师
					// Teacher rows open the same detail screen, but with type 1 and no icon extra.
					intent.setClass(getApplicationContext(), AuthorDetialActivity2.class);
					bundle.putString("id", typeList.get(position).getId());
					bundle.putInt("type", 1);// 标记类型

					intent.putExtra("bundle", bundle);

					startActivity(intent);
					
					map.put("teacher_id", typeList.get(position).getId());
	                MobclickAgent.onEvent(TypeActivity.this, "type_teacher_user",map);
					break;
				default:
					break;
				}

			}
		});

		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setOnLoadMoreListener(this);
	}

	@Override
	public boolean handleMessage(Message msg) {

		// Messages that arrive once the activity is finishing are ignored, so no view is touched
		// then.
		if (!isFinishing()) {
			emptyView.hideLoading();
			switch (msg.what) {
			case 200: // 课程分类
				if (start == 0) { // 清除数据
					typeList.clear();
				}

				List<CourseCategoryBean> courseCategoryBeans = (List<CourseCategoryBean>) msg.obj;

				String[] title = getResources().getStringArray(R.array.category_course_title);
				String[] lable = getResources().getStringArray(R.array.category_course_text);

				// Each category becomes one row. An empty name or description falls back to the
				// string-array entry at the same index i, and ids other than 1, 3, 12 and 13 get
				// the ic_zonghe icon.
				for (int i = 0; i < courseCategoryBeans.size(); i++) {
					TypeBean bean = new TypeBean();

					// 图片地址为图标资源的编号
					if (courseCategoryBeans.get(i).getId().equals("1")) {
						bean.setImg_url(String.valueOf(R.drawable.ic_zonghe));
					} else if (courseCategoryBeans.get(i).getId().equals("3")) {
						bean.setImg_url(String.valueOf(R.drawable.ic_zichan));
					} else if (courseCategoryBeans.get(i).getId().equals("12")) {
						bean.setImg_url(String.valueOf(R.drawable.ic_jijin));
					} else if (courseCategoryBeans.get(i).getId().equals("13")) {
						bean.setImg_url(String.valueOf(R.drawable.ic_jiating));
					} else {
						bean.setImg_url(String.valueOf(R.drawable.ic_zonghe));
					}

					// 判断名字和描述是否为空,如果为空,则取相应的值
					if (courseCategoryBeans.get(i).getName().equals("")) {
						bean.setTitle(title[i]);
					} else {
						bean.setTitle(courseCategoryBeans.get(i).getName());
					}

					if (courseCategoryBeans.get(i).getDescription().equals("")) {
						bean.setLable(lable[i]);
					} else {
						bean.setLable(courseCategoryBeans.get(i).getDescription());
					}

					bean.setId(courseCategoryBeans.get(i).getId());

					bean.setType(type);

					typeList.add(bean);

				}

				// A browse-all row with id -1, using entry 4 of both string arrays, goes at the
				// top unless the first row is already one, so a load-more page does not add a
				// second. Example: a first page with ids 1, 3, 12, 13 yields rows -1, 1, 3, 12,
				// 13, and start moves from 0 to 10.
				if (typeList.size() > 0) {
					if (!typeList.get(0).getId().equals("-1")) { // 浏览全部课程

						TypeBean bean = new TypeBean();

						bean.setImg_url(String.valueOf(R.drawable.ic_all_course));
						bean.setTitle(title[4]);
						bean.setLable(lable[4]);
						bean.setId("-1");

						typeList.add(0, bean);

					}
					// The offset advances whenever typeList holds rows, even if this page added
					// none.
					start += limit;
				}

				adapter.notifyDataSetChanged();

				break;
			case 201: // 名师
				if (start == 0) { // 清除数据
					typeList.clear();
				}

				List<UserInfoBean> userInfoBeans = (List<UserInfoBean>) msg.obj;

				// Teacher rows take the avatar URL as image, nickname as title and the user's
				// title as label.
				for (int i = 0; i < userInfoBeans.size(); i++) {

					TypeBean bean = new TypeBean();

					bean.setImg_url(userInfoBeans.get(i).getLargeAvatar());
					bean.setTitle(userInfoBeans.get(i).getNickname());
					bean.setLable(userInfoBeans.get(i).getTitle());
					bean.setId(userInfoBeans.get(i).getId());
					bean.setType(type);

					typeList.add(bean);

				}

				if (typeList.size() > 0) {
					start += limit;
				}

				adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}

			// Both the refresh and the load-more indicators are ended, whichever one started the
			// request.
			if (refreshLayout != null) {
				refreshLayout.refreshComplete();
				refreshLayout.loadMoreComplete();
			}

			// A network error or a parse failure shows the error view when no rows are loaded yet.
			// A null parse result sends a message with what = 0, which only hides loading.
			if (msg.what == 10000 && typeList.size() <= 0) { // 获取数据失败

				emptyView.showError();

			}
		}

		return false;
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.title_btn_left:
			finish();
			break;

		default:
			break;
		}

	}

	/***
	 * 获取课程分类
	 * 
	 * @param start
	 * @param limit
	 */
	public void loadCourseCategories(int start, int limit) {
		// Requests one page of categories, tagged with this activity. Each outcome reaches
		// handleMessage through handler: a transport error as 10000, a parse exception as 10000, a
		// parsed list as 200, and a null parse as 0.
		HttpRequestBuilder.with(getApplicationContext())//
				.url("https://courses.example/mapi_v2/Course/searchCourseCategory")//
				.param("start", start + "")//
				.param("limit", limit + "")//
				.tag(this)//
				.build()
				.execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e, int id) {
						handler.sendMessage(handler.obtainMessage(10000));
					}

					@Override
					public void onResponse(String response, int id) {
						LogUtils.log("aaa", response);

						// A fresh Message keeps what at 0 unless parsing yields a list or throws.
						Message message = new Message();

						try {
							Gson gson = new Gson();
							// 解析成对应的对象
							List<CourseCategoryBean> courseCategoryBeans;
							courseCategoryBeans = gson.fromJson(response, new TypeToken<List<CourseCategoryBean>>() {
							}.getType());

							if (courseCategoryBeans != null) {
								message.obj = courseCategoryBeans;
								message.what = 200;
							}
						} catch (Exception e) {
							e.printStackTrace();
							message.what = 10000;
						}

						handler.sendMessage(message);
					}
				});

	}

	/***
	 * 获取名师
	 * 
	 * @param start
	 * @param limit
	 */
	public void loadTeachers(int start, int limit) {
		// Same flow as loadCourseCategories for the teacher list, with 201 marking success.
		HttpRequestBuilder.with(getApplicationContext())//
				.url("https://courses.example/mapi_v2/User/getAllTeachers")//
				.param("start", start + "")//
				.param("limit", limit + "")//
				.tag(this)//
				.build()
				.execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e, int id) {
						handler.sendMessage(handler.obtainMessage(10000));
					}

					@Override
					public void onResponse(String response, int id) {
						LogUtils.log("aaa", response);

						Message message = new Message();

						try {
							Gson gson = new Gson();
							// 解析成对应的对象
							List<UserInfoBean> userInfoBeans;
							userInfoBeans = gson.fromJson(response, new TypeToken<List<UserInfoBean>>() {
							}.getType());

							if (userInfoBeans != null) {
								message.what = 201;
								message.obj = userInfoBeans;
							}
						} catch (Exception e) {
							e.printStackTrace();
							message.what = 10000;
						}

						handler.sendMessage(message);
					}
				});
	}

	@Override
	public void onLoadMore() {
		// Load-more reuses the current start, so it fetches the page after the rows already shown
		// and appends without clearing.
		if (type == 0) { // 课程分类
			loadCourseCategories(start, limit);
		} else if (type == 1) { // 教师名录
			loadTeachers(start, limit);
		}
	}

	@Override
	public void onRefresh() {
		// Resetting start to 0 makes the next result clear typeList before it is refilled.
		emptyView.showLoading();
		start = 0;
		if (type == 0) { // 课程分类
			loadCourseCategories(start, limit);
		} else if (type == 1) { // 教师名录
			loadTeachers(start, limit);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause to bracket this screen for analytics.
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
}
