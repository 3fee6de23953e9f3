/*
 * Shows a full-screen share sheet over a dimmed background, with two share platforms and a
 * copy-link entry. Either show method builds the sheet, and they differ in what is shared: a web
 * link with a title, description and thumbnail, or a ready UMImage. Each show call inflates a
 * fresh layout, wires its buttons, then creates and shows a new PopupWindow. This replaces the
 * contenView and popupWindow fields that the click and touch listeners read. Shares go through
 * ShareAction with the shared umShareListener, which shows the progress dialog while a share runs
 * and closes it on result, error or cancel.
 */
package calrario.android.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;

import calrario.android.R;
import calrario.android.util.ToastUitl;

public class SharePopupWindow {

	private Context context;
	private PopupWindow popupWindow;
	private View contenView;
	// 九宫格形式的布局
	private LinearLayout grid_layouts;
	/**
	 * Thumbnail for the web share. It is only assigned when sharePoster is non-null, so a later
	 * call with a null poster keeps the image from an earlier call, or null if none was ever set.
	 */
	private UMImage image;
	/**
	 * Created once in the constructor and reused by every share, because umShareListener shows and
	 * closes this same instance.
	 */
	private ProgressDialog dialog;
	//新建一个对象
	public SharePopupWindow(Context context) {
		this.context = context;
		//初始化dialog
		dialog = new ProgressDialog(context);
	}

