package unnamed;

/**
 * Posted on the bus when product warnings of the home changed.
 */
public class WarnEventModel {
}
