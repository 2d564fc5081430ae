/*
 * Formats millisecond timestamps as display strings for conversation lists, chat messages and
 * last-online text. The first two show only the 12-hour time when the timestamp falls on the
 * current calendar day, and a date form otherwise. The last-online form always includes the date.
 */
package say.hi.chat.util;

import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /**
     * Read once when the class loads from the first system locale, so a later change to the device
     * locale is not picked up by these formatters.
     */
    private static Locale locale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);

    public static String getTimeStringForConversation(long timeStamp) {
        String timeString;
        Date date = new Date(timeStamp);
        Calendar calendarNow = Calendar.getInstance();
        Calendar calendarHistory = Calendar.getInstance();
        calendarHistory.setTimeInMillis(timeStamp);
        // Same day means equal year and equal day of year, so 23:59 yesterday and 00:01 today get
        // different formats even though they are minutes apart.
        if (calendarNow.get(Calendar.YEAR) == calendarHistory.get(Calendar.YEAR)
                && calendarNow.get(Calendar.DAY_OF_YEAR) == calendarHistory.get(Calendar.DAY_OF_YEAR))
            timeString = new SimpleDateFormat("hh:mm a", locale).format(date);
        else
            timeString = new SimpleDateFormat("d MMM yy", locale).format(date);
        return timeString;
    }

    /**
     * Past days use a 24-hour time followed by day/month/year, while the same day keeps the
     * 12-hour form with AM/PM.
     */
    public static String getTimeStringForChat(long timeStamp) {
        Date date = new Date(timeStamp);
        Calendar calendarNow = Calendar.getInstance();
        Calendar calendarHistory = Calendar.getInstance();
        calendarHistory.setTimeInMillis(timeStamp);
        if (calendarNow.get(Calendar.YEAR) == calendarHistory.get(Calendar.YEAR)
                && calendarNow.get(Calendar.DAY_OF_YEAR) == calendarHistory.get(Calendar.DAY_OF_YEAR))
            return new SimpleDateFormat("hh:mm a", locale).format(date);
        else
            return new SimpleDateFormat("HH:mm dd/MM/yy", locale).format(date);
    }

    public static String getTimeStringForLastOnline(long timeStamp) {
        Date date = new Date(timeStamp);
        Calendar calendarNow = Calendar.getInstance();
        Calendar calendarHistory = Calendar.getInstance();
        calendarHistory.setTimeInMillis(timeStamp);

        // The format is fixed and never depends on whether the timestamp falls on the current day.
        return new SimpleDateFormat("hh:mm a d MMM yy", locale).format(date);
    }

}
