package app.validation;

import java.util.regex.Pattern;

/** Checks the format of an email address typed on the login, register and password screens. */
public final class EmailValidator {
    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9\\-]+(\\.[A-Za-z0-9\\-]+)*\\.[A-Za-z]{2,}$");

    private EmailValidator() {
    }

    /** True when the text, trimmed, looks like name@domain.tld; null and empty are false. */
    public static boolean isEmail(CharSequence text) {
        return text != null && EMAIL.matcher(text.toString().trim()).matches();
    }
}
