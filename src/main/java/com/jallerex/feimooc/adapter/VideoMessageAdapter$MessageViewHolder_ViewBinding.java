/*
 * Connects the view fields of a VideoMessageAdapter message holder to views in a row's tree, and
 * later disconnects them. The constructor looks up each field by id in the source view, casting to
 * ImageView or TextView where the field needs it. unbind sets every field back to null and drops
 * the target, so a binding can be cleared only once.
 */
package com.jallerex.feimooc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallerex.feimooc.R;

/**
 * Implements Unbinder, so the holder's view references can be released through unbind.
 */
public class VideoMessageAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  private VideoMessageAdapter.MessageViewHolder target;

  /**
   * Must run on the UI thread. Every lookup is required, so a missing id or a view of the wrong
   * type fails here, and the quoted field name in each call names the field in that error.
   */
  @UiThread
  public VideoMessageAdapter$MessageViewHolder_ViewBinding(VideoMessageAdapter.MessageViewHolder target,
      View source) {
    this.target = target;

    // replyLayout, praiseLayout and rePraiseLayout are plain View fields, so they are fetched
    // without a type check.
    target.replyLayout = Utils.findRequiredView(source, R.id.reply_layout, "field 'replyLayout'");
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tagRecommend = Utils.findRequiredViewAsType(source, R.id.tag_recommend, "field 'tagRecommend'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.deleteTv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'deleteTv'", TextView.class);
    target.praiseLayout = Utils.findRequiredView(source, R.id.praise_layout, "field 'praiseLayout'");
    target.praiseImg = Utils.findRequiredViewAsType(source, R.id.praise_img, "field 'praiseImg'", ImageView.class);
    target.praiseNumTv = Utils.findRequiredViewAsType(source, R.id.praise_num_tv, "field 'praiseNumTv'", TextView.class);
    target.rePraiseLayout = Utils.findRequiredView(source, R.id.re_praise_layout, "field 'rePraiseLayout'");
    target.reviewTitleName = Utils.findRequiredViewAsType(source, R.id.review_title_name, "field 'reviewTitleName'", TextView.class);
    target.reviewContentTv = Utils.findRequiredViewAsType(source, R.id.review_content_tv, "field 'reviewContentTv'", TextView.class);
    target.reviewPraiseImg = Utils.findRequiredViewAsType(source, R.id.review_praise_img, "field 'reviewPraiseImg'", ImageView.class);
    target.reviewPraiseNum = Utils.findRequiredViewAsType(source, R.id.review_praise_num, "field 'reviewPraiseNum'", TextView.class);
    target.fromLesson = Utils.findRequiredViewAsType(source, R.id.from_lesson, "field 'fromLesson'", TextView.class);
    target.complaintImg = Utils.findRequiredViewAsType(source, R.id.complaint_img, "field 'complaintImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoMessageAdapter.MessageViewHolder target = this.target;
    // Throws on a second unbind, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before nulling the fields leaves this binding holding no view references.
    this.target = null;

    target.replyLayout = null;
    target.headImg = null;
    target.titleName = null;
    target.tagRecommend = null;
    target.contentTv = null;
    target.deleteTv = null;
    target.praiseLayout = null;
    target.praiseImg = null;
    target.praiseNumTv = null;
    target.rePraiseLayout = null;
    target.reviewTitleName = null;
    target.reviewContentTv = null;
    target.reviewPraiseImg = null;
    target.reviewPraiseNum = null;
    target.fromLesson = null;
    target.complaintImg = null;
  }
}
