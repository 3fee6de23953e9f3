package calrario.android.ui.me.bean;

/**
 * Holds values for a sign-in view: week, year_month and day as text, a button title and
 * description, and two ints, issign and signs.
 */
public class SignInfoBean {

    /**
     * The date parts stay as separate strings and are neither parsed nor checked here.
     */
    private String week;
    private String year_month;
    private String day;
    private String btn_title;
    private String btn_desc;
    /**
     * issign is an int, not a boolean, so callers compare it with numbers; like signs, it reads 0
     * until set.
     */
    private int issign;
    private int signs;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getYear_month() {
        return year_month;
    }

    public void setYear_month(String year_month) {
        this.year_month = year_month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getBtn_title() {
        return btn_title;
    }

    public void setBtn_title(String btn_title) {
        this.btn_title = btn_title;
    }

    public String getBtn_desc() {
        return btn_desc;
    }

    public void setBtn_desc(String btn_desc) {
        this.btn_desc = btn_desc;
    }

    public int getIssign() {
        return issign;
    }

    public void setIssign(int issign) {
        this.issign = issign;
    }

    public int getSigns() {
        return signs;
    }

    public void setSigns(int signs) {
        this.signs = signs;
    }
}
