package calrario.android.widget.SideBar;

import java.util.Comparator;

import calrario.android.ui.film.bean.CityBean;

/**
 * Orders cities by their index letter A-Z; a letter that is not a single capital (the sidebar's
 * "#") comes last.
 */
public class PinyinComparator implements Comparator<CityBean> {

    @Override
    public int compare(CityBean o1, CityBean o2) {
        return letter(o1.getFirstletter()).compareTo(letter(o2.getFirstletter()));
    }

    /** "#" sorts after every capital letter. */
    private static String letter(String firstletter) {
        return firstletter != null && firstletter.matches("[A-Z]") ? firstletter : "{";
    }
}
