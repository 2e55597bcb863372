/*
 * Implemented by WebBdAdDetailPresenter, whose start sets the view up and then requests the ad.
 */
package com.velrania.user.module.web.presenter;

/**
 * Presenter of a web screen: start() sets the view up and loads what it shows.
 */
public interface WebPresenter {

    void start();
}
