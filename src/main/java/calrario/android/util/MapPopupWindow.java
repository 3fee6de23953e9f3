/*
 * Shows a full-screen popup listing three map apps plus a cancel row. The chosen app is handed to
 * the matching MapNavigationUtils open method along with the destination given to showPopupWindow.
 * Each call inflates the layout and creates a new PopupWindow. Every click listener dismisses the
 * popupWindow field, which always refers to the most recently created popup.
 */
package calrario.android.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import calrario.android.R;

public class MapPopupWindow {
    private Context context;
    private PopupWindow popupWindow;
    private View contenView;

    public MapPopupWindow(Context context) {
        this.context = context;
    }

    public void showPopupWindow(double dlat, double dlon, String dname) {
        // The view is inflated with a null parent, so the root's XML layout params are not
        // applied; the PopupWindow size set below decides the size instead.
        contenView = LayoutInflater.from(context).inflate(R.layout.popupwindow_map_daohang, null);
        TextView mGaode = contenView.findViewById(R.id.gaode_map);
        TextView mBaidu = contenView.findViewById(R.id.baidu_map);
        TextView mTencen = contenView.findViewById(R.id.tencen_map);
        TextView mCancel = contenView.findViewById(R.id.tv_cancel);
        // The listeners read popupWindow only when clicked, after it has been assigned below, so
        // wiring them up before the popup is constructed works.
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //百度
        mBaidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so the popup is gone before the map app or the fallback prompt
                // appears.
                popupWindow.dismiss();
                MapNavigationUtils.openBaiduMap(context, dlat, dlon, dname);
            }
        });
        //腾讯
        mTencen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                MapNavigationUtils.openTencent(context, dlat, dlon, dname);
            }
        });
        //高德
        mGaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                MapNavigationUtils.openGaoDeMap(context, dlat, dlon, dname);
            }
        });
        // MATCH_PARENT in both directions makes the translucent background cover the whole window.
        // The final true makes the popup focusable, which setFocusable(false) below then
        // overrides.
        popupWindow = new PopupWindow(contenView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(false);//将PopupWindow设置为 不能获取焦点
        popupWindow.setOutsideTouchable(false);//点击外部的时候的时候，不让popwindow消失
        //设置半透明背景
        ColorDrawable dw = new ColorDrawable(0x80000000);
        // 0x80000000 is black at alpha 0x80, about half opacity, so the screen behind shows
        // through dimmed.
        popupWindow.setBackgroundDrawable(dw);
        // With full-size dimensions, bottom gravity still leaves the popup filling the screen; the
        // content layout decides where the rows sit.
        popupWindow.showAtLocation(contenView, Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
    }

}
