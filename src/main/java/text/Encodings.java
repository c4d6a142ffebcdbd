package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset the watch's text values are decoded with. */
public final class Encodings {

    private Encodings() {
    }

    /** UTF-8 (Kotlin's default charset for String(bytes)). */
    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;
}
