/*
 * Static helpers that format, parse, shift and compare dates with SimpleDateFormat and Calendar,
 * always in the device's default time zone. Each method builds its own formatter and calendar, so
 * calls share no mutable formatting state apart from the public pattern strings below. Many
 * methods catch their exceptions, print them and return null, an empty string, -1 or the input
 * unchanged, so callers must check the result. The relative descriptions in formatDateStr2Desc
 * build on a chain in which getOffectMinutes calls getOffectHour, which calls getOffectDay. The
 * remaining helpers format countdowns, durations and two-decimal numbers, and look up a star sign
 * from a month and day.
 */
package calrario.android.util;

import android.text.TextUtils;
import android.util.Log;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * <p>
 * 时间日期相关的实用方法类
 * </p>
 */
public class TimeUtil {
    /**
     * SimpleDateFormat pattern strings that callers pass into the methods below. Several methods
     * declare a local SimpleDateFormat also named dateFormat, which hides this field inside those
     * methods.
     */
    public static String dateFormat = "yyyy-MM-dd HH:mm";
    public static String dateFormatY = "yyyy";
    public static String dateFormatM = "MM月";
    public static String dateFormatM2 = "MM";
    public static String dateFormatD = "dd";
    public static String dateFormatHM = "HH:mm";
    public static String dateFormatHMS = "HH:mm:ss";
    public static String dateFormatAHM = "aHH:mm";
    public static String dateFormatHMofChinese = "HH时mm分";
    public static String dateFormatMDHMofChinese = "MM月dd日HH时mm分";
    public static String dateFormatMDofChinese = "MM月dd日";
    public static String dateFormatYMnian = "yyyy年MM月";
    public static String dateFormatYMDHMofChinese = "yyyy年MM月dd日 HH:mm";
    public static String dateFormatYMDofChinese = "yyyy年MM月dd日";
    public static String dateFormatMofChinese = "MM月";
    public static String dateFormatYMDE = "yyyy/MM/dd E";
    public static String dateFormatYM = "yyyy-MM";
    public static String dateFormatM_D = "MM-dd";
    public static String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static String dateFormatYMDHMS_f = "yyyyMMddHHmmss";
    public static String dateFormatMDHM = "MM-dd HH:mm";
    public static String dateFormatYMD = "yyyy-MM-dd";
    public static String dateFormatYMD2 = "yyyy/MM/dd";
    public static String dateFormatMD = "MM/dd";

    // 每天对应的毫秒数(oneday =24*60*60*1000)
    public static final long ONE_DAY_MILLISECONDS = 24 * 60 * 60 * 1000;
    /**
     * The hour and minute sizes in milliseconds, used to truncate elapsed times into whole hours.
     * For example, getExpiredHour divides by the hour constant, so 5,400,000 ms (90 minutes) gives
     * 1.
     */
    public static final long ONE_HOUR_MILLISECONDS = 60 * 60 * 1000;
    public static final long ONE_MIN_MILLISECONDS = 60 * 1000;

    /**
     * <p>
     * 格式化时间(10位，精确到秒)，格式为传入的格式
     * </p>
     *
     * @param format 格式
     * @param dateL  时间
     * @return 时间字符串
     */
    public static String formatData(String format, long dateL) {
        // dateL is a count of seconds since the epoch and is multiplied by 1000 below. A value of
        // 0 is treated as "no time" and gives "", so the epoch instant itself can never be
        // formatted here.
        if (dateL == 0) {
            return "";
        }
        String strtime = null;
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        strtime = sdf.format(new Date(dateL * 1000L));
        return strtime;
    }

    /**
     * <p>
     * 格式化时间(13位，精确到毫秒)，格式为传入的格式
     * </p>
     *
     * @param format 格式
     * @param dateL  时间
     * @return 时间字符串
     */
    public static String formatDataMsec(String format, long dateL) {
        // Unlike formatData, dateL is already in milliseconds. The same zero check applies.
        if (dateL == 0) {
            return "";
        }
        String strtime;
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        strtime = sdf.format(new Date(dateL));
        return strtime;
    }

    /**
     * <p>
     * 获取指定格式的字符串时间
     * </p>
     *
     * @param date   当前时间的long值
     * @param format 预期时间格式
     * @return 满足格式的时间字符串
     */
    public static String getStringByFormat(long date, String format) {
        String strDate = null;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            // DateFormat.format(Object) accepts a Number and treats it as epoch milliseconds, so
            // the long is boxed and formatted without building a Date first.
            strDate = dateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDate;
    }

