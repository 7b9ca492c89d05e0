/*
 * Fragment counterpart of BaseActivity: it inflates a layout, binds views, gets a presenter and
 * model through TypeArgUtil and calls initToolbar, initView and initData, all within onCreateView.
 * The root view is inflated only once and reused if the view is created again, while binding and
 * the init calls run each time. It implements BaseView with the same lazy loading dialog and
 * reused Toast. Its default alert differs from the activity's: the yes button finishes the host
 * activity.
 */
package com.veltavan.ddf.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.veltavan.ddf.R;
import com.veltavan.ddf.store.TypeArgUtil;
import com.veltavan.ddf.view.CommonDialog;
import com.veltavan.ddf.view.LoadingDialog;
import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends RxFragment implements BaseView {
    protected View rootView;
    public Context context;
    protected abstract int getLayoutId();
    public abstract void initView();
    protected abstract void initData();
    public Toolbar toolbar;
    public LoadingDialog loadingDialog;
    public CommonDialog alertDialog;
    public Toast toast;
    public T presenter;
    public E model;

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing rootView means a second onCreateView returns the same views, already holding
        // their earlier state.
        if(rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        ButterKnife.bind(this, rootView);
        setHasOptionsMenu(true);
        presenter = (T) TypeArgUtil.getTypeArg(this, 0);
        model = (E) TypeArgUtil.getTypeArg(this, 1);
        // Set to the host activity, which the dialogs and toast are built on, so this needs the
        // fragment to be attached.
        context = getActivity();
        if (presenter != null)
            presenter.context = getActivity();
        initToolbar();
        initView();
        initData();
        return rootView;
    }

    public void initToolbar() {
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        if(toolbar != null) {
            TextView titleText = (TextView) toolbar.findViewById(R.id.tv_title);
            // The fragment's tag serves as the toolbar title; a fragment added without a tag gets
            // a null title.
            String title = getTag();
            titleText.setText(title);
        }
    }

    public void launchActivity(Class<?> clazz) {
        launchActivity(clazz, null);
    }

    public void launchActivity(Class<?> clazz, Bundle bundle){
        Intent intent = new Intent();
        intent.setClass(getActivity(), clazz);

        if(bundle != null){
            intent.putExtras(bundle);
        }

        startActivity(intent);
    }

    @Override
    public void showLoading() {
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

    public void setupAlert(String title, String actionText, CommonDialog.OnYesClickListener listener) {
        alertDialog = new CommonDialog(context);
        // Custom text is used only when both title and action text are given; if either is null,
        // both fall back to ok and success.
        if(title != null && actionText != null){
            alertDialog.setActionText(actionText);
            alertDialog.setTitleText(title);
        } else {
            alertDialog.setActionText(getResources().getString(R.string.ok));
            alertDialog.setTitleText(getResources().getString(R.string.success));
        }
        if(listener != null){
            alertDialog.setYesOnclickListener(listener);
        } else {
            alertDialog.setYesOnclickListener(new CommonDialog.OnYesClickListener() {
                @Override
                public void onYesClick() {
                    // The default yes action finishes the whole host activity, not just the
                    // dialog.
                    getActivity().finish();
                }
            });
        }
    }

    @Override
    public void showAlert() {
        if(alertDialog == null) {
            setupAlert(null, null, null);
        }
        if(!alertDialog.isShowing()){
            alertDialog.show();
        }
    }

    @Override
    public void showToast(String message) {
        if(toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds views, then dismisses the loading dialog if it was ever created.
        ButterKnife.unbind(this);
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void navigateTo(Class clazz) {
        launchActivity(clazz);
    }
}
