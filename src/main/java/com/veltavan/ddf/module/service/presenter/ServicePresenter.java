/*
 * Declares no members; all behaviour comes from ServiceContract.Presenter.
 */
package com.veltavan.ddf.module.service.presenter;

import com.veltavan.ddf.module.service.contract.ServiceContract;

public class ServicePresenter extends ServiceContract.Presenter {
}
