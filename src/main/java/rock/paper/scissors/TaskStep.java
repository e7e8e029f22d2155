package rock.paper.scissors;

/** A registered step that shapes the health check's tasks; see StepRegistry. */
public interface TaskStep {
    /** Shapes the task the check starts from. */
    Task transform(Task task);

    /** Shapes the request's task. */
    Task wrap(Task task);

    /** Shapes the request's fallback. */
    Task apply(Task fallback);
}
