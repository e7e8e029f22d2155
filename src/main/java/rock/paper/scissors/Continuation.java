package rock.paper.scissors;

/** Resumed once with a kotlin.Result value (a plain value, or a failure from AppUtils.failure). */
public interface Continuation {
    void resumeWith(Object result);
}
