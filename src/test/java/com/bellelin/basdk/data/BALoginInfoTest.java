/*
 * A message created by BAIM takes its date from the server clock given by the login info's stime,
 * not from the device clock. Login params written to a Parcel and read back keep their SMS type
 * and push ID. tearDown clears the login info set on the BAIM singleton.
 */
package com.bellelin.basdk.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.bellelin.basdk.BAIM;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A new message is dated by the server's clock that the login answer's stime gives; login params
 * cross to the service whole.
 */
@RunWith(RobolectricTestRunner.class)
public class BALoginInfoTest {

    @After
    public void tearDown() {
        BAIM.getInstance().setLoginInfo(null);
    }

    @Test
    public void newMessagesTakeTheServersTime() {
        // An hour's offset is far wider than the 5000 ms margin, so a date taken from the local
        // clock would fail the check.
        long hour = 3600 * 1000L;
        SimpleDateFormat gmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        BALoginInfo info = new BALoginInfo();
        // stime is written as a GMT "yyyy-MM-dd HH:mm:ss" string, one hour ahead of the local
        // clock.
        info.setSTime(gmt.format(new Date(System.currentTimeMillis() + hour)));
        BAIM.getInstance().setLoginInfo(info);

        BAUser bob = new BAUser();
        bob.setID("1002");
        long date = BAIM.getInstance().createNormalMsg("hi", bob).getDate(false) / 1000;

        long serverNow = System.currentTimeMillis() + hour;
        assertTrue(date + " vs " + serverNow, Math.abs(date - serverNow) < 5000);
    }

    @Test
    public void loginParamsKeepTheSmsTypeThroughAParcel() {
        BALoginParams params = new BALoginParams();
        params.setSMSCode("123456", 1);
        params.setiPushID("push-1");
        Parcel parcel = Parcel.obtain();
        params.writeToParcel(parcel, 0);
        // Rewinds the parcel so createFromParcel reads from the start of what writeToParcel wrote.
        parcel.setDataPosition(0);
        BALoginParams copy = BALoginParams.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(1, copy.getSmsType());
        assertEquals("push-1", copy.getiPushID());
    }
}
