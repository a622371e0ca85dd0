package unnamed;

/**
 * Posted on the bus to close the pages of a finished flow.
 */
public class PageCloseEventModel {
}
