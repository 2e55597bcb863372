/*
 * Tracks the current page and the furthest page reached in the multi-part evaluation pager, and
 * decides which page jumps are allowed. onPageSelected updates both counters and redraws progress.
 * gotoPage allows any backward move, and allows a forward move only from a finished page, to a
 * page already reached or one past it. An evaluation already marked evaluated starts with page 3
 * reached and exits without a prompt.
 */
package com.velrania.user.evaluation.presenter;

import android.app.Activity;
import android.content.DialogInterface;

import com.dorvabex.weight.CustomDialogNew;
import com.velrania.user.base.presenter.ActivityPresenter;
import com.velrania.user.evaluation.contract.PartPagerPresenter;
import com.velrania.user.evaluation.contract.PersonalEvaluationPartView;
import com.velrania.user.module.practice_evaluation.bean.EvaluationVO;

public class PartPagerPresenterImpl extends ActivityPresenter<PersonalEvaluationPartView> implements PartPagerPresenter {
    private int maxReachedPage = 0;
    private int currentPage = 0;
    private EvaluationVO evaluation;

    public PartPagerPresenterImpl(Activity activity, PersonalEvaluationPartView view, EvaluationVO evaluation) {
        super(activity, view);
        this.evaluation = evaluation;
        // evaluation must be non-null; an evaluated record unlocks up to page 3 from the start.
        if (this.evaluation.getEvaluated()) {
            maxReachedPage = 3;
        }
    }

    @Override
    public void confirmExit() {
        if (evaluation.getEvaluated()) { // 已完成鉴定直接退出
            activity.finish();
            return;
        }
        new CustomDialogNew.Builder(activity).setMessage("你还有内容未保存，是否离开？").
                setPositiveButton("继续完善", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setNegativeButton("残忍离开", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    public void gotoPage(int page) {
        // Example: current 2 and target 1 switches directly. With current 0, max 1 and target 2, a
        // finished page 0 allows the switch since 2 - 1 = 1, while target 3 toasts. If the current
        // page is not finished, nothing happens and no message is shown.
        if (currentPage == page || page <= currentPage) { // 当前页或回退
            baseView.setCurrentPage(page);
            return;
        } else if (baseView.isFinish(currentPage)) { // 完成当前页
            if (maxReachedPage >= page) { // 已达到要去的页
                baseView.setCurrentPage(page);
            } else if (page - maxReachedPage == 1) { // 下一页
                baseView.setCurrentPage(page);
            } else {
                baseView.toast("不能跳转，请按顺序操作");
            }
        }

    }

    @Override
    public void onPageSelected(int currenPage) {
        currentPage = currenPage;
        // maxReachedPage only grows, so swiping back keeps later pages reachable.
        if (maxReachedPage < currenPage) {
            maxReachedPage = currenPage;
        }
        baseView.updatePartUi(currentPage, maxReachedPage);
    }

}
