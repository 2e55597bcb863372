/*
 * A form screen where the user writes an evaluation of a company and a job. Company and job
 * choices arrive as bus events on the "COMPANY_EVALUATE_EVENT" key; they are forwarded to the
 * presenter and shown in the header. The three picker rows open choosers through the presenter,
 * whose labels come back through setGzjy, setZzzt and setGzxz. Three radio groups keep integer
 * options in fields. The OK button hands these to presenter.submit together with the title, five
 * star ratings and three trimmed text fields. Back, from the header button or the hardware key,
 * asks for confirmation before finishing.
 */
package com.velrania.user.module.job_recommend.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.RxBus;
import com.dorvabex.weight.dialog.AlertDialogBuilder;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.rx.RxCommentJob;
import com.velrania.user.common.view.FlowRadioGroup;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.module.job_recommend.presenter.CommentJobPresenter;
import com.velrania.user.module.job_recommend.presenter.CommentJobPresenterImpl;
import com.velrania.user.module.job_recommend.view.JobStartView;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class CommentJobActivity extends BaseActivity implements CommentJobView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_gzjy)
    TextView tvGzjy;
    @BindView(R.id.tv_zzzt)
    TextView tvZzzt;
    @BindView(R.id.tv_gzxz)
    TextView tvGzxz;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.jsv_jszd)
    JobStartView jsvJszd;
    @BindView(R.id.jsv_flxc)
    JobStartView jsvFlxc;
    @BindView(R.id.jsv_shgzph)
    JobStartView jsvShgzph;
    @BindView(R.id.jsv_ggpj)
    JobStartView jsvGgpj;
    @BindView(R.id.jsv_qywhfw)
    JobStartView jsvQywhfw;
    @BindView(R.id.et_yd)
    EditText etYd;
    @BindView(R.id.et_qd)
    EditText etQd;
    @BindView(R.id.et_dggyj)
    EditText etDggyj;
    @BindView(R.id.frg_ceo)
    FlowRadioGroup frgCeo;
    @BindView(R.id.frg_py)
    FlowRadioGroup frgPy;
    @BindView(R.id.frg_company)
    FlowRadioGroup frgCompany;

    private CommentJobPresenter presenter;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_zw)
    TextView tvZw;

    /**
     * Held so that onDestroy can unregister the same subscription it registered.
     */
    private Observable<RxCommentJob> eventObservable;

    /**
     * Each option defaults to 1, the value the first option of its group maps to, so submit sends
     * 1 if the user never changes that group. The other options map to 2 and 0.
     */
    private int ceoOption = 1;
    private int pyOption = 1;
    private int companyOption = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_job);
        ButterKnife.bind(this);
        // The presenter receives the activity both as its context and as its view.
        presenter = new CommentJobPresenterImpl(this, this);

        // Registration happens after binding and presenter creation because the handler writes to
        // tvName, tvZw and the presenter.
        eventObservable = RxBus.getInstance().register("COMPANY_EVALUATE_EVENT");
        eventObservable.subscribe(new Action1<RxCommentJob>() {
                                      @Override
                                      public void call(RxCommentJob event) {
                                          handleEvent(event);
                                      }
                                      private void handleEvent(final RxCommentJob event) {
                                          switch (event.getEventType()) {
                                              // Type 2 carries a selected company. A null company
                                              // leaves the previous choice in place.
                                              case 2:
                                                  if (event.getCompany() != null){
                                                      presenter.setCompany(event.getCompany());
                                                      tvName.setText(event.getCompany().getName());
                                                  }
                                                  break;
                                              // Type 3 carries a job list, of which only the first
                                              // entry is used. A null or empty list clears both
                                              // the presenter's job and the shown name. Other
                                              // event types are ignored.
                                              case 3:
                                                  List<Id8NameVO> jobs = event.getJobs();
                                                  if (event.getJobs() != null && jobs.size() > 0){
                                                      presenter.setJob(jobs.get(0));
                                                      tvZw.setText(jobs.get(0).getName());
                                                  }else {
                                                      // The cast selects the setJob overload that takes an
                                                      // Id8NameVO.
                                                      presenter.setJob((Id8NameVO) null);
                                                      tvZw.setText("");
                                                  }
                                                  break;
                                          }
                                      }
                                  }
        );

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering with the same key and observable stops events from reaching this destroyed
        // activity and its views.
        RxBus.getInstance().unregister("COMPANY_EVALUATE_EVENT", eventObservable);
    }

    @Override
    public void init() {
        tvTitle.setText("评价");

        frgCeo.setOnCheckedChangeListener(new FlowRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FlowRadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_ceo_zc:
                        ceoOption = 1;
                        break;
                    case R.id.rb_ceo_zl:
                        ceoOption = 2;
                        break;
                    case R.id.rb_ceo_bzc:
                        ceoOption = 0;
                        break;
                }
            }
        });

        frgPy.setOnCheckedChangeListener(new FlowRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FlowRadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_py_zc:
                        pyOption = 1;
                        break;
                    case R.id.rb_py_zl:
                        pyOption = 2;
                        break;
                    case R.id.rb_py_bzc:
                        pyOption = 0;
                        break;
                }
            }
        });

        frgCompany.setOnCheckedChangeListener(new FlowRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FlowRadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_company_zc:
                        companyOption = 1;
                        break;
                    case R.id.rb_company_zl:
                        companyOption = 2;
                        break;
                    case R.id.rb_company_bzc:
                        companyOption = 0;
                        break;
                }
            }
        });
    }


    @Override
    public void setGzjy(String title) {
        tvGzjy.setText(title);
    }

    @Override
    public void setZzzt(String title) {
        tvZzzt.setText(title);
    }

    @Override
    public void setGzxz(String title) {
        tvGzxz.setText(title);
    }

    @OnClick({R.id.lly_back, R.id.lly_name, R.id.lly_zw, R.id.lly_gzjy, R.id.lly_zzzt, R.id.lly_gzxz, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                showExitDialog();
                break;
            case R.id.lly_name:
                presenter.chooseCompany();
                break;
            case R.id.lly_zw:
                presenter.chooseJob();
                break;
            case R.id.lly_gzjy:
                presenter.chooseWorkExperience(view);
                break;
            case R.id.lly_zzzt:
                presenter.chooseCompanyStatus(view);
                break;
            case R.id.lly_gzxz:
                presenter.chooseWorkNature(view);
                break;
            case R.id.btn_ok:
                // All text inputs are trimmed, so whitespace-only entries reach submit as empty
                // strings. Ratings are read from the star views at the moment of the click.
                presenter.submit(etTitle.getText().toString().trim(), jsvJszd.getRating(), jsvFlxc.getRating(), jsvShgzph.getRating(),
                        jsvGgpj.getRating(), jsvQywhfw.getRating(), ceoOption, pyOption, companyOption, etYd.getText().toString().trim(),
                        etQd.getText().toString().trim(), etDggyj.getText().toString().trim());
                break;
        }
    }

    private void showExitDialog() {
        // The positive button only dismisses the dialog and keeps the form. The negative button
        // also finishes the activity, discarding what was entered.
        new AlertDialogBuilder(CommentJobActivity.this).setMessage("只差一点儿就完成了真的要放弃吗？？")
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setNegativeButton("放弃", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
               finish();
            }
        }).create().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            // Returning true consumes the back key, so the default finish does not run and the
            // dialog decides instead.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
