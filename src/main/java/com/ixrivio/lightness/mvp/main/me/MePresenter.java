package com.ixrivio.lightness.mvp.main.me;

import com.ixrivio.lightness.mvp.BasePresenter;

/** The other version's me tab: it makes no server call of its own. */
public class MePresenter extends BasePresenter<MeContract.View> {
}
