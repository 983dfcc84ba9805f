/*
 * Drives the app's BasePresenter against the ServerRule server through a small presenter that is
 * its own view and writes each callback into calls. ServerRule runs requests on the test thread,
 * so calls is complete when register or login returns, and each test asserts right after. Before
 * each test an account is registered, then the token and calls are cleared, so every test starts
 * logged out with an empty list.
 */
package com.ixrivio.lightness.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ixrivio.lightness.mvp.BasePresenter;
import com.ixrivio.lightness.mvp.MvpView;
import com.ixrivio.lightness.util.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiServiceTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /** what reached the view */
    private final List<String> calls = new ArrayList<>();
    private final Presenter presenter = new Presenter();

    /** a presenter as the app's are written */
    private class Presenter extends BasePresenter<MvpView> implements MvpView {
        Presenter() {
            attachView(this);
        }

        void register(String phone, String password) {
            // The register request is built in the sendCode success callback, so rule.server.code
            // is read only after the server has issued the code for type 1.
            request(api().sendCode(body("phone", phone, "type", 1)), false,
                    r -> request(api().register(body("phone", phone, "password", password,
                            "code", rule.server.code(phone, 1))), false, u -> calls.add("registered")));
        }

        void login(String phone, String password) {
            // getUserInfo runs only after login succeeds. A failure at login goes to onFail or
            // showNetworkError instead.
            request(api().login(body("phone", phone, "password", password)), true,
                    r -> request(api().getUserInfo(), false, u -> calls.add("user " + u.getData().getBindPhone())));
        }

        public void showNetworkError() { calls.add("network"); }
        public void showMessage(int msgRes) { }
        /**
         * Records code and message together, as in "400 " followed by the server's message text.
         */
        public void onFail(Throwable ex, int errorCode, String msg) { calls.add(errorCode + " " + msg); }
        public void showLoading() { }
        public void hideLoading() { }
    }

    @Before
    public void registerAccount() {
        presenter.register("13800000001", "abc123");
        // Emptying the token after registering makes login the only source of the token the first
        // test checks.
        SharePreferenceUtil.put("token", "");
        calls.clear();
    }

    @Test
    public void loginStoresTokenThatLaterCallsSend() {
        presenter.login("13800000001", "abc123");
        assertFalse(SharePreferenceUtil.get("token").isEmpty());
        assertEquals("[user 13800000001]", calls.toString());
    }

    @Test
    public void wrongPasswordReachesOnFailWithServerMessage() {
        presenter.login("13800000001", "wrong1");
        assertEquals("[400 密码错误]", calls.toString());
    }

    @Test
    public void noServerShowsNetworkError() {
        // With the server stopped the request cannot connect, so it reaches showNetworkError
        // rather than onFail.
        rule.server.stop();
        presenter.login("13800000001", "abc123");
        assertEquals("[network]", calls.toString());
    }
}
