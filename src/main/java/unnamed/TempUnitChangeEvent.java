package unnamed;

/**
 * The user's temperature unit changed.
 */
public class TempUnitChangeEvent {
}
