/*
 * Builds and shows the app's modal dialogs: an update prompt, an in-app download progress dialog
 * and two VIP purchase prompts. The update prompt either installs a ready package, starts a
 * notification-backed download through the AppContext, or, for forced updates, opens the download
 * dialog. The download dialog registers a DownloadTask with DownloadManager and relays the
 * listener's callbacks to its UI through a Handler. Each update or download dialog is stored as
 * currentDialog when it is created. The two purchase dialogs share one layout and send the user to
 * the purchase screen through the app navigator.
 */
package com.app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.app.download.DownloadListener2;
import com.app.download.DownloadManager;
import com.app.download.DownloadTask;
import com.app.model.UserManager;
import com.app.model.protocol.SoftVersionP;
import com.app.net.AppContext;
import com.app.net.ServiceFactory;
import com.app.res.R;
import com.app.util.AppUtil;
import com.app.util.Logger;

public class DialogHelper {

	/**
	 * Created on first getInstance call and then reused for the life of the process.
	 */
	private static DialogHelper instance;
	/**
	 * Holds the last update or download dialog built here; the purchase dialogs are not recorded.
	 */
	private Dialog currentDialog;

	public static DialogHelper getInstance() {
		if (instance == null) {
			instance = new DialogHelper();
		}
		return instance;
	}

	/**
	 * Only records the reference; it does not show or dismiss the previous dialog.
	 */
	public void setCurrentDialog(Dialog dialog) {
		currentDialog = dialog;
	}

