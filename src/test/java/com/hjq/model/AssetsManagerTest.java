/*
 * Checks that AssetsManager keeps withdraw details per channel name, and that changing the object
 * a read returns does not change the stored details.
 */
package com.hjq.model;

import static org.junit.Assert.assertEquals;

import com.hjq.bean.WithdrawInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssetsManagerTest {

    @Test
    public void channelDetailsAreKeptPerChannelAndReadBackAsACopy() {
        // A channel with nothing saved answers an empty phone, not null.
        assertEquals("", AssetsManager.INSTANCE.getChannelUserInfo("pix").getPhone());
        WithdrawInfoBean info = new WithdrawInfoBean();
        info.setPhone("501234567");
        info.setPhoneCode("971");
        AssetsManager.INSTANCE.saveChannelUserInfo(info, "payby");

        WithdrawInfoBean read = AssetsManager.INSTANCE.getChannelUserInfo("payby");
        // Changing the returned object must leave the saved 971 in place, as the next read shows.
        read.setPhoneCode("62");
        assertEquals("501234567", read.getPhone());
        assertEquals("971", AssetsManager.INSTANCE.getChannelUserInfo("payby").getPhoneCode());
        assertEquals("", AssetsManager.INSTANCE.getChannelUserInfo("pix").getPhone());
    }
}
