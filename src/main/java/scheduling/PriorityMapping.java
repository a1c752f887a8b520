package scheduling;

import android.util.SparseArray;

import java.util.HashMap;

import com.google.android.datatransport.Priority;
import util.StringFormat;

/**
 * Two-way mapping between Priority and a stable int value.
 */
public abstract class PriorityMapping {

  public static final SparseArray<Priority> priorityByValue = new SparseArray<>();

  public static final HashMap<Priority, Integer> valueByPriority = new HashMap<>();

  static {
    // Values must stay unique. A duplicate would overwrite one Priority in priorityByValue.
    valueByPriority.put(Priority.DEFAULT, 0);
    valueByPriority.put(Priority.VERY_LOW, 1);
    valueByPriority.put(Priority.HIGHEST, 2);

    for (Priority priority : valueByPriority.keySet()) {
      // HashMap order is unsorted, and SparseArray.append falls back to put for keys out of order.
      priorityByValue.append(valueByPriority.get(priority), priority);
    }
  }

  /**
   * Converts the provided priority to it's stable integer value.
   *
   * @param priority to be converted to it's integer value
   */
  public static int toValue(Priority priority) {
    Integer value = valueByPriority.get(priority);
    // Any Priority not listed in the static block throws.
    if (value == null) {
      throw new IllegalStateException(
              "PriorityMapping is missing known Priority value " + priority);
    }
    return value;
  }

  /**
   * Converts the provided integer value to a known Priority.
   *
   * @param value of a Priority
   */
  public static Priority fromValue(final int value) {
    Priority priority = priorityByValue.get(value);
    // Any value other than 0, 1 or 2 throws.
    if (priority == null) {
      throw new IllegalArgumentException(StringFormat.format("Unknown Priority for value ", value));
    }
    return priority;
  }
}
