package app.task;

/** A piece of work whose result comes later. */
public interface Task {
}
