/*
 * A text span for agreement links that routes a tap by its target string and draws the link in a
 * given colour with no underline. onClick opens InsCaseActivity for the bundled insurance-terms
 * asset. For the "safe" target it opens a WebActivity that shows the stored content as the safety
 * letter. Any other target opens a WebActivity that loads the target as a URL, with a title only
 * when it matches one of two ServerUrls entries.
 */
package com.velrania.user.h5hot;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.velrania.user.api.ServerUrls;
import com.velrania.user.module.insurance.ui.InsCaseActivity;
import com.velrania.user.module.web.entity.WebInfo;
import com.velrania.user.module.web.ui.WebActivity;

public class AgreementClickableSpan extends ClickableSpan {
  private String content;
  private Context context;
  private String linkTarget;
  private String textColor;

  public AgreementClickableSpan(Context context, String target, String color, String content) {
    this.context = context;
    this.linkTarget = target;
    this.textColor = color;
    // content is read only for the "safe" target, where it becomes the page body instead of a URL.
    this.content = content;
  }

  public void onClick(View view) {
    if (linkTarget.equals("file:///android_asset/保险条款.html")) {
      Intent intent = new Intent(context, InsCaseActivity.class);
      context.startActivity(intent);
    } else {
      // "safe" is a keyword rather than an address: the page gets its HTML from content, and no
      // URL is set.
      if (linkTarget.equals("safe")) {
        Intent intent = new Intent(context, WebActivity.class);
        WebInfo webInfo = new WebInfo();
        webInfo.setTitle("安全责任书");
        webInfo.setContent(content);
        intent.putExtra("DATA", webInfo);
        context.startActivity(intent);
      } else {
        // Targets other than the two known URLs keep this empty title, so the page opens untitled.
        String title = "";
        if (linkTarget.equals(ServerUrls.insuranceNoticeUrl)) {
          title = "投保须知";
        } else if (linkTarget.equals(ServerUrls.insuranceXybUrl)) {
          title = "平台服务协议";
        }
        Intent intent = new Intent(context, WebActivity.class);
        WebInfo webInfo = new WebInfo();
        webInfo.setUrl(linkTarget);
        webInfo.setTitle(title);
        intent.putExtra("DATA", webInfo);
        context.startActivity(intent);
      }
    }
  }

  public void updateDrawState(TextPaint textPaint) {
    super.updateDrawState(textPaint);
    textPaint.setUnderlineText(false);
    // textColor must be a string that Color.parseColor accepts, such as "#FF6600"; any other
    // string throws IllegalArgumentException while the text is drawn.
    textPaint.setColor(Color.parseColor(textColor));
  }
}
