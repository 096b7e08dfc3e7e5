/*
 * Shows two fixed rows, each holding its own nested FRecyclerView. Row 0 lists package courses
 * through a PacketUserCourserAdapter, and row 1 lists package goods through a
 * PacketUserGoodsAdapter. setPackageData stores both lists and refreshes, and binding a row hands
 * the matching list to the inner adapter its holder attached at creation. Tapping an entry in the
 * course list opens VideoDetailActivity for that course.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.PackageCourse;
import com.jallerex.feimooc.bean.PackageGoods;
import com.jallerex.feimooc.home.ui.VideoDetailActivity;
import com.jallerex.feimooc.utils.ItemClickSupport;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CourserPacketAdapter extends RecyclerView.Adapter {

  private List<PackageCourse> courses = new ArrayList<>();
  private List<PackageGoods> goods = new ArrayList<>();

  private Context context;
  /**
   * Created once per outer adapter and set on the inner list in each holder's constructor, so
   * onBindViewHolder only has to push new data into them.
   */
  private final PacketUserCourserAdapter courserAdapter;
  private final PacketUserGoodsAdapter goodsAdapter;

  private final static int TYPE_COURSES = 0;
  private final static int TYPE_GOODS = 1;
  private final static int TYPE_EMPTY = 2;
  /**
   * Last parent passed to onCreateViewHolder; CoursesViewHolder reads it when inflating its
   * footer, so it must be set before that holder is built.
   */
  private ViewGroup parent;

  public CourserPacketAdapter(Context context) {
    this.context = context;
    courserAdapter = new PacketUserCourserAdapter(context);
    goodsAdapter = new PacketUserGoodsAdapter(context);
  }

  public void setPackageData(List<PackageCourse> courses, List<PackageGoods> goods) {
    this.courses = courses;
    this.goods = goods;

    notifyDataSetChanged();
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder vh;
    this.parent = parent;

    if (viewType == TYPE_COURSES) {
      LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
      View view = layoutInflater.inflate(R.layout.item_home_courses, parent, false);
      vh = new CourserPacketAdapter.CoursesViewHolder(view);
    } else if (viewType == TYPE_GOODS) {
      LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
      // Goods reuse the courses layout, which is why both holders bind the same
      // recycle_view_courser id.
      View view = layoutInflater.inflate(R.layout.item_home_courses, parent, false);
      vh = new GoodsViewHolder(view);
    } else {
      // any other view type gets an empty item
      LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
      View view = layoutInflater.inflate(R.layout.item_home_empty, parent, false);
      vh = new EmptyViewHolder(view);
    }

    return vh;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof CoursesViewHolder) {
      if (courses.size() > 0) {
        courserAdapter.setCourses(courses);
      }
    } else if (holder instanceof GoodsViewHolder) {
      GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
      // An empty goods list hides the inner list with GONE and a non-empty one shows it again,
      // since a recycled holder may still carry the earlier visibility.
      if (goods.size() > 0) {
        goodsViewHolder.recyclerView.setVisibility(View.VISIBLE);

        goodsAdapter.setGoods(goods);
      } else {
        goodsViewHolder.recyclerView.setVisibility(View.GONE);
      }
    }
  }

  @Override public int getItemCount() {
    // The row count is fixed at two whatever the list contents; getItemViewType maps position 0 to
    // courses and 1 to goods.
    return 2;
  }

  @Override public int getItemViewType(int position) {
    if (position == 0) {
      return TYPE_COURSES;
    } else if (position == 1) {
      return TYPE_GOODS;
    }

    return TYPE_EMPTY;
  }

  /**
   * 跳转视频详情
   */
  private void startVideoDetail(int videoType, String courseId) {
    // The extras carry the row type under video_type (TYPE_COURSES, 0, when called from the course
    // click handler) and the course's target id under courseId.
    Intent intent = new Intent(context, VideoDetailActivity.class);
    intent.putExtra("video_type", videoType);
    intent.putExtra("courseId", courseId);
    context.startActivity(intent);
  }

  class CoursesViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.recycle_view_courser) FRecyclerView recyclerView;

    CoursesViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);

      recyclerView.setLayoutManager(new LinearLayoutManager(context));
      recyclerView.setAdapter(courserAdapter);

      View view =
          LayoutInflater.from(context).inflate(R.layout.include_view_line_height, parent, false);
      recyclerView.addFooterView(view);

      ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
        @Override
        public void onItemClicked(RecyclerView recyclerView, int position, View v) {
          // Ignores negative positions, the last index of the inner adapter's count and anything
          // past the end of courses; e.g. with an item count of 4 and 3 courses, positions 0 to 2
          // open a course and 3 does nothing.
          if (position >= 0 && position != recyclerView.getAdapter().getItemCount() - 1 && position < courses.size()) {
            startVideoDetail(TYPE_COURSES, courses.get(position).getTargetId());
          }
        }
      });
    }
  }

  class GoodsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.recycle_view_courser) FRecyclerView recyclerView;

    GoodsViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);

      recyclerView.setLayoutManager(new LinearLayoutManager(context));
      recyclerView.setAdapter(goodsAdapter);

      // Unlike the courses footer, this one is inflated against the inner recycler view, so it
      // does not depend on the stored parent.
      View view = LayoutInflater.from(context)
          .inflate(R.layout.footer_wechat_ma, recyclerView, false);
      recyclerView.addFooterView(view);
    }
  }

  public class EmptyViewHolder extends RecyclerView.ViewHolder {

    EmptyViewHolder(View itemView) {
      super(itemView);
    }
  }
}
