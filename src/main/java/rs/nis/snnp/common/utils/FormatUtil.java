/*
 * Static helpers that turn numbers into text with dot grouping and comma decimals, fold text into
 * a search key, and make TextView content clickable. Each number method gets its own DecimalFormat
 * from decimalFormat, and every method turns null input into an empty result rather than throwing.
 */
package rs.nis.snnp.common.utils;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Patterns;
import android.widget.TextView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Normalizer;
import java.util.Locale;

/**
 * Number, text and link formatting shared by the screens. Numbers use "." for thousands and ","
 * for decimals, for example 1234.5 becomes "1.234,50".
 */
public class FormatUtil {

    /**
     * A new format is built on each call, so no DecimalFormat, which is not thread-safe, is shared
     * between threads; Locale.ROOT keeps the output independent of the device locale apart from
     * the two separators set here.
     */
    private static DecimalFormat decimalFormat(String pattern) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ROOT);
        symbols.setGroupingSeparator('.');
        symbols.setDecimalSeparator(',');
        DecimalFormat format = new DecimalFormat(pattern, symbols);
        // HALF_UP rounds a tie away from zero: 0.125 with two decimals gives "0,13", where the
        // default HALF_EVEN would give "0,12".
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format;
    }

    /**
     * Two decimals always; null gives an empty string.
     */
    public static String numberFormat(Double value) {
        if (value == null) {
            return "";
        }
        return decimalFormat("#,##0.00").format(value);
    }

    /**
     * Same as numberFormat(Double) for a number in text form; text that is not a number (also
     * "null") gives an empty string.
     */
    public static String numberFormat(String value) {
        if (value == null) {
            return "";
        }
        try {
            // Trimming lets " 1234.5 " parse; Double.valueOf also accepts exponent form, so "1e3"
            // gives "1.000,00", while a comma decimal such as "1,5" fails and gives an empty
            // string.
            return numberFormat(Double.valueOf(value.trim()));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * Decimals only where the value has them (up to two), so 3.0 becomes "3" and 35.27 becomes
     * "35,27"; null gives an empty string.
     */
    public static String numberFormatSkipDecimals(Double value) {
        if (value == null) {
            return "";
        }
        // For example 1234.567 gives "1.234,57" and 2.5 gives "2,5".
        return decimalFormat("#,##0.##").format(value);
    }

    /**
     * Search key: trimmed, lower case, without diacritics ("Čačak" and "cacak" match); "đ" becomes
     * "dj". Null gives an empty string.
     */
    public static String formatForSearch(String text) {
        if (text == null) {
            return "";
        }
        // đ is replaced before normalizing because NFD does not split it into a base letter and a
        // mark, so stripping marks would leave it in place; lower-casing first turns Đ into đ too,
        // so "Đak" becomes "djak".
        String lower = text.trim().toLowerCase(Locale.ROOT).replace("đ", "dj");
        // NFD splits a letter such as č into c plus a combining caron, and \p{Mn} removes those
        // marks.
        return Normalizer.normalize(lower, Normalizer.Form.NFD).replaceAll("\\p{Mn}", "");
    }

    /**
     * Makes web addresses, e-mail addresses and phone numbers in the text clickable.
     */
    public static void formatTextViewForLinkAll(TextView textView) {
        if (textView == null) {
            return;
        }
        Linkify.addLinks(textView, Linkify.ALL);
        // Without LinkMovementMethod the spans are drawn as links, but taps on them are not
        // handled.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows HTML text with clickable links; null shows nothing.
     */
    public static void addHtmlToTextView(Context context, TextView textView, String html) {
        if (textView == null) {
            return;
        }
        textView.setText(html == null ? "" : Html.fromHtml(html));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static boolean checkEmailSyntax(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
