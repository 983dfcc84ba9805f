/*
 * Checks SharePreferenceUtil under Robolectric, which supplies the application whose preferences
 * back the store. The test first reads the fallbacks returned when nothing is stored, then writes
 * values and reads them back. Last, it clears the visitor's profile and body record back to their
 * empty results. Every call after init reads the store init opens, so init must come first.
 */
package com.ixrivio.lightness.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.ixrivio.lightness.api.bean.BodyBean;
import com.ixrivio.lightness.api.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharePreferenceUtilTest {

    /** Defaults the screens rely on before anything is stored, and the visitor's profile and measurement kept and cleared. */
    @Test
    public void defaultsAndVisitorData() {
        // Robolectric gives each test a fresh environment, so the store starts empty here.
        SharePreferenceUtil.init(RuntimeEnvironment.getApplication());
        // A missing string reads as "", not null.
        assertEquals("", SharePreferenceUtil.get("token"));
        // Without a stored unit the weight unit falls back to "kg".
        assertEquals("kg", SharePreferenceUtil.getWeightUnit("weightUnit7"));
        // With nothing stored the profile still comes back as an object whose isSet is false,
        // while the body record comes back null, so only the latter needs a null check.
        assertFalse(SharePreferenceUtil.getUserBean().isSet());
        assertNull(SharePreferenceUtil.getBodyBean());

        SharePreferenceUtil.put("digits7", 2);
        // An int put under a key reads back through getDigits as the same number.
        assertEquals(2, SharePreferenceUtil.getDigits("digits7"));
        UserBean.SubUserBean visitor = new UserBean.SubUserBean();
        visitor.setSet(true);
        SharePreferenceUtil.putUserBean(visitor);
        BodyBean body = new BodyBean();
        body.setWeight(60.5);
        SharePreferenceUtil.putBodyBean(body);
        assertEquals(60.5, SharePreferenceUtil.getBodyBean().getWeight(), 0);
        assertEquals(true, SharePreferenceUtil.getUserBean().isSet());

        // Clearing returns both to the empty-store results checked at the start.
        SharePreferenceUtil.clearUserBean();
        SharePreferenceUtil.clearBodyBean();
        assertFalse(SharePreferenceUtil.getUserBean().isSet());
        assertNull(SharePreferenceUtil.getBodyBean());
    }
}
