/*
 * Shows up to three certificate images followed by an add tile in a RecyclerView, and deletes an
 * image on the server once the user confirms. The adapter works directly on the caller's list:
 * addImg appends to it and refreshes the rows, and a successful delete removes the image and posts
 * the new resume score over RxBus. getItemViewType treats the position equal to the list size as
 * the add tile, and getItemCount leaves room for that tile only while there are fewer than three
 * images. Taps on an image and on the add tile go to listeners set through setOnItemClickListener
 * and setAddClickListener, and nothing happens while a listener is still null.
 */
package com.velrania.user.module.resume.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.dialog.AlertDialogBuilder;
import com.velrania.user.R;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.common.rx.RxResume;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.resume.request.ResumeImgDeleteRequest;
import com.velrania.user.module.auth.entity.ResumeDetailVO;
import com.velrania.user.module.resume.entity.ResumeScoreVO;

import java.util.ArrayList;

public class ResumeCer8AdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for an image row, and the default branch in onCreateViewHolder.
     */
    private static final int TYPE_IMG = 1;
    /**
     * View type for the add tile, used only at the position equal to imgList.size().
     */
    private static final int TYPE_ADD = 2;

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Holds the caller's own list reference, so additions and removals made here also change the
     * caller's list.
     */
    private ArrayList<ResumeDetailVO.ImgInfo> imgList;
    private OnItemClickListener<ResumeDetailVO.ImgInfo> onItemClickListener;
    private AddClickListener addClickListener;
    /**
     * Used only as an argument to ResumeImgDeleteRequest.deleteImg.
     */
    private BaseView baseView;

    public ResumeCer8AdAdapter(Activity activity, ArrayList<ResumeDetailVO.ImgInfo> imgList, BaseView baseView) {
        super();
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.imgList = imgList;
        this.baseView = baseView;
    }

    /**
     * Appends to the shared list and rebinds every row; once three images exist the count stays
     * capped at 3, so only the first three are bound.
     */
    public void addImg(ResumeDetailVO.ImgInfo img) {
        imgList.add(img);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 images, positions 0 and 1 are images and position 2 is the add tile; with 3
        // images getItemCount returns 3, so position 3 is never requested and no add tile appears.
        return imgList.size() == position ? TYPE_ADD : TYPE_IMG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Any view type other than TYPE_ADD gets the image layout.
        switch (viewType) {
            case TYPE_ADD:
                holder = new AddViewHolder(inflater.inflate(R.layout.item_resume_cer_8_add, null));
                break;
            default://TYPE_IMG
                holder = new ImgViewHolder(inflater.inflate(R.layout.item_resume_cer_8_img, null));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ImgViewHolder) {
            ImgViewHolder imgHolder = (ImgViewHolder) holder;
            // Image holders are bound only at positions below the list size, so this get stays in
            // range.
            final ResumeDetailVO.ImgInfo img = imgList.get(position);
            // Glide shows img_stub while the image loads and again if loading fails.
            com.bumptech.glide.Glide.with(activity).load(img.getUrl()).placeholder(R.drawable.img_stub)
                    .error(R.drawable.img_stub).into(imgHolder.picView);
            imgHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The list is not touched here; deleteImg changes it only after confirmation
                    // and a successful server reply.
                    deleteImg(img);
                }
            });
            imgHolder.certificateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // Reports the position captured when this row was bound.
                        onItemClickListener.onItemClick(position, img);
                    }
                }
            });
        } else if (holder instanceof AddViewHolder) {
            ((AddViewHolder) holder).addLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (addClickListener != null) {
                        addClickListener.onAddClick();
                    }
                }
            });
        }
    }

    /**
     * Shows a confirm/cancel dialog; on confirm it calls ResumeImgDeleteRequest.deleteImg with the
     * session uid and the image id, and the local list changes only when the reply code is 200.
     */
    private void deleteImg(final ResumeDetailVO.ImgInfo img) {
        new AlertDialogBuilder(activity)
                .setMessage("您确定要删除该图片吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        ResumeImgDeleteRequest.deleteImg(activity, UserSession.getUid(activity), img.getId(), baseView,
                                true, new HttpCallback<JavaBaseResponse<ResumeScoreVO>>() {
                                    @Override
                                    public void onSuccess(JavaBaseResponse<ResumeScoreVO> resp) {
                                        switch (resp.getCode()) {
                                            // On 200 the image is removed with
                                            // List.remove(Object), which matches by equals, the
                                            // rows are refreshed, and an RxResume with code 24 and
                                            // the score from the reply is posted on RESUME_EVENT.
                                            case 200:
                                                imgList.remove(img);
                                                notifyDataSetChanged();
                                                RxResume rxResume = new RxResume(24,
                                                        resp.getData().getResumeScore());
                                                RxBus.getInstance().post("RESUME_EVENT", rxResume);
                                                break;
                                            // Any other code shows the server's message, or a
                                            // fixed failure text when that message is empty.
                                            default:
                                                String msg = resp.getMsg();
                                                if (StringUtils.isNotEmpty(msg)) {
                                                    ToastUtils.showMessage(activity, msg);
                                                } else {
                                                    ToastUtils.showMessage(activity, "操作失败");
                                                }
                                                break;
                                        }
                                    }
                                });
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create().show();
    }

    @Override
    public int getItemCount() {
        // Examples: 0 images gives 1 (only the add tile), 2 images give 3, and 3 or more give 3
        // with no add tile.
        return imgList.size() < 3 ? imgList.size() + 1 : 3;
    }

    public void setOnItemClickListener(OnItemClickListener<ResumeDetailVO.ImgInfo> listener) {
        this.onItemClickListener = listener;
    }

    public void setAddClickListener(AddClickListener listener) {
        this.addClickListener = listener;
    }

    /**
     * Returns 0 when the list is null.
     */
    public int getImgCount() {
        return null == imgList ? 0 : imgList.size();
    }

    /**
     * Holds the tap area, the image view and the delete icon of one image row.
     */
    class ImgViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout certificateLayout;
        ImageView picView;
        ImageView deleteView;

        public ImgViewHolder(View itemView) {
            super(itemView);

            bindViews(itemView);
        }

        private void bindViews(View parent) {
            certificateLayout = (RelativeLayout) parent.findViewById(R.id.rly_certificate);
            picView = (ImageView) parent.findViewById(R.id.iv_pic);
            deleteView = (ImageView) parent.findViewById(R.id.iv_delete);
        }
    }

    /**
     * The add tile's layout uses the same rly_certificate id as its tap area.
     */
    class AddViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout addLayout;

        public AddViewHolder(View itemView) {
            super(itemView);

            bindViews(itemView);
        }

        private void bindViews(View parent) {
            addLayout = (RelativeLayout) parent.findViewById(R.id.rly_certificate);
        }
    }

    /**
     * Called when the add tile is tapped.
     */
    public interface AddClickListener {
        void onAddClick();
    }

}
