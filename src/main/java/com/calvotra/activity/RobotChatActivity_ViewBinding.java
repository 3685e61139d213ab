/*
 * Connects RobotChatActivity's titleBar, listViewChat and chatEdit fields to views under a root
 * view and routes send_btn clicks to onViewClicked. unbind undoes both. The one-argument
 * constructor uses the window's decor view as the root, so the content view must already be set,
 * as onCreate does before binding.
 */
package com.calvotra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvotra.R;
import com.calvotra.widget.CommonTitleBar;

public class RobotChatActivity_ViewBinding implements Unbinder {
  private RobotChatActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View sendBtn;

  @UiThread
  public RobotChatActivity_ViewBinding(RobotChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RobotChatActivity_ViewBinding(final RobotChatActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.listViewChat = Utils.findRequiredViewAsType(source, R.id.listView_chat, "field 'listViewChat'", ListView.class);
    target.chatEdit = Utils.findRequiredViewAsType(source, R.id.chat_edit, "field 'chatEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_btn, "method 'onViewClicked'");
    sendBtn = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap sends a message
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RobotChatActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.listViewChat = null;
    target.chatEdit = null;

    sendBtn.setOnClickListener(null);
    sendBtn = null;
  }
}
