/*
 * A two-mode Transformer that composes HealthCheckWorker stages, chosen by number.
 */
package rock.paper.scissors;

/**
 * The time check's two steps on the API's answer: 1 logs whether now is healthy time and passes
 * the answer on; 2 turns the answer into a JsonMapper.
 */
public final class ChainStep implements Transformer {
    public final int step;

    public ChainStep(int step) {
        this.step = step;
    }

    @Override
    public Object transform(Object o) throws Exception {
        if (step == 1) {
            // Step 1 only observes: stage 27's output goes to handler 12, and the input is
            // returned unchanged.
            new HealthCheckWorker(12).handleResult(new HealthCheckWorker(27).transform(o));
            return o;
        }
        // Any step other than 1 runs stage 28, then stage 0, then stage 17, each feeding the next.
        Object body = new HealthCheckWorker(28).transform(o);
        return new HealthCheckWorker(17).transform(new HealthCheckWorker(0).transform(body));
    }
}
