package unnamed;

/**
 * Posted on the bus when groups or devices moved between rooms.
 */
public class LedRoomRelationChangedModel {
}
