/*
 * IMBTFManager splits a BTF XML body into typed items in document order, and toBTFXml writes them
 * back as the exact input string. That includes entity escapes and attribute order, so the parse
 * keeps enough to rebuild each element byte for byte.
 */
package com.bellelin.basdk.btf;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A BTF body is parsed into its items and written back unchanged.
 */
@RunWith(RobolectricTestRunner.class)
public class IMBTFManagerTest {

    @Test
    public void parsesEveryItemAndWritesItBack() {
        // Covers escaped <, & and ", an attribute value with a space, and a trailing space inside
        // Text; all of them must survive the round trip.
        String body = "<BTF><Text>hi &lt;3 </Text><at>bob</at><sharp>topic</sharp>"
                + "<Location>31.2,121.5;Shanghai</Location>"
                + "<File name=\"a b.txt\" size=\"12\" fshost=\"10.0.0.1:6667\" type=\"1\">a b.txt;f1</File>"
                + "<app code=\"c1\"><title>Leave</title><desc>d</desc><icon>i.png</icon>"
                + "<url>http://x/y?a=1&amp;b=2</url><ext>e</ext></app>"
                + "<custom_data>{&quot;k&quot;:1}</custom_data></BTF>";
        IMBTFManager mgr = new IMBTFManager(body);
        List<IMBTFItem> items = mgr.getItemList();

        assertEquals(7, items.size());
        // Entities are decoded in item content: &lt; comes back as <.
        assertEquals("hi <3 ", ((IMBTFText) items.get(0)).getContent());
        assertEquals("bob", ((IMBTFAT) items.get(1)).getContent());
        assertEquals("topic", ((IMBTFSharp) items.get(2)).getContent());
        assertEquals("31.2,121.5;Shanghai", ((IMBTFLoc) items.get(3)).getContent());
        IMBTFFile file = (IMBTFFile) items.get(4);
        assertEquals("a b.txt;f1", file.getFileInfos());
        assertEquals(12, file.getSize());
        assertEquals(1, file.getType());
        assertEquals("10.0.0.1:6667", file.getFsHost());
        assertEquals("Leave", ((IMBTFApp) items.get(5)).getTitle());
        assertEquals("{\"k\":1}", ((IMBTFCustom) items.get(6)).getContent());

        assertEquals(body, mgr.toBTFXml());
    }

    @Test
    public void textWithChildrenIsAnAppCard() {
        // A Text element that has a code attribute and child elements is read as an IMBTFApp, not
        // as IMBTFText.
        List<IMBTFItem> items = new IMBTFManager(
                "<BTF><Text code=\"c2\"><title>T2</title><url>u</url><ext>x</ext></Text></BTF>").getItemList();
        assertEquals(1, items.size());
        // Its content is rebuilt as an app element: desc and icon, absent from the input, appear
        // empty, and the children come out in the order title, desc, icon, url, ext.
        assertEquals("<app code=\"c2\"><title>T2</title><desc></desc><icon></icon><url>u</url><ext>x</ext></app>",
                ((IMBTFApp) items.get(0)).getContent());
    }
}
