/*
 * An unchecked exception carrying the API's code and message; since the message also goes to
 * super, getMessage() returns the same text.
 */
package rock.paper.scissors;

/** An error the API answered with: its code and the toast it asks the user to see. */
public final class ApiException extends RuntimeException {
    public final String code;
    public final String msg;

    public ApiException(String code, String toast) {
        super(toast);
        this.code = code;
        this.msg = toast;
    }
}