	/**
	 * 提示升级
	 */
	public void showUpdateTipDialog(final AppContext appController,
			final SoftVersionP version) {
		final Activity context = appController.getActivity();
		// Building a dialog on a finishing activity would fail to attach a window, so nothing is
		// shown in that case.
		if (!context.isFinishing()) {
			final Dialog dialog = new Dialog(context, R.style.myDialogTheme);
			setCurrentDialog(dialog);
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.update_dialog_tip);
			// The attached-dialog window type keeps the prompt tied to the activity's window;
			// setCancelable(false) means only the buttons can close it.
			dialog.getWindow().setType(
					WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG);

			TextView txtTitle = (TextView) dialog
					.findViewById(R.id.txt_update_tip_title);
			TextView txtFeature = (TextView) dialog
					.findViewById(R.id.txt_update_tip_feature);
			if (txtTitle != null) {
				// An empty version string uses the generic title; otherwise the version is
				// formatted into the update_title string.
				if (TextUtils.isEmpty(version.getVersion())) {
					txtTitle.setText(context.getResources()
							.getString(R.string.update_title_default));
				} else {
					txtTitle.setText(String.format(context
							.getResources().getString(R.string.update_title),
							version.getVersion()));
				}
			}
			if (txtFeature != null
					&& !TextUtils.isEmpty(version.getFeature())) {
				Spanned spFeature = Html.fromHtml(version.getFeature());
				txtFeature.setText(spFeature);
				// Feature text longer than 200 raw characters, counted before HTML parsing, gets a
				// scrolling movement method so the whole text stays readable inside the fixed
				// dialog height.
				if (version.getFeature() != null
						&& version.getFeature().length() > 200) {
					txtFeature.setMovementMethod(ScrollingMovementMethod
							.getInstance());
				}
			}
			Button btnUpdate = (Button) dialog
					.findViewById(R.id.btn_update_tip_update);
			Button btnIgnore = (Button) dialog
					.findViewById(R.id.btn_update_tip_ignore);
			// A forced update hides the ignore button, so the user can only proceed with the
			// update.
			if (version.isForce_update()) {
				btnIgnore.setVisibility(View.GONE);
			} else {
				btnIgnore.setVisibility(View.VISIBLE);
			}
			btnIgnore.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			btnUpdate.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// An empty download_path means no package is ready locally and one must be
					// downloaded; a non-empty one is installed directly.
					if (TextUtils.isEmpty(version.getDownload_path())) {
						// Forced updates show the blocking in-app download dialog; optional
						// updates download in the background with a notification.
						if (version.isForce_update()) {
							showDownloadDialog(appController, version);
						} else {
							// This task shows a notification and installs itself when done, and is
							// handed to the AppContext as its request listener to run.
							DownloadTask downloadTask = new DownloadTask();
							downloadTask.setShowNotification(true);
							downloadTask.setName(AppUtil.getAppName(context) + " "
									+ version.getVersion());
                            downloadTask.setSofts(version.getSofts());
							downloadTask.setAutoInstall(true);
							downloadTask.setIcon(UserManager.getInstance().getAppConfig().icon);
							appController.setRequestListener(downloadTask);
						}
					} else {
						if (Logger.enabled) {
							Logger.infoTagged("update apk",
									version.getDownload_path());
						}
						AppUtil.installApk(context, version.getDownload_path());
					}
					// The prompt closes on every branch, including after the download dialog has
					// been opened.
					dialog.dismiss();
				}
			});
			dialog.show();

			// Sizing is applied after show so it overrides the layout's own window size. Example:
			// a 1080x1920 portrait screen gives 972 wide and 1152 high; a 1920x1080 landscape
			// screen gives 960 wide and 648 high.
			android.view.WindowManager.LayoutParams lp = dialog.getWindow()
					.getAttributes();
			WindowManager windowManager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();
			DisplayMetrics dm = new DisplayMetrics();
			display.getMetrics(dm);

			int height = dm.heightPixels;
			int width = dm.widthPixels;

			if (height > width) {
				lp.width = (int) (width * 0.9);
			} else {
				lp.width = (int) (width * 0.5);
			}

			lp.height = (int) (height * 0.6);

			dialog.getWindow().setAttributes(lp);
		}
	}

	/**
	 * 下载dialog
	 */
	public void showDownloadDialog(final AppContext appConttext,
			final SoftVersionP version) {
		final Activity context = appConttext.getActivity();
		// Same guard as the update prompt: nothing is built for a finishing activity.
		if (!context.isFinishing()) {
			final Dialog dialog = new Dialog(context, R.style.myDialogTheme);
			setCurrentDialog(dialog);
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.update_dialog_down);
			dialog.getWindow().setType(
					WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG);

			final TextView txtTitle = (TextView) dialog
					.findViewById(R.id.txt_update_down_title);
			final TextView txtTime = (TextView) dialog
					.findViewById(R.id.txt_update_down_time);
			final TextView txtSpeed = (TextView) dialog
					.findViewById(R.id.txt_update_down_speed);
			final Button btnInstall = (Button) dialog
					.findViewById(R.id.btn_update_down_install);
			// The install button stays hidden until the finished message arrives.
			btnInstall.setVisibility(View.GONE);
			final ProgressBar pbgDown = (ProgressBar) dialog
					.findViewById(R.id.pgb_update_down);
			// The bar works in percent, matching the 0 to 100 value computed for progress
			// messages.
			pbgDown.setMax(100);
			// With a version of 2.1 the title becomes V2.1 inside update_title_down; an empty
			// version replaces it with the default title.
			String title = "V" + version.getVersion();
			if (TextUtils.isEmpty(version.getVersion())) {
				title = context.getResources()
						.getString(R.string.update_title_default);
			} else {
				title = String.format(context.getResources()
						.getString(R.string.update_title_down), title);
			}
			if (txtTitle != null) {
				txtTitle.setText(title);
			}
			// 0: finished, 1: error, 2: progress
			final Handler handler = new Handler() {
				// The no-argument Handler binds to the calling thread's Looper, so this method
				// must be called on the UI thread; download callbacks post here and the views are
				// changed only on that thread.
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					if (msg.what == 0) {
						if (msg.obj != null) {
							// The finished state swaps the progress views for the install button
							// and names the task, which is V plus the version, in the success
							// title.
							final DownloadTask downloadTask = (DownloadTask) msg.obj;
							btnInstall.setVisibility(View.VISIBLE);
							pbgDown.setVisibility(View.GONE);
							txtTime.setVisibility(View.GONE);
							txtSpeed.setVisibility(View.GONE);
							String name = String.format(context
									.getString(R.string.update_down_success),
									downloadTask.getName());
							txtTitle.setText(name);
						}
					} else if (msg.what == 1) {
						// A failed download closes the dialog and reports the failure in a long
						// toast.
						dialog.dismiss();
						Toast.makeText(context,
								context.getString(R.string.update_fail),
								Toast.LENGTH_LONG).show();
					} else if (msg.what == 2) {
						if (msg.obj != null) {
							final DownloadTask downloadTask = (DownloadTask) msg.obj;
							// Percent is downloaded times 100 divided by total, truncated;
							// 3,000,000 of 12,000,000 gives 25. A total of zero or less shows 0.
							int countProgress = downloadTask.getTotalSize() > 0
									? (int) (downloadTask.getDownloadedSize() * 100 / downloadTask.getTotalSize()) : 0;

							pbgDown.setProgress(countProgress);

							// Remaining seconds are the bytes left divided by speed: 9,000,000
							// left at 300,000 per second gives 30, which formatTime turns into a
							// second or minute label.
							int allTime = (int) ((downloadTask.getTotalSize() - downloadTask.getDownloadedSize()) / downloadTask.getSpeed());// 总共剩多少秒时间
							String strMinutes = AppUtil
									.formatTime(allTime, context.getString(R.string.notify_time_second),
											context.getString(R.string.notify_time_minute));
							txtTime.setText(strMinutes);

							String strSpeed = AppUtil.formatSpeed(downloadTask.getSpeed());
							txtSpeed.setText(strSpeed);
						}
					}
				}
			};
			// This task object is also read by the install button, so its file path must be set by
			// the manager before that button is pressed.
			final DownloadTask task = new DownloadTask();
			task.setName("V" + version.getVersion());
            task.setSofts(version.getSofts());
			DownloadManager.getInstance().addTask(task, new DownloadListener2() {

				// The failed task is removed from the manager before the UI is told, so it is not
				// kept in the manager's list.
				public void onError(DownloadTask downloadTask) {
					DownloadManager.getInstance().removeTask(downloadTask);
					handler.sendEmptyMessage(1);
				}

				public void onStop(DownloadTask downloadTask) {
				}

				// Installation starts as soon as the file is complete; the install button shown
				// afterwards offers to start it again.
				public void onFinish(DownloadTask downloadTask) {
					AppUtil.installApk(context, downloadTask.getFilePath());
					DownloadManager.getInstance().removeTask(downloadTask);
					Message msg = new Message();
					msg.what = 0;
					msg.obj = downloadTask;
					handler.sendMessage(msg);
				}

				public void onWait(DownloadTask downloadTask) {
				}

				public void onPause(DownloadTask downloadTask) {
				}

				// Every progress callback posts a new message that carries the live task, so the
				// handler reads sizes and speed as they are when it runs.
				public void onProgress(DownloadTask downloadTask) {
					Message msg = new Message();
					msg.what = 2;
					msg.obj = downloadTask;
					handler.sendMessage(msg);
				}

				public void onStart(DownloadTask downloadTask) {
				}
			});
			btnInstall.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					AppUtil.installApk(context, task.getFilePath());
					// After the installer is launched the process is ended with System.exit.
					System.exit(0);
				}
			});
			dialog.show();

			// Only the width is set here (90% portrait, 50% landscape), so the height comes from
			// the layout.
			android.view.WindowManager.LayoutParams lp = dialog.getWindow()
					.getAttributes();
			WindowManager windowManager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();
			DisplayMetrics dm = new DisplayMetrics();
			display.getMetrics(dm);

			int height = dm.heightPixels;
			int width = dm.widthPixels;

			if (height > width) {
				lp.width = (int) (width * 0.9);
			} else {
				lp.width = (int) (width * 0.5);
			}

			dialog.getWindow().setAttributes(lp);
		}
	}
	
	/**
	 * Unlike the update dialogs, this one has no finishing check and accepts any Context.
	 */
	public void showPurchaseVipDialog(final Context context){
		final Dialog dialog = new Dialog(context,R.style.dialog);
		View view = View.inflate(context, R.layout.purchase_vip_dialog_tip, null);
		dialog.setContentView(view);
		TextView ok = (TextView) view.findViewById(R.id.btn_pay_ok);
		TextView cancle = (TextView) view.findViewById(R.id.btn_pay_cancel);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirming opens the purchase screen through the app-wide navigator and then
				// closes the dialog.
				ServiceFactory.appContext().getNavigator().showPurchaseVip();
				dialog.cancel();
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();

			}
		});
		dialog.show();
	}

	/**
	 * Dialog显示提示信息 需弹出提示语句
	 * @param context
     * @param message
     */
	public void showPurchaseVipDialogWithMessage(final Context context, int message) {
		// Same layout and buttons as showPurchaseVipDialog, with a custom message placed in the
		// power text view.
		final Dialog dialog = new Dialog(context, R.style.dialog);
		View view = View.inflate(context, R.layout.purchase_vip_dialog_tip, null);
		dialog.setContentView(view);
		TextView messageTxt = (TextView) view.findViewById(R.id.txt_vipserver_power);
		// The int goes through TextView.setText(int), so it must be a string resource id and not a
		// number to display.
		messageTxt.setText(message);
		TextView ok = (TextView) view.findViewById(R.id.btn_pay_ok);
		TextView cancle = (TextView) view.findViewById(R.id.btn_pay_cancel);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ServiceFactory.appContext().getNavigator().showPurchaseVip();
				dialog.cancel();
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		dialog.show();
	}

}
