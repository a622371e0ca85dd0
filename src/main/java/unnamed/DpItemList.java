/*
 * Wraps a list of control-event models so a whole batch goes onto the event bus as one event.
 */
package unnamed;

import java.util.List;

public class DpItemList {

    private List<DpControlEventModel> items;

    public DpItemList(List<DpControlEventModel> items) {
        this.items = items;
    }

    public List<DpControlEventModel> getItems() {
        return items;
    }
}
