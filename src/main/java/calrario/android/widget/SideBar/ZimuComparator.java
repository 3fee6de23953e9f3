package calrario.android.widget.SideBar;

import java.util.Comparator;

/**
 * Orders the sidebar's index: "热" (hot cities) first, then the letters, "#" last.
 */
public class ZimuComparator implements Comparator<String> {

    @Override
    public int compare(String o1, String o2) {
        return rank(o1) != rank(o2) ? rank(o1) - rank(o2) : o1.compareTo(o2);
    }

    private static int rank(String s) {
        if ("热".equals(s)) {
            return 0;
        }
        return "#".equals(s) ? 2 : 1;
    }
}
