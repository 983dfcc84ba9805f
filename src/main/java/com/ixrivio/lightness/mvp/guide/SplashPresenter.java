package com.ixrivio.lightness.mvp.guide;

import com.ixrivio.lightness.mvp.BasePresenter;

/**
 * The launch screen of the other version routes by the stored login alone; it asks the server
 * nothing.
 */
public class SplashPresenter extends BasePresenter<SplashContract.SplashContractView> {
}
