/*
 * The global list of TaskSteps that shape the health check's tasks.
 */
package rock.paper.scissors;

import java.util.ArrayList;

public final class StepRegistry {
    /**
     * Shared and mutable; it is empty until steps are added.
     */
    public static final ArrayList<TaskStep> steps = new ArrayList<>();
}
