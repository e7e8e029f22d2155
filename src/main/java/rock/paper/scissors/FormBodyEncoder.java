/*
 * Turns a field map into a form-encoded POST body and gives the matching Content-Type. HttpClient
 * calls both with the same charset.
 */
package rock.paper.scissors;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/** Encodes fields as an application/x-www-form-urlencoded body. */
public final class FormBodyEncoder {
    public final String charset;

    public FormBodyEncoder(String charset) {
        this.charset = charset;
    }

    public String contentType() {
        return "application/x-www-form-urlencoded; charset=" + charset;
    }

    public byte[] encode(Map<String, String> fields) throws UnsupportedEncodingException {
        StringBuilder body = new StringBuilder();
        // Pairs follow the map's iteration order. URLEncoder turns spaces into + and escapes
        // reserved characters, so key "a b" with value "x&y" gives a+b=x%26y. An empty map gives
        // an empty body.
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(field.getKey(), charset)).append('=').append(URLEncoder.encode(field.getValue(), charset));
        }
        return body.toString().getBytes(charset);
    }
}
