/*
 * Starts routing in one of three map apps by firing an ACTION_VIEW Intent whose app-specific URI
 * carries the destination name and latitude/longitude. Each open method first calls
 * checkMapAppsIsExist with that app's package name. When the app is missing, openTencent shows a
 * toast, while the other two show a dialog whose positive button opens a download page in the
 * browser. The context must be able to start activities and, for the dialogs, host an AlertDialog.
 */
package calrario.android.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

public class MapNavigationUtils {

    /**
     * @param context
     * @param packageName
     * @return 判断所要跳转的地图软件是否安装
     */
    public static boolean checkMapAppsIsExist(Context context, String packageName) {
        PackageInfo packageInfo = null;

        try {
            // getPackageInfo throws when the package is not installed. The exception is caught and
            // printed, leaving packageInfo null so the method returns false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return packageInfo == null ? false : true;
    }


    /**
     * 打开腾讯地图
     *
     * @param context
     * @param dlat
     * @param dlon
     * @param name
     */
    public static void openTencent(Context context, double dlat, double dlon, String name) {

        if (checkMapAppsIsExist(context, "com.tencent.map")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
//          type=bus，公交路线规划
//          type=drive，驾车路线规划
//          type=walk，步行路线规划
            intent.setData(Uri.parse("qqmap://map/routeplan?type=bus&from=我的位置&fromcoord=0,0" + "&to=" + name + "&tocoord=" + dlat + "," + dlon + "&policy=1" + "&referer=myapp"));

            context.startActivity(intent);
        } else {
            ToastUitl.showShort("腾讯地图未安装");
        }

    }

    /**
     * 打开百度地图
     *
     * @param context
     * @param dlat
     * @param dlon
     * @param name
     */
    public static void openBaiduMap(Context context, double dlat, double dlon, String name) {

        if (checkMapAppsIsExist(context, "com.baidu.BaiduMap")) {
//            driving（驾车）、transit（公交）、navi（导航）、
//            taxi（出租车）、walking（步行）、riding（骑行）、mode=walking。
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The destination combines name and coordinates in a name:...|latlng:lat,lon form, and
            // mode=walking selects a walking route.
            intent.setData(Uri.parse("baidumap://map/direction?origin=我的位置&destination=name:" + name + "|latlng:" + dlat + "," + dlon + "&mode=walking&sy=0&index=0&target=0"));
            context.startActivity(intent);

        } else {
            // The negative button has no listener, so choosing it only closes the dialog.
            new AlertDialog.Builder(context).setMessage("百度地图未安装,是否下载百度地图").setPositiveButton("下载", (dialog, which) -> {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://map.baidu.com/zt/client/index/"));
                context.startActivity(intent);
            }).setNegativeButton("取消", null).show();

        }

    }


    /**
     * 打开高德地图
     *
     * @param context
     * @param dlat
     * @param dlon
     * @param name
     */
    public static void openGaoDeMap(Context context, double dlat, double dlon, String name) {
        if (checkMapAppsIsExist(context, "com.autonavi.minimap")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // setPackage limits resolution to that one app, so no chooser appears even if another
            // app handles the same scheme.
            intent.setPackage("com.autonavi.minimap");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Coordinates and name go into separate dlat, dlon and dname parameters; all other
            // parameters are fixed values.
            String uri = "androidamap://route?sourceApplication=2131820574" + "&sname=" + "我的位置" + "&dlat=" + dlat + "&dlon=" + dlon + "&dname=" + name + "&dev=" + 0 + "&m=" + 0 + "&t=" + 2;
            intent.setData(Uri.parse(uri));
            context.startActivity(intent);
        } else {
            new AlertDialog.Builder(context).setMessage("高德地图未安装,是否下载高德地图").setPositiveButton("下载", (dialog, which) -> {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.autonavi.com/"));
                context.startActivity(intent);
            }).setNegativeButton("取消", null).show();
        }
    }


}
