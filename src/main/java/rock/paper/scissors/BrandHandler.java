package rock.paper.scissors;

import java.util.Locale;
import java.util.regex.Matcher;

public final class BrandHandler {
    /** Parses a media type such as "application/json; charset=UTF-8"; type and subtype are lower-cased. */
    public static MediaTypeCompanion parse(String value) {
        Matcher matcher = MediaTypeCompanion.pattern.matcher(value.trim());
        if (!matcher.matches()) {
            throw new IllegalArgumentException("No media type: " + value);
        }
        return new MediaTypeCompanion(matcher.group(1).toLowerCase(Locale.ROOT),
                matcher.group(2).toLowerCase(Locale.ROOT), matcher.group(3));
    }
}
