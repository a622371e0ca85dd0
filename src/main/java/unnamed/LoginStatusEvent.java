package unnamed;

/**
 * The user signed in or out.
 */
public class LoginStatusEvent {
}
