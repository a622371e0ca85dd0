package unnamed;

/**
 * Posted on the bus to drop pending dp control state.
 */
public class DpClearEvent {
}
