/*
 * Shows the four service entries of its layout and opens one screen per entry when tapped; the
 * fragment itself is the single click listener and tells the entries apart by view id. initView
 * attaches the presenter to this fragment and its model, and initData then wires the listeners on
 * rootView, which needs the layout already inflated.
 */
package com.veltavan.ddf.module.service.view.fragment;

import android.view.View;

import com.veltavan.ddf.R;
import com.veltavan.ddf.app.BaseFragment;
import com.veltavan.ddf.module.service.contract.ServiceContract;
import com.veltavan.ddf.module.service.model.ServiceModel;
import com.veltavan.ddf.module.service.presenter.ServicePresenter;
import com.veltavan.ddf.module.service.view.activity.ExamineCargoActivity;
import com.veltavan.ddf.module.service.view.activity.FactoryEvaluationActivity;
import com.veltavan.ddf.module.service.view.activity.ResearchActivity;
import com.veltavan.ddf.module.service.view.activity.ShipmentActivity;

/**
 * 制作服务: the service tab. Each entry opens the screen that makes that kind of order.
 */
public class ServiceFragment extends BaseFragment<ServicePresenter, ServiceModel> implements ServiceContract.View, View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service;
    }

    @Override
    public void initView() {
        // The fragment passes itself as the view, since it implements ServiceContract.View.
        presenter.attach(this, model);
    }

    @Override
    protected void initData() {
        // Each of the four entries shares this one listener; onClick tells them apart by view id.
        rootView.findViewById(R.id.tv_shipment).setOnClickListener(this);
        rootView.findViewById(R.id.tv_factoryEvaluation).setOnClickListener(this);
        rootView.findViewById(R.id.tv_research).setOnClickListener(this);
        rootView.findViewById(R.id.tv_examineCargo).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the four views wired in initData use this listener, so every click matches a case;
        // another id would start nothing since there is no default.
        switch (v.getId()) {
            case R.id.tv_shipment:
                // Started without extras; each target screen starts an order of its own kind from
                // scratch.
                launchActivity(ShipmentActivity.class);
                break;
            case R.id.tv_factoryEvaluation:
                launchActivity(FactoryEvaluationActivity.class);
                break;
            case R.id.tv_research:
                launchActivity(ResearchActivity.class);
                break;
            case R.id.tv_examineCargo:
                launchActivity(ExamineCargoActivity.class);
                break;
        }
    }
}
