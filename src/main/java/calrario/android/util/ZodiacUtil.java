/*
 * Maps a "y-M-d" date string to its star-sign name by comparing the day against a per-month cutoff
 * table.
 */
package calrario.android.util;

public class ZodiacUtil {
    /**
     * START_DAYS[m-1] is the first day of month m that falls in the following sign. NAMES has a
     * thirteenth entry so that December 22 and later wraps back to the first name.
     */
    private static final int[] START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    private static final String[] NAMES = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};

    /**
     * The star sign of a date "y-M-d"; "" when the date can't be read.
     */
    public static String date2Constellation(String date) {
        try {
            String[] parts = date.split("-");
            int month = Integer.parseInt(parts[1].trim());
            int day = Integer.parseInt(parts[2].trim());
            // Example: "1990-03-25" gives month 3; START_DAYS[2] is 21 and 25 is not below it, so
            // NAMES[3]. A month outside 1 to 12, a missing part, a non-number or a null date
            // throws and ends in the empty result.
            return day < START_DAYS[month - 1] ? NAMES[month - 1] : NAMES[month];
        } catch (RuntimeException e) {
            return "";
        }
    }
}
