package calrario.android.ui.film.bean;

import java.util.List;

/**
 * The seats of a show (v1/movie/seat).
 */
public class SeatListBean {
    private List<Seat> list;

    public List<Seat> getList() {
        return list;
    }
}
