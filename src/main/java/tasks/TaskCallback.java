package tasks;

/** Runs the work that a task leaves pending. */
public interface TaskCallback {
}