	/**
	 * Shares a link: shareUrl, title and description go into a UMWeb, with the poster URL as its
	 * thumbnail. The two share buttons need a non-empty sharePoster and otherwise show a failure
	 * toast, while copy only needs a non-null shareUrl. Every button closes the popup.
	 */
	public void showPopupWindow(String title, String description, String shareUrl, String sharePoster,
			final Activity activity) {

		contenView = LayoutInflater.from(context).inflate(
				R.layout.popup_windowshare, null);

		grid_layouts = (LinearLayout) contenView
				.findViewById(R.id.grid_layouts);
		Button bt_sure = (Button) contenView.findViewById(R.id.bt_sure);
		LinearLayout weixin_share = (LinearLayout) contenView.findViewById(R.id.weixin_share);
		LinearLayout weixincircle_share = (LinearLayout) contenView.findViewById(R.id.weixincircle_share);
		LinearLayout copy_share = (LinearLayout) contenView.findViewById(R.id.copy_share);
		// The listeners read popupWindow only when clicked. It is assigned further down, before
		// the window is shown, so it is set by the time any click arrives.
		bt_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		//强制空判断
		if (sharePoster != null) {
			image = new UMImage(context, sharePoster);
		}
		// Built once per show call and shared by both platform listeners.
		final UMWeb web = new UMWeb(shareUrl);
		web.setThumb(image);
		web.setDescription(description);
		web.setTitle(title);
		weixin_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tests the poster string rather than image, so a null or empty poster never
				// reaches ShareAction, even if image still holds an earlier value.
				if (sharePoster!=null&&sharePoster.length()>0) {
					new ShareAction(activity).withText("111").withMedia(web)
							.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).share();
					popupWindow.dismiss();
				}else {
					Toast.makeText(context,"分享失败,请稍后重试",Toast.LENGTH_SHORT).show();
					popupWindow.dismiss();
				}
			}
		});
		weixincircle_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (sharePoster!=null&&sharePoster.length()>0) {
					new ShareAction(activity).withMedia(web)
							.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).share();
					popupWindow.dismiss();
				}else {
					Toast.makeText(context,"分享失败,请稍后重试",Toast.LENGTH_SHORT).show();
					popupWindow.dismiss();
				}
			}
		});
		copy_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Copying does not depend on the poster; only a null URL makes it fail.
				if (shareUrl!=null) {
					copy(v,shareUrl);
				}else {
					Toast.makeText(context,"分享失败,请稍后重试",Toast.LENGTH_SHORT).show();
				}
				popupWindow.dismiss();
			}
		});
		// 创建一个PopuWidow对象
		popupWindow = new PopupWindow(contenView, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT,true);
		// 使其可触摸
		popupWindow.setTouchable(true);
		// 使其获取焦点
		popupWindow.setFocusable(true);
		/**设置点击窗口外边窗口消失*/
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Sees every touch on the window. When the finger lifts above the top of
                // pop_alert_layout, the popup closes. For example, with that top at 1200 px, a
                // lift at y=400 closes the window, while a lift at y=1500 does not.
                final int location = contenView.findViewById(R.id.pop_alert_layout).getTop();
                final int Y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (Y < location) {
                        popupWindow.dismiss();
                    }
                }
                // Returning false passes the touch on to normal handling, so the buttons inside
                // the panel still receive their clicks.
                return false;
            }
        });
		// 设置背景
		ColorDrawable dw = new ColorDrawable(0x80000000);// 背景颜色
		// Semi-transparent black fill over the full-screen window around the panel, which is what
		// dims the screen behind the sheet.
		popupWindow.setBackgroundDrawable(dw);
		//显示位置
		popupWindow.showAtLocation(contenView, Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
	}
	//复制粘贴板
	public void copy(View view,String shareUrl) {
		// Puts shareUrl on the system clipboard as plain text labelled "text", then confirms with
		// a toast.
		ClipData mClipData = ClipData.newPlainText("text", shareUrl);
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setPrimaryClip(mClipData);
		Toast.makeText(context.getApplicationContext(), "链接复制成功", Toast.LENGTH_SHORT).show();
	}
	/**
	 * Same sheet as showPopupWindow, but both share buttons send the given UMImage as it is and
	 * show a failure toast when it is null. Copy still depends only on shareUrl.
	 */
	public void showPopupWindowImageBitmap(String shareUrl, UMImage sharePosterUM,
										   final Activity activity) {

		contenView = LayoutInflater.from(context).inflate(
				R.layout.popup_windowshare, null);

		grid_layouts = (LinearLayout) contenView
				.findViewById(R.id.grid_layouts);
		Button bt_sure = (Button) contenView.findViewById(R.id.bt_sure);
		LinearLayout weixin_share = (LinearLayout) contenView.findViewById(R.id.weixin_share);
		LinearLayout weixincircle_share = (LinearLayout) contenView.findViewById(R.id.weixincircle_share);
		LinearLayout copy_share = (LinearLayout) contenView.findViewById(R.id.copy_share);
		bt_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		//防止空指针
		weixin_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (sharePosterUM!=null) {
					new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).withMedia(sharePosterUM)
							.share();
					popupWindow.dismiss();
				}else {
					Toast.makeText(context,"分享失败,请稍后重试",Toast.LENGTH_SHORT).show();
					popupWindow.dismiss();
				}
			}
		});
		weixincircle_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (sharePosterUM!=null) {
					new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).withMedia(sharePosterUM)
							.share();
					popupWindow.dismiss();
				}else {
					Toast.makeText(context,"分享失败,请稍后重试",Toast.LENGTH_SHORT).show();
					popupWindow.dismiss();
				}
			}
		});
		copy_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (shareUrl!=null){
				    copy(v,shareUrl);
                }else{
				    Toast.makeText(context,"复制失败,请稍后重试",Toast.LENGTH_SHORT).show();
                }
				popupWindow.dismiss();
			}
		});
		// 创建一个PopuWidow对象
		popupWindow = new PopupWindow(contenView, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT,true);
		// 使其可触摸
		popupWindow.setTouchable(true);
		// 使其获取焦点
		popupWindow.setFocusable(true);
		/**设置点击窗口外边窗口消失*/
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int location = contenView.findViewById(R.id.pop_alert_layout).getTop();
                final int Y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (Y < location) {
                        popupWindow.dismiss();
                    }
                }
                return false;
            }
        });
		// 设置背景
		ColorDrawable dw = new ColorDrawable(0x80000000);// 背景颜色
		popupWindow.setBackgroundDrawable(dw);
		//显示位置
		popupWindow.showAtLocation(contenView, Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
	}
	//友盟分享回调，视图显示
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA share_media) {
			// Shows the shared dialog when a share starts. Each of the other three callbacks
			// closes it, so the dialog stays up only while a share is running.
			SocializeUtils.safeShowDialog(dialog);
		}
		@Override
		public void onResult(SHARE_MEDIA share_media) {
			// 分享成功
			ToastUitl.showShort("分享成功啦");
			SocializeUtils.safeCloseDialog(dialog);
		}
		@Override
		public void onError(SHARE_MEDIA share_media, Throwable throwable) {
			// 分享失败
			ToastUitl.showShort("分享失败啦");
			SocializeUtils.safeCloseDialog(dialog);
		}
		// Cancel closes the dialog without a toast, unlike result and error.
		@Override
		public void onCancel(SHARE_MEDIA share_media) {
			// 分享取消
			SocializeUtils.safeCloseDialog(dialog);
		}
	};

}
