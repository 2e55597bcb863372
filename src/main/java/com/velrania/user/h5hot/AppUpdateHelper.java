/*
 * Drives the full-app update flow. checkUpdate fetches version info through VersionInfoApi and
 * hands the reply to UpdateCheckCallback. That callback stores the reply in the static
 * versionInfo, which the update and cancel listeners read later, so the field must be set before
 * they run. downloadApk shows a progress dialog, saves the package as update.apk in the APK cache
 * dir and launches the installer through FileProvider7. downloadFile uses the same dialog to fetch
 * any file and hands the result to the caller. Both downloads are tagged so the dialog's button
 * can abort them through HttpClient.cancelTag.
 */
package com.velrania.user.h5hot;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.http.callback.FileCallback;
import com.dorvabex.utils.FileUtils2;
import com.dorvabex.utils.Logger;
import com.dorvabex.utils.ToastUtils2;
import com.dorvabex.weight.CustomDialogBlue;
import com.velrania.user.R;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.set.api.VersionInfoApi;
import com.velrania.user.module.set.entity.VersionInfoVO;
import com.yalantis.ucrop.util.FileProvider7;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;

public class AppUpdateHelper {

  /**
   * Holds the last version reply with code 200; it stays null until such a reply arrives, so the
   * early return in checkUpdate only applies after a successful check.
   */
  static VersionInfoVO versionInfo;

  public static void checkUpdate(final Activity activity, final BaseView baseView, boolean waitingDialog, final boolean manualCheck){
    // Skip the request when a non-forced update is already known and the check was not triggered by the user
    if(versionInfo != null && !versionInfo.isAndroidForceUpdate() && !manualCheck){
      return;
    }
    // The callback carries activity, manualCheck and baseView, so later dialogs open on this
    // activity and the "latest version" toast appears only for manual checks.
    VersionInfoApi.fetchVersionInfo(activity, baseView, waitingDialog, manualCheck, new UpdateCheckCallback(activity, manualCheck, baseView));
  }

  static void downloadApk(final Activity activity, final VersionInfoVO info){
    View view = View.inflate(activity, R.layout.item_progress_bar, null);
    final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pb);
    progressBar.setMax(100);
    CustomDialogBlue.Builder builder = new CustomDialogBlue.Builder(activity);
    builder.setTitle("更新下载");
    builder.setContentView(view);
    builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialogInterface, int which) {
        // The button aborts the request tagged with this activity. Only an optional update lets
        // the user just close the dialog; a forced one finishes the activity instead.
        HttpClient.getInstance().cancelTag(activity);
        if(!info.isAndroidForceUpdate()){
          dialogInterface.cancel();
        }else{
          activity.finish();
        }
      }
    });
    final CustomDialogBlue dialog = builder.create();
    // Forced updates also block back-press and outside taps, so the button is the only way out.
    if(info.isAndroidForceUpdate() ){
      dialog.setCanceledOnTouchOutside(false);
      dialog.setCancelable(false);
    }
    dialog.show();

    final Activity hostActivity = activity;
    // The activity itself is the request tag, matching the cancelTag call on the button, and the
    // file lands at the APK cache dir under the fixed name update.apk.
    HttpClient.get().tag(activity).url(info.getUpdateUrl()).build().execute(new FileCallback(FileUtils2.getApkCacheDir(activity).getAbsolutePath(), "update.apk"){
      @Override
      public void onBefore(Request request) {
        super.onBefore(request);
      }

      @Override
      public void inProgress(float progress, long total) {
        // progress is a fraction: 0.42 becomes 42 on the bar's 0 to 100 scale.
        progressBar.setProgress((int) (100*progress));
        Logger.logErrorIfEnabled("download", "inProgress :" + progress);
      }

      @Override
      public void onError(Call call, Exception e) {
        // On error only a log line is written, so the dialog stays up until the user presses the
        // button.
        Logger.logErrorIfEnabled("download", "onError :" + e.getMessage());
      }

      @Override
      public void onResponse(File file) {
        Logger.logErrorIfEnabled("download", "onResponse :" + file.getAbsolutePath());
        // The dialog is dismissed before the installer intent starts; NEW_TASK is added to the
        // intent before it is started.
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        FileProvider7.setIntentDataAndType(hostActivity, intent ,"application/vnd.android.package-archive", file ,true);
        hostActivity.startActivity(intent);
      }
    });
  }

  /**
   * tag names the request for cancelTag, dir and filename form the target path, and
   * fileHttpCallback receives the file only when the download completes.
   */
  public static void downloadFile(final Context context, final String tag, String title, String url, String dir,
                                  String filename, final HttpCallback<File> fileHttpCallback){
    View view = View.inflate(context, R.layout.item_progress_bar, null);
    final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pb);
    progressBar.setMax(100);
    final CustomDialogBlue dialog = new CustomDialogBlue.Builder(context)
        .setTitle(title)
        .setContentView(view)
        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialogInterface, int which) {
            dialogInterface.cancel();
            HttpClient.getInstance().cancelTag(tag);
          }
        }).create();
    // Unlike downloadApk, this dialog is always non-cancelable, whatever is being downloaded.
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();

    HttpClient.get().tag((Object)tag).url(url).build().execute(new FileCallback(dir, filename){
      @Override
      public void onBefore(Request request) {
        super.onBefore(request);
      }

      @Override
      public void inProgress(float progress, long total) {
        progressBar.setProgress((int) (100*progress));
      }

      @Override
      public void onError(Call call, Exception e) {
        // A call aborted through the dialog button is skipped here, so only other failures show
        // the failure toast.
        if(!call.isCanceled()){
          ToastUtils2.toastView(context, "下载失败");
        }
      }

      @Override
      public void onResponse(File file) {
        Logger.logErrorIfEnabled("download", "onResponse :" + file.getAbsolutePath());
        // The caller's callback gets only onSuccess; failures are reported solely by the toast.
        fileHttpCallback.onSuccess(file);
      }

      @Override
      public void onAfter() {
        super.onAfter();
        dialog.dismiss();
      }
    });
  }

}
