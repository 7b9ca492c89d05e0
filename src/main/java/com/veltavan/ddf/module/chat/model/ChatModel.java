/*
 * Chat model implementing the contract's Model type; it adds no members of its own.
 */
package com.veltavan.ddf.module.chat.model;

import com.veltavan.ddf.module.chat.contract.ChatContract;

public class ChatModel implements ChatContract.Model{

}
