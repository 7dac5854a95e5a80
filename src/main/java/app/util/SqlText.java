package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Small text helpers shared by the screens and their listeners: message builders, the error toast
 * and the counters' string appends.
 */
public final class SqlText {

    private SqlText() {
    }

    public static StringBuilder message(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }

    // shows the message followed by the exception's own message
    public static void showError(Exception e, StringBuilder msg, Context ctx, int duration) {
        Toast.makeText(ctx, msg.append(e.getMessage()).toString(), duration).show();
    }

    public static void toastError(Exception e, StringBuilder msg, Context ctx, int duration) {
        showError(e, msg, ctx, duration);
    }

    public static StringBuilder appendFour(StringBuilder sb, String a, String b, String c, String d) {
        return sb.append(a).append(b).append(c).append(d);
    }

    public static StringBuilder appendThree(StringBuilder sb, String a, String b, String c) {
        return sb.append(a).append(b).append(c);
    }

    public static Integer increment(Integer v, int step) {
        return v + step;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    // sets the drawable of the given name as the view's background
    public static void setDrawable(Context ctx, Resources res, String name, String type, TextView v) {
        v.setBackgroundResource(res.getIdentifier(name, type, ctx.getPackageName()));
    }
}
