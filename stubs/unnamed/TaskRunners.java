// Plain stand-in for the ads SDK.
package unnamed;

public class TaskRunners {
    public static final TaskRunner defaultRunner = new TaskRunner();
}
