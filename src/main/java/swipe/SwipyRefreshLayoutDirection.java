package swipe;

/**
 * The edge a SwipyRefreshLayout was pulled from (this layout is pulled from the top only).
 */
public enum SwipyRefreshLayoutDirection {
    TOP
}
