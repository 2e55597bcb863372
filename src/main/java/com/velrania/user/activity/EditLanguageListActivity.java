/*
 * Shows a resume's language entries in a vertical list and keeps that list in step with bus
 * events. onCreate binds the views, reads the resume from the "DATA" extra and builds the list and
 * adapter in initViews. Only then does it subscribe to the "EDIT_LANGUAGE_EVENT" key, so the
 * handler always finds languages and adapter set. Events update, add or remove entries in the
 * shared list and refresh the adapter, and onDestroy unregisters the same observable. The add row
 * opens EditLanguageActivity with no extras.
 */
package com.velrania.user.activity;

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

import com.velrania.user.R;
import com.velrania.user.adapter.LanguageListAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.bean.ResumeDetail;
import com.dorvabex.utils.RxBus;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.rx.EditLanguageEvent;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;

public class EditLanguageListActivity extends BaseActivity {
    @BindView(R.id.lly_back)
    LinearLayout lly_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lly_add)
    LinearLayout lly_add;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    private ResumeDetail resumeDetail;
    /**
     * This is the same list object the adapter displays. When the resume has languages it is the
     * resume's own list, so changes made here also show in resumeDetail.
     */
    private ArrayList<ResumeDetail.Language> languages;

    private LanguageListAdapter adapter;

    /**
     * Kept so onDestroy can unregister exactly this observable under the same key.
     */
    private Observable<EditLanguageEvent> languageObservable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_language_list);
        ButterKnife.bind(this);
        resumeDetail = (ResumeDetail)getIntent().getSerializableExtra("DATA");
        initViews();
        // The subscription is made after initViews because the handler dereferences languages and
        // adapter.
        languageObservable = RxBus.getInstance().register("EDIT_LANGUAGE_EVENT");
        // Action1 is raw here, so call receives an Object and casts it. Anything posted under this
        // key must be an EditLanguageEvent, or the cast fails.
        languageObservable.subscribe(new Action1() {
            public void handleEvent(EditLanguageEvent event) {
                switch (event.getEvent_type()) {
                    // Type 1 copies the edited fields onto the entry with the same id, so that
                    // entry keeps its object identity. If no id matches, nothing changes, but the
                    // adapter is still refreshed.
                    case 1:
                        for (ResumeDetail.Language language : languages) {
                            if (language.getId().equals(event.getLanguage().getId())) {
                                ResumeDetail.Language _language = event.getLanguage();
                                language.setForeign_id(_language.getForeign_id());
                                language.setName(_language.getName());
                                language.setLas_type(_language.getLas_type());
                                language.setRaw_type(_language.getRaw_type());
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    // Type 2 appends the posted object itself without checking for an existing id,
                    // so posting the same language twice shows it twice.
                    case 2:
                        languages.add(event.getLanguage());
                        adapter.notifyDataSetChanged();
                        break;
                    // Type 3 finds the entry by id and removes it after the loop, because removing
                    // inside a for-each over the list would throw ConcurrentModificationException.
                    // Only the first match is removed, and with no match there is no refresh.
                    case 3:
                        ResumeDetail.Language _language = null;
                        for (ResumeDetail.Language language : languages) {
                            if (language.getId().equals(event.getLanguage().getId())) {
                                _language = language;
                                break;
                            }
                        }
                        if (_language != null) {
                            languages.remove(_language);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    default: break;
                }
            }

            @Override
            public void call(Object o) {
                handleEvent((EditLanguageEvent) o);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister("EDIT_LANGUAGE_EVENT", languageObservable);
    }

    private void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("语言能力");
        // With no resume or no language list, an empty list is used, so the adapter and the event
        // handler never see null.
        if (resumeDetail != null && resumeDetail.getLanguage() != null) {
            languages = resumeDetail.getLanguage();
        } else {
            languages = new ArrayList<>();
        }
        // A staggered grid with one vertical span lays items out like a plain vertical list.
        StaggeredGridLayoutManager layoutmanager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutmanager);
        adapter = new LanguageListAdapter(activity, languages);
        recycler_view.setAdapter(adapter);
        recycler_view.addOnScrollListener(new OnRcvScrollListener(context));
    }

    @OnClick({R.id.lly_back, R.id.lly_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.lly_add:
                // No extras are passed. This screen learns of changes only through the bus events
                // handled in onCreate.
                Intent intent = new Intent(context, EditLanguageActivity.class);
                context.startActivity(intent);
                break;
        }
    }
}
