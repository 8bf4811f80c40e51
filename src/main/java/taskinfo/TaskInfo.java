package taskinfo;

/** The task that a {@link task.core.TaskCallback} reports on. */
public class TaskInfo {
}
