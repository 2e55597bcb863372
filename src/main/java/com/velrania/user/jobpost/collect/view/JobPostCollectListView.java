/*
 * A list-view contract for collected posts that adds a hook, called after the server confirms that
 * a collect was removed.
 */
package com.velrania.user.jobpost.collect.view;

import com.dorvabex.base.mvp.BaseListView;
import com.velrania.user.module.job_post.entity.JobPostCollectVO;

public interface JobPostCollectListView extends BaseListView<JobPostCollectVO> {
    void deleteSuccess(JobPostCollectVO jobPostVO);
}
