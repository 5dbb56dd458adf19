/*
 * Feeds BAAtSharpHelper a sequence of edit-box changes and checks the BTF XML built afterwards by
 * initBtfMgr and getBtfString. Each change passes the full text, the position of the change, 0,
 * the number of characters added, a mode and, for an @ or # pick, the item's ID. Only IDs reach
 * the BTF, so mentions appear as <at> or <sharp> elements and plain text as <Text>.
 */
package com.bellelin.basdk.utilites;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Text typed with an @ pick and a # pick, as an edit box reports it, becomes BTF items.
 */
@RunWith(RobolectricTestRunner.class)
public class BAAtSharpHelperTest {

    @Test
    public void buildsItemsFromTypedText() {
        BAAtSharpHelper helper = new BAAtSharpHelper();
        // "@" is typed at 3, then the pick adds "bob" at 4, so the mention spans "@bob" from 3 to
        // 7 with ID u_bob.
        helper.changeToBTF("hi @", 3, 0, 1, BAAtSharpHelper.MODE_NORMAL, null);
        helper.changeToBTF("hi @bob", 4, 0, 3, BAAtSharpHelper.MODE_AT, "u_bob");
        helper.changeToBTF("hi @bob and #", 7, 0, 6, BAAtSharpHelper.MODE_NORMAL, null);
        helper.changeToBTF("hi @bob and #topic", 13, 0, 5, BAAtSharpHelper.MODE_SHARP, "topic");
        // A backspace with the cursor at 7, right after "@bob", deletes 4 characters, the whole
        // mention.
        helper.changeToBTF("hi @bob and #topic x", 18, 0, 2, BAAtSharpHelper.MODE_NORMAL, null);
        // backspace at the end of "@bob" takes the whole mention
        assertEquals(4, helper.getDelCount(7));

        helper.initBtfMgr();
        // The five items are text, at, text, sharp and text.
        assertEquals(5, helper.getBtfItems().size());
        assertEquals("<BTF><Text>hi </Text><at>u_bob</at><Text> and </Text><sharp>topic</sharp>"
                + "<Text> x</Text></BTF>", helper.getBtfString());
    }

    @Test
    public void mentionInsideEarlierTextKeepsTextOrder() {
        BAAtSharpHelper helper = new BAAtSharpHelper();
        helper.changeToBTF("hi @bob", 4, 0, 3, BAAtSharpHelper.MODE_AT, "u_bob");
        helper.changeToBTF("hi @bob end", 7, 0, 4, BAAtSharpHelper.MODE_NORMAL, null);
        helper.changeToBTF("h@i @bob end", 1, 0, 1, BAAtSharpHelper.MODE_NORMAL, null);
        helper.changeToBTF("h@ali @bob end", 2, 0, 2, BAAtSharpHelper.MODE_AT, "u_al");

        helper.initBtfMgr();
        assertEquals("<BTF><Text>h</Text><at>u_al</at><Text>i </Text><at>u_bob</at>"
                + "<Text> end</Text></BTF>", helper.getBtfString());
    }

    @Test
    public void mentionPickedRightBeforeAMentionBecomesAToken() {
        BAAtSharpHelper helper = new BAAtSharpHelper();
        helper.changeToBTF("hi @bob", 4, 0, 3, BAAtSharpHelper.MODE_AT, "u_bob");
        helper.changeToBTF("hi @@bob", 3, 0, 1, BAAtSharpHelper.MODE_NORMAL, null);
        helper.changeToBTF("hi @al@bob", 4, 0, 2, BAAtSharpHelper.MODE_AT, "u_al");

        helper.initBtfMgr();
        assertEquals("<BTF><Text>hi </Text><at>u_al</at><at>u_bob</at></BTF>",
                helper.getBtfString());
    }
}
