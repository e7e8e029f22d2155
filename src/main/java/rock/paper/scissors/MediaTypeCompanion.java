package rock.paper.scissors;

import java.util.regex.Pattern;

/** A parsed media type: type, subtype and the charset parameter (null when absent). */
public final class MediaTypeCompanion {
    /** type/subtype, then any parameters; group 3 is the charset's value when one is named. */
    public static final Pattern pattern = Pattern.compile(
            "([^\\s/;]+)/([^\\s/;]+)(?:.*?;\\s*charset\\s*=\\s*\"?([^\\s\";]+))?.*", Pattern.CASE_INSENSITIVE);

    public final String type;
    public final String subtype;
    public final String charset;

    public MediaTypeCompanion(String type, String subtype, String charset) {
        this.type = type;
        this.subtype = subtype;
        this.charset = charset;
    }
}
