/*
 * Edits a grid of work images: one cell per image, then an add cell until the image count reaches
 * a limit set by the caller. It shares the caller's list. addImage appends to it and a confirmed
 * delete removes from it, and both refresh everything so the add cell appears or disappears. A
 * delete asks for confirmation, then calls DeleteWorkApi with the session token and the image id.
 * On status 0 the image is dropped and the returned resume score is posted on RxBus under two
 * keys. getImages gives the host the same list back, for example to read what was added.
 */
package com.velrania.user.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.DeleteWorkData;
import com.velrania.user.bean.ResumeDetail;
import com.dorvabex.utils.RxBus;
import com.velrania.user.callbacks.OnItemClickListener;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.DeleteWorkApi;
import com.velrania.user.rx.ResumeScoreMRAEvent;
import com.velrania.user.rx.ResumeScorePFEvent;
import com.velrania.user.view.ConfirmDialog;

import java.util.ArrayList;

public class ResumeWork8AdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_IMAGE = 0x01;
    private static final int TYPE_ADD = 0x02;
    private OnItemClickListener<ResumeDetail.ImgInfo> imageClickListener;
    private OnAddClickListener addClickListener;
    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<ResumeDetail.ImgInfo> images;
    /**
     * The default of 6 is always replaced by the constructor argument.
     */
    private int maxCount = 6;

    public ResumeWork8AdAdapter(Activity activity, ArrayList<ResumeDetail.ImgInfo> images, int maxCount) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.images = images;
        this.maxCount = maxCount;
    }

    public void addImage(ResumeDetail.ImgInfo image) {
        images.add(image);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The position just past the last image is the add cell. Example: with 4 images and
        // maxCount 6, positions 0 to 3 are images and 4 is add. Once the count reaches maxCount,
        // this position is never requested.
        return images.size() == position ? TYPE_ADD : TYPE_IMAGE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {

            case TYPE_ADD:
                viewHolder = new AddViewHolder(inflater.inflate(R.layout.item_resume_work_8_add, null));
                break;
            default:
                viewHolder = new ImageViewHolder(inflater.inflate(R.layout.item_resume_work_8_img, null));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageHolder = (ImageViewHolder) holder;
            final ResumeDetail.ImgInfo info = images.get(position);
            // img_stub covers both the loading state and a failed load.
            Glide.with(activity).load(info.getUrl()).placeholder(R.drawable.img_stub).error(R.drawable.img_stub).into(imageHolder.imageView);
            imageHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDelete(info);
                }
            });
            // Image taps go to the listener with the position and item captured at bind time;
            // nothing happens if no listener is set.
            imageHolder.certificateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (imageClickListener != null) {
                        imageClickListener.onItemClick(position, info);
                    }
                }
            });
        } else if (holder instanceof AddViewHolder) {
            AddViewHolder viewHolder = (AddViewHolder) holder;
            viewHolder.addLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (addClickListener != null) {
                        addClickListener.onAddClick();
                    }
                }
            });
        }
    }

    //确认删除
    private void confirmDelete(final ResumeDetail.ImgInfo info) {
        // The dialog is built and shown straight away; only the confirm button leads to the server
        // call.
        new ConfirmDialog.Builder(activity)
                .setMessage("您确定要删除该图片吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The request carries the session token and the work image's id; the reply
                        // is handled in the onResponse override.
                        DeleteWorkApi.request(activity, UserSession.getToken(activity), info.getId(), new ResponseCallback<BaseResponse<DeleteWorkData>>(activity, true) {
                            @Override
                            public void onResponse(BaseResponse<DeleteWorkData> response) {
                                super.onResponse(response);
                                switch (response.getStates()) {
                                    case 0:
                                        // Removal is by object, so the stale bound position does
                                        // not matter. The refresh recomputes getItemCount, so the
                                        // add cell returns once the count is below maxCount.
                                        images.remove(info);
                                        notifyDataSetChanged();

                                        // Both events get the same score from the response and are
                                        // posted under two different keys, so each listener group
                                        // updates.
                                        ResumeScoreMRAEvent event = new ResumeScoreMRAEvent(1);
                                        event.setResume_score(response.getData().getResume_score());
                                        RxBus.getInstance().post("RESUME_SCORE_MRA_EVENT", event);

                                        ResumeScorePFEvent pfEvent = new ResumeScorePFEvent(1);
                                        pfEvent.setResume_score(response.getData().getResume_score());
                                        RxBus.getInstance().post("RESUME_SCORE_PF_EVENT", pfEvent);

                                        ToastUtils.show(activity, "删除成功");
                                        break;
                                    // Status 1 and any unlisted status show the same failure
                                    // toast. Statuses 2, 3 and 401 have their own messages, and in
                                    // none of these cases is the list touched.
                                    case 1:
                                        ToastUtils.show(activity, "删除失败");
                                        break;
                                    case 2:
                                        ToastUtils.show(activity, "参数错误");
                                        break;
                                    case 3:
                                        ToastUtils.show(activity, "该条数据不存在");
                                        break;
                                    case 401:
                                        ToastUtils.show(activity, "不属于当前用户数据");
                                        break;
                                    default:
                                        ToastUtils.show(activity, "删除失败");
                                        break;
                                }
                            }
                        });
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout certificateLayout;
        ImageView imageView;
        ImageView deleteIcon;

        public ImageViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            certificateLayout = (RelativeLayout) itemView.findViewById(R.id.rly_certificate);
            imageView = (ImageView) itemView.findViewById(R.id.iv_pic);
            deleteIcon = (ImageView) itemView.findViewById(R.id.iv_delete);
        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout addLayout;

        public AddViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            // The add cell's clickable container uses the same id as the image cell's container,
            // in a different layout.
            addLayout = (RelativeLayout) itemView.findViewById(R.id.rly_certificate);
        }
    }

    @Override
    public int getItemCount() {
        // Images plus one add cell, capped at maxCount. With maxCount 6: 4 images give 5 rows, 6
        // give 6 with no add cell, and 8 give 6 so the last two are hidden. With maxCount 0,
        // nothing is shown.
        return images.size() < maxCount ? images.size() + 1 : maxCount;
    }

    public void setOnImageClickListener(OnItemClickListener<ResumeDetail.ImgInfo> listener) {
        this.imageClickListener = listener;
    }

    public void setOnAddClickListener(OnAddClickListener listener) {
        this.addClickListener = listener;
    }

    /**
     * Null-safe count of all images, including any beyond maxCount that are not shown.
     */
    public int getImageCount() {
        return images == null ? 0 : images.size();
    }

    /**
     * Returns the live list, not a copy. Changes made through it appear on screen only after a
     * notify call.
     */
    public ArrayList<ResumeDetail.ImgInfo> getImages() {
        return images;
    }

    public interface OnAddClickListener {
        void onAddClick();
    }
}
