/*
 * Connects the annotated view fields of CompanyIntroductionFragment to views found under a given
 * root, and sends taps on the description "more" label to onViewClicked. The constructor fills
 * every field when the binding is created. unbind clears the fields and the click listener, and a
 * second call to unbind throws.
 */
package com.velrania.user.module.preach_meeting.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.GridViewInScroll;
import com.dorvabex.weight.TextViewMore;
import com.velrania.user.R;

public class CompanyIntroductionFragment_ViewBinding implements Unbinder {

    private CompanyIntroductionFragment target;

    /**
     * Kept so that unbind can detach the click listener it installs.
     */
    private View descMoreView;

    @UiThread
    public CompanyIntroductionFragment_ViewBinding(final CompanyIntroductionFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so the
        // layout must contain every id listed here.
        target.llyContent = Utils.findRequiredViewAsType(source, R.id.lly_content, "field 'llyContent'", LinearLayout.class);
        target.ivCompanyDefault = Utils.findRequiredViewAsType(source, R.id.iv_company_default, "field 'ivCompanyDefault'", ImageView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.tvCompanyTag = Utils.findRequiredViewAsType(source, R.id.tv_company_tag, "field 'tvCompanyTag'", TextView.class);
        target.tvmDesc = Utils.findRequiredViewAsType(source, R.id.tvm_desc, "field 'tvmDesc'", TextViewMore.class);
        // Looked up once and then cast, so the same view instance is both the tvDescMore field and
        // the click source.
        View view = Utils.findRequiredView(source, R.id.tv_desc_more, "field 'tvDescMore' and method 'onViewClicked'");
        target.tvDescMore = Utils.castView(view, R.id.tv_desc_more, "field 'tvDescMore'", TextView.class);
        descMoreView = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not toggle the
        // description twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCompanyAuth = Utils.findRequiredViewAsType(source, R.id.tv_company_auth, "field 'tvCompanyAuth'", TextView.class);
        target.tvCompanyXz = Utils.findRequiredViewAsType(source, R.id.tv_company_xz, "field 'tvCompanyXz'", TextView.class);
        target.tvCompanyHy = Utils.findRequiredViewAsType(source, R.id.tv_company_hy, "field 'tvCompanyHy'", TextView.class);
        target.tvCompanyNum = Utils.findRequiredViewAsType(source, R.id.tv_company_num, "field 'tvCompanyNum'", TextView.class);
        target.tvCompanyAddr = Utils.findRequiredViewAsType(source, R.id.tv_company_addr, "field 'tvCompanyAddr'", TextView.class);
        target.gvisImg = Utils.findRequiredViewAsType(source, R.id.gvis_img, "field 'gvisImg'", GridViewInScroll.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is captured locally before the field is cleared, so the field nulling below
        // still reaches the fragment.
        CompanyIntroductionFragment target = this.target;
        if (target == null) {
            // Guards against a double unbind, because this.target is null after the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llyContent = null;
        target.ivCompanyDefault = null;
        target.tvCompanyName = null;
        target.tvCompanyTag = null;
        target.tvmDesc = null;
        target.tvDescMore = null;
        target.tvCompanyAuth = null;
        target.tvCompanyXz = null;
        target.tvCompanyHy = null;
        target.tvCompanyNum = null;
        target.tvCompanyAddr = null;
        target.gvisImg = null;

        // Removing the listener drops the anonymous listener that holds the fragment, and nulling
        // the field lets the view go.
        descMoreView.setOnClickListener(null);
        descMoreView = null;
    }
}
