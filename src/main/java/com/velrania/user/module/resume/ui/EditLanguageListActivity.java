/*
 * Shows the resume's language entries in a one-column list and keeps that list in step with
 * EditLanguageActivity through "RESUME_EVENT" events on RxBus. The entries come from the
 * ResumeDetailVO passed as "DATA", and the add button opens the edit screen in its default add
 * mode. Event 9 appends an entry, 8 copies new values into the entry with the same id, and 10
 * removes that entry; each is followed by a full adapter refresh. The subscription made in
 * onCreate is unregistered in onDestroy.
 */
package com.velrania.user.module.resume.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.RxBus;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.common.interfaces.OnRcvScrollListener;
import com.velrania.user.common.rx.RxResume;
import com.velrania.user.module.resume.adapter.LanguageListAdapter;
import com.velrania.user.module.auth.entity.ResumeDetailVO;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;

public class EditLanguageListActivity extends BaseActivity {
    @BindView(R.id.lly_back)
    LinearLayout lly_back;
    @BindView(R.id.lly_add)
    LinearLayout lly_add;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    private ResumeDetailVO resume;
    /**
     * The adapter is given this same list object, so changes made here appear after
     * notifyDataSetChanged.
     */
    private ArrayList<ResumeDetailVO.Language> languages;
    private LanguageListAdapter adapter;
    private Observable<RxResume> eventSubscription; /** 事件监听 */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_language_list);
        ButterKnife.bind(this);
        resume = (ResumeDetailVO) getIntent().getSerializableExtra("DATA");
        initViews();
        // 事件订阅
        eventSubscription = RxBus.getDefault().register("RESUME_EVENT");
        eventSubscription.subscribe(new Action1<RxResume>() {
            @Override
            public void call(RxResume rx) {
                onResumeEvent(rx);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands back the Observable obtained in onCreate, so this screen stops receiving resume
        // events.
        RxBus.getDefault().unregister("RESUME_EVENT", eventSubscription);
    }

    private void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("语言能力");
        if (resume == null || resume.getLanguage() == null) {
            languages = new ArrayList<>();
        } else {
            languages = resume.getLanguage();
        }
        // A staggered grid with a single span lays items out like a plain vertical list.
        recycler_view.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new LanguageListAdapter(activity, languages);
        recycler_view.setAdapter(adapter);
        recycler_view.addOnScrollListener(new OnRcvScrollListener(context));
    }

    /**
     * Event types other than 8, 9 and 10, such as the score event 24 posted by the edit screen,
     * match no case and are ignored.
     */
    public void onResumeEvent(RxResume rx) {
        switch (rx.getEventType()) {
            case 9:
                languages.add(rx.getLanguage());
                adapter.notifyDataSetChanged();
                break;
            case 8:
                for (ResumeDetailVO.Language l : languages) {
                    // Only the first entry with a matching id is updated; that object stays in the
                    // list and its fields are overwritten.
                    if (l.getId().equals(rx.getLanguage().getId())) {
                        ResumeDetailVO.Language nl = rx.getLanguage();
                        l.setForeign_id(nl.getForeign_id());
                        l.setName(nl.getName());
                        l.setLasType(nl.getLasType());
                        l.setRawType(nl.getRawType());
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case 10:
                // The match is found first and removed after the loop, because removing inside the
                // for-each would throw ConcurrentModificationException.
                ResumeDetailVO.Language language = null;
                for (ResumeDetailVO.Language l : languages) {
                    if (l.getId().equals(rx.getLanguage().getId())) {
                        language = l;
                        break;
                    }
                }
                if (language != null) {
                    languages.remove(language);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @OnClick({R.id.lly_back,
            R.id.lly_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.lly_add:
                // No "TYPE" or "DATA" extra is sent, so the edit screen starts with a blank entry
                // in add mode.
                Intent intent = new Intent(context, EditLanguageActivity.class);
                context.startActivity(intent);
                break;
        }

    }
}
