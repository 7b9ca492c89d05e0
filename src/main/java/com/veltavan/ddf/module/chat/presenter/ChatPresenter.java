/*
 * Chat presenter that takes its view and model types from the contract and adds nothing.
 */
package com.veltavan.ddf.module.chat.presenter;

import com.veltavan.ddf.module.chat.contract.ChatContract;

public class ChatPresenter extends ChatContract.Presenter {

}
