/*
 * Static helpers over the Unicorn customer-service SDK; this class holds no state of its own. init
 * registers a centered chat title, default status-bar notifications and the Glide-based image
 * loader. setUserInfo, openServiceChat and logout then forward to the same SDK.
 */
package com.velrania.user.module.help_center.utils;

import android.content.Context;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.velrania.user.module.help_center.entity.QiyuUserVO;

/**
 * 七鱼客户端帮助类
 */
public class QiyuHelper {

  public static void init(Context context) {
    try {
      // Any exception from SDK setup is swallowed, so a failed init passes silently.
      Unicorn.init(context, "YOUR_QIYU_APP_KEY", buildOptions(), new GlideImageLoader(context));
    } catch (Exception e) {
    }
  }

  private static YSFOptions buildOptions() {
    YSFOptions options = new YSFOptions();

    // 开启消息通知
    options.statusBarNotificationConfig = new StatusBarNotificationConfig();

    // 客服标题居中
    UICustomization customization = new UICustomization();
    customization.titleCenter = true;
    options.uiCustomization = customization;

    return options;
  }

  public static void setUserInfo(QiyuUserVO qiyuUserVO) {
    // A null user is ignored, and the SDK's current user is left unchanged.
    if (qiyuUserVO != null) {
      YSFUserInfo userInfo = new YSFUserInfo();
      userInfo.userId = qiyuUserVO.getUid();
      // Builds a JSON array of key/value entries by string concatenation. For example, a school of
      // X yields {"index":1, "key":"school", "label":"学校", "value":"X"}. The type and school
      // entries also carry an index and a label, which read identity and school.
      userInfo.data = "[{\"key\":\"real_name\", \"value\":\""+qiyuUserVO.getName()+"\"},"
          +"{\"key\":\"mobile_phone\", \"value\":\""+qiyuUserVO.getMobile()+"\"},"
          +"{\"key\":\"email\", \"value\":\""+qiyuUserVO.getEmail()+"\"},"
          +"{\"index\":0, \"key\":\"type\", \"label\":\"身份\", \"value\":\""+qiyuUserVO.getType()+"\"},"
          +"{\"index\":1, \"key\":\"school\", \"label\":\"学校\", \"value\":\""+qiyuUserVO.getSchool()+"\"}]";

      Unicorn.setUserInfo(userInfo);
    }
  }

  public static void logout() {
    Unicorn.logout();
  }

  public static void openServiceChat(Context context, int type) {
    try {
      // 设置来源页面
      ConsultSource source = new ConsultSource(type == 1 ? "安卓学生端" : "安卓教师端", "帮助中心", "custom information string");
      Unicorn.openServiceActivity(context, "在线客服", source);
    } catch (Exception e) {}
  }
}
