/*
 * Actions the collected-posts presenter offers the screen: opening a post's detail, sending a
 * resume for a row and removing a collect. The position and the adapter let the presenter redraw
 * only the row that changed.
 */
package com.velrania.user.jobpost.collect.view;

import com.dorvabex.base.mvp.BaseUiView;
import com.velrania.user.module.job_post.adapter.JobPostCollectListAdapter;
import com.velrania.user.module.job_post.entity.JobPostCollectVO;

import java.util.List;

public interface JobPostCollectView extends BaseUiView {
    void openDetail(JobPostCollectVO vo);
    void sendResume(JobPostCollectVO vo, int position, JobPostCollectListAdapter adapter);
    void cancelCollect(JobPostCollectVO vo, List<JobPostCollectVO> jobPostVOList, JobPostCollectListAdapter adapter);
}
