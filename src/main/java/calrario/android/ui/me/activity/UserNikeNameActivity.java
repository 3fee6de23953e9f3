/*
 * Edits the user's nickname and hands it back to the starting screen. The current nickname arrives
 * in the "nickname" intent extra and is shown in the text field; a clear button empties it, and
 * the title-bar action returns the new value.
 */
package calrario.android.ui.me.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import calrario.android.R;
import calrario.android.base.BaseActivity;
import calrario.android.util.ToastUitl;

/**
 * 用户昵称
 */
public class UserNikeNameActivity extends BaseActivity {
    /**
     * Result code under which the new nickname is sent back.
     */
    private final int RESULT_CODE = 101;

    @BindView(R.id.et_name)
    EditText etName;


    @Override
    public void initView() {
        setTitle("昵称");
        setTitleLeftImg(R.mipmap.icon_back_white);
        setTitleRightText("完成");
        // Reads extras without a null check, so the caller must start this screen with an extras
        // bundle; a missing "nickname" key shows an empty field.
        etName.setText(getIntent().getExtras().getString("nickname",""));


    }
    @Override
    protected int setLayoutResId() {
        return R.layout.activity_user_nickname;
    }

    /**
     * Bound in UserNikeNameActivity_ViewBinding; empties the field without closing the screen.
     */
    @OnClick(R.id.iv_delect)
    public void onViewClicked() {
     etName.setText("");
    }

    @Override
    protected void onRightClick(View v) {
        if (getBean(etName).length() <= 0) {
            ToastUitl.showShort("请输入您的昵称");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("nickname", getBean(etName));
        setResult(RESULT_CODE, intent);
        finish();
    }
}
