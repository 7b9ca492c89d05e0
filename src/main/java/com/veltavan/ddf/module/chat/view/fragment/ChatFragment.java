/*
 * Shows the chat screen. It supplies the layout id, attaches the presenter to this fragment and
 * its model, and fills the toolbar with the chat menu and a click listener.
 */
package com.veltavan.ddf.module.chat.view.fragment;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.veltavan.ddf.R;
import com.veltavan.ddf.app.BaseFragment;
import com.veltavan.ddf.module.chat.contract.ChatContract;
import com.veltavan.ddf.module.chat.model.ChatModel;
import com.veltavan.ddf.module.chat.presenter.ChatPresenter;

public class ChatFragment extends BaseFragment<ChatPresenter,ChatModel> implements ChatContract.View{

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    public void initView() {
        // presenter and model are inherited from BaseFragment; attach binds this view and the
        // model to the presenter.
        presenter.attach(this,model);
    }

    @Override
    protected void initData() {

        // The cached root view keeps its toolbar when the view is made again, so its menu is
        // cleared first.
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.menu_chat);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The chat action is reported as handled and takes no other step; any other item
                // id returns false, so it is left to other handlers.
                switch (item.getItemId()){
                    case R.id.action_chat:
                        return true;
                }
                return false;
            }
        });

    }

}
