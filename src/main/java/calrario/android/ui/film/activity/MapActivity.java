/*
 * Takes a cinema's name, address and coordinates from the launching intent in initView and shows
 * the name and address. The sure button then passes the stored coordinates and name to
 * MapPopupWindow. The three fields carry the values from initView to the click.
 */
package calrario.android.ui.film.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import calrario.android.R;
import calrario.android.base.BaseActivity;
import calrario.android.util.MapPopupWindow;

/**
 * Where a cinema is: its name and address, and navigation to it in a map app of the user's choice.
 */
public class MapActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_adress)
    TextView tvAdress;

    /**
     * Empty defaults stay in place when the intent has no extras, so the click still has non-null
     * values to pass on.
     */
    private String name = "";
    private String latitude = "";
    private String longitude = "";

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_map;
    }

    @Override
    public void initView() {
        setTitle("影院地址");
        setTitleLeftImg(R.mipmap.icon_back_white);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            name = getText(extras.getString("name"));
            // The coordinates stay as text here and go through getdouble only when sure is tapped;
            // "" is the default when a key is absent.
            latitude = extras.getString("latitude", "");
            longitude = extras.getString("longitude", "");
            tvName.setText(name);
            tvAdress.setText(getText(extras.getString("adress")));
        }
    }

    @OnClick(R.id.tv_sure)
    public void onViewClicked(View view) {
        new MapPopupWindow(this).showPopupWindow(getdouble(latitude), getdouble(longitude), name);
    }
}
