/*
 * Shows one button for each answer attached to a single message item, so the user can reply with a
 * ready-made answer. Tapping a button hides the whole list (the adapter's parent). It then asks
 * the ChatPresenter to send that answer's reply_msg into the item's chat_id. From there the reply
 * takes the presenter's chat-id send path rather than the normal text path.
 */
package com.app.message.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.app.model.protocol.bean.MessageItemB;
import com.app.resources.Resources2;

public class AnswerAdapter extends BaseAdapter {

    private Context context;
    private MessageItemB item;
    private ChatPresenter presenter;

    public AnswerAdapter(Context context,MessageItemB item,ChatPresenter presenter) {
        this.context = context;
        this.item = item;
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        // A missing answer list counts as empty, so no buttons are shown.
        return item.getAnswers() == null ? 0 : item.getAnswers().size();
    }

    @Override
    public Object getItem(int i) {
        return item.getAnswers().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        //绑定Button布局
        Button button = (Button)LayoutInflater.from(parent.getContext()).inflate(Resources2.Layout.message_item_answer, parent, false);
        button.setText(item.getAnswers().get(position).getAnswer());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding the parent first takes the other answers off screen once one is chosen,
                // before the send starts.
                parent.setVisibility(View.GONE);
                presenter.sendTextMessageToChat(item.getAnswers().get(position).getReply_msg(),item.getChat_id());
            }
        });

        return button;
    }
}
