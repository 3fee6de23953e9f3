/*
 * Panel entry that opens ReportActivity for the chat partner, passing the id taken from the
 * session account as the fid extra.
 */
package calrario.android.yunxinIm.session.action;

import android.content.Intent;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import calrario.android.R;
import calrario.android.ui.message.activity.ReportActivity;

public class MyJuBaoAction extends BaseAction {

    public MyJuBaoAction() {
        super(R.mipmap.nim_icon_jubao, R.string.input_panel_jubao);
    }

    @Override
    public void onClick() {
        String account=getAccount().trim();
       String id="";
        // For an account like abc_42 the extra is 42; accounts that do not split into exactly two
        // parts send an empty string.
        String[] accountParts = account.split("_");
        if(accountParts.length==2){
             id=accountParts[1];
        }
        Intent intent = new Intent(getActivity(), ReportActivity.class);
        intent.putExtra("fid", id);
        getActivity().startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
