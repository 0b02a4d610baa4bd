// Plain stand-in for the ads SDK.
package unnamed;

/** Yields the runner that bindings are called on. */
public class SecondarySource implements Provider<TaskRunner> {
    @Override
    public TaskRunner get() {
        return TaskRunners.defaultRunner;
    }
}
