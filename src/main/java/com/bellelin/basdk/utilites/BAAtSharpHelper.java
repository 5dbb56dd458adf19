/*
 * Keeps an edit field's text as an ordered list of segments (plain text, @ tokens and # tokens),
 * each with its offset and length in the text, and keeps that list in step with each edit.
 * changeToBTF takes one edit as a position, a removed length, an added length and a mode, and runs
 * deleteChars then addChars, which shift later offsets and split, merge, create or drop segments.
 * Tokens act as single units: a removal that starts or ends inside one drops it, getDelCount
 * reports the length of a token ending at the caret, and getNewSelection moves caret or selection
 * ends inside a token to its nearer edge.
 */
package com.bellelin.basdk.utilites;

import android.text.TextUtils;

import com.bellelin.basdk.btf.IMBTFAT;
import com.bellelin.basdk.btf.IMBTFItem;
import com.bellelin.basdk.btf.IMBTFManager;
import com.bellelin.basdk.btf.IMBTFSharp;
import com.bellelin.basdk.btf.IMBTFText;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BAAtSharpHelper {
    /**
     * One segment: its item, the offset of its first char and its length in chars. The code relies
     * on list order matching text order, for example taking the entry before a token as the text
     * just ahead of it.
     */
    private class BTFSet {
        public IMBTFItem mItem;
        public int mStartPos;
        public int mLength;
    }

    public class BTSelection {
        public int mStart;
        public int mEnd;

    }

    private IMBTFManager mBtfMgr;
    /**
     * Stays empty while only plain text is typed, since changeToBTF ignores normal edits until an
     * @ or # edit has built segments.
     */
    private List<BTFSet> mBTFList = new ArrayList<>();

    public static final String TAG = "BTCatchAT";
    public static final int MODE_NORMAL = 0;
    public static final int MODE_AT = 1;
    public static final int MODE_SHARP = 2;

    /**
     * Builds a fresh manager from the segments in list order on each call; getBtfItems and
     * getBtfString read that manager, so this must run before them.
     */
    public void initBtfMgr() {
        // convert
        mBtfMgr = new IMBTFManager();
        for (BTFSet set : mBTFList) {
            mBtfMgr.addItem(set.mItem);
        }
    }

    public List<IMBTFItem> getBtfItems() {
        return mBtfMgr.getItemList();
    }

    public String getBtfString() {
        return mBtfMgr.toBTFXml();
    }

    public boolean isEmpty() {
        return mBTFList.isEmpty();
    }

    /**
     * Returns the length of an @ or # token ending exactly at st, so a token at 4 of length 6
     * gives 6 for st 10; returns -1 when none does, including when only a text segment ends there.
     */
    public int getDelCount(int st) {
        for (BTFSet set : mBTFList) {
            if (st == set.mStartPos + set.mLength
                    && (set.mItem instanceof IMBTFAT
                    || set.mItem instanceof IMBTFSharp)) {

                return set.mLength;
            }
        }
        return -1;
    }

    public BTSelection getNewSelection(BTSelection newSelect) {
        // The result is a new object, so the caller's selection is left as it was; text segments
        // are skipped and only positions strictly inside a token move.
        BTSelection ret = new BTSelection();
        ret.mStart = newSelect.mStart;
        ret.mEnd = newSelect.mEnd;
        if (newSelect.mStart == newSelect.mEnd) {
            for (BTFSet set : mBTFList) {
                if (set.mItem instanceof IMBTFText) {
                    continue;
                }

                if (newSelect.mStart > set.mStartPos
                        && newSelect.mEnd < set.mStartPos + set.mLength) {

                    // Snaps to whichever edge is nearer: the midpoint is start + (length + 1) / 2,
                    // so for a segment at 4 of length 6 it is 7; caret 6 goes to 4, caret 7 to 10.
                    if (set.mStartPos + ((set.mLength + 1) >> 1) > newSelect.mStart) {
                        ret.mStart = set.mStartPos;
                        ret.mEnd = set.mStartPos;
                    } else {
                        ret.mStart = set.mStartPos + set.mLength;
                        ret.mEnd = set.mStartPos + set.mLength;
                    }

                    break;
                }
            }
        } else {
            // For a range each end snaps on its own and the loop does not stop, so the two ends
            // can move in different tokens; for a token at 4 of length 6, selection 5..12 becomes
            // 4..12, since the midpoint 7 is past 5 and 12 lies outside.
            for (BTFSet set : mBTFList) {
                if (set.mItem instanceof IMBTFText) {
                    continue;
                }

                if ((newSelect.mStart > set.mStartPos
                        && newSelect.mStart < set.mStartPos + set.mLength)) {

                    // The start snaps to the nearer edge, as a caret does.
                    if (set.mStartPos + ((set.mLength + 1) >> 1) > newSelect.mStart) {
                        ret.mStart = set.mStartPos;
                    } else {
                        ret.mStart = set.mStartPos + set.mLength;
                    }
                }

                if (newSelect.mEnd > set.mStartPos
                        && newSelect.mEnd < set.mStartPos + set.mLength) {
                    // The end snaps to the nearer edge too.
                    if (set.mStartPos + ((set.mLength + 1) >> 1) > newSelect.mEnd) {
                        ret.mEnd = set.mStartPos;
                    } else {
                        ret.mEnd = set.mStartPos + set.mLength;
                    }
                }
            }
        }

        return ret;
    }

    public void clear() {
        mBTFList.clear();
    }

    /**
     * change to btf
     *
     * @param s        cur EditText str
     * @param start    where start
     * @param replaceL length of removed text
     * @param addL     length of added text
     * @param mode     normal, @, #
     * @param str      object string
     */
    public void changeToBTF(CharSequence s, int start, int replaceL, int addL, int mode,
                            String str) {
        // With no segments a normal edit is ignored; the first @ or # edit builds segments for the
        // whole text in addChars.
        if (mBTFList.size() == 0 && mode == MODE_NORMAL) {
            return;
        }

        // Removal runs first, so later offsets are pulled back and then pushed forward: replacing
        // 2 chars at 5 with 3 moves a segment at 9 to 7 and then to 10.
        deleteChars(s, start, replaceL);
        addChars(s, start, addL, mode, str);
    }

    private void deleteChars(CharSequence s, int start, int replaceL) {
        // The removed range runs from delStart up to but not including delEnd.
        if (replaceL == 0 || start < 0) {
            return;
        }

        int delStart = start;
        int delEnd = start + replaceL;

        // The loop walks a copy because it removes entries from mBTFList; offsets are changed on
        // the shared BTFSet objects, so both lists see them.
        List<BTFSet> tmp = new ArrayList<>();
        tmp.addAll(mBTFList);

        for (BTFSet set : tmp) {
            // The range starts inside this segment: a token goes as a whole, while text keeps only
            // its chars outside the range.
            if (delStart >= set.mStartPos && delStart < set.mStartPos + set.mLength) {
                if (set.mItem instanceof IMBTFAT || set.mItem instanceof IMBTFSharp) {
                    mBTFList.remove(set);
                    continue;
                }

                IMBTFText text = (IMBTFText) set.mItem;

                if (delEnd < set.mStartPos + set.mLength) {
                    if (delStart == set.mStartPos) {
                        text.setContent(text.getContent().substring(delEnd - set.mStartPos));
                    } else if (delEnd == set.mStartPos + set.mLength) {
                        text.setContent(
                                text.getContent().substring(0, delStart - set.mStartPos));
                    } else {
                        // For text "hello" at 10 and range 12..14, head is "he" and tail is "o",
                        // leaving "heo" of length 3.
                        String head = text.getContent().substring(0, delStart - set.mStartPos);
                        String tail = text.getContent().substring(delEnd - set.mStartPos);
                        text.setContent(head + tail);
                    }
                } else {
                    // The range runs to or past the segment end, so only the chars before delStart
                    // stay.
                    text.setContent(text.getContent().substring(0, delStart - set.mStartPos));
                }

                set.mLength = text.getContent().length();

                if (set.mLength == 0) {
                    mBTFList.remove(set);
                }

                continue;
            }

            // A segment lying wholly inside the range, after delStart, is dropped.
            if (delStart < set.mStartPos && delEnd >= set.mStartPos + set.mLength) {
                mBTFList.remove(set);
                continue;
            }

            // The range starts before the segment and ends inside it: a token goes, and text loses
            // its head and now starts at delStart; text at 10 of length 5 with range 8..12 keeps
            // its last 3 chars, now at 8.
            if (delEnd > set.mStartPos && delEnd < set.mStartPos + set.mLength) {
                if (set.mItem instanceof IMBTFAT || set.mItem instanceof IMBTFSharp) {
                    mBTFList.remove(set);
                    continue;
                }

                IMBTFText text = (IMBTFText) set.mItem;
                text.setContent(text.getContent().substring(delEnd - set.mStartPos));
                set.mStartPos = delStart;
                set.mLength = text.getContent().length();
                continue;
            }

            // Segments after the range move back by the removed length; those before it keep their
            // offsets.
            if (delEnd <= set.mStartPos) {
                set.mStartPos -= replaceL;
            }
        }

        tmp.clear();
    }

    /**
     * The addL chars are read from s at start, so s must already hold them. In @ and # mode the
     * trigger char sits at start - 1 in the preceding text, and the token covers it plus the added
     * chars, addL + 1 in all.
     */
    private void addChars(CharSequence s, int start, int addL, int mode, String str) {
        String addStr;
        String head;
        String tail;

        if (addL == 0 || start < 0) {
            return;
        }

        addStr = s.subSequence(start, start + addL).toString();

        // Iterating a copy lets the loop insert into and remove from mBTFList; lastIndexOf below
        // looks up the set's place in this copy.
        List<BTFSet> tmp = new LinkedList<>();
        tmp.addAll(mBTFList);

        for (BTFSet set : tmp) {
            // A segment holds start when start falls on its first through last char; segments
            // after start move forward by addL, and an insertion right after the last segment is
            // handled after the loop.
            if (start < set.mStartPos || start >= set.mStartPos + set.mLength) {
                if (set.mStartPos > start) {
                    set.mStartPos += addL;
                }

                continue;
            }

            if (mode == MODE_NORMAL) {
                if (set.mItem instanceof IMBTFText) {
                    IMBTFText text = (IMBTFText) set.mItem;

                    if (start == set.mStartPos) {
                        text.setContent(addStr + text.getContent());
                    } else {
                        head = text.getContent().substring(0, start - set.mStartPos);
                        tail = text.getContent().substring(start - set.mStartPos);
                        text.setContent(head + addStr + tail);
                    }

                    set.mLength = text.getContent().length();
                } else if (set.mItem instanceof IMBTFAT || set.mItem instanceof IMBTFSharp) {
                    BTFSet bookSet;
                    IMBTFText text;

                    int locate = tmp.lastIndexOf(set);
                    if (locate != 0) {
                        bookSet = tmp.get(locate - 1);
                        if (bookSet.mItem instanceof IMBTFText) {
                            text = (IMBTFText) bookSet.mItem;
                            text.setContent(text.getContent() + addStr);
                            bookSet.mLength = text.getContent().length();
                            set.mStartPos += addL;
                            continue;
                        }
                    }

                    text = new IMBTFText(addStr);
                    locate = mBTFList.indexOf(set);
                    bookSet = new BTFSet();
                    bookSet.mItem = text;
                    bookSet.mStartPos = start;
                    bookSet.mLength = addL;
                    set.mStartPos += addL;
                    mBTFList.add(locate, bookSet);
                }
            } else if (mode == MODE_AT || mode == MODE_SHARP) {
                if (set.mItem instanceof IMBTFText) {
                    IMBTFText text = (IMBTFText) set.mItem;

                    // When start is the segment's first char, the added chars are prepended as
                    // text and no token is made.
                    if (start == set.mStartPos) {
                        text.setContent(addStr + text.getContent());
                        set.mLength = text.getContent().length();
                    } else {
                        // The head stops before the trigger at start - 1 and the tail begins at
                        // start: for text "ab@cd" at 0 with "Li" added at 3, head is "ab", the
                        // token sits at 2 with length 3 and the tail "cd" follows at 5.
                        head = text.getContent().substring(0, start - set.mStartPos - 1);
                        tail = text.getContent().substring(start - set.mStartPos);

                        int locate = mBTFList.indexOf(set) + 1;
                        if (!TextUtils.isEmpty(head)) {
                            text.setContent(head);
                            set.mLength = head.length();
                        } else {
                            // An empty head is dropped and locate stepped back so the token takes
                            // its place.
                            mBTFList.remove(set);
                            locate--;
                        }

                        if (mode == MODE_AT) {
                            IMBTFAT at = new IMBTFAT(str);
                            BTFSet atSet = new BTFSet();
                            atSet.mItem = at;
                            atSet.mStartPos = start - 1;
                            atSet.mLength = addL + 1;
                            // The token and the split tail go right after the split segment.
                            mBTFList.add(locate, atSet);
                        } else if (mode == MODE_SHARP) {
                            IMBTFSharp sharp = new IMBTFSharp(str);
                            BTFSet sharpSet = new BTFSet();
                            sharpSet.mItem = sharp;
                            sharpSet.mStartPos = start - 1;
                            sharpSet.mLength = addL + 1;
                            mBTFList.add(locate, sharpSet);

                        }

                        if (!TextUtils.isEmpty(tail)) {
                            IMBTFText txt = new IMBTFText(tail);
                            BTFSet txtSet = new BTFSet();
                            txtSet.mItem = txt;
                            txtSet.mStartPos = start + addL;
                            txtSet.mLength = txt.getContent().length();
                            mBTFList.add(locate + 1, txtSet);
                        }
                    }
                } else if (set.mItem instanceof IMBTFAT || set.mItem instanceof IMBTFSharp) {
                    // The trigger at start - 1 ends the text segment just before this token; it
                    // is taken from that text and becomes part of the new token.
                    int locate = mBTFList.indexOf(set);
                    BTFSet prevSet = mBTFList.get(locate - 1);
                    IMBTFText text = (IMBTFText) prevSet.mItem;
                    text.setContent(text.getContent()
                            .substring(0, text.getContent().length() - 1));
                    prevSet.mLength = text.getContent().length();
                    // A text that held only the trigger is dropped, and the new token then goes in
                    // its slot, ahead of the old token.
                    if (prevSet.mLength == 0) {
                        mBTFList.remove(prevSet);
                        locate--;
                    }
                    BTFSet bookSet = new BTFSet();
                    bookSet.mItem = mode == MODE_AT ? new IMBTFAT(str) : new IMBTFSharp(str);
                    bookSet.mStartPos = start - 1;
                    bookSet.mLength = addL + 1;
                    mBTFList.add(locate, bookSet);

                    // The old token, which began at start, now begins after the added chars.
                    set.mStartPos += addL;
                }
            }
        }

        if (mBTFList.size() != 0) {
            BTFSet lastItem = mBTFList.get(mBTFList.size() - 1);
            // No segment held start, so the insertion lies at or past the end of the last segment.
            if (start >= (lastItem.mStartPos + lastItem.mLength)) {
                if (lastItem.mItem instanceof IMBTFText) {
                    IMBTFText text = (IMBTFText) lastItem.mItem;

                    // The trigger is the last char of this text; for text "hi @" at 0 with "Li"
                    // added at 4, the text becomes "hi " of length 3 and a token is appended at 3
                    // with length 3.
                    if (mode == MODE_AT) {
                        text.setContent(text.getContent()
                                .substring(0, text.getContent().length() - 1));
                        lastItem.mLength = text.getContent().length();

                        BTFSet atSet = new BTFSet();
                        IMBTFAT at = new IMBTFAT(str);
                        atSet.mItem = at;
                        atSet.mLength = addL + 1;
                        atSet.mStartPos = start - 1;
                        mBTFList.add(atSet);
                    } else if (mode == MODE_SHARP) {
                        text.setContent(text.getContent()
                                .substring(0, text.getContent().length() - 1));
                        lastItem.mLength = text.getContent().length();

                        BTFSet sharpSet = new BTFSet();
                        IMBTFSharp sharp = new IMBTFSharp(str);
                        sharpSet.mItem = sharp;
                        sharpSet.mLength = addL + 1;
                        sharpSet.mStartPos = start - 1;
                        mBTFList.add(sharpSet);
                    } else if (mode == MODE_NORMAL) {
                        text.setContent(text.getContent() + addStr);
                        lastItem.mLength = text.getContent().length();
                    }

                    if (TextUtils.isEmpty(text.getContent())) {
                        mBTFList.remove(lastItem);
                    }
                } else if ((lastItem.mItem instanceof IMBTFAT
                        || lastItem.mItem instanceof IMBTFSharp)) {
                    // After a token the added chars are appended as a plain text segment at start.
                    BTFSet bookSet = new BTFSet();
                    IMBTFText txt = new IMBTFText(addStr);
                    bookSet.mItem = txt;
                    bookSet.mLength = addStr.length();
                    bookSet.mStartPos = start;
                    mBTFList.add(bookSet);
                }
            }
        } else if (mode == MODE_AT || mode == MODE_SHARP) {
            // With no segments yet the whole text is split into text before the trigger, the token
            // and text after it, so start must be at least 1; for "hi @Li ok" with start 4 and
            // addL 2 this gives "hi " at 0, a token at 3 with length 3 and " ok" at 6.
            String string;
            String src = s.toString();
            string = src.substring(0, start - 1);
            if (!TextUtils.isEmpty(string)) {
                BTFSet txtSet = new BTFSet();
                IMBTFText txt = new IMBTFText(string);
                txtSet.mItem = txt;
                txtSet.mLength = string.length();
                txtSet.mStartPos = 0;
                mBTFList.add(txtSet);
            }

            if (mode == MODE_AT) {
                BTFSet atSet = new BTFSet();
                IMBTFAT at = new IMBTFAT(str);
                atSet.mItem = at;
                atSet.mLength = addL + 1;
                atSet.mStartPos = start - 1;
                mBTFList.add(atSet);
            } else if (mode == MODE_SHARP) {
                BTFSet sharpSet = new BTFSet();
                IMBTFSharp sharp = new IMBTFSharp(str);
                sharpSet.mItem = sharp;
                sharpSet.mLength = addL + 1;
                sharpSet.mStartPos = start - 1;
                mBTFList.add(sharpSet);
            }

            string = src.substring(start + addL);
            if (!TextUtils.isEmpty(string)) {
                BTFSet txtSet = new BTFSet();
                IMBTFText txt = new IMBTFText(string);
                txtSet.mItem = txt;
                txtSet.mLength = string.length();
                txtSet.mStartPos = start + addL;
                mBTFList.add(txtSet);
            }
        }

        tmp.clear();
    }
}
