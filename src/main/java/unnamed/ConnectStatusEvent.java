package unnamed;

/**
 * The network connection changed.
 */
public class ConnectStatusEvent {
}
