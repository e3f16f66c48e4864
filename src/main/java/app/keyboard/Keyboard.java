/*
 * Parses a layout XML into a flat key list in row order, then places the keys in pixels on
 * request. Each Key tag becomes a key. When its Row closes, that row's keys get a shared RowInfo
 * and join the list, and the row count advances. layout must run after construction, and again for
 * each new size, before the keys have usable positions.
 */
package app.keyboard;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * A keyboard layout read from res/xml: rows of keys, each with a code, a label, its width in
 * percent of the keyboard and its more keys ("more", one character each).
 */
public final class Keyboard {
    /**
     * Function keys use negative codes, while enter and space equal the character codes they type,
     * so one int space covers both keys and text.
     */
    public static final int CODE_SHIFT = -1;
    public static final int CODE_SWITCH_SYMBOL = -3;
    public static final int CODE_DELETE = -5;
    public static final int CODE_SETTINGS = -6;
    public static final int CODE_LANGUAGE_SWITCH = -10;
    public static final int CODE_ENTER = 10;
    public static final int CODE_SPACE = 32;

    public final int xmlId;
    public final List<Key> keys = new ArrayList<>();
    public int rowCount;
    /**
     * Toggled by shift and cleared by InputLogic after one typed character.
     */
    public boolean shifted;
    public boolean isProcessing;

    public Keyboard(Context context, int xmlId) {
        this.xmlId = xmlId;
        List<Key> row = new ArrayList<>();
        // try-with-resources closes the parser even on failure.
        try (XmlResourceParser parser = context.getResources().getXml(xmlId)) {
            int event;
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "Key".equals(parser.getName())) {
                    String label = parser.getAttributeValue(null, "label");
                    String code = parser.getAttributeValue(null, "code");
                    // Without a code attribute, the code is the label's first code point, so a tag
                    // needs one or the other. Missing both, or a non-numeric code or width, fails
                    // the whole layout.
                    Key key = new Key(code != null ? Integer.parseInt(code) : label.codePointAt(0), label);
                    String width = parser.getAttributeValue(null, "width");
                    // Width defaults to 10 percent, so ten plain keys fill a row.
                    key.widthPercent = width != null ? Integer.parseInt(width) : 10;
                    String more = parser.getAttributeValue(null, "more");
                    if (more != null && !more.isEmpty()) {
                        // Each char of more becomes its own sub-key, with that char as its code.
                        key.subKeys = new Key[more.length()];
                        for (int i = 0; i < more.length(); i++) {
                            key.subKeys[i] = new Key(more.charAt(i), String.valueOf(more.charAt(i)));
                        }
                        key.flags |= Key.FLAG_HAS_MORE_KEYS;
                    }
                    key.xmlId = xmlId;
                    key.row = rowCount;
                    // Columns count from 1 within the row. rowCount still holds the current row's
                    // index, because it only grows when the row ends.
                    key.column = row.size() + 1;
                    row.add(key);
                } else if (event == XmlPullParser.END_TAG && "Row".equals(parser.getName())) {
                    Key.RowInfo info = new Key.RowInfo();
                    info.keyCount = row.size();
                    for (Key key : row) {
                        key.rowInfo = info;
                    }
                    // Keys reach the list only when their Row closes.
                    keys.addAll(row);
                    row.clear();
                    rowCount++;
                }
            }
        } catch (Exception e) {
            // Any parse or format failure surfaces as one unchecked exception naming the resource
            // id.
            throw new IllegalStateException("Bad keyboard layout " + xmlId, e);
        }
    }

    /** Places the keys in a box of the given size: widths are percents, rows share the height. */
    public void layout(int totalWidth, int totalHeight) {
        // An empty layout has no rows, and returning here avoids dividing by zero.
        if (rowCount == 0) {
            return;
        }
        // Integer division: 4 rows in 1001 px are 250 px each, leaving 1 px unused at the bottom.
        int rowHeight = totalHeight / rowCount;
        int rowIndex = -1;
        int rowStart = 0;
        int x = 0;
        for (Key key : keys) {
            // Keys are grouped by row in list order, so a change of row marks the start of a new
            // row.
            if (key.row != rowIndex) {
                rowIndex = key.row;
                int rowPercent = 0;
                for (Key other : keys) {
                    if (other.row == rowIndex) {
                        rowPercent += other.widthPercent;
                    }
                }
                // Rows narrower than 100 percent are centered. Nine 10 percent keys in 1080 px
                // start at (100 - 90) * 1080 / 200 = 54, each 108 wide, ending at 1026.
                rowStart = (100 - rowPercent) * totalWidth / 200;
                x = rowStart;
            }
            key.x = x;
            key.y = rowIndex * rowHeight;
            key.height = rowHeight;
            // Widths truncate, so a row can end a few pixels short of a full share.
            key.width = key.widthPercent * totalWidth / 100;
            x += key.width;
        }
    }
}
