/*
 * A Task that runs one source, feeds its value to a TaskCallback, and runs the task it gets back,
 * all on the same thread.
 */
package rock.paper.scissors;

/** The task's value handed to the mapper, and the task the mapper makes of it. */
public final class TaskCallbackChain extends Task {
    public final AsyncSource task;
    public final TaskCallback mapper;

    public TaskCallbackChain(AsyncSource task, TaskCallback mapper) {
        this.task = task;
        this.mapper = mapper;
    }

    @Override
    public Object call() throws Throwable {
        // A failure in the first task, in createTask or in the made task propagates unchanged.
        return mapper.createTask(task.call()).call();
    }

    /**
     * Same as subscribe; the work starts immediately.
     */
    public Subscription run(ResultCallback onResult, ErrorHandler onError) {
        return subscribe(onResult, onError);
    }
}
