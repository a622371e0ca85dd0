package unnamed;

/**
 * The user's nickname or head picture changed.
 */
public class PersonalInfoRefreshEvent {
}
