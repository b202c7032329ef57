/*
 * Pairs a title string resource id with a raw audio resource id.
 */
package app.model;

public class RingtoneEntry {

    public RingtoneEntry(int titleRes, int rawRes) {
        this.titleRes = titleRes;
        this.rawRes = rawRes;
    }

    public int titleRes;
    public int rawRes;
}
