package com.ixrivio.lightness.mvp.main.home;

import com.ixrivio.lightness.mvp.BasePresenter;

/**
 * The target screen keeps its value locally; the home screen sends it to the server.
 */
public class TargetPresenter extends BasePresenter<TargetContract.View> {
}
