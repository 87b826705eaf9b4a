/*
 * A null list counts as empty, so callers need no null check.
 */
package unnamed;

import java.util.List;

/**
 * List helpers.
 */
public class ListUtils {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
