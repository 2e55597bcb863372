/*
 * Binds a list of comments to rows of item_blog_comment: getCount and getItem read straight from
 * the list, and getView fills one recycled or new row per position.
 */
package com.velrania.user.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvabex.weight.ListViewInScroll;
import com.velrania.user.R;
import com.velrania.user.module.common.entity.CommentDetailVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表适配器: the comments under a feed entry, one row each (name, time, text).
 */
public class CommentListAdapter extends BaseAdapter {

  Context context;
  LayoutInflater inflater;
  ListViewInScroll listView;
  private List<CommentDetailVO> comments;

  public CommentListAdapter(Context context, ListViewInScroll listView, List<CommentDetailVO> comments) {
    this.context = context;
    this.listView = listView;
    inflater = LayoutInflater.from(context);
    // The caller's list is kept by reference, not copied, so later changes to it show once the
    // adapter is notified; null becomes an empty list, so getCount returns 0.
    this.comments = comments != null ? comments : new ArrayList<CommentDetailVO>();
  }

  @Override
  public int getCount() {
    return comments.size();
  }

  @Override
  public Object getItem(int position) {
    return comments.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Ids follow position, so an id does not stay with a comment when the list changes.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView;
    if (view == null) {
      view = inflater.inflate(R.layout.item_blog_comment, null);
    }
    // All three texts are written on every bind, so a reused row never keeps the previous
    // comment's text.
    CommentDetailVO comment = comments.get(position);
    ((TextView) view.findViewById(R.id.tv_nick)).setText(comment.getCommentUsername());
    ((TextView) view.findViewById(R.id.tv_time)).setText(comment.getCommentTime());
    ((TextView) view.findViewById(R.id.tv_comment)).setText(comment.getCommentBody());
    return view;
  }
}
