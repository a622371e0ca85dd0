/*
 * Holds the data for one control event: the ids of a data point and its parent UI item, admin and
 * group flags, an icon-font string and an event type. toString lists all six fields for logging.
 */
package unnamed;

import android.text.Html;
import android.text.Spanned;

public class DpControlEventModel {

    public static final int TYPE_UP = 1;

    private String uiId;
    private String dpId;
    private boolean isGroup;
    private boolean isAdmin;
    private String iconFont;

    /**
     * Every new model starts as TYPE_UP, the only type constant defined here, so a caller that
     * never calls setType still gets 1.
     */
    private int type = TYPE_UP;

    public String getIconFont() {
        return iconFont;
    }

    /**
     * Parses the stored string as HTML on each call, so markup or character entities in it become
     * a Spanned ready for a TextView; nothing is cached.
     */
    public Spanned getIconFontSpanned() {
        return Html.fromHtml(this.iconFont);
    }

    public void setIconFont(String iconFont) {
        this.iconFont = iconFont;
    }

    public String getUiId() {
        return uiId;
    }

    public void setUiId(String uiId) {
        this.uiId = uiId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDpId() {
        return dpId;
    }

    public void setDpId(String dpId) {
        this.dpId = dpId;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    @Override
    public String toString() {
        return "DpControlEventModel{" +
                "uiId='" + uiId + '\'' +
                ", dpId='" + dpId + '\'' +
                ", isGroup=" + isGroup +
                ", isAdmin=" + isAdmin +
                ", iconFont='" + iconFont + '\'' +
                ", type=" + type +
                '}';
    }
}
