/*
 * Lets the user pick one of three blog types for a draft, then passes the draft on or back with
 * that choice. The draft arrives in the intent's "DATA" extra, or from saved state after the
 * activity is recreated. If neither gives a draft, the activity opens Home2Activity and closes.
 * Saving state, going forward to BlogWriteActivity, the back area and the back key each first
 * write the adapter's selected type into the draft. A draft returned from the writing screen
 * replaces the held one, so later exits carry its edits.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrania.user.R;
import com.velrania.user.adapter.BlogTypeListAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.bean.RadioInfo;
import com.velrania.user.db.bean.DbDraftInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class BlogWriteStypeActivity extends BaseActivity {

    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * This fixed list holds the three types. The adapter's selected index points into it, and each
     * entry's value is what gets stored as the draft's blog type.
     */
    private ArrayList<RadioInfo> radioList;
    private BlogTypeListAdapter adapter;
    private DbDraftInfo draft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_write_stype);
        ButterKnife.bind(this);
        // When saved state holds a DbDraftInfo, it overrides the intent's draft, so edits made
        // before recreation are kept.
        draft = (DbDraftInfo)getIntent().getSerializableExtra("DATA");
        if(savedInstanceState!=null){
            Serializable serializable = savedInstanceState.getSerializable("DATA");
            if(serializable!=null && serializable instanceof DbDraftInfo){
                draft = (DbDraftInfo) serializable;
            }
        }
        if(draft==null){ //容错
            startActivity(new Intent(this, Home2Activity.class));
            finish();
            return;
        }
        radioList = new ArrayList<>();
        // The values "0", "1" and "2" are the blog_type codes that findCheckedIndex matches
        // against the draft.
        radioList.add(new RadioInfo("日志","0"));
        radioList.add(new RadioInfo("周志","1"));
        radioList.add(new RadioInfo("月志","2"));
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The current selection is written into the draft before it is saved, so the choice
        // survives recreation.
        draft.setBlog_type(radioList.get(adapter.getSelectedIndex()).getValue());
        outState.putSerializable("DATA", draft);
    }

    private void initView(){
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.blog_write_stype_title);
        tvRight.setText(R.string.next);
        tvRight.setVisibility(View.VISIBLE);
        // A staggered grid with one column lays the items out as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new BlogTypeListAdapter(context,radioList,findCheckedIndex(radioList));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns the position whose value equals the draft's blog type, or 0 when nothing matches.
     * For example, blog_type "2" gives 2, and an unknown code gives 0, so the first type is
     * preselected.
     */
    private int findCheckedIndex(ArrayList<RadioInfo> radioList1){
        int i=0;
        int size = radioList1.size();
        for(;i<size;i++){
            if(draft!=null && draft.getBlog_type().equals(radioList1.get(i).getValue())){
                return i;
            }
        }
        return 0;
    }

    private void goToWrite(){
        draft.setBlog_type(radioList.get(adapter.getSelectedIndex()).getValue());
        Intent intent = new Intent(context,BlogWriteActivity.class);
        intent.putExtra("DATA",draft);
        // Request code 127 is matched in onActivityResult to take back the edited draft.
        startActivityForResult(intent, 127);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK leaves the held draft as it was.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case 127:
                    // A missing intent or missing extra also keeps the current draft.
                    if(data!=null){
                        DbDraftInfo serializableExtra = (DbDraftInfo)data.getSerializableExtra("DATA");
                        if(serializableExtra!=null){
                            draft = serializableExtra;
                        }
                    }
                    break;
            }
        }
    }

    private void finishWithResult(){
        draft.setBlog_type(radioList.get(adapter.getSelectedIndex()).getValue());
        Intent intent = new Intent();
        intent.putExtra("DATA",draft);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result is set here, but finishing is left to the default back-key handling in super.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            draft.setBlog_type(radioList.get(adapter.getSelectedIndex()).getValue());
            Intent intent = new Intent();
            intent.putExtra("DATA",draft);
            setResult(RESULT_OK,intent);
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.lly_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finishWithResult();
                break;
            case R.id.tv_right:
                goToWrite();
                break;
        }
    }
}
