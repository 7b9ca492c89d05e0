/*
 * Base class for activities that pair a layout with a presenter and a model, both obtained through
 * TypeArgUtil at indexes 0 and 1. onCreate runs a fixed order: set the layout, bind views, fetch
 * the presenter and model, register with BaseApplication, then set up the status bar and toolbar
 * and call the subclass's initView and initData. It implements BaseView with a lazily created
 * loading dialog, a configurable alert dialog and one reused Toast. onDestroy dismisses the
 * dialogs, unregisters the activity and unbinds views.
 */
package com.veltavan.ddf.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.veltavan.common.widget.StatusBarCompat;
import com.veltavan.ddf.R;
import com.veltavan.ddf.store.TypeArgUtil;
import com.veltavan.ddf.view.CommonDialog;
import com.veltavan.ddf.view.LoadingDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends RxAppCompatActivity implements BaseView {
    public Context context;
    public Toolbar toolbar;
    public TextView titleText;
    public abstract int getLayoutId();
    public abstract void initView();
    public abstract void initData();
    public LoadingDialog loadingDialog;
    public CommonDialog alertDialog;
    public Toast toast;
    public T presenter;
    public E model;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind and initToolbar, which both look up views
        // in it.
        setContentView(getLayoutId());

        ButterKnife.bind(this);
        // A null presenter is tolerated; only a non-null one gets this activity as its context.
        presenter = (T) TypeArgUtil.getTypeArg(this, 0);
        if (presenter != null)
            presenter.context = this;
        model = (E) TypeArgUtil.getTypeArg(this, 1);
        // Assigned before initView and initData because the dialogs and toast helpers build on
        // context.
        context = this;
        BaseApplication.addActivity(this);

        initStatusBar();
        initToolbar();
        initView();
        initData();
    }

    public void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar is optional; if present, it must contain tv_title, which shows the activity
        // title instead of the action bar's own.
        if(toolbar != null){
            toolbar.setNavigationIcon(R.mipmap.icon_arrow_back);
            titleText = (TextView) toolbar.findViewById(R.id.tv_title);
            titleText.setText(getTitle());
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    public void initStatusBar() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
    }

    public void launchActivity(Class<?> clazz) {
        launchActivity(clazz, null);
    }

    public void launchActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        if(bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        // Created on first use; hideLoading also creates it so the isShowing check always has an
        // object.
        if(loadingDialog == null)
            loadingDialog = new LoadingDialog(context);
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if(loadingDialog == null)
            loadingDialog = new LoadingDialog(context);
        if(loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    /**
     * Every call replaces alertDialog. A null title falls back to the success string, a null
     * action text to ok, and a null listener to a yes button that hides the dialog.
     */
    public void setupAlert(String title, String actionText, CommonDialog.OnYesClickListener listener) {
        alertDialog = new CommonDialog(context);
        if(title == null){
            alertDialog.setTitleText(getResources().getString(R.string.success));
        } else {
            alertDialog.setTitleText(title);
        }
        if(actionText == null) {
            alertDialog.setActionText(getResources().getString(R.string.ok));
        } else {
            alertDialog.setActionText(actionText);
        }
        if(listener != null){
            alertDialog.setYesOnclickListener(listener);
        } else {
            alertDialog.setYesOnclickListener(new CommonDialog.OnYesClickListener() {
                @Override
                public void onYesClick() {
                    hideAlert();
                }
            });
        }
    }

    @Override
    public void showAlert() {
        // Calling showAlert with no prior setupAlert shows the default success alert.
        if(alertDialog == null) {
            setupAlert(null, null, null);
        }
        if(!alertDialog.isShowing()){
            alertDialog.show();
        }
    }

    public void hideAlert() {
        if (alertDialog == null) {
            setupAlert(null, null, null);
        }
        if (alertDialog.isShowing()) {
            // hide keeps the dialog object, so a later showAlert can show the same dialog again.
            alertDialog.hide();
        }
    }

    @Override
    public void showToast(String message) {
        // One Toast is reused, so a new message replaces the text on screen instead of queueing
        // another toast.
        if(toast == null) {
            toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    @Override
    public void navigateTo(Class clazz) {
        launchActivity(clazz);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if(alertDialog != null) {
            alertDialog.dismiss();
        }
        // Unregistering here pairs with addActivity in onCreate, so the static list holds only
        // live activities.
        BaseApplication.removeActivity(this);
        ButterKnife.unbind(this);
    }
}