    /**
     * <p>
     * 字符串转换为时间对象.
     * </p>
     *
     * @param dateString 当前时间的字符串, 格式为format
     * @param format     预期时间格式
     * @return 满足格式的时间Date
     */
    public static Date getDateByFormat(String dateString, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        Date date = null;
        try {
            // On a ParseException the method returns null. getFirstTimeOfDay and getLastTimeOfDay
            // depend on that null to reach their -1 fallback.
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * <p>
     * 获取指定格式的字符串时间
     * </p>
     *
     * @param date   当前时间
     * @param format 预期时间格式
     * @return 满足格式的时间字符串
     */
    public static String getStringByFormat(Date date, String format) {
        // A null date makes format throw, and the catch turns that into a null return.
        String strDate = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        try {
            strDate = dateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDate;
    }

    /**
     * <p>
     * 获取指定格式的字符串时间
     * </p>
     *
     * @param intervalDays 间隔天数，正数表示将来时间，负数表示过去时间
     * @param format       预期时间格式
     * @return 满足格式的时间字符串
     */
    public static String getNextDay(int intervalDays, String format) {
        String strDate = null;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            Calendar calendar = new GregorianCalendar();
            // A new GregorianCalendar starts at the current instant. add carries over month and
            // year boundaries: on 30 January, an interval of 3 gives 2 February.
            calendar.add(Calendar.DATE, intervalDays);
            strDate = dateFormat.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDate;
    }

    /**
     * <p>
     * 获取指定格式的字符串时间
     * </p>
     *
     * @param intervalHour 间隔小时数，正数表示将来时间，负数表示过去时间
     * @param format       预期时间格式
     * @return 满足格式的时间字符串
     */
    public static String getNextHour(int intervalHour, String format) {
        String strDate = null;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            Calendar calendar = new GregorianCalendar();
            // The shift is in hours and keeps minutes and seconds. An interval of -2 at 01:30
            // gives 23:30 on the previous day.
            calendar.add(Calendar.HOUR_OF_DAY, intervalHour);
            strDate = dateFormat.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDate;
    }

    /**
     * <p>
     * 获取指定格式的字符串时间
     * </p>
     *
     * @param intervalMonth 间隔月数，正数表示将来时间，负数表示过去时间
     * @param format        预期时间格式
     * @return 满足格式的时间字符串
     */
    public static String getNextMonth(int intervalMonth, String format) {
        String strDate = null;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            Calendar calendar = new GregorianCalendar();
            // Calendar.add on MONTH clamps the day to the target month's length, so 31 March minus
            // one month gives the last day of February.
            calendar.add(Calendar.MONTH, intervalMonth);
            strDate = dateFormat.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDate;
    }

    /**
     * <p>
     * 根据field和偏移量获取指定格式的字符串时间
     * </p>
     *
     * @param format 传入的日期格式
     * @param field  偏移的域相关量
     * @param num    偏移量
     * @return -
     */
    public static String getCurrentDateByOffset(String format, int field, int num) {
        String strDate = null;
        try {
            // field must be a Calendar field constant such as Calendar.DATE. An unknown field
            // makes add throw, and the method then returns null.
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            Calendar calendar = new GregorianCalendar();
            calendar.add(field, num);
            strDate = dateFormat.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDate;
    }

    /**
     * <p>
     * 获取指定格式的字符串时间
     * </p>
     *
     * @param dateString    传入的时间
     * @param intervalMonth 需要增加或者减少的月份
     * @param format        传入的时间格式
     * @return -
     */
    public static String getNextMonth(String dateString, int intervalMonth,
                                      String format) {
        String strDate = null;
        try {
            // The same formatter parses the input and formats the output, so the result keeps the
            // caller's pattern. With yyyy-MM-dd, "2024-01-31" plus one month gives "2024-02-29",
            // because the day is clamped.
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            Date date = dateFormat.parse(dateString);
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(date);
            calendar.add(Calendar.MONTH, intervalMonth);
            strDate = dateFormat.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDate;
    }

    /**
     * <p>
     * 返回指定的时间
     * </p>
     *
     * @param initDate 初始化的时间
     * @param field    offset的field值
     * @param amount   偏移量
     * @return -
     */
    public static Date getDateByOffset(Date initDate, int field, int amount) {
        // 使用默认时区和语言环境获得一个日历。
        Calendar calendar = new GregorianCalendar();
        // If setTime or add throws, the calendar still holds the current time, so the method
        // returns "now" rather than null.
        try {
            calendar.setTime(initDate);
            calendar.add(field, amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return calendar.getTime();
    }

    /**
     * <p>
     * 获取相对于指定时间的某个单位的时间
     * </p>
     *
     * @param date         当前时间
     * @param format       格式化格式
     * @param field        偏移域，int域
     * @param intervalTime 间隔域
     * @return 格式化后的时间字符串
     */
    public static String getStringByOffset(String date, String format,
                                           int field, int intervalTime) {
        String strDate = null;
        try {
            // Only ParseException is caught here. An invalid pattern or field value is not caught
            // and reaches the caller.
            Calendar calendar = new GregorianCalendar();
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            calendar.setTime(dateFormat.parse(date));
            calendar.add(field, intervalTime);
            strDate = dateFormat.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strDate;
    }


    /**
     * 用"yyyy-MM-dd HH:mm"格式 计算date 几小时后的时间
     *
     * @param date
     * @param intervalTime 间隔的小时数
     * @return
     */
    public static String getStringByOffsetDay(String date,
                                              int intervalTime) {
        String strDate = null;
        try {
            // The pattern is fixed to yyyy-MM-dd HH:mm, and intervalTime counts hours. add on HOUR
            // moves the instant the same way as HOUR_OF_DAY, so "2024-01-01 23:00" plus 2 gives
            // "2024-01-02 01:00".
            Calendar calendar = new GregorianCalendar();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            calendar.setTime(dateFormat.parse(date));
            calendar.add(Calendar.HOUR, intervalTime);
            strDate = dateFormat.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strDate;
    }

    /**
     * <p>
     * 获取相对于指定时间的某个单位的时间
     * </p>
     *
     * @param date         当前时间
     * @param format       格式化格式
     * @param field        偏移域，int域
     * @param intervalTime 间隔域
     * @return 格式化后的时间字符串
     */
    public static String getStringByOffset(Date date, String format,
                                           int field, int intervalTime) {
        String strDate = null;
        try {
            // This is the same shift as the String overload, but it starts from a Date, so no
            // parsing takes place. Every exception, including a null date, gives null.
            Calendar calendar = new GregorianCalendar();
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            calendar.setTime(date);
            calendar.add(field, intervalTime);
            strDate = dateFormat.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDate;
    }

    /**
     * <p>
     * t１格式的String转化为ｔ２国际化格式的String
     * </p>
     *
     * @param strdate 文本格式
     * @param src     原始格式
     * @param dest    目标格式
     * @return 转换后的字符串
     */
    public static String formatDate(String strdate, String src, String dest) {
        // strRet starts as the input, so a parse failure returns strdate unchanged. Both
        // formatters use the default locale. For example, "2024-03-05" with src yyyy-MM-dd and
        // dest MM-dd gives "03-05".
        String strRet = strdate;
        try {
            SimpleDateFormat parser = new SimpleDateFormat(src, Locale
                    .getDefault());
            Date date = parser.parse(strdate);
            SimpleDateFormat formatter = new SimpleDateFormat(dest,
                    Locale.getDefault());
            strRet = formatter.format(date);
        } catch (ParseException e) {
        }
        return strRet;
    }

    /**
     * <p>
     * 获取指定时间的指定格式字符串
     * </p>
     *
     * @param strDate 时间的字符串表达
     * @param format  预期格式
     * @return 格式化后的时间字符串
     */
    public static String getStringByFormat(String strDate, String format) {
        String resultDate = null;
        try {
            Calendar calendar = new GregorianCalendar();
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            // The parse and format round trip normalizes the text. With yyyy-MM-dd, "2024-3-5"
            // parses leniently and comes back as "2024-03-05".
            calendar.setTime(dateFormat.parse(strDate));
            dateFormat = new SimpleDateFormat(format);
            resultDate = dateFormat.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultDate;
    }

    /**
     * <p>
     * 获取指定格式的当前时间
     * </p>
     *
     * @param format 预期格式
     * @return 格式化后的时间字符串
     */
    public static String getCurrentDate(String format) {
        String strDate = null;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            Calendar calendar = new GregorianCalendar();
            // The result is the current time in the caller's pattern, or null if the pattern is
            // invalid.
            strDate = dateFormat.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDate;
    }

    /**
     * <p>
     * 获取当前时间
     * </p>
     *
     * @return 当前时间
     */
    public static Date getCurrentDateFormat() {
        Date strDate = null;
        try {
            // This always returns the current instant as a new Date.
            strDate = new Date(System.currentTimeMillis());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDate;
    }

    /**
     * <p/>
     * 获取两个时间点相差的天数（按日历日计算）
     * <p/>
     */
    public static int getOffectDay(long startTime, long endTime) {
        // The result is a count of calendar days, start minus end, in the default zone. It is
        // positive when startTime falls on a later day, whatever the hours are: 23:59 and 00:01 on
        // the next day differ by 1.
        Calendar calendar_start = Calendar.getInstance();
        calendar_start.setTimeInMillis(startTime);
        Calendar calendar_end = Calendar.getInstance();
        calendar_end.setTimeInMillis(endTime);
        int start_year = calendar_start.get(Calendar.YEAR);
        int end_year = calendar_end.get(Calendar.YEAR);
        int start_day = calendar_start.get(Calendar.DAY_OF_YEAR);
        int end_day = calendar_end.get(Calendar.DAY_OF_YEAR);
        int differences_year = start_year - end_year;
        int difF_day;
        // When the years differ, the length of the earlier year is added or subtracted. Start on 2
        // January 2021 (day 2) and end on 31 December 2020 (day 366 of a leap year) give 2 - 366 +
        // 366 = 2.
        if (differences_year > 0) {
            difF_day = start_day - end_day + calendar_end.getActualMaximum(Calendar.DAY_OF_YEAR);
        } else if (differences_year < 0) {
            // This is the mirror case: start on 31 December 2020 and end on 2 January 2021 give
            // 366 - 2 - 366 = -2.
            difF_day = start_day - end_day - calendar_start.getActualMaximum(Calendar.DAY_OF_YEAR);
        } else {
            difF_day = start_day - end_day;
        }
        return difF_day;
    }

    public static int getOffectHour(long startTime, long endTime) {
        Calendar calendar_start = Calendar.getInstance();
        calendar_start.setTimeInMillis(startTime);
        Calendar calendar_end = Calendar.getInstance();
        calendar_end.setTimeInMillis(endTime);
        // The result is the wall-clock hour difference plus 24 times the calendar-day difference,
        // with minutes ignored. 10:59 and 10:00 on the same day give 0, and 01:00 and 23:00 on the
        // previous day give 1 - 23 + 24 = 2.
        int start_hour = calendar_start.get(Calendar.HOUR_OF_DAY);
        int end_hour = calendar_end.get(Calendar.HOUR_OF_DAY);
        return start_hour - end_hour + getOffectDay(startTime, endTime) * 24;
    }

    public static int getOffectMinutes(long startTime, long endTime) {
        Calendar calendar_start = Calendar.getInstance();
        calendar_start.setTimeInMillis(startTime);
        Calendar calendar_end = Calendar.getInstance();
        calendar_end.setTimeInMillis(endTime);
        // The result is the minute field difference plus 60 times getOffectHour. On the same day,
        // 10:30 minus 09:45 gives (30 - 45) + 1 * 60 = 45.
        int start_minutes = calendar_start.get(Calendar.MINUTE);
        int end_minutes = calendar_end.get(Calendar.MINUTE);
        return start_minutes - end_minutes + getOffectHour(startTime, endTime) * 60;
    }

    /**
     * <p>
     * 获取time1和time2的月偏移量
     * </p>
     *
     * @return time1与time2的月偏移量
     */
    public static int getOffectMonth(Date date1, Date date2) {
        Calendar time1 = Calendar.getInstance();
        time1.setTime(date1);
        Calendar time2 = Calendar.getInstance();
        time2.setTime(date2);
        int year1 = time1.get(Calendar.YEAR);
        int month1 = time1.get(Calendar.MONTH);
        int year2 = time2.get(Calendar.YEAR);
        int month2 = time2.get(Calendar.MONTH);
        // The months are counted as year * 12 + zero-based month, and the days are ignored. 31
        // January to 1 February gives 1, and 1 January to 31 January gives 0. The sign is date2
        // minus date1.
        int monthOffset = year2 * 12 + month2 - (year1 * 12 + month1);
        long timeInMillis = time2.getTimeInMillis();
        long timeInMillis1 = time1.getTimeInMillis();
        int dayOffset = (int) ((timeInMillis - timeInMillis1) / ONE_DAY_MILLISECONDS);
        return monthOffset;
    }

    public static int getOffectMonth(String date1, String FormatStr1,
                                     String date2, String FormatStr2) {
        // Each string is parsed with its own pattern, and the two results then go through the same
        // year-and-month arithmetic as the Date overload.
        SimpleDateFormat sdf1 = new SimpleDateFormat(FormatStr1);
        SimpleDateFormat sdf2 = new SimpleDateFormat(FormatStr2);
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = sdf1.parse(date1);
            dt2 = sdf2.parse(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar time1 = Calendar.getInstance();
        time1.setTime(dt1);
        Calendar time2 = Calendar.getInstance();
        time2.setTime(dt2);
        int year1 = time1.get(Calendar.YEAR);
        int month1 = time1.get(Calendar.MONTH);
        int year2 = time2.get(Calendar.YEAR);
        int month2 = time2.get(Calendar.MONTH);
        int monthOffset = year2 * 12 + month2 - (year1 * 12 + month1);
        long timeInMillis = time2.getTimeInMillis();
        long timeInMillis1 = time1.getTimeInMillis();
        int dayOffset = (int) ((timeInMillis - timeInMillis1) / ONE_DAY_MILLISECONDS);
        return monthOffset;
    }

    /**
     * <p>
     * 获取time1和time2的年偏移量
     * </p>
     *
     * @param date1 时间点1
     * @param date2 时间点2
     * @return date2和date1的年偏移量
     */
    public static int getOffectyear(Date date1, Date date2) {

        Calendar time1 = Calendar.getInstance();
        time1.setTime(date1);
        Calendar time2 = Calendar.getInstance();
        time2.setTime(date2);
        int year1 = time1.get(Calendar.YEAR);
        int year2 = time2.get(Calendar.YEAR);

        // Only the year fields are compared, so 31 December 2023 to 1 January 2024 gives 1.
        int offset = year2 - year1;
        return offset;
    }

    /**
     * <p>
     * 获取time1和time2的天偏移量
     * </p>
     *
     * @param date1 时间点1
     * @param date2 时间点2
     * @return date2和date1的天偏移量
     */
    public static int getOffectday(Date date1, Date date2) {
        Calendar time1 = Calendar.getInstance();
        time1.setTime(date1);
        Calendar time2 = Calendar.getInstance();
        time2.setTime(date2);
        // Elapsed milliseconds are divided by one day, and the cast truncates toward zero. 47
        // hours gives 1 and -47 hours gives -1. The sign is date2 minus date1, which is the
        // opposite order from getOffectDay.
        long dayOffset = (time2.getTimeInMillis() - time1.getTimeInMillis())
                / ONE_DAY_MILLISECONDS;
        return (int) dayOffset;
    }

    /**
     * <p>
     * 获取传入当前时间所在周的第一天
     * </p>
     *
     * @param format 格式
     * @return 满足格式的字符串
     */
    public static String getFirstDayOfWeek(String format) {
        // Calendar.MONDAY is 2, and getDayOfWeek turns it into the Monday on or before today.
        return getDayOfWeek(format, Calendar.MONDAY);
    }

    /**
     * <p>
     * 获取传入当前时间所在周的最后一天
     * </p>
     *
     * @param format 格式
     * @return 满足格式的字符串
     */
    public static String getLastDayOfWeek(String format) {
        // Calendar.SUNDAY is 1, which takes the forward branch in getDayOfWeek, so the result is
        // the coming Sunday, or today if today is Sunday.
        return getDayOfWeek(format, Calendar.SUNDAY);
    }

    /**
     * <p>
     * 获取当前时间所在周的指定星期几
     * </p>
     *
     * @param format 格式
     * @param day    星期几（Calendar.DAY_OF_WEEK的值）
     * @return 满足格式的字符串
     */
    public static String getDayOfWeek(String format, int day) {
        String strDate = null;
        try {
            Calendar calendar = new GregorianCalendar();
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            int week = calendar.get(Calendar.DAY_OF_WEEK);
            if (week == day) {
                strDate = dateFormat.format(calendar.getTime());
            } else {
                // DAY_OF_WEEK counts Sunday as 1 and Saturday as 7, while this helper treats the
                // week as Monday to Sunday. For Sunday the offset is turned forward. Today
                // Wednesday (4) with day 1: 1 - 4 = -3, then 7 - 3 = 4, giving the coming Sunday.
                // Today Sunday, the other days lie behind it: Monday is 2 - 1 - 7 = -6.
                int offset = day - week;
                if (day == 1) {
                    offset = 7 - Math.abs(offset);
                } else if (week == 1) {
                    offset -= 7;
                }
                calendar.add(Calendar.DATE, offset);
                strDate = dateFormat.format(calendar.getTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDate;
    }

    /**
     * <p>
     * 获取传入当前时间所在月的第一天
     * </p>
     *
     * @param format 格式
     * @return 满足格式的字符串
     */
    public static String getFirstDayOfMonth(String format) {
        String strDate = null;
        try {
            Calendar calendar = new GregorianCalendar();
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            // Only the day of the month changes, and the time of day stays that of the current
            // moment.
            calendar.set(Calendar.DATE, 1);
            strDate = dateFormat.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDate;
    }

    /**
     * <p>
     * 获取传入当前时间所在月的最后一天
     * </p>
     *
     * @param format 格式
     * @return 满足格式的字符串
     */
    public static String getLastDayOfMonth(String format) {
        String strDate = null;
        try {
            Calendar calendar = new GregorianCalendar();
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            calendar.set(Calendar.DATE, 1);
            // roll on DATE wraps within the month without changing the month or the year. Stepping
            // back from day 1 therefore lands on the month's last day, for example 31 in March or
            // 29 in a leap-year February.
            calendar.roll(Calendar.DATE, -1);
            strDate = dateFormat.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDate;
    }

    /**
     * <p>
     * 获取当天零点的毫秒数
     * </p>
     *
     * @return 毫秒数
     */
    public static long getFirstTimeOfDay() {
        long result = 0L;
        try {
            // Today's date is turned into text at 00:00:00 and parsed again. If the parse fails,
            // the null Date throws in getTime, and the catch returns -1.
            Date date = getDateByFormat(getCurrentDate(dateFormatYMD)
                    + " 00:00:00", dateFormatYMDHMS);
            result = date.getTime();
        } catch (Exception e) {
            result = -1;
        }
        return result;
    }

    /**
     * <p>
     * 获取当天24点的毫秒数
     * </p>
     *
     * @return 毫秒数
     */
    public static long getLastTimeOfDay() {
        long result = 0L;
        try {
            // Lenient SimpleDateFormat accepts hour 24 and carries it into the next day's 00:00.
            // The result is therefore the start of tomorrow, normally ONE_DAY_MILLISECONDS after
            // getFirstTimeOfDay.
            Date date = getDateByFormat(getCurrentDate(dateFormatYMD)
                    + " 24:00:00", dateFormatYMDHMS);
            result = date.getTime();
        } catch (Exception e) {
            result = -1;
        }
        return result;
    }

    /**
     * <p>
     * 获取当前系统年份
     * </p>
     *
     * @return 当前年份
     */
    public static int getSysYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * <p>
     * 获取当前系统月份
     * </p>
     *
     * @return 当前月份
     */
    public static int getSysMouth() {
        // Calendar.MONTH is zero-based, so 1 is added to give 1 for January through 12 for
        // December.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * <p>
     * 获取系统加上偏移量后的year, 判断2个情况
     * <ul>
     * <li>1、跟系统还是同一年</li>
     * <li>2、年份已经改变了</li>
     * </ul>
     * </p>
     *
     * @param offset -
     * @return -
     */
    public static int getSysYear(int offset) {
        Calendar calendar = Calendar.getInstance();
        // The offset counts days, not years. On 31 December an offset of 1 returns the next year,
        // and smaller shifts inside the year return the current one.
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * <p>
     * 有系统月份增加方法
     * </p>
     *
     * @param nextParam 偏移量
     * @return -
     */
    public static int getSysMouth(int nextParam) {
        Calendar calendar = new GregorianCalendar();

        // The offset here is also in days, and the result is the 1-based month of the shifted
        // date. On 31 January an offset of 1 gives 2.
        calendar.add(Calendar.DAY_OF_MONTH, nextParam);
        return calendar.get(Calendar.MONTH) + 1;

    }

    /**
     * <p>
     * 获取系统加上偏移量后的day
     * </p>
     *
     * @param offset -
     * @return -
     */
    public static int getSysDay(int offset) {
        Calendar calendar = Calendar.getInstance();
        // The result is the day of the month after shifting by offset days. On 31 January an
        // offset of 1 gives 1.
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * <p/>
     * 判断是否是闰年
     * <p/>
     *
     * @param paramYear 年份
     * @return 是否闰年
     */
    public static boolean isLeapYear(int paramYear) {
        // Years divisible by 4 but not by 100 are leap years, and so are years divisible by 400.
        // 2024 and 2000 give true, and 1900 gives false.
        if ((paramYear % 4 == 0) && (paramYear % 100 != 0)) {
            return true;
        }
        if (paramYear % 400 == 0) {
            return true;
        }
        return false;
    }

    /**
     * <p/>
     * 获取当前时间为文本的星期几
     * <p/>
     *
     * @return 星期字符串 以类似 星期三类似String类型返回
     */
    public static String getDayOfTheWeek() {
        String[][] days = {{"MONDAY", "一"}, {"TUESDAY", "二"},
                {"WEDNESDAY", "三"}, {"THURSDAY", "四"}, {"FRIDAY", "五"},
                {"SATURDAY", "六"}, {"SUNDAY", "日"}};
        String dayofTheWeek = null;
        for (int i = 0; i < days.length; i++) {
            // The name of today's DayOfWeek constant, such as WEDNESDAY, is matched against the
            // first column and replaced by the numeral in the second, so Wednesday gives "星期三".
            dayofTheWeek = String.valueOf(LocalDate.now().getDayOfWeek());
            if (dayofTheWeek.equals(days[i][0])) {
                dayofTheWeek = days[i][1];
                break;
            }
        }
        return "星期" + dayofTheWeek;
    }

    /**
     * <p/>
     * 获取指定日期为文本的星期几
     * <p/>
     *
     * @param timer  时间
     * @param format 时间格式
     * @return 星期字符串 以类似 星期三类似String类型返回
     */
    public static String getWeekNumber(String timer, String format) {
        String dayOfWeek = "星期日";
        Calendar cal = new GregorianCalendar();
        DateFormat formatter = new SimpleDateFormat(format);
        try {
            // A parse failure returns "错误" straight away, before any weekday is worked out.
            cal.setTime(formatter.parse(timer));
        } catch (Exception e) {
            return "错误";
        }
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Subtracting 1 makes case 0 Sunday
        // and case 6 Saturday.
        int number = cal.get(Calendar.DAY_OF_WEEK) - 1;
        switch (number) {
            case 0:
                dayOfWeek = "星期日";
                break;
            case 1:
                dayOfWeek = "星期一";
                break;
            case 2:
                dayOfWeek = "星期二";
                break;
            case 3:
                dayOfWeek = "星期三";
                break;
            case 4:
                dayOfWeek = "星期四";
                break;
            case 5:
                dayOfWeek = "星期五";
                break;
            case 6:
                dayOfWeek = "星期六";
                break;
        }
        return dayOfWeek;
    }

    /**
     * <p>
     * 获取距离当前日期剩余的小时数
     * </p>
     *
     * @param dateString 时间格式为"yyyy-MM-dd HH:mm"
     * @return 剩余小时数
     */
    public static int getExpiredHour(String dateString) {
        int hour = -1;
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm");
        try {
            Date date = dateFormat.parse(dateString);
            Date dateNow = new Date();
            long dateEn = date.getTime();
            long dateNowMills = dateNow.getTime();
            // Only future times count. The remaining milliseconds are truncated to whole hours, so
            // 90 minutes ahead gives 1 and 30 minutes ahead gives 0. A past time, the present
            // moment or a parse failure leaves -1.
            long expiredMills = dateEn - dateNowMills;
            if (expiredMills > 0) {
                hour = (int) (expiredMills / ONE_HOUR_MILLISECONDS);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return hour;
    }

    public static int getExpiredHour2(String dateString) {
        int hour = -1;
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        try {
            Date date = dateFormat.parse(dateString);
            Date dateNow = new Date(System.currentTimeMillis());
            long dateEn = date.getTime();
            long dateNowMills = dateNow.getTime();
            // The sign is the reverse of getExpiredHour: this counts whole hours elapsed since a
            // past yyyy-MM-dd HH:mm:ss time. A future time or a parse failure gives -1.
            long expiredMills = dateNowMills - dateEn;
            if (expiredMills > 0) {
                hour = (int) (expiredMills / ONE_HOUR_MILLISECONDS);
                int day = (int) Math.floor(expiredMills / ONE_HOUR_MILLISECONDS);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return hour;
    }

    /**
     * <p/>
     * 判断指定格式化的时间是否是今天
     * <p/>
     *
     * @param dateString 时间字符串
     * @param format     格式
     * @return 是否今天
     */
    public static boolean isToday(String dateString, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date dateNow = new Date();
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
        String today = dateFormat2.format(dateNow);
        // Both instants are reduced to yyyy-MM-dd in the default zone, so any time on the current
        // calendar day matches. A parse failure gives false.
        if (date != null) {
            return today.equals(dateFormat2.format(date));
        }
        return false;
    }

    /**
     * <p/>
     * 判断指定格式化的时间是否是今天
     * <p/>
     *
     * @param timeInMills 时间
     * @return 是否今天
     */
    public static boolean isToday(long timeInMills) {
        Date date = new Date(timeInMills);
        Date dateNow = new Date();
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
        String today = dateFormat2.format(dateNow);
        // The same day-string comparison as the String overload, starting from epoch milliseconds.
        return today.equals(dateFormat2.format(date));
    }

    /**
     * <p>
     * 根据用户生日计算年龄
     * </p>
     */
    public static int getAgeByBirthday(Date birthday) {
        Calendar cal = Calendar.getInstance();

        // A birthday later than the current instant throws IllegalArgumentException instead of
        // returning a negative age.
        if (cal.getTime().before(birthday)) {
            throw new IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!");
        }

        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        cal.setTime(birthday);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        int age = yearNow - yearBirth;

        // The age is first the difference of the years. It loses one if this year's birthday is
        // still ahead: now 2024-03-10 and birth 2000-03-11 give 24 - 1 = 23, and birth 2000-03-10
        // gives 24.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                // monthNow == monthBirth
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                // monthNow < monthBirth
                age--;
            }
        }

        return age;
    }

    /**
     * <p>
     * 将日期字符串，转换成相对于现在时间的描述：多天前（天）或者 多时前（时） 或者 多分前（分）或者刚刚
     * </p>
     *
     * @param dateString 日期
     * @param format     日期格式
     * @return 日期描述，解析失败时返回原字符串
     */
    public static String formatDateStr2Desc(String dateString, String format) {
        String strDate = dateString;
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        try {
            Calendar current = Calendar.getInstance();
            Calendar today = Calendar.getInstance();
            today.setTime((dateFormat.parse(dateString)));
            // The call is getOffectDay(now, parsed), so a positive value means the parsed date
            // lies on an earlier day and gets a "前" (ago) form. A negative value means a later day
            // and gets a "后" (later) form.
            int offectDay = getOffectDay(current.getTimeInMillis(),
                    today.getTimeInMillis());
            if (offectDay == 0) {
                int offectHour = getOffectHour(current.getTimeInMillis(),
                        today.getTimeInMillis());
                // On the same calendar day the wording drops to hours. Now 15:10 and a parsed
                // 12:50 give 3, so the text is "3小时前" even though 2 hours 20 minutes have passed,
                // because the hour fields are compared and not the elapsed time.
                if (offectHour > 0) {
                    strDate = offectHour + "小时前";
                } else if (offectHour < 0) {
                    strDate = Math.abs(offectHour) + "小时后";
                } else if (offectHour == 0) {
                    // Only when the hour fields are equal are minutes used. A difference of 0
                    // gives "刚刚".
                    int offectMinutes = getOffectMinutes(
                            current.getTimeInMillis(), today.getTimeInMillis());
                    if (offectMinutes > 0) {
                        strDate = offectMinutes + "分钟前";
                    } else if (offectMinutes < 0) {
                        strDate = Math.abs(offectMinutes) + "分钟后";
                    } else {
                        strDate = "刚刚";
                    }
                }
            } else {
                if (offectDay > 0) {
                    // One and two days back get their own words, "昨天" and "前天". From three days
                    // back the text is the count, as in "5天前".
                    if (offectDay == 1) {
                        strDate = "昨天";
                    } else if (offectDay == 2) {
                        strDate = "前天";
                    } else {
                        strDate = offectDay + "天前";
                    }
                } else if (offectDay < 0) {
                    if (offectDay == -1) {
                        strDate = "明天";
                    } else if (offectDay == -2) {
                        strDate = "后天";
                    } else {
                        strDate = Math.abs(offectDay) + "天后";
                    }
                }
            }
        } catch (Exception e) {

        }
        // strDate starts as the input string. Any exception, including a parse failure, is
        // swallowed, so the caller receives dateString unchanged.
        return strDate;
    }

    /**
     * 根据2个时间差值 显示当前时间是多长时间之前
     *
     * @param timeOffer 时间差值
     */
    public static String getFriendTimeOffer(long timeOffer) {
        String strtimeoffer = "";
        int sec = 1000;
        int min = sec * 60;
        int hour = min * 60;
        int day = hour * 24;
        // The largest unit with a nonzero whole count is chosen. 90,000,000 ms is 1 day and 3,600
        // s, so the result is "1天". 150,000 ms gives "2分钟".
        int day2 = (int) (timeOffer / day);
        if (day2 > 0) {
            strtimeoffer = day2 + "天";
        } else {
            int hour2 = (int) (timeOffer / hour);
            if (hour2 > 0) {
                strtimeoffer = hour2 + "小时";
            } else {
                int min2 = (int) (timeOffer / min);
                if (min2 > 0) {
                    strtimeoffer = min2 + "分钟";
                } else {
                    long sec2 = (int) timeOffer / sec;
                    if (sec2 > 0) {
                        strtimeoffer = sec2 + "秒";
                    } else {
                        // Anything under one second, including zero and negative values, is shown
                        // as "1秒".
                        strtimeoffer = 1 + "秒";
                    }
                }
            }

        }
        return strtimeoffer;
    }

    /**
     * 根据语音时长 来显示语音的时间
     *
     * @param longTime 为秒单位
     * @return
     */
    public static String getFriendlyDuration(long longTime) {
        String time = "";
        // The value is in seconds and shown as minutes:seconds, each padded to two digits. 125
        // gives "02:05". Minutes are not capped at 60, so 3725 gives "62:05".
        time += (longTime / 60) >= 10 ? (longTime / 60) : ("0" + (longTime / 60));
        time += ":";
        longTime %= 60;// 求余，得秒
        time += (longTime / 1) >= 10 ? (longTime / 1) : ("0" + (longTime / 1)); // 得秒
        longTime %= 1;
        return time;
    }

    /**
     * 根据语音时长 来显示语音的时间
     *
     * @param longTime 为秒单位
     * @return
     */
    public static String getFriendlyDuration2(long longTime) {
        String time = "";
        // The minutes part, with one quote mark, appears only when it is nonzero, and the seconds
        // always have two digits. 125 gives "2'05''" and 5 gives "05''".
        time += (longTime / 60) > 0 ? (longTime / 60) + "'" : "";
        longTime %= 60;// 求余，得秒
        time += (longTime / 1) >= 10 ? (longTime / 1) + "''" : "0"
                + (longTime / 1) + "''"; // 得秒
        longTime %= 1;
        return time;
    }

    public static String getFriendlyMusicDuration(long longTime) {
        String time = "";
        // The input is in milliseconds and is cut to whole seconds here.
        longTime /= 1000;
        int hour = (int) longTime / 3600;
        int min_sec = (int) longTime % 3600;
        // The text starts with a minus sign and shows hours, minutes and seconds, each padded to
        // two digits. 3,725,000 ms gives "-01:02:05".
        time += "-" + (hour >= 10 ? hour : ("0" + hour));// 小时
        time += ":";
        time += (min_sec / 60) >= 10 ? (min_sec / 60) : ("0" + (min_sec / 60));// 分
        time += ":";
        int sec = min_sec % 60;
        time += (sec / 1) >= 10 ? (sec / 1) : ("0" + (sec / 1));// 秒
        sec %= 1;
        return time;
    }

    /**
     * <p>
     * 将聊天时间显示为人性化的时间格式
     * </p>
     */
    public static String getChatTimeForShow(long timeInMills) {
        // The argument is in epoch milliseconds. A time on today's date shows only HH时mm分, and any
        // other day adds the month and day.
        if (TimeUtil.isToday(timeInMills)) {
            return TimeUtil.getStringByFormat(timeInMills, dateFormatHMofChinese);
        } else {
            return TimeUtil.getStringByFormat(timeInMills, dateFormatMDHMofChinese);
        }
    }

    /**
     * <p/>
     * 获取指定格式化格式的时间long数
     * <p/>
     *
     * @param format     传入的日期格式
     * @param dateString 传入的日期字符创
     */
    public static long getDatelongMills(String format, String dateString) {
        Date date = null;
        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat(format);
        try {
            // After a parse failure date stays null, so the getTime call below throws
            // NullPointerException to the caller.
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }


    public static int compare_date(String DATE1, String DATE2) {

        // Both strings are parsed as yyyy-MM, and the day of the month is ignored. A later first
        // month returns 1, while an earlier or equal one returns -1. A parse failure returns 0.
        DateFormat df = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() - dt2.getTime() > 0) {
                return 1;
            } else if (dt1.getTime() - dt2.getTime() < 0) {
                return -1;
            } else {
                return -1;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    /********************
     * 保留小数点后2位
     *****************************************/
    public static String doubleInterceptTwo(String score) {
        // Null or empty input gives "". Text that does not parse as a number gives "0".
        if (TextUtils.isEmpty(score)) {
            return "";
        } else {
            try {
                Double yuan = Double.parseDouble(score);
                // The pattern 0.00 always prints two decimals and at least one integer digit, so
                // "5" gives "5.00" and ".5" gives "0.50".
                DecimalFormat df = new DecimalFormat("0.00");
                String numberStr = df.format(yuan);
                return numberStr;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return "0";
    }

    /**
     * 保留小数
     *
     * @param score double
     * @return string
     */
    public static String doubleInterceptTwo(double score) {
        try {
            // The same two-decimal formatting as the String overload, applied directly to a
            // double.
            DecimalFormat df = new DecimalFormat("0.00");
            String numberStr = df.format(score);
            return numberStr;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return "0";
    }

    public static String getWeekAndDay(String dateString) {
        String dayOfWeek = "周日";
        String strDate = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            // Today's date is formatted and then parsed again below, which cuts the current time
            // to midnight so that both instants can be compared as whole days.
            strDate = dateFormat.format(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
        Date date2 = null;
        try {
            date2 = dateFormat2.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar_start = Calendar.getInstance();
        calendar_start.setTime(date2);
        Calendar calendar_end = Calendar.getInstance();
        calendar_end.setTime(date);

        // The difference is rounded rather than truncated, so a 23-hour or 25-hour day around a
        // daylight-saving change still counts as 1.
        int dayOffset = (int) Math.round((calendar_end.getTimeInMillis() - calendar_start
                .getTimeInMillis()) / (double) ONE_DAY_MILLISECONDS);

        Log.e("天数", dayOffset + "天数");
        // An offset of 0 shows "今天" and an offset of 1 shows "明天", each followed by MM-dd. Dates
        // two or more days ahead show the short weekday name plus MM-dd.
        if (dayOffset == 0) {
            dayOfWeek = "今天" + formatDate(dateString, "yyyy-MM-dd", "MM-dd");
        } else {
            if (dayOffset == 1) {
                dayOfWeek = "明天" + formatDate(dateString, "yyyy-MM-dd", "MM-dd");
            } else {
                if (dayOffset > 1) {


                    Calendar calendar = new GregorianCalendar();
                    DateFormat formatter4 = new SimpleDateFormat(
                            "yyyy-MM-dd");
                    try {
                        calendar.setTime(formatter4.parse(dateString));
                    } catch (Exception e) {
                        dayOfWeek = "星期日";
                    }
                    int number = 0;
                    // As in getWeekNumber, subtracting 1 makes case 0 Sunday and case 6 Saturday.
                    number = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                    switch (number) {
                        case 0:
                            dayOfWeek = "周日";
                            break;
                        case 1:
                            dayOfWeek = "周一";
                            break;
                        case 2:
                            dayOfWeek = "周二";
                            break;
                        case 3:
                            dayOfWeek = "周三";
                            break;
                        case 4:
                            dayOfWeek = "周四";
                            break;
                        case 5:
                            dayOfWeek = "周五";
                            break;
                        case 6:
                            dayOfWeek = "周六";
                            break;
                    }
                    dayOfWeek = dayOfWeek
                            + formatDate(dateString, "yyyy-MM-dd", "MM-dd");
                } else {
                    // Past dates show only MM-dd, for example "03-05".
                    dayOfWeek = formatDate(dateString, "yyyy-MM-dd", "MM-dd");
                }
            }
        }
        return dayOfWeek;
    }

    /**
     * 倒计时
     *
     * @return
     */
    public static String gettime(long enddata) {
        Calendar cal = Calendar.getInstance();
        // enddata is in epoch seconds, so the current milliseconds are divided by 1000 before
        // subtracting.
        long remaining = enddata
                - cal.getTimeInMillis() / 1000;

        if (remaining > 0) {
            // An hour or more is shown as HH:MM:SS and less as MM:SS. 3725 seconds left gives
            // "01:02:05", 125 gives "02:05", and a deadline already passed gives "00:00".
            if (remaining / 60 >= 60) {
                return String.format("%02d:%02d:%02d", remaining / 60 / 60, (remaining / 60 - 60 * (remaining / 60 / 60)),
                        remaining % 60);
            } else {

                return String.format("%02d:%02d", remaining / 60, remaining % 60);
            }

        } else {
            return "00:00";
        }
    }

    /**
     * 返回时间差
     * @param enddata
     * @return
     */
    public static long gettimecha(long enddata) {
        Calendar cal = Calendar.getInstance();
        // This is the same remaining-seconds calculation as gettime, returned raw. It is negative
        // once enddata has passed.
        return enddata
                - cal.getTimeInMillis() / 1000;
    }


    private String getShowTime(int duration) {
        // duration is in seconds. 125 gives "02:05", and minutes above 99 print with more digits.
        int minute = duration / 60;
        int second = duration % 60;
        return String.format("%02d:%02d", minute, second);
    }

    /**
     * 根据月日 判断所处星座
     */
    public static String getStarSeat(int m, int d) {
        // m is a 1-based month and d is a day of the month. Each test covers one sign's span
        // across two months, checked in order from Aries onward. Any pair that matches no span,
        // including 19 February to 20 March and also invalid input such as month 13, falls through
        // to "双鱼座".
        return (m == 3 && d >= 21) || (m == 4 && d <= 19) ? "白羊座" : (m == 4 && d >= 20) || (m == 5 && d <= 20) ? "金牛座" : (m == 5 && d >= 21) || (m == 6 && d <= 21) ? "双子座" :
                (m == 6 && d >= 22) || (m == 7 && d <= 22) ? "巨蟹座" : (m == 7 && d >= 23) || (m == 8 && d <= 22) ? "狮子座" :
                        (m == 8 && d >= 23) || (m == 9 && d <= 22) ? "处女座" : (m == 9 && d >= 23) || (m == 10 && d <= 23) ? "天秤座" :
                                (m == 10 && d >= 24) || (m == 11 && d <= 22) ? "天蝎座" : (m == 11 && d >= 23) || (m == 12 && d <= 21) ? "射手座" :
                                        (m == 12 && d >= 22) || (m == 1 && d <= 19) ? "摩羯座" : (m == 1 && d >= 20) || (m == 2 && d <= 18) ? "水瓶座" : "双鱼座";
    }


}
